/*
 * Checks only that the support settings service returns a SupportSettings object.
 */
package com.obmenix.isxc.settings.model.support;

import static org.junit.jupiter.api.Assertions.*;

import com.netbotz.model.serveradmin.SupportSettings;
import com.obmenix.isxc.settings.model.StandInTestBase;

import org.junit.jupiter.api.Test;

class SupportSettingsServiceTest extends StandInTestBase
{
	@Test
	void supportSettings()
	{
		assertInstanceOf(SupportSettings.class, service(ISupportSettingsService.class).getSupportSettings());
	}
}
