package com.netbotz.request;

/**
 * Told when a request it started ends.
 */
public interface IFeedbackListener
{
	void feedbackReceived(NBCRequester source, Object event);
}
