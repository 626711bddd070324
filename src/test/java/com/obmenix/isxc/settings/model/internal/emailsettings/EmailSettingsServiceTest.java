/*
 * Tests the email settings service: settings that are set are read back equal by their Decoder
 * XML, and a test send returns the server's progress lines for the given address.
 */
package com.obmenix.isxc.settings.model.internal.emailsettings;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.netbotz.xfer.Decoder;
import com.netbotz.xfer.settings.EmailSettings;
import com.obmenix.isxc.settings.model.StandInTestBase;
import com.obmenix.isxc.settings.model.emailsettings.IEmailSettingsService;

import java.util.List;

import org.junit.jupiter.api.Test;

/** Email settings. */
class EmailSettingsServiceTest extends StandInTestBase
{
	private final IEmailSettingsService email = service(IEmailSettingsService.class);

	@Test
	void setsGetsAndTestsTheSettings()
	{
		EmailSettings settings = new EmailSettings();
		email.setEmailSettings(settings);
		// Compares Decoder XML rather than the objects, so the check covers every field the
		// encoder writes.
		assertEquals(new Decoder().toXml(settings), new Decoder().toXml(email.getEmailSettings()));
		assertEquals(List.of("Connecting to the mail server of the settings sent", "Sending a test message to ops@example.com",
				"Test message sent to ops@example.com"), email.testEmailSettings(settings, "ops@example.com"));
	}

	@Test
	void aRefusedTestHasNoResults()
	{
		// A refused test, whether for the address "ops" or for null settings, answers null rather
		// than an empty list.
		assertNull(email.testEmailSettings(new EmailSettings(), "ops"));
		assertNull(email.testEmailSettings(null, "ops@example.com"));
	}
}
