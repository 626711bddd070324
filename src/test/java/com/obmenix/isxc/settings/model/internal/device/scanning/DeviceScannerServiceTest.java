/*
 * Exercises the SNMP device-scanning service against the server behind the base class. It checks
 * installed DDF lists, reading DDFs from files, zips and the update server, validation, the user
 * DDF's supplemental OIDs, comm settings, and crawled objects with enclosures. Results are reduced
 * to ordered id lists by ids, so every list assertion also checks order. Where the service asks
 * the Eclipse workbench for an IDeviceService, workbench installs a static PlatformUI mock that
 * hands back the test's own mock, closed by try-with-resources. Tests that switch to the operator
 * login put the admin login back in a finally block.
 */
package com.obmenix.isxc.settings.model.internal.device.scanning;

import static java.nio.charset.StandardCharsets.UTF_8;
import static java.util.stream.Collectors.toList;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.when;

import com.netbotz.device.model.devscan.DeviceScanDDF;
import com.netbotz.device.model.devscan.SNMPDeviceCommSettings;
import com.netbotz.device.model.devscan.SNMPScanDDF;
import com.netbotz.nls.UnresolvedMemo;
import com.netbotz.parser.variable.NbCrawledObject;
import com.netbotz.parser.variable.NbEnclosure;
import com.netbotz.parser.variable.NbSNMPScanDDF;
import com.obmenix.isxc.device.model.device.IDeviceService;
import com.obmenix.isxc.login.ServerConnectionData;
import com.obmenix.isxc.settings.model.StandInTestBase;
import com.obmenix.isxc.settings.model.device.scanning.IDeviceScannerService;
import com.obmenix.isxc.settings.model.device.scanning.ScanDDF;
import com.obmenix.isxc.settings.model.device.scanning.ScanOID;
import com.obmenix.varlib.model.devices.Bot;
import com.obmenix.varlib.model.devices.Device;
import com.obmenix.varlib.model.security.Permission;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;
import org.mockito.MockedStatic;

/** SNMP DDFs, new DDFs, validation, supplemental OIDs, SNMP comm settings, crawled objects and enclosures. */
class DeviceScannerServiceTest extends StandInTestBase
{
	/**
	 * Format template taking the id, then the name: String.format(DDF, "ats", "ATS") yields
	 * ddfid="ats" and ddfname="ATS". The fixed ddfversion of 4 and canremove of yes are read back
	 * as revision "4" and canRemove true, and its one snmp tag with one device is the shape
	 * validation accepts.
	 */
	static final String DDF = "<APC_DDF ddfid=\"%s\" ddfname=\"%s\" ddfversion=\"4\" canremove=\"yes\"><snmp><device deviceid=\"d\"/></snmp></APC_DDF>";

	private final IDeviceScannerService scanner = service(IDeviceScannerService.class);

	/**
	 * Adds a field of its own, so the cast and field check after reading settings back prove the
	 * service returned this subclass with its value intact.
	 */
	static class Tuned extends SNMPDeviceCommSettings
	{
		String community = "private";

		/**
		 * The encGUID passed up is what settings are matched by; an unknown one, such as
		 * "enc-none", is refused with the "scanning.comms.unknown" memo.
		 */
		Tuned(String encGUID)
		{
			super(encGUID);
		}
	}

	/** Hands the service the test's devices, as the program that loads the plug-in does. */
	static MockedStatic<PlatformUI> workbench(IDeviceService devices)
	{
		// The static mock stays active on this thread until the returned handle is closed, so
		// callers must close it; Mockito refuses a second static mock of PlatformUI on the same
		// thread while one is open.
		MockedStatic<PlatformUI> ui = mockStatic(PlatformUI.class);
		IWorkbench workbench = mock(IWorkbench.class);
		ui.when(PlatformUI::getWorkbench).thenReturn(workbench);
		// Any other service asked of the workbench answers null, the mock's default.
		when(workbench.getService(IDeviceService.class)).thenReturn(devices);
		return ui;
	}

	static List<String> ids(Collection<? extends DeviceScanDDF> ddfs)
	{
		return ddfs.stream().map(DeviceScanDDF::getDDFID).collect(toList());
	}

	private static SNMPScanDDF userDDF()
	{
		// Reads the stored list directly rather than through getSNMPDDFs, which leaves the user
		// DDF out; get throws if no stored DDF is a user DDF.
		return standIn.<List<SNMPScanDDF>>get("scanning.snmpDDFs").stream().filter(DeviceScanDDF::isUserDDF).findFirst().get();
	}

	private ScanDDF convert(String xml)
	{
		// Only the XML varies between calls, so two conversions can be compared by their toXml
		// output.
		return scanner.convertToScanDDF(new NbSNMPScanDDF("user", xml));
	}

