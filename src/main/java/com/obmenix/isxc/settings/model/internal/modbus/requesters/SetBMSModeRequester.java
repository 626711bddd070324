/*
 * Sends a ModbusServiceStatus to the host's status/set path by serializing it with objectToXml
 * into a single "status" parameter added on top of the base hints.
 */
package com.obmenix.isxc.settings.model.internal.modbus.requesters;

import com.obmenix.isxc.util.Host;
import com.obmenix.varlib.model.modbusslave.ModbusServiceStatus;
import com.netbotz.net.url.HttpHints;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.IOException;

public class SetBMSModeRequester extends AbstractXmlServerRequester {
	private ModbusServiceStatus modbusServiceStatus;

	public SetBMSModeRequester(Host host, ModbusServiceStatus modbusServiceStatus) {
		super(host, "/nbc/compress/modbusslave/status/set");
		this.modbusServiceStatus = modbusServiceStatus;
	}

	@Override
	protected HttpHints decorateHttpHints(final HttpHints theHints) throws IOException {
		HttpHints hints = super.decorateHttpHints(theHints);
		// The field holds the caller's reference, so any changes made to that object before this
		// runs are what gets serialized.
		hints.addParameter("status", objectToXml(this.modbusServiceStatus));

		return hints;
	}

}
