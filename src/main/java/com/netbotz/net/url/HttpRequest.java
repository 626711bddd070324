package com.netbotz.net.url;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A request body written by the caller, such as a multipart upload.
 */
public interface HttpRequest
{
	String getContentType();

	int getContentLength();

	void write(OutputStream out) throws IOException;
}
