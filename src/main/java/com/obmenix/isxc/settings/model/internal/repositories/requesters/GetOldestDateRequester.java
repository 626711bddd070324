/*
 * Asks the server for the oldest date as a long. handleXmlResult unboxes it from a Long, and
 * getOldestDate returns it after run().
 */
package com.obmenix.isxc.settings.model.internal.repositories.requesters;

import com.obmenix.isxc.util.Host;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.IOException;
import java.io.ObjectInputStream;

public class GetOldestDateRequester extends AbstractXmlServerRequester
{
  private long oldest;

  public GetOldestDateRequester(Host host)
  {
    super(host, "/nbc/compress/repository/oldestDate", true);
  }

  public long getOldestDate()
  {
    // Returns 0 if no response has been handled yet.
    return oldest;
  }

  /* (non-Javadoc)
   * @see com.netbotz.request.AbstractXmlServerRequester#handleXmlResult(java.io.ObjectInputStream)
   */
  @Override
  protected void handleXmlResult(ObjectInputStream input) throws ClassNotFoundException, IOException
  {
    // Unboxing throws NullPointerException if the server sends null, and the cast throws
    // ClassCastException if the object is not a Long.
    oldest = ((Long)input.readObject()).longValue();
  }

}
