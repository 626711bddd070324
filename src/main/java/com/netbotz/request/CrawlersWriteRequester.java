/*
 * Carries the crawled objects to write and a replace flag, both fixed at construction. The
 * inherited run does nothing, so the request is sent through a MassConfigRequester.
 */
package com.netbotz.request;

import com.netbotz.parser.variable.NbCrawledObject;
import com.obmenix.isxc.util.Host;

import java.util.Collections;
import java.util.List;

/**
 * Writes crawled objects to a bot.
 */
public class CrawlersWriteRequester extends MassConfigWriteRequester
{
	private final List<NbCrawledObject> _crawledObjects;
	private final boolean _replace;

	public CrawlersWriteRequester(Host host, NbCrawledObject crawledObject, boolean replace)
	{
		// singletonList gives a one-item list that cannot be changed, so callers of
		// getCrawledObjects must not add to it.
		this(host, Collections.singletonList(crawledObject), replace);
	}

	public CrawlersWriteRequester(Host host, List<NbCrawledObject> crawledObjects, boolean replace)
	{
		super(host);
		_crawledObjects = crawledObjects;
		_replace = replace;
	}

	public List<NbCrawledObject> getCrawledObjects()
	{
		return _crawledObjects;
	}

	public boolean isReplace()
	{
		return _replace;
	}
}
