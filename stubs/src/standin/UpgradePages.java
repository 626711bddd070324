package standin;

/**
 * The stand-in's the product upgrade pages, and the package repository.
 */
class UpgradePages
{
	static void register(CentralServerStandIn standIn)
	{
	}
}
