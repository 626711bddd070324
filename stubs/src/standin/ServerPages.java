// Part of the stand-in for the Central server, which can't be had here (see README.md).
package standin;

import com.netbotz.ssl.SSLCertificate;
import com.obmenix.botzware.interfaces.nbVarString;
import com.obmenix.varlib.model.bwconfig.LocaleSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Part of the stand-in for the Central server: its pages of the server itself: version, reboot,
 * time, NTP, time zone, server access (SNMP, SSH, web, proxy, security policy), sessions,
 * certificates, support, syslog and BMS mode. The state's keys start with "server.".
 */
class ServerPages
{
	static void register(CentralServerStandIn standIn)
	{
		Map<String, Object> state = standIn.state;

		standIn.register("/nbc/compress/serveradmin/getserverversion", r -> r.answer(state.get("server.version")));
		standIn.register("/nbc/compress/serveradmin/reboot", r -> {
			String action = r.get("action");
			if (!"reboot".equals(action) && !"shutdown".equals(action))
				throw new CentralServerStandIn.Refusal("Unknown action: " + action, "server.action.unknown", action);
			state.put("server.power", action);
		});

		standIn.register("/nbc/compress/time/gettime", r -> r.answer(System.currentTimeMillis() + standIn.<Long>get("server.timeOffset")));
		standIn.register("/nbc/compress/time/settime", r -> {
			long time;
			try
			{
				time = Long.parseLong(r.get("time"));
			}
			catch (NumberFormatException e)
			{
				throw new CentralServerStandIn.Refusal("Not a time: " + r.get("time"), "server.time.invalid", r.get("time"));
			}
			state.put("server.timeOffset", time - System.currentTimeMillis());
		});

		standIn.register("/nbc/compress/time/getntp", r -> r.answer(state.get("server.ntpd"), state.get("server.ntpdate"), state.get("server.ntpServers")));
		standIn.register("/nbc/compress/time/setntp", r -> {
			String ntpd = r.get("ntpd");
			if (!"running".equals(ntpd) && !"stopped".equals(ntpd))
				throw new CentralServerStandIn.Refusal("Unknown NTP state: " + ntpd, "server.ntp.state", ntpd);
			List<String> servers = new ArrayList<String>();
			for (String key : new String[] {"server1", "server2", "server3"})
				if (r.get(key) != null && !r.get(key).isEmpty())
					servers.add(r.get(key));
			state.put("server.ntpServers", servers.toArray(new String[0]));
			state.put("server.ntpd", ntpd);
			r.answer("succeeded");
		});
		standIn.register("/nbc/compress/time/ntptest", r -> {
			List<Boolean> results = new ArrayList<Boolean>();
			for (String key : new String[] {"server1", "server2", "server3"})
				if (r.parameters.containsKey(key))
					results.add(!r.get(key).trim().isEmpty());
			r.answer((Object) results.toArray(new Boolean[0]));
		});

		standIn.register("/nbc/compress/time/gettimezone", r -> r.answer(state.get("server.timeZones"),
				TimeZone.getTimeZone(standIn.<String>get("server.timeZone")), state.get("server.locale")));
		standIn.register("/nbc/compress/time/settimezone", r -> {
			String zone = r.get("timeZone");
			String locale = r.get("locale");
			LocaleSettings settings = standIn.get("server.locale");
			if (!Arrays.asList(standIn.<String[]>get("server.timeZones")).contains(zone))
				throw new CentralServerStandIn.Refusal("Unknown time zone: " + zone, "server.timezone.unknown", zone);
			if (settings.getLanguageSelections().stream().noneMatch(s -> s.getValue().equals(locale)))
				throw new CentralServerStandIn.Refusal("Unknown locale: " + locale, "server.locale.unknown", locale);
			state.put("server.timeZone", zone);
			state.put("server.locale", new LocaleSettings(locale, new ArrayList<nbVarString>(settings.getLanguageSelections())));
		});

		standIn.register("/nbc/compress/snmp/get", r -> r.answer(state.get("server.snmp.enabled"), state.get("server.snmp.readPassword"),
				state.get("server.snmp.writePassword"), state.get("server.snmp.port"), state.get("server.snmp.sysLocation"),
				state.get("server.snmp.sysContact")));
		standIn.register("/nbc/compress/snmp/set", r -> {
			int port;
			try
			{
				port = Integer.parseInt(r.get("port"));
			}
			catch (NumberFormatException e)
			{
				throw new CentralServerStandIn.Refusal("Not a port: " + r.get("port"), "server.snmp.port", r.get("port"));
			}
			state.put("server.snmp.enabled", Boolean.valueOf(r.get("enabled")));
			state.put("server.snmp.port", port);
			for (String key : new String[] {"readPassword", "writePassword", "sysLocation", "sysContact"})
				state.put("server.snmp." + key, r.get(key));
		});

		standIn.register("/nbc/compress/serveradmin/getsshsettings", r -> r.answer(state.get("server.ssh.isRunning"), state.get("server.ssh.shouldRun")));
		standIn.register("/nbc/compress/serveradmin/setsshsettings", r -> {
			state.put("server.ssh.isRunning", Boolean.valueOf(r.get("isRunning")));
			state.put("server.ssh.shouldRun", Boolean.valueOf(r.get("shouldRun")));
		});

		standIn.register("/nbc/compress/serveradmin/testhttpproxysettings", r -> {
			String url = r.get("url");
			if (url == null || url.trim().isEmpty())
				throw new CentralServerStandIn.Refusal("No destination to reach through the proxy", "server.proxy.test.nourl");
		});

		standIn.keep("/nbc/compress/modbusslave/status/", "get", "set", "status", "server.bms");
		standIn.keep("/nbc/compress/serveradmin/", "getwebsettings", "setwebsettings", "settings", "server.web");
		standIn.keep("/nbc/compress/serveradmin/", "gethttpproxysettings", "sethttpproxysettings", "HttpProxy", "server.proxy");
		standIn.keep("/nbc/compress/serveradmin/", "getcryptopolicy", "setcryptopolicy", "policy", "server.cryptoPolicy");
		standIn.keep("/nbc/compress/serveradmin/", "getSessionInactivityTimeoutSettings", "setSessionInactivityTimeoutSettings",
				"INACTIVITY_TIMEOUT_SETTINGS", "server.session");
		standIn.keep("/nbc/compress/serveradmin/syslog-settings/", "get", "set", "syslogProperties", "server.syslog");
		standIn.register("/nbc/compress/serveradmin/getsupportsettings", r -> r.answer(state.get("server.support")));

		standIn.register("/nbc/compress/serveradmin/getjavacertificates", r -> r.answer(new LinkedHashMap<String, SSLCertificate>(standIn.get("server.certificates"))));
		standIn.register("/nbc/compress/serveradmin/addjavacertificate", r -> {
			SSLCertificate cert = r.object("Certificate");
			Map<String, SSLCertificate> certs = standIn.get("server.certificates");
			int n = certs.size() + 1;
			while (certs.containsKey("cert" + n))
				n++;
			certs.put("cert" + n, cert);
		});
		standIn.register("/nbc/compress/serveradmin/deletejavacertificate", r -> {
			if (standIn.<Map<String, SSLCertificate>>get("server.certificates").remove(r.get("Alias")) == null)
				throw new CentralServerStandIn.Refusal("No certificate " + r.get("Alias"), "server.certificate.unknown", r.get("Alias"));
		});
	}
}
