/*
 * Triggers a local migration on the server. Unlike the XML requesters, it receives the raw HTTP
 * result.
 */
package com.obmenix.isxc.settings.model.internal.repositories.requesters;

import com.obmenix.isxc.util.Host;
import com.netbotz.net.url.HttpResult;
import com.netbotz.request.AbstractServerRequester;

import java.io.IOException;

public class LocalMigrateRequester extends AbstractServerRequester
{

  public LocalMigrateRequester(Host host)
  {
    super(host, "/nbc/compress/repository/localMigrate");
  }

  /**
   * Reads nothing from the result, so no outcome is exposed to callers.
   */
  @Override
  protected void handleHttpResult(HttpResult result) throws IOException
  {
  }

}
