/*
 * Asks the server to delete one supplemental OID, identified by its own id together with the DDF
 * and rule ids it belongs to. The response body is ignored.
 */
package com.obmenix.isxc.settings.model.internal.device.scanning;

import com.obmenix.isxc.util.Host;
import com.netbotz.net.url.HttpHints;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.IOException;
import java.io.ObjectInputStream;

public class RemoveSupplementalOIDRequester extends AbstractXmlServerRequester
{
	private final String _supplementalOidId;
	private final String _ddfId;
	private final String _ruleId;
	
	public RemoveSupplementalOIDRequester(Host host, String supplementalOidId, String ddfId, String ruleId)
	{
		super(host, "/nbc/compress/devicescan/removeSupplementalOid");
		
		_supplementalOidId = supplementalOidId;
		_ddfId = ddfId;
		_ruleId = ruleId;
	}

	protected void handleXmlResult( ObjectInputStream input ) throws ClassNotFoundException, IOException
	{
		
	}

	@Override
	protected HttpHints decorateHttpHints( HttpHints h ) throws IOException
	{
		final HttpHints hints = super.decorateHttpHints(h);
		
		// The three ids are sent as separate "oidid", "ddfid" and "ruleid" parameters, exactly as
		// passed to the constructor, with no validation here.
		hints.addParameter( "oidid", _supplementalOidId );
		hints.addParameter( "ddfid", _ddfId );
		hints.addParameter( "ruleid", _ruleId );

		return hints;
	}

	/**
	 * The getters return the constructor arguments unchanged, so callers can tell which removal a
	 * finished requester made.
	 */
	public String getSupplementalOidId()
	{
		return _supplementalOidId;
	}
	
	public String getDDFId()
	{
		return _ddfId;
	}
	
	public String getRuleId()
	{
		return _ruleId;
	}

}
