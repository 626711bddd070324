/*
 * Carries one mass config request: the host, the targeted devices and a profile, plus either a
 * read requester or a write requester, chosen by which public constructor is called. After
 * construction the caller records a request status, a bot id and a pod id through the setters; the
 * status starts at zero.
 */
package com.netbotz.xfer.settings;

import com.netbotz.request.MassConfigSetRequester;
import com.netbotz.request.MassConfigWriteRequester;
import com.obmenix.isxc.util.Host;
import com.obmenix.varlib.model.devices.Device;

import java.io.Serializable;
import java.util.List;

/**
 * What one mass config request reads or writes on a bot, with the devices it targets (all when none).
 */
public class MassConfigDataContainer implements Serializable
{
	private static final long serialVersionUID = 1L;

	private final Host _host;
	private final MassConfigSetRequester _readRequester;
	private final MassConfigWriteRequester _writeRequester;
	private final List<Device> _targets;
	private final String _profile;
	private short _requestStatus;
	private String _botId;
	private String _podId;

	public MassConfigDataContainer(Host host, MassConfigSetRequester readRequester, List<Device> targets, String profile)
	{
		// A null literal as the requester matches both public constructors and does not compile,
		// so such a call needs a cast to pick one.
		this(host, readRequester, null, targets, profile);
	}

	public MassConfigDataContainer(Host host, MassConfigWriteRequester writeRequester, List<Device> targets, String profile)
	{
		this(host, null, writeRequester, targets, profile);
	}

	/**
	 * Stores the targets list as passed, so later changes by the caller show here; the requester
	 * that was not chosen stays null.
	 */
	private MassConfigDataContainer(Host host, MassConfigSetRequester readRequester, MassConfigWriteRequester writeRequester, List<Device> targets, String profile)
	{
		_host = host;
		_readRequester = readRequester;
		_writeRequester = writeRequester;
		_targets = targets;
		_profile = profile;
	}

	public MassConfigSetRequester getReadRequester()
	{
		return _readRequester;
	}

	public MassConfigWriteRequester getWriteRequester()
	{
		return _writeRequester;
	}

	public short getRequestStatus()
	{
		return _requestStatus;
	}

	public void setRequestStatus(short requestStatus)
	{
		_requestStatus = requestStatus;
	}

	public String getBotId()
	{
		return _botId;
	}

	public void setBotId(String botId)
	{
		_botId = botId;
	}

	public void setPodId(String podId)
	{
		_podId = podId;
	}
}
