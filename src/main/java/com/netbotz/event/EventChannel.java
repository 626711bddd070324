/*
 * Process-wide singleton that delivers each published object by reflection: for each subscribed
 * listener it searches the class and its superclasses for a one-argument handleEventChannel method
 * whose parameter type accepts the event, then invokes it. Listeners without a matching method are
 * skipped, and a failing handler is logged without stopping delivery to the rest.
 */
package com.netbotz.event;

import com.obmenix.isxc.logging.Logger;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands events to the subscribers whose {@code handleEventChannel} method takes them.
 */
public class EventChannel
{
	private static final EventChannel INSTANCE = new EventChannel();

	/**
	 * The copy-on-write list lets publish iterate over a snapshot while other threads subscribe or
	 * unsubscribe.
	 */
	private final List<EventChannelListener> _listeners = new CopyOnWriteArrayList<EventChannelListener>();

	public static EventChannel getInstance()
	{
		return INSTANCE;
	}

	public void subscribe(EventChannelListener listener)
	{
		if (!_listeners.contains(listener))
			_listeners.add(listener);
	}

	public void unsubscribe(EventChannelListener listener)
	{
		_listeners.remove(listener);
	}

	public void publish(Object event)
	{
		for (EventChannelListener listener : _listeners)
		{
			Method handler = null;
			// Stops at the first class in the chain that declares a match, so a subclass handler
			// shadows one in its superclass.
			for (Class<?> c = listener.getClass(); c != null && handler == null; c = c.getSuperclass())
			{
				for (Method m : c.getDeclaredMethods())
				{
					if (m.getName().equals("handleEventChannel") && m.getParameterCount() == 1
							&& m.getParameterTypes()[0].isInstance(event))
						handler = m;
				}
			}
			if (handler == null)
				continue;
			try
			{
				// Lets handler methods that are not public be called.
				handler.setAccessible(true);
				handler.invoke(listener, event);
			}
			catch (Exception e)
			{
				Logger.getInstance().logError("Event not delivered: " + event, e);
			}
		}
	}
}
