/*
 * Defines the workbench's starting layout, which only hides the editor area.
 */
package com.obmenix.isxc.workbench;

import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

/**
 * The one perspective, empty.
 */
public class Perspective implements IPerspectiveFactory
{
	/**
	 * StartAdvisor returns this as the initial perspective.
	 */
	public static final String ID = "com.obmenix.isxc.workbench.perspective";

	public void createInitialLayout(IPageLayout layout)
	{
		layout.setEditorAreaVisible(false);
	}
}
