// Part of the stand-in for the Central server, which can't be had here (see README.md).
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One request to the stand-in: its query or form parameters, or the parts of a multipart upload,
 * and the answer the page gives.
 */
public class PageRequest
{
	/** A part of a multipart upload. */
	public static class Part
	{
		public final String name;
		public final String fileName;
		public final byte[] data;

		Part(String name, String fileName, byte[] data)
		{
			this.name = name;
			this.fileName = fileName;
			this.data = data;
		}
	}

	public final String method;
	public final String path;
	public final Map<String, List<String>> parameters = new LinkedHashMap<String, List<String>>();
	public final List<Part> parts = new ArrayList<Part>();
	byte[] answer;
	private final CentralServerStandIn _standIn;

	PageRequest(CentralServerStandIn standIn, HttpExchange exchange) throws IOException
	{
		_standIn = standIn;
		answer = standIn.objectStream();
		method = exchange.getRequestMethod();
		path = exchange.getRequestURI().getPath();
		parse(exchange.getRequestURI().getRawQuery());
		byte[] body = exchange.getRequestBody().readAllBytes();
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("multipart/form-data"))
			parseParts(body, "--" + type.substring(type.indexOf("boundary=") + 9));
		else
			parse(new String(body, StandardCharsets.UTF_8));
	}

	private void parse(String query)
	{
		if (query == null || query.isEmpty())
			return;
		for (String pair : query.split("&"))
		{
			int eq = pair.indexOf('=');
			String key = URLDecoder.decode(eq == -1 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
			String value = eq == -1 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
			parameters.computeIfAbsent(key, k -> new ArrayList<String>()).add(value);
		}
	}

	private void parseParts(byte[] body, String boundary)
	{
		String text = new String(body, StandardCharsets.ISO_8859_1);
		int start = text.indexOf(boundary);
		while (start != -1)
		{
			int headerStart = start + boundary.length() + 2;
			int headerEnd = text.indexOf("\r\n\r\n", headerStart);
			int next = text.indexOf("\r\n" + boundary, headerStart);
			if (headerEnd == -1 || next == -1)
				break;
			String header = text.substring(headerStart, headerEnd);
			byte[] data = text.substring(headerEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1);
			parts.add(new Part(attribute(header, "name"), attribute(header, "filename"), data));
			start = next + 2;
		}
	}

	private static String attribute(String header, String name)
	{
		String key = " " + name + "=\"";
		int at = header.indexOf(key);
		return at == -1 ? null : header.substring(at + key.length(), header.indexOf('"', at + key.length()));
	}

	/** The parameter's first value, or null. */
	public String get(String key)
	{
		List<String> values = parameters.get(key);
		return values == null ? null : values.get(0);
	}

	/** The parameter's values, none when it was not sent. */
	public List<String> all(String key)
	{
		List<String> values = parameters.get(key);
		return values == null ? Collections.<String>emptyList() : values;
	}

	/** The parameter's value decoded from the Decoder's XML; refuses a parameter that is missing or null. */
	@SuppressWarnings("unchecked")
	public <T> T object(String key)
	{
		String xml = get(key);
		Object o = xml == null || !_standIn.decoder.isDecodable(xml) ? null : _standIn.decoder.fromXml(xml);
		if (o == null)
			throw new CentralServerStandIn.Refusal("Missing " + key, "request.parameter.missing", key);
		return (T) o;
	}

	/** Answers the objects as a Decoder object stream. */
	public void answer(Object... objects) throws IOException
	{
		answer = _standIn.objectStream(objects);
	}

	/** Answers plain text. */
	public void answerText(String text)
	{
		answer = text.getBytes(StandardCharsets.UTF_8);
	}
}
