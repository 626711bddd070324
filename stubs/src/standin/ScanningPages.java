// Part of the stand-in for the Central server, which can't be had here (see README.md).
package standin;

import com.netbotz.device.model.devscan.DeviceScanDDF;
import com.netbotz.device.model.devscan.ModbusDeviceCommSettings;
import com.netbotz.device.model.devscan.SNMPDeviceCommSettings;
import com.netbotz.device.model.devscan.SNMPScanDDF;
import com.netbotz.parser.variable.NbCrawledObject;
import com.netbotz.parser.variable.NbEnclosure;
import com.netbotz.request.CrawlersRequester;
import com.netbotz.request.CrawlersWriteRequester;
import com.netbotz.request.EnclosureWriteRequester;
import com.netbotz.xfer.settings.MassConfigDataContainer;
import com.netbotz.xfer.settings.MassConfigPayload;
import com.obmenix.isxc.settings.model.device.scanning.ScanDDF;
import com.obmenix.isxc.settings.model.device.scanning.ScanOID;
import com.obmenix.isxc.settings.model.internal.device.scanning.DDFScannerContentHandler;
import com.obmenix.isxc.util.XmlUtils;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import standin.CentralServerStandIn.Refusal;

/**
 * Part of the stand-in for the Central server: its device scanning and Modbus pages (DDFs, the
 * user DDF's supplemental OIDs, comm settings), the mass config pages that read and write the
 * crawled objects and enclosures of a bot, and the DDF update server, which answers the URL of a
 * zip of its DDFs on the HTTPS listener. The state's keys start with "scanning.".
 */
class ScanningPages
{
	private static final String DEVICESCAN = "/nbc/compress/devicescan/";
	private static final String ZIPS = "/isxc/ddfs/";

