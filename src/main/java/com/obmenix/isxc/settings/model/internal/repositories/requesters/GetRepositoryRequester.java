/*
 * Retrieves the repositories. The response is one serialized Collection of RepositoryInfo, which
 * handleXmlResult stores and getRepositories returns after run().
 */
package com.obmenix.isxc.settings.model.internal.repositories.requesters;

import com.obmenix.isxc.util.Host;
import com.netbotz.model.repository.RepositoryInfo;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Collection;

public class GetRepositoryRequester extends AbstractXmlServerRequester
{

  private Collection<RepositoryInfo> _repositories;

  public GetRepositoryRequester(Host host)
  {
    super(host, "/nbc/compress/repository/get");
  }

  public Collection<RepositoryInfo> getRepositories()
  {
    // Null before the response is handled.
    return _repositories;
  }

  /**
   * The cast is unchecked and element types are not verified, so a wrongly typed element only
   * fails when a caller reads it.
   */
  @SuppressWarnings("unchecked")
  @Override
  protected void handleXmlResult(ObjectInputStream input) throws ClassNotFoundException, IOException
  {
    _repositories = (Collection<RepositoryInfo>)input.readObject();
  }
}
