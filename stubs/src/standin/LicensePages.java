package standin;

/**
 * The stand-in's the license pages.
 */
class LicensePages
{
	static void register(CentralServerStandIn standIn)
	{
	}
}
