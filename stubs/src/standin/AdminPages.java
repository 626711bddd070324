package standin;

/**
 * The stand-in's the server-administration pages (backups, restore, device settings, email, file transfer, network, repositories, server, server access, session, certificates, support, syslog, time).
 */
class AdminPages
{
	static void register(CentralServerStandIn standIn)
	{
	}
}
