/*
 * Reads a package descriptor from an http(s) URL or a local file path into its id, its directory
 * and its install sets, each holding an order number and its files with their sizes. The
 * constructor does all the parsing, so an instance exists only fully built; any failure ends
 * construction with an UpgradeException.
 */
package com.netbotz.upgrade.model;

import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A package descriptor, such as
 * {@code <package id="..." directory="..."><installset order="1"><file name="a.bin" size="12"/></installset></package>},
 * read from its path.
 */
public class Package implements Serializable
{
	private static final long serialVersionUID = 1L;

	private final String _path;
	private final String _id;
	private final String _directory;
	/**
	 * Filled in document order, not sorted by the order attribute; getInstallSets hands out this
	 * same list.
	 */
	private final List<InstallSet> _installSets = new ArrayList<InstallSet>();

	public Package(String path) throws UpgradeException
	{
		_path = path;
		try (InputStream in = UpgradeUtils.getInputStream(path))
		{
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
			_id = root.getAttribute("id");
			_directory = root.getAttribute("directory");
			NodeList sets = root.getElementsByTagName("installset");
			for (int i = 0; i < sets.getLength(); i++)
			{
				Element set = (Element) sets.item(i);
				// A missing order attribute, or one such as "first", makes parseInt throw, so the
				// whole package is rejected rather than this set being skipped.
				InstallSet installSet = new InstallSet(Integer.parseInt(set.getAttribute("order")));
				NodeList files = set.getElementsByTagName("file");
				for (int j = 0; j < files.getLength(); j++)
				{
					Element file = (Element) files.item(j);
					installSet.getFiles().add(new InstallFile(file.getAttribute("name"), Long.parseLong(file.getAttribute("size"))));
				}
				_installSets.add(installSet);
			}
		}
		catch (Exception e)
		{
			// Catches parser, I/O and number errors alike and wraps them with the path that
			// failed.
			throw new UpgradeException("Can't read the package " + path, e);
		}
	}

	public String getPath()
	{
		return _path;
	}

	public String getId()
	{
		return _id;
	}

	public String getDirectory()
	{
		return _directory;
	}

	public List<InstallSet> getInstallSets()
	{
		return _installSets;
	}
}
