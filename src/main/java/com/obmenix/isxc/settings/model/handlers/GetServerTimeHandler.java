/*
 * Answers a command by asking the currently connected server for its time and returning that
 * result.
 */
package com.obmenix.isxc.settings.model.handlers;

import com.obmenix.isxc.login.ServerConnectionData;
import com.obmenix.isxc.settings.model.internal.timesettings.requesters.GetTimeRequester;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;

/**
 * Gets the server time
 */
public class GetServerTimeHandler extends AbstractHandler{

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {	
		// run is invoked directly rather than on another thread, so it returns before getDate is
		// read.
		GetTimeRequester t = new GetTimeRequester(ServerConnectionData.getInstance().getHost());
		t.run();
		return t.getDate();
	}
}
