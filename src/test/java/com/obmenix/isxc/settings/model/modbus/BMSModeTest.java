/*
 * Checks that the BMS mode reads as a ModbusServiceStatus, and that a subclass set through the
 * service reads back as that subclass.
 */
package com.obmenix.isxc.settings.model.modbus;

import static org.junit.jupiter.api.Assertions.*;

import com.obmenix.isxc.settings.model.StandInTestBase;
import com.obmenix.varlib.model.modbusslave.ModbusServiceStatus;

import org.junit.jupiter.api.Test;

class BMSModeTest extends StandInTestBase
{
	static class Status extends ModbusServiceStatus
	{
		/**
		 * True only in this subclass, so reading it back shows that the subclass and its field
		 * were kept.
		 */
		boolean restartNeeded = true;
	}

	@Test
	void bmsMode()
	{
		IModbusSettingsService service = service(IModbusSettingsService.class);
		assertInstanceOf(ModbusServiceStatus.class, service.getBMSMode());
		service.setBMSMode(new Status());
		assertTrue(((Status) service.getBMSMode()).restartNeeded);
	}
}
