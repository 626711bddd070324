/*
 * Configures the workbench so each window gets the constructor's title and the Perspective layout.
 * After startup, each STARTUP_SERVICES entry is fetched from the workbench in array order and cast
 * to IStartupService. Its task message and load result are then printed to standard output.
 */
package com.obmenix.isxc.workbench;

import com.obmenix.isxc.services.IStartupService;
import com.obmenix.isxc.settings.model.license.ILicenseService;
import com.obmenix.isxc.settings.model.network.INetworkSettingsService;

import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;

/**
 * Opens the one window with the empty perspective and, at login, loads the startup services.
 */
public class StartAdvisor extends WorkbenchAdvisor
{
	/** The startup services the plug-in offers, loaded in this order. */
	private static final Class<?>[] STARTUP_SERVICES = {ILicenseService.class, INetworkSettingsService.class};

	private final String _title;

	public StartAdvisor(String title)
	{
		_title = title;
	}

	@Override
	public String getInitialWindowPerspectiveId()
	{
		return Perspective.ID;
	}

	@Override
	public WorkbenchWindowAdvisor createWorkbenchWindowAdvisor(IWorkbenchWindowConfigurer configurer)
	{
		configurer.setTitle(_title);
		return new WorkbenchWindowAdvisor(configurer);
	}

	@Override
	public void postStartup()
	{
		for (Class<?> serviceInterface : STARTUP_SERVICES)
		{
			// The lookup uses the specific interface, but the cast needs the returned object to
			// implement IStartupService as well.
			IStartupService service = (IStartupService) getWorkbenchConfigurer().getWorkbench().getService(serviceInterface);
			// The task message is printed before loadModel runs, so it comes ahead of any output
			// from the load.
			System.out.println(serviceInterface.getSimpleName() + ": " + service.getTaskMessage());
			System.out.println(serviceInterface.getSimpleName() + ": loaded " + service.loadModel());
		}
	}
}
