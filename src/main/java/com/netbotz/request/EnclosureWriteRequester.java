/*
 * Carries the enclosures to write, fixed at construction. The inherited run does nothing, so the
 * request is sent through a MassConfigRequester.
 */
package com.netbotz.request;

import com.netbotz.parser.variable.NbEnclosure;
import com.obmenix.isxc.util.Host;

import java.util.Collections;
import java.util.List;

/**
 * Writes enclosures to a bot.
 */
public class EnclosureWriteRequester extends MassConfigWriteRequester
{
	private final List<NbEnclosure> _enclosures;

	public EnclosureWriteRequester(Host host, NbEnclosure enclosure)
	{
		// singletonList gives a one-item list that cannot be changed.
		this(host, Collections.singletonList(enclosure));
	}

	public EnclosureWriteRequester(Host host, List<NbEnclosure> enclosures)
	{
		super(host);
		_enclosures = enclosures;
	}

	public List<NbEnclosure> getEnclosures()
	{
		return _enclosures;
	}
}
