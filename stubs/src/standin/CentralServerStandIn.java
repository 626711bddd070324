// Part of the stand-in for the Central server, which can't be had here (see README.md).
package standin;

import com.netbotz.net.url.HttpError;
import com.netbotz.nls.UnresolvedMemo;
import com.netbotz.xfer.Decoder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * A stand-in for the Central server, which can't be had here. It answers the /nbc/... pages
 * that the settings services call, on 127.0.0.1, keeping the server's state in memory. The state
 * starts from the seed files in stubs/seed/ (the Decoder's XML of a map of named values).
 * Parameters are read and answers written with the project's own {@link Decoder}; a page it
 * doesn't serve, or input it can't use, is answered with HTTP 500 and the XML of an
 * {@link HttpError}. The same pages are served over HTTPS on another free port (for the DDF update
 * page), with a self-signed key store for localhost that keytool makes once at the path of
 * javax.net.ssl.trustStore (the file a client trusts), else target/standin-keystore.p12.
 * <p>
 * Run: {@code java -cp <classes> standin.CentralServerStandIn PORT [SEED_FOLDER]}
 */
public class CentralServerStandIn
{
	/** Serves one page. */
	public interface Page
	{
		void serve(PageRequest request) throws Exception;
	}

	/** Input the stand-in can't use: answered with an HttpError that carries this message and key. */
	public static class Refusal extends RuntimeException
	{
		private static final long serialVersionUID = 1L;

		final String key;
		final Object[] args;

		public Refusal(String message, String key, Object... args)
		{
			super(message);
			this.key = key;
			this.args = args;
		}
	}

	private final HttpServer _server;
	private final HttpsServer _httpsServer;
	private final Map<String, Page> _pages = new HashMap<String, Page>();
	/** The server's state, by name. */
	public final Map<String, Object> state = new HashMap<String, Object>();
	public final Decoder decoder = new Decoder();

	@SuppressWarnings("unchecked")
	public CentralServerStandIn(int port, File seedFolder) throws IOException
	{
		File[] seeds = seedFolder.listFiles((dir, name) -> name.endsWith(".xml"));
		if (seeds != null)
		{
			Arrays.sort(seeds);
			for (File seed : seeds)
				state.putAll((Map<String, Object>) decoder.fromXml(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)));
		}
		AdminPages.register(this);
		ServerPages.register(this);
		ScanningPages.register(this);
		UpgradePages.register(this);
		LicensePages.register(this);
		_server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		_server.createContext("/", this::handle);
		// A page may be asked for while another is served, e.g. /repo/ files that an upload streams on.
		_server.setExecutor(Executors.newCachedThreadPool());
		_httpsServer = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		_httpsServer.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
		_httpsServer.createContext("/", this::handle);
	}

	/** The HTTPS listener's TLS context, from the key store described above. */
	private static SSLContext sslContext() throws IOException
	{
		File file = new File(System.getProperty("javax.net.ssl.trustStore", "target/standin-keystore.p12"));
		String password = System.getProperty("javax.net.ssl.trustStorePassword", "standin");
		try
		{
			if (!file.exists())
			{
				file.getAbsoluteFile().getParentFile().mkdirs();
				Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "standin",
						"-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-dname", "CN=localhost", "-ext", "SAN=dns:localhost,ip:127.0.0.1",
						"-storetype", "PKCS12", "-keystore", file.getPath(), "-storepass", password, "-keypass", password).redirectErrorStream(true).start();
				keytool.getInputStream().readAllBytes();
				if (keytool.waitFor() != 0)
					throw new IOException("keytool could not make " + file);
			}
			KeyStore keyStore = KeyStore.getInstance("PKCS12");
			try (InputStream in = new FileInputStream(file))
			{
				keyStore.load(in, password.toCharArray());
			}
			KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			keys.init(keyStore, password.toCharArray());
			SSLContext context = SSLContext.getInstance("TLS");
			context.init(keys.getKeyManagers(), null, null);
			return context;
		}
		catch (GeneralSecurityException | InterruptedException e)
		{
			throw new IOException(e);
		}
	}

	public static void main(String[] args) throws IOException
	{
		CentralServerStandIn standIn = new CentralServerStandIn(Integer.parseInt(args[0]), new File(args.length > 1 ? args[1] : "stubs/seed"));
		standIn.start();
		System.out.println("Central server stand-in on 127.0.0.1:" + standIn.getPort() + ", HTTPS on port " + standIn.getHttpsPort());
	}

	/**
	 * Serves a page at this path, or, for a path that ends with '/', every page under it.
	 */
	public void register(String path, Page page)
	{
		_pages.put(path, page);
	}

	public void start()
	{
		_server.start();
		_httpsServer.start();
	}

	public void stop()
	{
		_server.stop(0);
		_httpsServer.stop(0);
		((ExecutorService) _server.getExecutor()).shutdown();
	}

	public int getPort()
	{
		return _server.getAddress().getPort();
	}

	public int getHttpsPort()
	{
		return _httpsServer.getAddress().getPort();
	}

	/** A settings object the server keeps as sent: the get page answers it, the set page replaces it. */
	public void keep(String folder, String get, String set, String parameter, String name)
	{
		register(folder + get, r -> r.answer(state.get(name)));
		register(folder + set, r -> state.put(name, r.object(parameter)));
	}

	@SuppressWarnings("unchecked")
	public <T> T get(String name)
	{
		return (T) state.get(name);
	}

	private Page find(String path)
	{
		Page page = _pages.get(path);
		for (int slash = path.lastIndexOf('/'); page == null && slash > 0; slash = path.lastIndexOf('/', slash - 1))
			page = _pages.get(path.substring(0, slash + 1));
		return page;
	}

	private void handle(HttpExchange exchange) throws IOException
	{
		int code = 200;
		byte[] answer;
		try
		{
			PageRequest request = new PageRequest(this, exchange);
			Page page = find(exchange.getRequestURI().getPath());
			if (page == null)
				throw new Refusal("No such page: " + exchange.getRequestURI().getPath(), "request.page.unknown");
			page.serve(request);
			answer = request.answer;
		}
		catch (Exception e)
		{
			code = 500;
			Refusal refusal = e instanceof Refusal ? (Refusal) e : new Refusal(String.valueOf(e), "request.failed");
			answer = decoder.toXml(new HttpError(new UnresolvedMemo(refusal.getMessage(), refusal.key, refusal.args))).getBytes(StandardCharsets.UTF_8);
		}
		exchange.sendResponseHeaders(code, answer.length == 0 ? -1 : answer.length);
		try (OutputStream out = exchange.getResponseBody())
		{
			out.write(answer);
		}
	}

	/** Writes the objects as a Decoder object stream, in order. */
	public byte[] objectStream(Object... objects) throws IOException
	{
		StringWriter writer = new StringWriter();
		try (ObjectOutputStream out = decoder.createObjectOutputStream(writer))
		{
			for (Object o : objects)
				out.writeObject(o);
		}
		return writer.toString().getBytes(StandardCharsets.UTF_8);
	}
}