	@Test
	void listsReplacesAndDeletesInstalledDDFs()
	{
		// Copied so that installed.get(1) still names cooling_unit after the delete, whatever the
		// returned collection does when the server's list changes.
		List<SNMPScanDDF> installed = new ArrayList<SNMPScanDDF>(scanner.getSNMPDDFs());
		assertEquals(List.of("rack_pdu", "cooling_unit"), ids(installed));
		scanner.deleteDDF(installed.get(0));
		assertEquals(List.of("cooling_unit"), ids(scanner.getSNMPDDFs()));
		SNMPScanDDF ats = new SNMPScanDDF(String.format(DDF, "ats", "ATS"), "ats.xml");
		ats.setDDFID("ats");
		// a list that a caller makes with List.of reaches the server
		scanner.updateInstalledDDFs(List.of(installed.get(1), ats));
		// The given list becomes the installed list in its own order, with the new ats after
		// cooling_unit.
		assertEquals(List.of("cooling_unit", "ats"), ids(scanner.getSNMPDDFs()));
	}

	@Test
	void readsNewDDFsFromAnXmlFileAZipAndTheUpdateServer(@TempDir Path dir) throws IOException
	{
		// The XML declaration in front checks that a file starting with one is still read.
		Path xml = Files.writeString(dir.resolve("ats.xml"), "<?xml version=\"1.0\"?>\n" + String.format(DDF, "ats", "ATS"));
		SNMPScanDDF ats = scanner.readNewDdf(xml.toString())[0];
		assertEquals(List.of("ats.xml", "ats", "ATS", "4"), List.of(ats.getFileName(), ats.getDDFID(), ats.getDDFName(), ats.getDDFRevision()));
		assertTrue(ats.canRemove());

		Path zip = dir.resolve("ddfs.zip");
		try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(zip)))
		{
			// Three entries: a DDF in a subfolder, a DDF without a ddfid, and a text file. Only
			// the .xml entries come back, in zip order, with the folder cut from the file name and
			// a missing id read as an empty string.
			for (String[] entry : new String[][] {{"new/ups.xml", String.format(DDF, "ups", "UPS")},
					{"noid.xml", "<APC_DDF ddfname=\"No id\"><snmp><device/></snmp></APC_DDF>"}, {"readme.txt", "not a DDF"}})
			{
				out.putNextEntry(new ZipEntry(entry[0]));
				out.write(entry[1].getBytes(UTF_8));
			}
		}
		List<SNMPScanDDF> read = Arrays.asList(scanner.readNewDdf(zip.toString()));
		assertEquals(List.of("ups", ""), ids(read));
		assertEquals(List.of("ups.xml", "noid.xml"), read.stream().map(DeviceScanDDF::getFileName).collect(toList()));
		// a DDF whose id is missing gets no name
		assertEquals("UPS", read.get(0).getDDFName());
		assertNull(read.get(1).getDDFName());
		// A file that does not exist gives null rather than an exception or an empty array.
		assertNull(scanner.readNewDdf(dir.resolve("missing.zip").toString()));

		// The update address is host and port with no scheme, and is read back unchanged.
		scanner.setUpdateUrl("localhost:" + standIn.getHttpsPort());
		assertEquals("localhost:" + standIn.getHttpsPort(), scanner.getUpdateUrl());
		// the server's version is sent: the update server answers the SNMP DDFs only
		assertEquals(ids(scanner.getSNMPDDFs()), ids(Arrays.asList(scanner.readNewDdf(null))));
	}

	@Test
	void validatesDDFsAndGivesThePositionsOfTheBadOnes()
	{
		// Zero-based positions: 0 is valid; 1 has the wrong root, 2 two snmp tags, 3 an snmp tag
		// with no device, 4 two devices, and 6 is not XML at all. The result lists the bad
		// positions in input order.
		List<SNMPScanDDF> ddfs = Stream.of(String.format(DDF, "ok", "OK"),
				"<DDF><snmp><device/></snmp></DDF>",
				"<APC_DDF><snmp><device/></snmp><snmp><device/></snmp></APC_DDF>",
				"<APC_DDF><snmp/></APC_DDF>",
				"<APC_DDF><snmp><device/><device/></snmp></APC_DDF>",
				"<APC_DDF><device/></APC_DDF>",
				"not xml").map(SNMPScanDDF::new).collect(toList());
		// a missing snmp tag (5) is fine
		assertEquals(List.of(1, 2, 3, 4, 6), scanner.validateSNMPDDFs(ddfs));
	}

	@Test
	void supplementalOIDsOfTheUserDDF()
	{
		// The round trips below compare XML text, so the converted form must print back exactly as
		// it was parsed.
		ScanDDF user = convert(userDDF().getXML());
		assertEquals("USER_DDF", user.getDDFId());
		// indentation between the elements is no part of the values
		assertEquals(user.toXml(), convert(userDDF().getXML().replace("><", ">\n    <")).toXml());
		// USER_3 follows the USER_1 and USER_2 ids the stored user DDF already holds, as the list
		// after the delete shows.
		ScanOID exhaust = new ScanOID();
		exhaust.setDeviceId("USER_3");
		exhaust.setOID(".1.3.6.1.4.1.99999.9.3");
		exhaust.setType("num");
		exhaust.setLabel("Exhaust");
		user.addScanOID(exhaust);
		assertEquals(user.toXml(), convert(user.toXml()).toXml());

		// The service stores the XML as given, so the next read from the stored list matches toXml
		// character for character.
		scanner.updateUserDDF(new NbSNMPScanDDF("user", user.toXml()));
		assertEquals(user.toXml(), userDDF().getXML());
		// Removes by device id within the user DDF; the remaining ids keep their order.
		scanner.deleteSupplementalOID("USER_1", "USER_DDF", ScanOID.RULEID);
		assertEquals(List.of("USER_2", "USER_3"), convert(userDDF().getXML()).getScanOIDs().stream().map(ScanOID::getDeviceId).collect(toList()));
		assertFalse(ids(scanner.getSNMPDDFs()).contains("USER_DDF"));
	}

	@Test
	void snmpCommSettingsForAnAdminAndAUserSetByEncGUID()
	{
		// As admin, the default settings and all four stored device settings come back.
		assertEquals("enc-snmp-default", scanner.getSNMPDefaultCommSettings().getEncGUID());
		assertEquals(4, scanner.getSNMPDeviceCommSettings().length);
		// A successful set answers null; the refused set at the end answers an object carrying the
		// memo.
		assertNull(scanner.setSNMPDeviceCommSettings(new ArrayList<>(List.of(new Tuned("enc-snmp-2")))));

		IDeviceService devices = mock(IDeviceService.class);
		// Only devices the operator may configure count: of these two, the result below holds just
		// the Tuned settings stored above for enc-snmp-2, read back with their community field.
		when(devices.getAllDevicesWithPerm(Permission.PERM_BOT_CONFIG)).thenReturn(List.of(new Device("snmp-dev-2"), new Device("camera-1")));
		login("operator", false);
		try (MockedStatic<PlatformUI> ui = workbench(devices))
		{
			SNMPDeviceCommSettings[] mine = scanner.getSNMPDeviceCommSettings();
			assertEquals(1, mine.length);
			assertEquals("private", ((Tuned) mine[0]).community);
		}
		finally
		{
			login("admin", true);
		}
		UnresolvedMemo refused = (UnresolvedMemo) scanner.setSNMPDeviceCommSettings(new ArrayList<>(List.of(new Tuned("enc-none")))).getMemo();
		assertEquals("scanning.comms.unknown", refused.getMsgKey());
	}

	/** The wait loops end at once only when each mass config run is answered exactly once. */
	@Test
	@Timeout(60)
	void crawledObjectsAndEnclosuresOfTheBotThroughMassConfig()
	{
		IDeviceService devices = mock(IDeviceService.class);
		// The bot returned here is the one whose crawled objects and enclosures are read; its name
		// "server" is also the key of the enclosure list checked below.
		when(devices.getServer()).thenReturn(new Bot("server", ServerConnectionData.getInstance().getHost()));
		try (MockedStatic<PlatformUI> ui = workbench(devices))
		{
			// The count is taken first, so the check below holds whatever the server started with.
			int crawled = scanner.getVBotCrawledObject().getCrawledObjects().size();
			scanner.updateCrawledObject(new NbCrawledObject());
			scanner.updateCrawledObjects(new ArrayList<>(List.of(new NbCrawledObject(), new NbCrawledObject())));
			assertEquals(crawled + 3, scanner.getVBotCrawledObject().getCrawledObjects().size());

			// The very list the server holds is read, so its size grows as the service's updates
			// arrive; one single and two batched updates add three.
			List<NbEnclosure> enclosures = standIn.<Map<String, List<NbEnclosure>>>get("scanning.enclosures").get("server");
			int held = enclosures.size();
			scanner.updateEnclosure(new NbEnclosure());
			scanner.updateEnclosures(new ArrayList<>(List.of(new NbEnclosure(), new NbEnclosure())));
			assertEquals(held + 3, enclosures.size());

			// the server refuses a bot it doesn't know: nothing is read, and the earlier answer is not given again
			when(devices.getServer()).thenReturn(new Bot("bot-9", ServerConnectionData.getInstance().getHost()));
			assertNull(scanner.getVBotCrawledObject());
		}
	}
}
