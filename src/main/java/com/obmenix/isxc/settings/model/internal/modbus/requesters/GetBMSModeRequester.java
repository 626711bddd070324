/*
 * Fetches the Modbus slave service status from the host's status/get path. The base requester
 * hands the response stream to handleXmlResult, which stores one deserialized ModbusServiceStatus
 * for getModbusServiceStatus to return.
 */
package com.obmenix.isxc.settings.model.internal.modbus.requesters;

import com.obmenix.isxc.util.Host;
import com.obmenix.varlib.model.modbusslave.ModbusServiceStatus;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.IOException;
import java.io.ObjectInputStream;

public class GetBMSModeRequester extends AbstractXmlServerRequester {
	private ModbusServiceStatus modbusServiceStatus;

	public GetBMSModeRequester(Host host) {
		super(host, "/nbc/compress/modbusslave/status/get");
	}

	/**
	 * Returns null until handleXmlResult has run.
	 */
	public ModbusServiceStatus getModbusServiceStatus() {
		return modbusServiceStatus;
	}

	protected void handleXmlResult(ObjectInputStream input) throws ClassNotFoundException, IOException {
		modbusServiceStatus = (ModbusServiceStatus) input.readObject();
	}
}
