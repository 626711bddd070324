/*
 * Fetches the license information from the server's license endpoint in one request. The reply is
 * read as a single LicenseInfo object, which getLicenseInfo() returns and which stays null until a
 * reply has been handled.
 */
package com.obmenix.isxc.settings.model.internal.license.requesters;

import com.obmenix.isxc.license.model.LicenseInfo;
import com.obmenix.isxc.util.Host;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.IOException;
import java.io.ObjectInputStream;

/**
 * With this requester, we fetch the LicenseInfo from the server.
 * 
 */
public class GetLicenseRequester extends AbstractXmlServerRequester {
	
	private LicenseInfo _licenseInfo;
	
	public GetLicenseRequester(Host host) {
		super(host, "/nbc/compress/license/get");
	}
	
	public LicenseInfo getLicenseInfo() {
		return _licenseInfo;
	}

	protected void handleXmlResult(ObjectInputStream xmlInput)
	throws ClassNotFoundException, IOException {
		_licenseInfo = (LicenseInfo) xmlInput.readObject();		
	}
	
}
