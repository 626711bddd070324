/*
 * Gives each test class a running CentralServerStandIn seeded from stubs/seed. Before any test it
 * points the shared ServerConnectionData at that server, copies the server version and logs in as
 * an admin; after the class it stops the server. JUnit runs the inherited @BeforeAll once per
 * subclass, so each test class gets its own server and state.
 */
package com.obmenix.isxc.settings.model;

import com.obmenix.isxc.login.ServerConnectionData;
import com.obmenix.isxc.settings.model.internal.SettingsServiceFactory;
import com.obmenix.isxc.util.Host;
import com.obmenix.varlib.model.usergroup.IUser;

import java.io.File;
import java.io.IOException;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;

import standin.CentralServerStandIn;

/**
 * Starts the Central server stand-in on a free port and logs in to it as the start does.
 */
public abstract class StandInTestBase
{
	protected static CentralServerStandIn standIn;

	@BeforeAll
	static void startStandIn() throws IOException
	{
		standIn = new CentralServerStandIn(0, new File("stubs/seed"));
		standIn.start();
		// The port is read only after start, because 0 was passed to the constructor and the port
		// in use is known only once the server runs.
		ServerConnectionData.getInstance().setHost(new Host("http", "127.0.0.1", standIn.getPort()));
		ServerConnectionData.getInstance().setServerVersion(standIn.get("server.version"));
		login("admin", true);
	}

	@AfterAll
	static void stopStandIn()
	{
		standIn.stop();
	}

	protected static void login(String name, boolean admin)
	{
		ServerConnectionData.getInstance().setUser(new IUser()
		{
			public String getUsername()
			{
				return name;
			}

			public String getPassword()
			{
				return "secret";
			}

			public boolean isAdmin()
			{
				return admin;
			}
		});
	}

	/** The service as the workbench hands it out. */
	protected static <T> T service(Class<T> serviceInterface)
	{
		// Class.cast passes a null from the factory through, so an unknown interface yields null
		// rather than an exception.
		return serviceInterface.cast(new SettingsServiceFactory().create(serviceInterface, null, null));
	}
}
