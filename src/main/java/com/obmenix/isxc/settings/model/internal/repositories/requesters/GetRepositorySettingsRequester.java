/*
 * Reads the repository settings from the server, which replies with one Object array holding the
 * purge configuration and three flags. handleXmlResult unpacks the array by position into fields,
 * and the getters expose them after run().
 */
package com.obmenix.isxc.settings.model.internal.repositories.requesters;

import com.obmenix.isxc.util.Host;
import com.netbotz.model.repository.PurgeConfiguration;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.IOException;
import java.io.ObjectInputStream;

public class GetRepositorySettingsRequester extends AbstractXmlServerRequester
{
  /**
   * All four fields keep their defaults (null, false, false, false) until a response is handled.
   */
  private PurgeConfiguration purgeConfig;
  private boolean localRepositoryCacheOnly;
  private boolean purging;
  private boolean migrating;

  public GetRepositorySettingsRequester(Host host)
  {
    super(host, "/nbc/compress/repository/getSettings");
  }

  /**
   * @return the purgeConfig
   */
  public PurgeConfiguration getPurgeConfiguration()
  {
    return purgeConfig;
  }

  /**
   * @return the localRepositoryCacheOnly
   */
  public boolean isLocalRepositoryCacheOnly()
  {
    return localRepositoryCacheOnly;
  }

  /**
   * @return the purging
   */
  public boolean isPurging()
  {
    return purging;
  }

  /**
   * @return the migrating
   */
  public boolean isMigrating()
  {
    return migrating;
  }

  /* (non-Javadoc)
   * @see com.netbotz.request.AbstractXmlServerRequester#handleXmlResult(java.io.ObjectInputStream)
   */
  @Override
  protected void handleXmlResult(ObjectInputStream input)
    throws ClassNotFoundException, IOException
  {
    // The positions are fixed: 0 purge configuration, 1 local-cache-only, 2 purging, 3 migrating.
    // An array shorter than four throws ArrayIndexOutOfBoundsException, and a null flag throws
    // NullPointerException on unboxing.
    Object[] values = (Object[])input.readObject();
    purgeConfig = (PurgeConfiguration)values[0];
    localRepositoryCacheOnly = ((Boolean)values[1]).booleanValue();
    purging = ((Boolean)values[2]).booleanValue();
    migrating = ((Boolean)values[3]).booleanValue();
  }

}
