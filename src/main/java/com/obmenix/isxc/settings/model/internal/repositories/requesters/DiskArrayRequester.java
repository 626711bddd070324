/*
 * Fetches the disk array status: run() sends the request, handleXmlResult stores the single
 * deserialized DiskArrayStatus, and getDiskArrayStatus returns it afterwards.
 */
package com.obmenix.isxc.settings.model.internal.repositories.requesters;

import com.obmenix.isxc.login.ServerConnectionData;
import com.netbotz.request.AbstractXmlServerRequester;
import com.netbotz.xfer.settings.DiskArrayStatus;

import java.io.IOException;
import java.io.ObjectInputStream;

/**
 * Gets a status update of the disk array.
 */
public class DiskArrayRequester extends AbstractXmlServerRequester
{
  private DiskArrayStatus _diskArrayStatus;

  public DiskArrayRequester()
  {
	  // The host comes from the connection singleton rather than from a constructor parameter.
	  super(ServerConnectionData.getInstance().getHost(), "/nbc/compress/diskarray/getArrayStatus");
  }

  @Override
  protected void handleXmlResult(ObjectInputStream input) throws ClassNotFoundException, IOException
  {
	  _diskArrayStatus = (DiskArrayStatus)input.readObject();
  }

  /** @return the disk array status */
  public DiskArrayStatus getDiskArrayStatus()
  {
	  // Null until a response has been handled.
	  return _diskArrayStatus;
  }
}
