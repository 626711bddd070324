package standin;

/**
 * The stand-in's the device scanning and Modbus pages, and the DDF update server.
 */
class ScanningPages
{
	static void register(CentralServerStandIn standIn)
	{
	}
}
