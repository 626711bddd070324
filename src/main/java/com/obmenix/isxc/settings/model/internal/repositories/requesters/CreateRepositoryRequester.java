/*
 * Sends a new repository configuration to the server's create endpoint, serialized to XML as the
 * config request parameter. It defines no response handling of its own.
 */
package com.obmenix.isxc.settings.model.internal.repositories.requesters;

import com.obmenix.isxc.util.Host;
import com.netbotz.model.repository.RepositoryConfig;
import com.netbotz.net.url.HttpHints;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.IOException;

public class CreateRepositoryRequester extends AbstractXmlServerRequester
{
  private final RepositoryConfig _config;

  public CreateRepositoryRequester(Host host, RepositoryConfig config)
  {
    super(host, "/nbc/compress/repository/create", false);
    _config = config;
  }

  @Override
  protected HttpHints decorateHttpHints(HttpHints hints) throws IOException
  {
    // The base parameters are added first, and the config is then appended to the same hints
    // object.
    hints = super.decorateHttpHints(hints);

    hints.addParameter("config", objectToXml(_config));

    return hints;
  }

}
