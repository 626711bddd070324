/*
 * Tests a remote resource configuration. The config goes out as an XML parameter, and the server's
 * reply, one Object array, is unpacked into four fields that the getters read after run().
 */
package com.obmenix.isxc.settings.model.internal.repositories.requesters;

import com.obmenix.isxc.util.Host;
import com.netbotz.model.remoteresource.RemoteResourceConfig;
import com.netbotz.net.url.HttpHints;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.IOException;
import java.io.ObjectInputStream;

public class TestRepositoryRequester extends AbstractXmlServerRequester
{
  private final RemoteResourceConfig config;
  /**
   * Result fields stay at their defaults (false, null, 0, false) until the reply is handled.
   */
  private boolean succeeded;
  private String errorMsg;
  private long filesystemFree;
  private boolean readOnly;

  public TestRepositoryRequester(Host host, RemoteResourceConfig config)
  {
    super(host, "/nbc/compress/repository/test", true);

    this.config = config;
  }

  @Override
  protected void handleXmlResult(ObjectInputStream input) throws ClassNotFoundException, IOException
  {
    // The order is fixed: 0 success flag, 1 error message, 2 free space as a Long, 3 read-only
    // flag. The message is cast without a null check, while null in any other slot fails on
    // unboxing.
    Object[] result = (Object[])input.readObject();
    succeeded = ((Boolean)result[0]).booleanValue();
    errorMsg = (String)result[1];
    filesystemFree = ((Long)result[2]).longValue();
    readOnly = ((Boolean)result[3]).booleanValue();
  }

  @Override
  protected HttpHints decorateHttpHints(HttpHints hints) throws IOException
  {
    hints = super.decorateHttpHints(hints);

    hints.addParameter("config", objectToXml(config));

    return hints;
  }

  public boolean succeeded()
  {
    return succeeded;
  }

  public String getErrorMsg()
  {
    return errorMsg;
  }

  public long getFilesystemFree()
  {
    return filesystemFree;
  }

  public boolean isReadOnly()
  {
    return readOnly;
  }
}
