package com.netbotz.util;

import java.io.IOException;
import java.io.InputStream;

/**
 * File helpers.
 */
public class FileUtils
{
	/**
	 * Reads the stream to its end and closes it.
	 */
	public static byte[] readRawContents(InputStream in) throws IOException
	{
		try (in)
		{
			return in.readAllBytes();
		}
	}
}