	static void register(CentralServerStandIn standIn)
	{
		for (String protocol : new String[] {"SNMP", "Modbus"})
		{
			String key = "scanning." + protocol.toLowerCase();
			standIn.register(DEVICESCAN + "get" + protocol + "DDFs", r -> r.answer(new ArrayList<Object>(standIn.<List<?>>get(key + "DDFs"))));
			standIn.register(DEVICESCAN + "set" + protocol + "DDFs", r -> {
				List<DeviceScanDDF> held = standIn.get(key + "DDFs");
				Collection<DeviceScanDDF> sent = r.object("ddfs");
				for (DeviceScanDDF ddf : sent)
					if (!ddf.validateDDFID(ddf.getDDFID()))
						throw new Refusal("A DDF has no id", "scanning.ddf.noId");
				held.removeIf(ddf -> !ddf.isUserDDF());
				held.addAll(sent);
			});
			standIn.register(DEVICESCAN + "remove" + protocol + "DDFs", r -> {
				List<DeviceScanDDF> held = standIn.get(key + "DDFs");
				List<DeviceScanDDF> removed = new ArrayList<DeviceScanDDF>();
				for (DeviceScanDDF ddf : r.<Collection<DeviceScanDDF>>object("ddfs"))
					removed.add(find(held, ddf.getDDFID(), false));
				held.removeAll(removed);
			});
			standIn.register(DEVICESCAN + "get" + protocol + "DefaultComms", r -> r.answer(new ArrayList<Object>(List.of(standIn.<Object>get(key + "DefaultComms")))));
			standIn.register(DEVICESCAN + "get" + protocol + "Comms", r -> {
				List<Object> comms = new ArrayList<Object>(List.of(standIn.<Object>get(key + "DefaultComms")));
				for (Map.Entry<String, Object> e : standIn.<Map<String, Object>>get(key + "DeviceComms").entrySet())
					if (r.all("nbDeviceID").isEmpty() || r.all("nbDeviceID").contains(e.getKey()))
						comms.add(e.getValue());
				if (protocol.equals("SNMP"))
					r.answer(comms, standIn.get("scanning.alertProfiles"));
				else
					r.answer(comms, standIn.get("scanning.alertProfiles"), new ArrayList<Object>(standIn.<List<?>>get(key + "DDFs")));
			});
			standIn.register(DEVICESCAN + "set" + protocol + "Comms", r -> {
				Map<String, Object> held = standIn.get(key + "DeviceComms");
				List<?> sent = r.object("deviceMappings");
				Map<String, Object> changes = new LinkedHashMap<String, Object>();
				for (String encGUID : r.all("nbDeviceID"))
				{
					Object setting = sent.stream().filter(s -> encGUID.equals(encGUID(s))).findFirst()
							.orElseThrow(() -> new Refusal("No settings sent for " + encGUID, "scanning.comms.missing", encGUID));
					String device = held.entrySet().stream().filter(e -> encGUID.equals(encGUID(e.getValue()))).map(Map.Entry::getKey).findFirst()
							.orElseThrow(() -> new Refusal("No such device: " + encGUID, "scanning.comms.unknown", encGUID));
					changes.put(device, setting);
				}
				held.putAll(changes);
			});
		}

		standIn.register(DEVICESCAN + "setSNMPUserDDF", r -> {
			SNMPScanDDF ddf = r.object("userddf");
			ddf.setUserDDF(true);
			List<DeviceScanDDF> held = standIn.get("scanning.snmpDDFs");
			held.removeIf(DeviceScanDDF::isUserDDF);
			held.add(ddf);
		});
		standIn.register(DEVICESCAN + "removeSupplementalOid", r -> {
			String oidId = r.get("oidid");
			List<DeviceScanDDF> held = standIn.get("scanning.snmpDDFs");
			DeviceScanDDF user = find(held, r.get("ddfid"), true);
			DDFScannerContentHandler handler = new DDFScannerContentHandler();
			XmlUtils.parse(user.getXML(), handler);
			ScanDDF scanDDF = handler.getScanDDF();
			if (!ScanOID.RULEID.equals(r.get("ruleid")) || scanDDF.getScanOIDs().stream().noneMatch(oid -> oid.getDeviceId().equals(oidId)))
				throw new Refusal("No such supplemental OID: " + oidId, "scanning.oid.unknown", oidId, r.get("ruleid"));
			scanDDF.removeScanOID(oidId);
			SNMPScanDDF changed = new SNMPScanDDF(scanDDF.toXml(), user.getFileName());
			changed.setDDFID(user.getDDFID());
			changed.setDDFName(user.getDDFName());
			changed.setDDFRevision(user.getDDFRevision());
			changed.setUserDDF(true);
			held.set(held.indexOf(user), changed);
		});

		standIn.register("/nbc/massconfig/getMassConfigSettings", r -> {
			MassConfigDataContainer container = container(standIn, r);
			if (!(container.getReadRequester() instanceof CrawlersRequester))
				throw new Refusal("Only crawled objects are read", "scanning.massconfig.read");
			((CrawlersRequester) container.getReadRequester()).setCrawledObjects(new ArrayList<NbCrawledObject>(
					standIn.<Map<String, List<NbCrawledObject>>>get("scanning.crawledObjects").get(container.getBotId())));
			r.answer(container);
		});
		standIn.register("/nbc/massconfig/doMassConfig", r -> {
			MassConfigDataContainer container = container(standIn, r);
			if (container.getWriteRequester() instanceof CrawlersWriteRequester)
			{
				CrawlersWriteRequester writer = (CrawlersWriteRequester) container.getWriteRequester();
				List<NbCrawledObject> held = standIn.<Map<String, List<NbCrawledObject>>>get("scanning.crawledObjects").get(container.getBotId());
				if (writer.isReplace())
					held.clear();
				held.addAll(writer.getCrawledObjects());
			}
			else if (container.getWriteRequester() instanceof EnclosureWriteRequester)
				standIn.<Map<String, List<NbEnclosure>>>get("scanning.enclosures").get(container.getBotId())
						.addAll(((EnclosureWriteRequester) container.getWriteRequester()).getEnclosures());
			else
				throw new Refusal("Only crawled objects and enclosures are written", "scanning.massconfig.write");
			r.answer(container);
		});

		standIn.register("/isxc/scanners-ddfs-check.cfm", r -> {
			String type = r.get("FileType");
			if (type != null && !type.equals("SNMP") && !type.equals("MODBUS"))
				throw new Refusal("Unknown file type: " + type, "scanning.update.type", type);
			r.answerText("https://localhost:" + standIn.getHttpsPort() + ZIPS + (type == null ? "ALL" : type) + ".zip");
		});
		standIn.register(ZIPS, r -> {
			String type = r.path.substring(ZIPS.length());
			if (!List.of("SNMP.zip", "MODBUS.zip", "ALL.zip").contains(type))
				throw new Refusal("No such file: " + type, "scanning.update.file", type);
			List<DeviceScanDDF> ddfs = new ArrayList<DeviceScanDDF>();
			if (!type.equals("MODBUS.zip"))
				ddfs.addAll(standIn.get("scanning.snmpDDFs"));
			if (!type.equals("SNMP.zip"))
				ddfs.addAll(standIn.get("scanning.modbusDDFs"));
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			try (ZipOutputStream zip = new ZipOutputStream(bytes))
			{
				for (DeviceScanDDF ddf : ddfs)
				{
					if (ddf.isUserDDF())
						continue;
					zip.putNextEntry(new ZipEntry("ddfs/" + ddf.getDDFID() + ".xml"));
					zip.write(("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + ddf.getXML()).getBytes(StandardCharsets.UTF_8));
				}
			}
			r.answer = bytes.toByteArray();
		});
	}

	/** The held DDF with this id (the user DDF when user is true); refuses one it doesn't hold. */
	private static DeviceScanDDF find(List<DeviceScanDDF> held, String ddfId, boolean user)
	{
		for (DeviceScanDDF ddf : held)
			if (ddf.getDDFID() != null && ddf.getDDFID().equals(ddfId) && (!user || ddf.isUserDDF()))
				return ddf;
		throw new Refusal("No such DDF: " + ddfId, "scanning.ddf.unknown", ddfId);
	}

	private static String encGUID(Object settings)
	{
		return settings instanceof SNMPDeviceCommSettings ? ((SNMPDeviceCommSettings) settings).getEncGUID() : ((ModbusDeviceCommSettings) settings).getEncGUID();
	}

	/** The container of the mass config payload sent; refuses a bot it holds nothing for. */
	private static MassConfigDataContainer container(CentralServerStandIn standIn, PageRequest r)
	{
		MassConfigDataContainer container = r.<MassConfigPayload>object("payload").getContainer();
		if (container == null || !standIn.<Map<?, ?>>get("scanning.crawledObjects").containsKey(container.getBotId()))
			throw new Refusal("No such bot", "scanning.massconfig.bot", container == null ? null : container.getBotId());
		return container;
	}
}
