/*
 * Starts workbench/run.sh against the server's port with admin credentials and waits until the
 * script's merged output holds every expected line. The expected lines are the server version line
 * and, for each of the two startup services, its task message and a loaded line. The task messages
 * come from services built in this JVM, so the script must print the same text.
 */
package com.obmenix.isxc.settings.model;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obmenix.isxc.services.IStartupService;
import com.obmenix.isxc.settings.model.license.ILicenseService;
import com.obmenix.isxc.settings.model.network.INetworkSettingsService;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/** workbench/run.sh opens the workbench with the plug-in, logged in to the stand-in, and loads the startup services. */
class WorkbenchStartIT extends StandInTestBase
{
	@Test
	void logsInAndLoadsTheStartupServices() throws Exception
	{
		List<String> expected = new ArrayList<String>(List.of("ServerVersion: 4.5, revision 2, build 118"));
		for (Class<?> startup : List.of(ILicenseService.class, INetworkSettingsService.class))
		{
			expected.add(startup.getSimpleName() + ": " + ((IStartupService) service(startup)).getTaskMessage());
			expected.add(startup.getSimpleName() + ": loaded true");
		}
		Process start = new ProcessBuilder("bash", "workbench/run.sh", "--server", "localhost:" + standIn.getPort(), "--user", "admin",
				"--password", "secret", "--admin").redirectErrorStream(true).start();
		BlockingQueue<String> output = new LinkedBlockingQueue<String>();
		// A daemon thread drains the output into a queue, so the loop can poll with a timeout
		// instead of blocking on a read.
		Thread reader = new Thread(() -> new BufferedReader(new InputStreamReader(start.getInputStream())).lines().forEach(output::add));
		reader.setDaemon(true);
		reader.start();
		List<String> lines = new ArrayList<String>();
		try
		{
			long end = System.currentTimeMillis() + 120000;
			// Stops once all expected lines are seen, when the script has exited and nothing
			// arrived for a second, or after 120 s. The lines may arrive in any order.
			while (!lines.containsAll(expected) && System.currentTimeMillis() < end)
			{
				String line = output.poll(1, TimeUnit.SECONDS);
				if (line != null)
					lines.add(line);
				else if (!start.isAlive())
					break;
			}
		}
		finally
		{
			start.descendants().forEach(ProcessHandle::destroy);
			if (!start.waitFor(30, TimeUnit.SECONDS))
				start.destroyForcibly();
		}
		assertTrue(lines.containsAll(expected), String.join("\n", lines));
	}
}
