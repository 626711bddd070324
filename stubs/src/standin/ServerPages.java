package standin;

/**
 * The stand-in's pages of the server itself: reboot, time, NTP, time zone, server access (SNMP, SSH, web, proxy, security policy), sessions, certificates, support, syslog and BMS mode.
 */
class ServerPages
{
	static void register(CentralServerStandIn standIn)
	{
	}
}
