package com.obmenix.isxc.settings.model.network;

import com.obmenix.isxc.services.IStartupService;
import com.obmenix.varlib.model.bwconfig.DNSSettings;
import com.netbotz.model.discovery.DhcpDiscoverySettings;
import com.netbotz.model.serveradmin.PrivateNetworkSettings;
import com.netbotz.util.Pair;
import com.netbotz.xfer.settings.IfConfig;

import java.util.List;

/**
 * Network settings of the device, also run as a startup service. The id constants are the only
 * valid keys for getIfCfg; any other id, or null, gives null. Private network B has its own id,
 * while A reuses the plain private id, so code written for a single private network keeps working.
 * Private network settings may be null where private networking is not supported, both when read
 * and when passed to setNetworkSettings.
 */
public interface INetworkSettingsService extends IStartupService
{
	/**
	 * Identifier to be used with {@link #getIfCfg(String)} to get information about the public
	 * network.
	 */	
	String PUBLIC_NETWORK_ID = "eth0";

	/**
	 * Identifier to be used with {@link #getIfCfg(String)} to get information about the private
	 * network. In environments where dual private networks are supported this will return
	 * information about private network A.
	 */
	String PRIVATE_NETWORK_A_ID = "eth1";

	/**
	 * Identifier to be used with {@link #getIfCfg(String)} to get information about private network
	 * B.
	 */
	String PRIVATE_NETWORK_B_ID = "eth1b";
	
	/**
	 * @return The UNQUALIFIED hostname associated with the current network settings.
	 */
	String getHostname();

	/**
	 * Returns the requested IfConfig
	 * 
	 * @param deviceId
	 *            - Device identifier of the IfConfig requested. See {@link #PUBLIC_NETWORK_ID},
	 *            {@link #PRIVATE_NETWORK_A_ID}, and {@link #PRIVATE_NETWORK_B_ID} for valid values.
	 * @return The IfConfig corresponding to the provided deviceId. Will return null if no IfConfig
	 *         is found with the given deviceId or deviceId is null.
	 */
	IfConfig getIfCfg( String deviceId );

	/**
	 * @return An object instance containing DNS settings.
	 */
	DNSSettings getDNSSettings();

	/**
	 * Returns private network settings, if available.
	 * 
	 * @return An object instance containing private network settings, or null if not supported.
	 */
	PrivateNetworkSettings getPrivateNetworkSettings();

	/**
	 * @return true if private networking is available on this device.
	 */
	boolean isPrivateNetworkAvailable();

	/**
	 * @return true if the current client is connected to this device via the private network.
	 */
	boolean isClientOnPrivateSide();		
	
	/**
	 * @return true if private networking is available and private and public networks may share
	 *         subnets.
	 */
	boolean allowOverlappingNetworks();

	/**
	 * Sets Network settings
	 * 
	 * @param hostNameAndDomain
	 *            - The hostname and domain to set
	 * @param IFConfigs
	 *            - the network interfaces to set
	 * @param dnsSettings
	 *            - the DNS settings to set
	 * @param privateNetworkSettings
	 *            - the private network settings to set (can be null if the network does not support
	 *            private networks)
	 * @param allowOverlap
	 *            - If true, the private and public networks may share subnets.
	 * @return - true if successful. False otherwise
	 */
	boolean setNetworkSettings(
		Pair<String, String> hostNameAndDomain, // name & dns
		List<IfConfig> IFConfigs,
		DNSSettings dnsSettings,
		PrivateNetworkSettings privateNetworkSettings,
		boolean allowOverlap );

	/**
	 * Sets devices settings
	 * 
	 * @param dhcpDiscoverySettings
	 *            - The DHCP settings to set
	 * 
	 * @return true if successful, false otherwise
	 */
	boolean setDHCPDiscoverySettings( DhcpDiscoverySettings dhcpDiscoverySettings );

	/**
	 * Reset devices on the private network
	 * @param devices
	 * 			- The list of devices
	 */
	void resetPrivateNetworkDevices( List<String> devices );
}
