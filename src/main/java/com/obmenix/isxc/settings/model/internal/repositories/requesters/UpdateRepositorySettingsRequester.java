/*
 * Sends updated repository settings: the purge configuration as XML under purgeConfig, and the
 * cache-only flag as the string true or false.
 */
package com.obmenix.isxc.settings.model.internal.repositories.requesters;

import com.obmenix.isxc.util.Host;
import com.netbotz.model.repository.PurgeConfiguration;
import com.netbotz.net.url.HttpHints;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.IOException;

public class UpdateRepositorySettingsRequester extends AbstractXmlServerRequester
{
  private final PurgeConfiguration purgeConfig;
  private final boolean localRepositoryCacheOnly;

  public UpdateRepositorySettingsRequester(Host host,
    PurgeConfiguration purgeConfig, boolean localRepositoryCacheOnly)
  {
    super(host, "/nbc/compress/repository/updateSettings", false);
    this.purgeConfig = purgeConfig;
    this.localRepositoryCacheOnly = localRepositoryCacheOnly;
  }

  @Override
  protected HttpHints decorateHttpHints(HttpHints hints)
    throws IOException
  {
    // Both parameters are added straight onto the incoming hints object, which is then returned.
    hints.addParameter("purgeConfig", objectToXml(purgeConfig));
    // The ternary gives the same strings as Boolean.toString, so true is sent as true.
    hints.addParameter("localRepositoryCacheOnly", localRepositoryCacheOnly ? "true" : "false");
    return hints;
  }
}
