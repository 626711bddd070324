/*
 * Checks SettingsServiceFactory without a server. Each listed service interface, named relative to
 * MODEL, must yield an instance of exactly its paired class under MODEL plus internal, and an
 * unlisted interface must yield null. Adding a service means adding a row here.
 */
package com.obmenix.isxc.settings.model.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.obmenix.isxc.services.IStartupService;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/** Each service interface gives its implementation, anything else null. */
class SettingsServiceFactoryTest
{
	/**
	 * Class.forName is case sensitive, so the rows keep each package's exact spelling, such as
	 * filetransferclient for the interface but fileTransferClient for the implementation.
	 */
	private static final String MODEL = "com.obmenix.isxc.settings.model.";

	@ParameterizedTest
	@CsvSource({
		"backuprestore.IServerBackupService, backuprestore.ServerBackupService",
		"device.IDeviceSettingsService, device.DeviceSettingsService",
		"device.scanning.IDeviceScannerService, device.scanning.DeviceScannerService",
		"emailsettings.IEmailSettingsService, emailsettings.EmailSettingsService",
		"filetransferclient.IFileTransferClientService, fileTransferClient.FileTransferClientService",
		"license.ILicenseService, license.LicenseService",
		"modbus.IModbusSettingsService, modbus.ModbusSettingsService",
		"network.INetworkSettingsService, network.NetworkSettingsService",
		"productupgrade.IProductUpgradeService, productupgrade.ProductUpgradeService",
		"repositories.IRepositoryService, repositories.RepositoryService",
		"server.ICentralServerService, server.CentralServerService",
		"serveraccess.IServerAccessService, serveraccess.ServerAccessService",
		"session.ISessionService, session.SessionService",
		"sslcert.ISSLCertificateService, sslcert.SSLCertificateService",
		"support.ISupportSettingsService, support.SupportSettingsService",
		"syslog.ISyslogService, syslog.SyslogService"})
	void createGivesTheImplementation(String serviceInterface, String implementation) throws ClassNotFoundException
	{
		// Example: license.ILicenseService loads
		// com.obmenix.isxc.settings.model.license.ILicenseService and expects
		// com.obmenix.isxc.settings.model.internal.license.LicenseService. A misspelled name fails
		// with ClassNotFoundException, and a null service throws NullPointerException at getClass.
		Object service = new SettingsServiceFactory().create(Class.forName(MODEL + serviceInterface), null, null);
		assertEquals(Class.forName(MODEL + "internal." + implementation), service.getClass());
	}

	@Test
	void createGivesNullForAnotherInterface()
	{
		assertNull(new SettingsServiceFactory().create(IStartupService.class, null, null));
	}
}
