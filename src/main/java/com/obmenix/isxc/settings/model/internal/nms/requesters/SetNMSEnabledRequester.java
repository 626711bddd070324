/*
 * Sends an enabled flag, fixed at construction, to the server as the "enabled" request parameter.
 */
package com.obmenix.isxc.settings.model.internal.nms.requesters;

import com.obmenix.isxc.util.Host;
import com.netbotz.net.url.HttpHints;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.IOException;
import java.io.ObjectInputStream;

public class SetNMSEnabledRequester extends AbstractXmlServerRequester
{
	/**
	 * Final, so each requester carries exactly one value. getEnabled echoes what was sent, not
	 * anything the server replied.
	 */
	private final boolean _enabled;

	public SetNMSEnabledRequester(final Host host, final boolean enabled)
    {
        super(host, "/nbc/compress/nms/set/enabled");
        _enabled = enabled;
    }

	@Override
    protected HttpHints decorateHttpHints(final HttpHints hints) throws IOException
    {
        final HttpHints localHints = super.decorateHttpHints(hints);
   		localHints.addParameter("enabled", _enabled);

        return localHints;
    }

    /**
     * Overridden with an empty body, so this requester reads nothing from the response stream.
     */
    @Override
    protected void handleXmlResult(final ObjectInputStream input) throws ClassNotFoundException, IOException
	{
    }

	public boolean getEnabled() {
		return _enabled;
	}
}
