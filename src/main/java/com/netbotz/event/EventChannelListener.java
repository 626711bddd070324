package com.netbotz.event;

/**
 * Marks a subscriber of the {@link EventChannel}. Events reach it through its
 * {@code handleEventChannel} method that takes the event's type.
 */
public interface EventChannelListener
{
}
