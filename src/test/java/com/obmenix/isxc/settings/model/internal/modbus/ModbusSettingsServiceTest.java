/*
 * Tests the Modbus settings service the same way as the SNMP scanner test. It covers installed DDF
 * lists, removal, reading from the update server and from a file, replacement, validation, and
 * comm settings for an admin and an operator. Where the service asks the workbench for an
 * IDeviceService, a static PlatformUI mock opened in try-with-resources hands back the test's
 * mock. Tuned carries an extra field, so the operator's read-back proves the stored subclass
 * survives.
 */
package com.obmenix.isxc.settings.model.internal.modbus;

import static java.util.stream.Collectors.toList;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.when;

import com.netbotz.device.model.devscan.DeviceScanDDF;
import com.netbotz.device.model.devscan.ModbusDeviceCommSettings;
import com.netbotz.device.model.devscan.ModbusScanDDF;
import com.netbotz.nls.UnresolvedMemo;
import com.obmenix.isxc.device.model.device.IDeviceService;
import com.obmenix.isxc.settings.model.StandInTestBase;
import com.obmenix.isxc.settings.model.modbus.IModbusSettingsService;
import com.obmenix.varlib.model.devices.Device;
import com.obmenix.varlib.model.security.Permission;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.mockito.MockedStatic;

/** Modbus DDFs and Modbus comm settings. */
class ModbusSettingsServiceTest extends StandInTestBase
{
	private final IModbusSettingsService modbus = service(IModbusSettingsService.class);

	static class Tuned extends ModbusDeviceCommSettings
	{
		int baudRate = 19200;

		Tuned(String encGUID)
		{
			super(encGUID);
		}
	}

	private static List<String> ids(Collection<? extends DeviceScanDDF> ddfs)
	{
		return ddfs.stream().map(DeviceScanDDF::getDDFID).collect(toList());
	}

	@Test
	void listsRemovesReplacesReadsAndValidatesModbusDDFs(@TempDir Path dir) throws IOException
	{
		List<ModbusScanDDF> installed = new ArrayList<ModbusScanDDF>(modbus.getModbusDDFs());
		assertEquals(List.of("power_meter", "chiller"), ids(installed));
		// After the removal only chiller is installed, and the update server, reached at a host
		// and port with no scheme, offers just chiller too.
		modbus.removeDDF(installed.get(0));
		assertEquals(List.of("chiller"), ids(modbus.getModbusDDFs()));

		modbus.setUpdateUrl("localhost:" + standIn.getHttpsPort());
		List<ModbusScanDDF> offered = Arrays.asList(modbus.readNewDdf(null));
		assertEquals(List.of("chiller"), ids(offered));
		// A file with a modbus tag and one device, read back with the id "ups".
		Path xml = Files.writeString(dir.resolve("ups.xml"), "<APC_DDF ddfid=\"ups\"><modbus><device/></modbus></APC_DDF>");
		ModbusScanDDF ups = modbus.readNewDdf(xml.toString())[0];
		// The given list replaces what is installed, in its own order.
		modbus.updateInstalledDDFs(new ArrayList<>(List.of(offered.get(0), ups)));
		assertEquals(List.of("chiller", "ups"), ids(modbus.getModbusDDFs()));

		// a missing modbus tag (an SNMP DDF) is not fine
		List<ModbusScanDDF> ddfs = List.of(ups, new ModbusScanDDF("<APC_DDF><snmp><device/></snmp></APC_DDF>", null), new ModbusScanDDF("<APC_DDF><modbus><d/></modbus><modbus><d/></modbus></APC_DDF>", null),
				new ModbusScanDDF("<APC_DDF><modbus/></APC_DDF>", null));
		// Zero-based positions: 0 is the valid ups, 1 has only an snmp tag, 2 has two modbus tags
		// and 3 has a modbus tag with no device. The result lists the bad ones in input order.
		assertEquals(List.of(1, 2, 3), modbus.validateModbusDDFs(ddfs));
	}

	@Test
	void modbusCommSettingsForAnAdminAndAUserSetByEncGUID()
	{
		// As admin, the default settings and all three stored device settings come back; a
		// successful set answers null.
		assertEquals("enc-modbus-default", modbus.getModbusDefaultCommSettings().getEncGUID());
		assertEquals(3, modbus.getModbusDeviceCommSettings().length);
		assertNull(modbus.setModbusDeviceCommSettings(new ArrayList<>(List.of(new Tuned("enc-modbus-1")))));

		IDeviceService devices = mock(IDeviceService.class);
		// The operator may configure one device, and the single result is the Tuned settings
		// stored above for enc-modbus-1, read back with its baud rate.
		when(devices.getAllDevicesWithPerm(Permission.PERM_BOT_CONFIG)).thenReturn(List.of(new Device("modbus-dev-1")));
		login("operator", false);
		// The mock is opened inline here, like the SNMP test's workbench helper, and closed at the
		// end of the block.
		try (MockedStatic<PlatformUI> ui = mockStatic(PlatformUI.class))
		{
			IWorkbench workbench = mock(IWorkbench.class);
			ui.when(PlatformUI::getWorkbench).thenReturn(workbench);
			when(workbench.getService(IDeviceService.class)).thenReturn(devices);
			ModbusDeviceCommSettings[] mine = modbus.getModbusDeviceCommSettings();
			assertEquals(1, mine.length);
			assertEquals(19200, ((Tuned) mine[0]).baudRate);
		}
		finally
		{
			// Restores the admin login for the refused set below, even when the assertions above
			// fail.
			login("admin", true);
		}
		// An unknown encGUID is refused: the answer carries an UnresolvedMemo with the key
		// scanning.comms.unknown.
		UnresolvedMemo refused = (UnresolvedMemo) modbus.setModbusDeviceCommSettings(new ArrayList<>(List.of(new Tuned("enc-none")))).getMemo();
		assertEquals("scanning.comms.unknown", refused.getMsgKey());
	}
}
