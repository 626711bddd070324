package com.netbotz.device.model.devscan;

import java.io.Serializable;

/**
 * A device scanner DDF: its XML and file name, and the id, name and revision read from it.
 */
public abstract class DeviceScanDDF implements Serializable
{
	private static final long serialVersionUID = 1L;

	private final String _xml;
	private final String _fileName;
	private String _ddfId;
	private String _ddfName;
	private String _ddfRevision;
	private boolean _canRemove;
	private boolean _userDDF;

	protected DeviceScanDDF(String xml, String fileName)
	{
		_xml = xml;
		_fileName = fileName;
	}

	public String getXML()
	{
		return _xml;
	}

	public String getFileName()
	{
		return _fileName;
	}

	public String getDDFID()
	{
		return _ddfId;
	}

	public void setDDFID(String ddfId)
	{
		_ddfId = ddfId;
	}

	/**
	 * A DDF id is valid when it is not empty.
	 */
	public boolean validateDDFID(String ddfId)
	{
		return ddfId != null && !ddfId.isEmpty();
	}

	public String getDDFName()
	{
		return _ddfName;
	}

	public void setDDFName(String ddfName)
	{
		_ddfName = ddfName;
	}

	public String getDDFRevision()
	{
		return _ddfRevision;
	}

	public void setDDFRevision(String ddfRevision)
	{
		_ddfRevision = ddfRevision;
	}

	public boolean canRemove()
	{
		return _canRemove;
	}

	public void setCanRemove(boolean canRemove)
	{
		_canRemove = canRemove;
	}

	/**
	 * Whether the server marked this DDF as the user's own.
	 */
	public boolean isUserDDF()
	{
		return _userDDF;
	}

	public void setUserDDF(boolean userDDF)
	{
		_userDDF = userDDF;
	}
}
