/*
 * Asks the server to delete one repository, passing the id string unchanged as the id request
 * parameter. No response handling is defined here.
 */
package com.obmenix.isxc.settings.model.internal.repositories.requesters;

import com.obmenix.isxc.util.Host;
import com.netbotz.net.url.HttpHints;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.IOException;

public class DeleteRepositoryRequester extends AbstractXmlServerRequester
{

  private final String _id;

  public DeleteRepositoryRequester(Host host, String id)
  {
    super(host, "/nbc/compress/repository/delete", false);
    _id = id;
  }

  @Override
  protected HttpHints decorateHttpHints(HttpHints hints) throws IOException
  {
    // The base class adds its parameters before the id is appended.
    hints = super.decorateHttpHints(hints);

    hints.addParameter("id", _id);

    return hints;
  }
}
