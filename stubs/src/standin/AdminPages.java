// Part of the stand-in for the Central server, which can't be had here (see README.md).
package standin;

import com.netbotz.model.backup.BackupEntry;
import com.netbotz.model.backup.BackupProperties;
import com.netbotz.model.datacollection.DataCollectionEntry;
import com.netbotz.model.monitor.MonitorEntry;
import com.netbotz.model.repository.RepositoryInfo;
import com.netbotz.xfer.settings.IfConfig;
import com.obmenix.isxc.fileTransferClient.FileTransferClientSettings;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the Central server: its pages of backups and restore, device settings
 * (data collection, monitoring, REST cameras), email, file transfer clients, network and
 * repositories. The state's keys start with "admin.".
 */
class AdminPages
{
	/** The folder that holds each backup, in a folder named by its id. */
	private static final File BACKUP_FOLDER = new File("/data/backup");
	private static final String UNKNOWN_FTC = "No such file transfer settings";

	static void register(CentralServerStandIn standIn)
	{
		Map<String, Object> state = standIn.state;

		Map<String, BackupEntry> backups = standIn.get("admin.backups");
		standIn.register("/nbc/compress/backup/get", r -> r.answer(new ArrayList<BackupEntry>(backups.values())));
		standIn.register("/nbc/compress/backup/create", r -> {
			BackupEntry entry = r.object("backupentry");
			String id = entry.getId();
			if (id == null || id.isEmpty() || backups.containsKey(id))
				throw new CentralServerStandIn.Refusal("Not a new backup id: " + id, "admin.backup.id", id);
			backups.put(id, entry);
		});
		standIn.register("/nbc/compress/backup/delete", r -> {
			List<String> ids = r.all("backupentryid");
			if (ids.isEmpty() || !backups.keySet().containsAll(ids))
				throw new CentralServerStandIn.Refusal("No such backup: " + ids, "admin.backup.unknown", ids.toString());
			backups.keySet().removeAll(ids);
		});
		standIn.register("/nbc/compress/backup/test", r -> r.answer(backups.containsKey(r.<BackupEntry>object("backupentry").getId())));
		standIn.register("/nbc/compress/backup/getbackupproperties", r -> r.answer(state.get("admin.backupProperties")));
		standIn.register("/nbc/compress/backup/setbackupproperties", r -> {
			BackupProperties properties = r.object("backupproperties");
			BackupProperties empty = new BackupProperties();
			empty.setPassword("");
			String sent = xml(standIn, properties);
			if (sent.equals(xml(standIn, new BackupProperties())) || sent.equals(xml(standIn, empty)))
				throw new CentralServerStandIn.Refusal("No backup password", "admin.backup.password");
			state.put("admin.backupProperties", properties);
		});

		standIn.register("/nbc/compress/restore/search", r -> {
			r.object("remoteresourceconfig");
			r.answer(dataDirs(backups), state.get("admin.serverMac"));
		});
		standIn.register("/nbc/compress/restore/validate", r -> restoreDir(standIn, r, backups));
		standIn.register("/nbc/compress/restore/execute", r -> state.put("admin.restored", restoreDir(standIn, r, backups)));
		standIn.register("/nbc/compress/restore/verify", r -> {
			if (state.get("admin.restored") == null)
				throw new CentralServerStandIn.Refusal("No restore has run", "admin.restore.none");
		});

		Map<String, DataCollectionEntry> dataCollection = standIn.get("admin.dataCollection");
		standIn.register("/nbc/compress/datacollection/get", r -> r.answer(new ArrayList<DataCollectionEntry>(dataCollection.values())));
		standIn.register("/nbc/compress/datacollection/create", r -> {
			String id = newId(r, dataCollection);
			dataCollection.put(id, new DataCollectionEntry(id, required(r, "nbDeviceGroupID"), interval(r), Boolean.parseBoolean(r.get("enabled"))));
		});
		Map<String, MonitorEntry> monitors = standIn.get("admin.monitors");
		standIn.register("/nbc/compress/monitor/get", r -> r.answer(new ArrayList<MonitorEntry>(monitors.values())));
		standIn.register("/nbc/compress/monitor/create", r -> {
			String id = newId(r, monitors);
			monitors.put(id, new MonitorEntry(id, required(r, "nbDeviceGroupID"), interval(r), Boolean.parseBoolean(r.get("enabled"))));
		});

		standIn.register("/nbc/compress/restbot/getPollRate", r -> r.answer(state.get("admin.pollRate")));
		standIn.register("/nbc/compress/restbot/setPollRate", r -> {
			Integer rate = r.object("rate");
			if (rate < 1)
				throw new CentralServerStandIn.Refusal("Not a poll rate: " + rate, "admin.restbot.rate", rate);
			state.put("admin.pollRate", rate);
		});
		standIn.keep("/nbc/compress/restbot/", "getAllCommSettings", "setCommSettings", "settings", "admin.restComm");

		standIn.keep("/nbc/compress/email/", "get", "set", "emailSettings", "admin.email");
		standIn.register("/nbc/compress/email/test", r -> {
			r.object("emailSettings");
			String address = required(r, "address");
			if (!address.contains("@"))
				throw new CentralServerStandIn.Refusal("Not an email address: " + address, "admin.email.address", address);
			r.answer(new ArrayList<String>(Arrays.asList("Connecting to the mail server of the settings sent",
					"Sending a test message to " + address, "Test message sent to " + address)));
		});

		List<FileTransferClientSettings> clients = standIn.get("admin.fileTransferClients");
		standIn.register("/nbc/compress/firmwareUpdate/getAllSettings", r -> r.answer(true, new ArrayList<FileTransferClientSettings>(clients)));
		// a refusal is answered as the requesters read it: false, then the exception that says why
		standIn.register("/nbc/compress/firmwareUpdate/createSettings", r -> {
			FileTransferClientSettings settings = r.object("FTP_CLIENT_SETTINGS");
			if (indexOf(standIn, clients, settings) != -1)
				r.answer(false, new Exception("These file transfer settings exist"));
			else
			{
				clients.add(settings);
				r.answer(true, settings);
			}
		});
		standIn.register("/nbc/compress/firmwareUpdate/updateSettings", r -> {
			FileTransferClientSettings settings = r.object("FTP_CLIENT_SETTINGS");
			int i = indexOf(standIn, clients, settings);
			if (i == -1)
				r.answer(false, new Exception(UNKNOWN_FTC));
			else
			{
				clients.set(i, settings);
				r.answer(true);
			}
		});
		standIn.register("/nbc/compress/firmwareUpdate/removeSettings", r -> {
			int i = indexOf(standIn, clients, r.object("FTP_CLIENT_SETTINGS"));
			if (i == -1)
				r.answer(false, new Exception(UNKNOWN_FTC));
			else
			{
				clients.remove(i);
				r.answer(true);
			}
		});

		standIn.register("/nbc/compress/serveradmin/getnetworksettings", r -> r.answer(state.get("admin.allowOverlappingNetworks"),
				state.get("admin.hostname"), state.get("admin.ifConfigs"), state.get("admin.dns"), state.get("admin.privateNetwork"),
				false)); // the stand-in has no private side, so no client is on it
		standIn.register("/nbc/compress/serveradmin/setnetworksettings", r -> {
			String hostname = required(r, "hostname");
			Object dns = r.object("dnsSettings");
			List<IfConfig> sent = r.object("ifConfigs");
			Map<String, IfConfig> ifConfigs = new LinkedHashMap<String, IfConfig>(standIn.<Map<String, IfConfig>>get("admin.ifConfigs"));
			if (sent.size() > ifConfigs.size())
				throw new CentralServerStandIn.Refusal("The server has " + ifConfigs.size() + " interfaces", "admin.network.interfaces", sent.size());
			Iterator<IfConfig> next = sent.iterator();
			for (String device : ifConfigs.keySet())
				if (next.hasNext())
					ifConfigs.put(device, next.next());
			String privateNetwork = r.get("privatenetworksettings");
			state.put("admin.hostname", hostname);
			state.put("admin.ifConfigs", ifConfigs);
			state.put("admin.dns", dns);
			state.put("admin.privateNetwork", standIn.decoder.isDecodable(privateNetwork) ? standIn.decoder.fromXml(privateNetwork) : null);
			state.put("admin.allowOverlappingNetworks", Boolean.valueOf(r.get("allowOverlappingNetworks")));
		});
		standIn.register("/nbc/compress/discovery/save", r -> state.put("admin.dhcpDiscovery", r.object("dhcp_discovery_settings")));
		standIn.register("/nbc/compress/serveradmin/devicereset", r -> state.put("admin.resetCommunities", r.object("writecommunities")));

		Map<String, RepositoryInfo> repositories = standIn.get("admin.repositories");
		standIn.register("/nbc/compress/repository/get", r -> r.answer(new ArrayList<RepositoryInfo>(repositories.values())));
		standIn.register("/nbc/compress/repository/create", r -> {
			r.object("config");
			int n = 1;
			while (repositories.containsKey("repository-" + n))
				n++;
			repositories.put("repository-" + n, new RepositoryInfo("repository-" + n));
		});
		standIn.register("/nbc/compress/repository/delete", r -> {
			if (repositories.remove(r.get("id")) == null)
				throw new CentralServerStandIn.Refusal("No such repository: " + r.get("id"), "admin.repository.unknown", r.get("id"));
		});
		standIn.register("/nbc/compress/diskarray/getArrayStatus", r -> r.answer(state.get("admin.diskArray")));
		standIn.register("/nbc/compress/repository/getSettings", r -> r.answer((Object) new Object[] {state.get("admin.purgeConfiguration"),
				state.get("admin.localRepositoryCacheOnly"), state.get("admin.purging"), state.get("admin.migrating")}));
		standIn.register("/nbc/compress/repository/updateSettings", r -> {
			Object purgeConfiguration = r.object("purgeConfig");
			String localOnly = r.get("localRepositoryCacheOnly");
			if (!"true".equals(localOnly) && !"false".equals(localOnly))
				throw new CentralServerStandIn.Refusal("Not a flag: " + localOnly, "admin.repository.flag", localOnly);
			state.put("admin.purgeConfiguration", purgeConfiguration);
			state.put("admin.localRepositoryCacheOnly", Boolean.valueOf(localOnly));
		});
		standIn.register("/nbc/compress/repository/manualPurge", r -> {
			Calendar stop = r.object("stop");
			List<String> kinds = new ArrayList<String>();
			for (String kind : new String[] {"purgeAlertHistory", "purgeAlertBinary", "purgeSensor", "purgeSurveillance", "purgeTaggedClips", "purgeEventLogMessageHistory"})
				if (Boolean.parseBoolean(r.get(kind)))
					kinds.add(kind);
			if (kinds.isEmpty())
				throw new CentralServerStandIn.Refusal("Nothing to purge", "admin.purge.nothing");
			state.put("admin.purge", new Object[] {stop, kinds});
			state.put("admin.purging", true);
		});
		standIn.register("/nbc/compress/repository/localMigrate", r -> state.put("admin.migrating", true));
		standIn.register("/nbc/compress/repository/test", r -> {
			r.object("config");
			r.answer((Object) new Object[] {true, null, new File(".").getUsableSpace(), false});
		});
	}

