/*
 * Creates settings services when the workbench service framework asks for them. create compares
 * the requested interface against sixteen service interfaces in turn and returns a new instance of
 * the implementation for the first one that is equal. An interface it does not know yields null.
 * Neither locator argument is used, so the created services get no reference to the locator
 * hierarchy.
 */
package com.obmenix.isxc.settings.model.internal;

import com.obmenix.isxc.settings.model.backuprestore.IServerBackupService;
import com.obmenix.isxc.settings.model.device.IDeviceSettingsService;
import com.obmenix.isxc.settings.model.device.scanning.IDeviceScannerService;
import com.obmenix.isxc.settings.model.emailsettings.IEmailSettingsService;
import com.obmenix.isxc.settings.model.filetransferclient.IFileTransferClientService;
import com.obmenix.isxc.settings.model.internal.backuprestore.ServerBackupService;
import com.obmenix.isxc.settings.model.internal.device.DeviceSettingsService;
import com.obmenix.isxc.settings.model.internal.device.scanning.DeviceScannerService;
import com.obmenix.isxc.settings.model.internal.emailsettings.EmailSettingsService;
import com.obmenix.isxc.settings.model.internal.fileTransferClient.FileTransferClientService;
import com.obmenix.isxc.settings.model.internal.license.LicenseService;
import com.obmenix.isxc.settings.model.internal.modbus.ModbusSettingsService;
import com.obmenix.isxc.settings.model.internal.network.NetworkSettingsService;
import com.obmenix.isxc.settings.model.internal.productupgrade.ProductUpgradeService;
import com.obmenix.isxc.settings.model.internal.repositories.RepositoryService;
import com.obmenix.isxc.settings.model.internal.server.CentralServerService;
import com.obmenix.isxc.settings.model.internal.serveraccess.ServerAccessService;
import com.obmenix.isxc.settings.model.internal.session.SessionService;
import com.obmenix.isxc.settings.model.internal.sslcert.SSLCertificateService;
import com.obmenix.isxc.settings.model.internal.support.SupportSettingsService;
import com.obmenix.isxc.settings.model.internal.syslog.SyslogService;
import com.obmenix.isxc.settings.model.license.ILicenseService;
import com.obmenix.isxc.settings.model.modbus.IModbusSettingsService;
import com.obmenix.isxc.settings.model.network.INetworkSettingsService;
import com.obmenix.isxc.settings.model.productupgrade.IProductUpgradeService;
import com.obmenix.isxc.settings.model.repositories.IRepositoryService;
import com.obmenix.isxc.settings.model.server.ICentralServerService;
import com.obmenix.isxc.settings.model.serveraccess.IServerAccessService;
import com.obmenix.isxc.settings.model.session.ISessionService;
import com.obmenix.isxc.settings.model.sslcert.ISSLCertificateService;
import com.obmenix.isxc.settings.model.support.ISupportSettingsService;
import com.obmenix.isxc.settings.model.syslog.ISyslogService;

import org.eclipse.ui.services.AbstractServiceFactory;
import org.eclipse.ui.services.IServiceLocator;

public class SettingsServiceFactory extends AbstractServiceFactory {

	/**
	 * Matching uses Class.equals, which is identity for classes, so only the exact interface
	 * matches; asking for an implementation class or a subinterface falls through to null.
	 * Example: ISyslogService fails thirteen checks, then a new SyslogService is returned. Each
	 * successful call builds a fresh object with the no-argument constructor, so this method
	 * shares no state between callers.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public Object create(Class serviceInterface, IServiceLocator parentLocator,
			IServiceLocator locator) {
		// Branch order does not change any result, because each interface is tested exactly once.
		if(serviceInterface.equals(IDeviceScannerService.class)){
			return new DeviceScannerService();
		}else if(serviceInterface.equals(ICentralServerService.class)){
			return new CentralServerService();
		}else if(serviceInterface.equals(IServerBackupService.class)){
			return new ServerBackupService();
		}else if(serviceInterface.equals(ILicenseService.class)){
			return new LicenseService();
		}else if(serviceInterface.equals(INetworkSettingsService.class)){
			return new NetworkSettingsService();
		}else if(serviceInterface.equals(IProductUpgradeService.class)){
			return new ProductUpgradeService();
		}else if(serviceInterface.equals(IRepositoryService.class)){
			return new RepositoryService();
		}else if(serviceInterface.equals(IServerAccessService.class)) {
			return new ServerAccessService();
		}else if(serviceInterface.equals(IFileTransferClientService.class)) {
			return new FileTransferClientService();
		}else if(serviceInterface.equals(IEmailSettingsService.class)) {
			return new EmailSettingsService();
		}else if(serviceInterface.equals(IDeviceSettingsService.class)) {
			return new DeviceSettingsService();
		}else if(serviceInterface.equals(IModbusSettingsService.class)){
			return new ModbusSettingsService();
		}else if(serviceInterface.equals(ISSLCertificateService.class)){
			return new SSLCertificateService();
		}else if(serviceInterface.equals(ISyslogService.class)) {
		    return new SyslogService();
		}else if(serviceInterface.equals(ISessionService.class)){
            return new SessionService();
		}else if(serviceInterface.equals(ISupportSettingsService.class)) {
		    return new SupportSettingsService();
		}

		// Null tells the caller that this factory offers no service for the requested interface; a
		// new service interface needs its own branch above before it can be created.
		return null;
	}
}
