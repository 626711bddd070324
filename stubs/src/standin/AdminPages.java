package standin;

/**
 * The stand-in's pages of backups, restore, device settings, email, file transfer clients, network and repositories.
 */
class AdminPages
{
	static void register(CentralServerStandIn standIn)
	{
	}
}
