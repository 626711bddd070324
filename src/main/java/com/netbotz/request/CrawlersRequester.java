/*
 * Carries an all flag and a list of crawled objects that stays null until setCrawledObjects is
 * called. The inherited run does nothing, so the request is sent through a MassConfigRequester.
 */
package com.netbotz.request;

import com.netbotz.parser.variable.NbCrawledObject;
import com.obmenix.isxc.util.Host;

import java.util.List;

/**
 * Reads the crawled objects of a bot.
 */
public class CrawlersRequester extends MassConfigSetRequester
{
	private final boolean _all;
	private List<NbCrawledObject> _crawledObjects;

	public CrawlersRequester(Host host, boolean all)
	{
		super(host);
		_all = all;
	}

	public boolean isAll()
	{
		return _all;
	}

	public List<NbCrawledObject> getCrawledObjects()
	{
		return _crawledObjects;
	}

	public void setCrawledObjects(List<NbCrawledObject> crawledObjects)
	{
		_crawledObjects = crawledObjects;
	}
}
