/*
 * Parses the command-line arguments, stores the server host and the user in the shared
 * ServerConnectionData singleton, asks the server for its version, then runs the Eclipse workbench
 * until it closes. The host must be stored before the version request is built, because that
 * request reads the host back from the singleton. The version is stored even when it is null. stop
 * hands the closing of a running workbench to the display's thread through syncExec.
 */
package com.obmenix.isxc.workbench;

import com.netbotz.xfer.settings.ServerVersion;
import com.obmenix.isxc.login.ServerConnectionData;
import com.obmenix.isxc.util.HostUtils;
import com.obmenix.varlib.model.usergroup.IUser;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;

/**
 * Logs in to the Central server named in the arguments, learns its version and opens the workbench.
 * <p>
 * Arguments: {@code --server name:port [--https] --user NAME --password PW [--admin]}
 */
public class Application implements IApplication
{
	/** The user who logs in. */
	private static class User implements IUser
	{
		private final String _username;
		private final String _password;
		private final boolean _admin;

		User(String username, String password, boolean admin)
		{
			_username = username;
			_password = password;
			_admin = admin;
		}

		public String getUsername()
		{
			return _username;
		}

		public String getPassword()
		{
			return _password;
		}

		public boolean isAdmin()
		{
			return _admin;
		}
	}

	public Object start(IApplicationContext context)
	{
		String[] args = (String[]) context.getArguments().get(IApplicationContext.APPLICATION_ARGS);
		String server = null;
		String user = null;
		String password = null;
		boolean https = false;
		boolean admin = false;
		// An option that needs a value but comes last is skipped, and unknown arguments are
		// ignored. A repeated option keeps its last value. --password may be left out, which gives
		// the user a null password.
		for (int i = 0; i < args.length; i++)
		{
			if (args[i].equals("--server") && i + 1 < args.length)
				server = args[++i];
			else if (args[i].equals("--user") && i + 1 < args.length)
				user = args[++i];
			else if (args[i].equals("--password") && i + 1 < args.length)
				password = args[++i];
			else if (args[i].equals("--https"))
				https = true;
			else if (args[i].equals("--admin"))
				admin = true;
		}
		// Only the server and the user are required. Missing either one prints the usage and
		// returns 2 before any display is created.
		if (server == null || user == null)
		{
			System.err.println("Arguments: --server name:port [--https] --user NAME --password PW [--admin]");
			return Integer.valueOf(2);
		}
		ServerConnectionData.getInstance().setHost(HostUtils.resolve(server, https));
		ServerConnectionData.getInstance().setUser(new User(user, password, admin));
		ServerVersionRequester versionRequester = new ServerVersionRequester(ServerConnectionData.getInstance().getHost());
		versionRequester.run();
		ServerVersion version = versionRequester.getServerVersion();
		ServerConnectionData.getInstance().setServerVersion(version);
		// Only the printout depends on the version; a null version has already been stored.
		if (version != null)
			System.out.println("ServerVersion: " + version.getServerVersion().getVersion() + ", revision " + version.getServerVersion().getRevision()
					+ ", build " + version.getServerVersion().getBuildNumber());

		Display display = PlatformUI.createDisplay();
		try
		{
			int code = PlatformUI.createAndRunWorkbench(display, new StartAdvisor(user + "@" + server));
			// Only the workbench's restart code becomes IApplication.EXIT_RESTART; every other
			// return code ends the application with EXIT_OK.
			return code == PlatformUI.RETURN_RESTART ? EXIT_RESTART : EXIT_OK;
		}
		finally
		{
			display.dispose();
		}
	}

	public void stop()
	{
		// With no workbench running there is nothing to close, and PlatformUI.getWorkbench would
		// throw.
		if (!PlatformUI.isWorkbenchRunning())
			return;
		IWorkbench workbench = PlatformUI.getWorkbench();
		Display display = workbench.getDisplay();
		display.syncExec(() -> {
			// The display can be disposed between the check before syncExec and the moment the
			// runnable runs, so it is checked again on its own thread.
			if (!display.isDisposed())
				workbench.close();
		});
	}
}
