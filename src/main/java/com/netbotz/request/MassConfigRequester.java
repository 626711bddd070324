package com.netbotz.request;

import com.netbotz.net.url.HttpHints;
import com.netbotz.xfer.settings.MassConfigPayload;
import com.obmenix.isxc.util.Host;

import java.io.IOException;
import java.io.ObjectInputStream;

/**
 * Posts a mass config payload to the server's page for the command, then hands the result
 * (the container the server answered, or the error) to its listener.
 */
public class MassConfigRequester extends AbstractXmlServerRequester
{
	private final MassConfigPayload _payload;
	private final IFeedbackListener _listener;
	private Object _result;

	public MassConfigRequester(Host host, MassConfigPayload payload, String command, IFeedbackListener listener)
	{
		super(host, "/nbc/massconfig/" + command);
		_payload = payload;
		_listener = listener;
	}

	@Override
	protected HttpHints decorateHttpHints(HttpHints hints) throws IOException
	{
		hints = super.decorateHttpHints(hints);
		hints.addParameter("payload", objectToXml(_payload));
		return hints;
	}

	@Override
	protected void handleXmlResult(ObjectInputStream input) throws ClassNotFoundException, IOException
	{
		_result = input.readObject();
	}

	@Override
	public void run()
	{
		super.run();
		_listener.feedbackReceived(this, isSuccess() ? _result : (getHttpError() != null ? getHttpError() : problem));
	}
}
