package com.obmenix.isxc.device.model.device;

import com.obmenix.varlib.model.devices.Device;
import com.obmenix.varlib.model.security.Permission;

import java.util.Collection;

/**
 * The devices of the Central server, as the program that loads this plug-in hands them out.
 */
public interface IDeviceService
{
	/**
	 * The server's own bot.
	 */
	Device getServer();

	/**
	 * The devices on which the user has all of the given permissions.
	 */
	Collection<Device> getAllDevicesWithPerm(Permission... permissions);
}
