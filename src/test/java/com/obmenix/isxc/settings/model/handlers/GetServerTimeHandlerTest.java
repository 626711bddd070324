/*
 * Runs GetServerTimeHandler with an empty ExecutionEvent and checks that the Long it returns falls
 * between local clock readings taken before and after the call. This works only if the server and
 * the test share a clock.
 */
package com.obmenix.isxc.settings.model.handlers;

import static org.junit.jupiter.api.Assertions.*;

import com.obmenix.isxc.settings.model.StandInTestBase;

import org.eclipse.core.commands.ExecutionEvent;
import org.junit.jupiter.api.Test;

class GetServerTimeHandlerTest extends StandInTestBase
{
	@Test
	void commandAnswersTheServerTime() throws Exception
	{
		long before = System.currentTimeMillis();
		long time = (Long) new GetServerTimeHandler().execute(new ExecutionEvent());
		assertTrue(time >= before && time <= System.currentTimeMillis(), "time " + time);
	}
}
