/*
 * Lists, adds, removes and checks Java certificates on the server, using requesters aimed at the
 * host in ServerConnectionData. The certs field caches the alias-to-certificate map from the
 * latest getCertificates call. removeJavaCert and containsCert fetch that map only while it is
 * null and otherwise reuse it. Removal works by alias, so the certificate is first matched with
 * equals in the cached map to find its alias.
 */
package com.obmenix.isxc.settings.model.internal.sslcert;

import com.obmenix.isxc.login.ServerConnectionData;
import com.obmenix.isxc.settings.model.internal.sslcert.requesters.AddJavaCertRequester;
import com.obmenix.isxc.settings.model.internal.sslcert.requesters.GetJavaCertsRequester;
import com.obmenix.isxc.settings.model.internal.sslcert.requesters.RemoveJavaCertRequester;
import com.obmenix.isxc.settings.model.sslcert.ISSLCertificateService;
import com.netbotz.ssl.SSLCertificate;

import java.util.Map;

public class SSLCertificateService implements ISSLCertificateService {
	Map<String, SSLCertificate> certs;
	
	@Override
	public Map<String, SSLCertificate> getCertificates () {
		GetJavaCertsRequester getCerts = new GetJavaCertsRequester(ServerConnectionData.getInstance().getHost());
		getCerts.run();
		certs = getCerts.getJavaCerts();
		return certs;
	}

	@Override
	public void addJavaCert (final SSLCertificate cert) {
        AddJavaCertRequester addCert = new AddJavaCertRequester(ServerConnectionData.getInstance().getHost(),cert);
        addCert.run();
	}

	@Override
	public void removeJavaCert (final SSLCertificate cert) {
		if(certs==null){
			getCertificates();
		}
		// If the fetch also produced null, nothing is sent.
		if(certs==null){
			return;
		}
        // Only the first alias whose certificate equals cert is removed, and if none matches, no
        // request is made.
        for (String alias : certs.keySet()) {
			if(certs.get(alias).equals(cert)){
		        RemoveJavaCertRequester removeCert = new RemoveJavaCertRequester(ServerConnectionData.getInstance().getHost(),alias);
		        removeCert.run();
		        break;
			}
        }
	}
	@Override
	public boolean containsCert (final SSLCertificate cert) {
		if(certs==null){
			getCertificates();
		}
		// A null map after the fetch makes the answer false rather than throwing.
		if(certs!=null){
			return certs.values().contains(cert);
		}
		return false;
	}
}
