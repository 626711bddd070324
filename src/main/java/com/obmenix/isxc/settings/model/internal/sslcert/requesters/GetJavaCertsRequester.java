/*
 * Requester for the getjavacertificates path. Its handleXmlResult reads a single object from the
 * response stream and casts it to a map from alias to SSLCertificate, which getJavaCerts returns.
 */
package com.obmenix.isxc.settings.model.internal.sslcert.requesters;

import com.obmenix.isxc.util.Host;
import com.netbotz.request.AbstractXmlServerRequester;
import com.netbotz.ssl.SSLCertificate;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Map;

public class GetJavaCertsRequester extends AbstractXmlServerRequester {

	private Map<String, SSLCertificate> javaCerts;
	
	public GetJavaCertsRequester(Host host) {
		super(host, "/nbc/compress/serveradmin/getjavacertificates");
	}
	
	/**
	 * This is null until a result has been read.
	 */
	public Map<String, SSLCertificate> getJavaCerts() {
		return javaCerts;
	}

	@Override
	protected void handleXmlResult(ObjectInputStream in) throws ClassNotFoundException, IOException {
		javaCerts = (Map<String, SSLCertificate>) in.readObject();
	}
	
	
}