	private static String xml(CentralServerStandIn standIn, Object o)
	{
		return standIn.decoder.toXml(o);
	}

	/** The data directories a restore can use, one for each backup the server holds, with the backup's id. */
	private static Map<File, String> dataDirs(Map<String, BackupEntry> backups)
	{
		Map<File, String> dirs = new LinkedHashMap<File, String>();
		for (String id : backups.keySet())
			dirs.put(new File(BACKUP_FOLDER, id), id);
		return dirs;
	}

	/** The data directory of a restore; refuses one that holds no backup, or a password that isn't the backups' password. */
	private static File restoreDir(CentralServerStandIn standIn, PageRequest r, Map<String, BackupEntry> backups)
	{
		r.object("remoteresourceconfig");
		File dir = r.object("datadir");
		if (!dataDirs(backups).containsKey(dir))
			throw new CentralServerStandIn.Refusal("No backup in " + dir, "admin.restore.dir", dir.getPath());
		BackupProperties sent = new BackupProperties();
		sent.setPassword(r.get("password"));
		if (!xml(standIn, sent).equals(xml(standIn, standIn.get("admin.backupProperties"))))
			throw new CentralServerStandIn.Refusal("Wrong backup password", "admin.restore.password");
		return dir;
	}

	/** The value of a parameter that must not be missing or empty. */
	private static String required(PageRequest r, String key)
	{
		String value = r.get(key);
		if (value == null || value.isEmpty())
			throw new CentralServerStandIn.Refusal("Missing " + key, "request.parameter.missing", key);
		return value;
	}

	private static String newId(PageRequest r, Map<String, ?> entries)
	{
		String id = required(r, "id");
		if (entries.containsKey(id))
			throw new CentralServerStandIn.Refusal("Not a new id: " + id, "admin.entry.exists", id);
		return id;
	}

	private static int interval(PageRequest r)
	{
		try
		{
			int interval = Integer.parseInt(r.get("interval"));
			if (interval > 0)
				return interval;
		}
		catch (NumberFormatException e)
		{
		}
		throw new CentralServerStandIn.Refusal("Not an interval: " + r.get("interval"), "admin.entry.interval", r.get("interval"));
	}

	private static int indexOf(CentralServerStandIn standIn, List<?> list, Object o)
	{
		for (int i = 0; i < list.size(); i++)
			if (xml(standIn, list.get(i)).equals(xml(standIn, o)))
				return i;
		return -1;
	}
}
