/*
 * Supplies the workbench with an IDeviceService when that interface is requested. The service
 * reports a single device, built anew on each call from the host currently held by
 * ServerConnectionData.
 */
package com.obmenix.isxc.workbench;

import com.obmenix.isxc.device.model.device.IDeviceService;
import com.obmenix.isxc.login.ServerConnectionData;
import com.obmenix.varlib.model.devices.Bot;
import com.obmenix.varlib.model.devices.Device;
import com.obmenix.varlib.model.security.Permission;

import java.util.Collection;
import java.util.Collections;

import org.eclipse.ui.services.AbstractServiceFactory;
import org.eclipse.ui.services.IServiceLocator;

/**
 * Hands the plug-in the devices the start knows: the bot of the Central server it logged in to.
 */
public class DeviceServiceFactory extends AbstractServiceFactory
{
	@SuppressWarnings("rawtypes")
	@Override
	public Object create(Class serviceInterface, IServiceLocator parentLocator, IServiceLocator locator)
	{
		// Any other requested interface yields null.
		if (!serviceInterface.equals(IDeviceService.class))
			return null;
		return new IDeviceService()
		{
			public Device getServer()
			{
				return new Bot("server", ServerConnectionData.getInstance().getHost());
			}

			public Collection<Device> getAllDevicesWithPerm(Permission... permissions)
			{
				// The permissions are not consulted, so the result is always a one-element list
				// holding the server device.
				return Collections.singletonList(getServer());
			}
		};
	}
}
