/*
 * Tests the license service with no key installed: its state, refused key updates and expiry
 * listeners. The service is also an IStartupService, and each test runs between loadModel and
 * unloadModel. The listener test shows that unloading stops expiry notices from reaching
 * listeners. Events go out on the shared EventChannel and counts are checked right after, which
 * relies on delivery within publish.
 */
package com.obmenix.isxc.settings.model.internal.license;

import static org.junit.jupiter.api.Assertions.*;

import com.netbotz.event.EventChannel;
import com.netbotz.xfer.events.LicenseChangeEvent;
import com.netbotz.xfer.events.LicenseChangeEvent.LicenseChangeType;
import com.obmenix.isxc.services.IStartupService;
import com.obmenix.isxc.settings.model.StandInTestBase;
import com.obmenix.isxc.settings.model.license.ILicenseExpiredListener;
import com.obmenix.isxc.settings.model.license.ILicenseService;
import com.obmenix.isxc.settings.model.license.LicenseKeyClientException;
import com.obmenix.isxc.settings.model.license.LicenseKeyCreateException;
import com.obmenix.isxc.settings.model.license.LicenseKeyCreateException.ErrorType;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LicenseServiceTest extends StandInTestBase
{
	ILicenseService service = service(ILicenseService.class);

	/**
	 * Each test works on a model loaded just before it; the unload after it runs even when the
	 * test has unloaded already, as the listener test does.
	 */
	@BeforeEach
	void load()
	{
		((IStartupService) service).loadModel();
	}

	@AfterEach
	void unload()
	{
		((IStartupService) service).unloadModel();
	}

	@Test
	void stateWithoutKey()
	{
		assertNull(service.getLicenseKey());
		assertEquals("CS-STANDIN-0001", service.getServerId());
		// Without a key the service reports expired, trial and over limit all at once, with both
		// counts zero.
		assertTrue(service.isExpired() && service.isTrial() && service.isOverLimit());
		assertEquals(0, service.getCount());
		assertEquals(0, service.getUsedCount());
	}

	@Test
	void updateRefused(@TempDir Path dir) throws Exception
	{
		// The file holds text with no valid signature; the error arguments carry the file's name,
		// not its full path.
		File key = Files.writeString(dir.resolve("server.lic"), "key").toFile();
		LicenseKeyCreateException e = assertThrows(LicenseKeyCreateException.class, () -> service.updateLicenseKey(key));
		assertEquals(ErrorType.ERROR_INVALID_SIGNATURE, e.getErrorType());
		assertArrayEquals(new Object[] {"server.lic"}, e.getErrorTypeArgs());
		File missing = dir.resolve("missing.lic").toFile();
		// A file that cannot be read is a client-side failure, a different exception from the
		// server's refusal.
		assertThrows(LicenseKeyClientException.class, () -> service.updateLicenseKey(missing));
	}

	@Test
	void expiredListeners()
	{
		// A one-element array so the lambda can count calls.
		int[] told = new int[1];
		ILicenseExpiredListener listener = () -> told[0]++;
		service.addLicenseExpiredListener(listener);
		// Only the EXPIRED event reaches the listener and UPDATED is ignored, so the count is 1.
		EventChannel.getInstance().publish(new LicenseChangeEvent(LicenseChangeType.UPDATED));
		EventChannel.getInstance().publish(new LicenseChangeEvent(LicenseChangeType.EXPIRED));
		assertEquals(1, told[0]);
		service.removeLicenseExpiredListener(listener);
		EventChannel.getInstance().publish(new LicenseChangeEvent(LicenseChangeType.EXPIRED));
		// Added again, but unloading the model detaches it, so the last event goes unheard and the
		// count stays 1.
		service.addLicenseExpiredListener(listener);
		((IStartupService) service).unloadModel();
		EventChannel.getInstance().publish(new LicenseChangeEvent(LicenseChangeType.EXPIRED));
		assertEquals(1, told[0]);
	}
}
