/*
 * Sends one multipart/form-data HTTP request whose parts are files, strings, byte arrays, streams
 * or the bodies of other HTTP requests. Callers queue parts with the add methods and then call
 * run, which passes an inner HttpRequest to Http.execute. That request sums the body length from
 * the queued parts, then streams each part's header, data and line end, and finishes with the
 * closing boundary line. Each write and the final outcome are posted as UploadProgress to an
 * optional queue, and the result, return code and any error are kept for the getters.
 */
package com.obmenix.isxc.settings.model.internal.productupgrade.requesters.upload;

import com.obmenix.isxc.logging.Logger;
import com.obmenix.isxc.settings.model.productupgrade.UploadProgress;
import com.netbotz.net.url.Http;
import com.netbotz.net.url.HttpHints;
import com.netbotz.net.url.HttpRequest;
import com.netbotz.net.url.HttpResult;
import com.netbotz.net.url.SocketReadTimeoutException;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Supports uploading one or more files.  Splices together a set of file, strings and other http results using
 * multipart/form-data.
 */
public class FileUploadRunner implements Runnable
{

	private static final Logger LOGGER = Logger.getInstance();

	private static final int BUF_SIZE = 16384;
	
	/**
	 * Separates the parts, so it must not occur inside any part's data.
	 */
	private static final String BOUNDARY = "NetBotzBoundary072799060403";

	/**
	 * Closing delimiter, written once after the last part and counted once in getContentLength.
	 */
	private static final byte[] LAST_LINE = new StringBuilder().append("--").append(BOUNDARY).append("--\r\n").toString().getBytes();
	/**
	 * Ends each part's data; getContentLength adds its length once per entry to match what write
	 * sends.
	 */
	private static final byte[] END_OF_LINE = "\r\n".getBytes();
	
	/**
	 * MessageFormat pattern in which {0} is the form field name and {1} the file name sent to the
	 * server.
	 */
	private static final String FILE_HEADER =
		new StringBuilder()
			.append("--").append(BOUNDARY).append("\r\n")
			.append("Content-Disposition: form-data; name=\"{0}\"; filename=\"{1}\"\r\n")
			.append("Content-Type: application/octet-stream\r\n\r\n")
			.toString();
	
	private static final String STRING_HEADER =
		new StringBuilder()
			.append("--").append(BOUNDARY).append("\r\n")
			.append("Content-Disposition: form-data; name=\"{0}\"\r\n")
			.append("\r\n")
			.toString();
	
	private String _user;
	private String _password;
	private final HttpHints _hints;
	/**
	 * Set only in run's success branch, so it is false after any failure and before run.
	 */
	private boolean _success;
	/**
	 * Set by write when entry data cannot be read; run's HTTP-failure branch replaces it with the
	 * result's throwable, while run's catch blocks keep a value already there.
	 */
	private Throwable _throwable;
	private HttpResult _httpResult;
	private String _httpResultString;
	private int _urlRC;
	private final Collection<UploadEntry> _entries;
	private final BlockingQueue<UploadProgress> _progressQueue;
	/**
	 * Once true, progress updates carry the completion fields; run and fail set it before posting
	 * their last update.
	 */
	private final AtomicBoolean _isDone = new AtomicBoolean(false);

	public FileUploadRunner(URL url)
	{
		this(url, null);
	}

	public FileUploadRunner(URL url, BlockingQueue<UploadProgress> progressQueue)
	{
		_progressQueue = progressQueue;
		_hints = new HttpHints(url);
		_entries = new ArrayList<UploadEntry>();
		// The timeout is 0 until setTimeout changes it.
		_hints.setTimeout(0);
	}

	public void setUser(String user)
	{
		_user = user;
	}

	public void setPassword(String pw)
	{
		_password = pw;
	}

	public void setTimeout(int timeout)
	{
		_hints.setTimeout(timeout);
	}

	public HttpResult getHttpResult()
	{
		return _httpResult;
	}

	public String getHttpResultString()
	{
		return _httpResultString;
	}

	public int getURLReturnCode()
	{
		return _urlRC;
	}

	public boolean isSuccess()
	{
		return _success;
	}

	public Throwable getThrowable()
	{
		return _throwable;
	}

	/**
	 * The part length is the file's size at this call, and it is the length the request declares
	 * for this part.
	 */
	public void add(String name, File file)
	{
		StringBuilder header = new StringBuilder();
		header.append(MessageFormat.format(FILE_HEADER, new Object[] {name, file.getName()}));
		_entries.add(new FileEntry(header, file));
	}
	
	public void add(String name, String value)
	{
		// Encodes with the platform default charset, so the part length is the byte count, not the
		// character count.
		add(name, value.getBytes());
	}
	
	public void add(String name, byte[] value)
	{
		StringBuilder header = new StringBuilder();
		header.append(MessageFormat.format(STRING_HEADER, new Object[] {name}));
		_entries.add(new UploadEntry(header, value.length, new ByteArrayInputStream(value)));
	}
	
	/**
	 * length must equal the number of bytes input yields, because Content-Length is summed from
	 * these lengths and not from the data.
	 */
	public void add(String name, String fileName, long length, InputStream input)
	{
		StringBuilder header = new StringBuilder();
		header.append(MessageFormat.format(FILE_HEADER, new Object[] {name, fileName}));
		_entries.add(new UploadEntry(header, length, input));
	}
	
	/**
	 * The hints are not executed here; that second request runs only when write reaches this
	 * entry, and length must equal the size of its body.
	 */
	public void add(String name, String fileName, long length, HttpHints hints)
	{
		StringBuilder header = new StringBuilder();
		header.append(MessageFormat.format(FILE_HEADER, new Object[] {name, fileName}));
		_entries.add(new HttpEntry(header, length, hints));
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	public void run()
	{		
		// A new request for each run, so its cached length and written count start at zero.
		FileHttpRequest request = new FileHttpRequest();
		_hints.setHttpRequest(request);
		_hints.setUser(_user);
		_hints.setPassword(_password);
		try 
		{
			_httpResult = Http.execute(_hints);
			if (_httpResult.isSuccess())
			{
				_success = true;
				_httpResultString = _httpResult.getResultString();
			}
			else
			{
				_httpResultString = _httpResult.getResultString();
				// May be null, in which case the error is logged without a stack trace.
				_throwable = _httpResult.getThrowable();
				if (_throwable == null)
					LOGGER.logError("Failed to upload file: " + _httpResultString);
				else
					LOGGER.logError("Failed to upload file: " + _httpResultString, _throwable);

			}
			_urlRC = _httpResult.getURLReturnCode();
		}
		catch (IOException e)
		{
			// An error that write already recorded stays, since it holds the original exception.
			if (_throwable == null)
				_throwable = e;
			LOGGER.logError("Failed to upload file", e);
		}
		catch (RuntimeException e)
		{
			if (_throwable == null)
				_throwable = e;
			LOGGER.logError("Failed to upload file", e);
		}
		finally
		{
			// Must come before the final update so that postProgressUpdate marks it complete and
			// attaches success, throwable and result text; -1 sets no increment.
			_isDone.set(true);
			request.postProgressUpdate(-1);
			if (_httpResult != null)
				_httpResult.close();
		}
	}

	/**
	 * Reports a failure met before the request could be sent, as {@link #run()} reports its own.
	 */
	protected void fail(Throwable throwable)
	{
		_throwable = throwable;
		LOGGER.logError("Failed to upload file", throwable);
		_isDone.set(true);
		// A fresh request has zero length and zero written, so this last update reports 0 of 0,
		// complete, with the given throwable.
		new FileHttpRequest().postProgressUpdate(-1);
	}

	private class FileHttpRequest implements HttpRequest
	{
		private final AtomicInteger _length = new AtomicInteger();
		private final AtomicInteger _written = new AtomicInteger();

		/* (non-Javadoc)
		 * @see com.netbotz.net.url.HttpRequest#getContentType()
		 */
		public String getContentType()
		{
			return "multipart/form-data; boundary=" + BOUNDARY;
		}

		/* (non-Javadoc)
		 * @see com.netbotz.net.url.HttpRequest#getContentLength()
		 */
		public int getContentLength()
		{
			// Computed once and cached. For example, headers of 100 and 120 bytes with data of
			// 1000 and 5 bytes give 100+2+1000 plus 120+2+5, which is 1229, and the 33 bytes of
			// LAST_LINE bring it to 1262.
			if (_length.get() == 0)
			{
				int length = 0;
				for (UploadEntry entry : _entries)
				{
					byte[] header = entry.getHeader();
					length += header.length + END_OF_LINE.length + entry.getLength();
				}
				length += LAST_LINE.length;
				_length.set(length);
			}
			return _length.get();
		}

		/* (non-Javadoc)
		 * @see com.netbotz.net.url.HttpRequest#write(java.io.OutputStream)
		 */
		public void write(OutputStream out) throws IOException 
		{
			// One buffer is reused for all entries, and each fill may return fewer than BUF_SIZE
			// bytes.
			byte[] buf = new byte[BUF_SIZE];
			
			for (UploadEntry entry : _entries)
			{
				byte[] header = entry.getHeader();
				write(out, header, header.length);

				int read;
				try 
				{
					while ((read = entry.fill(buf)) != -1)
						write(out, buf, read);
				}
				catch (IOException e)
				{
					// Records the original exception before rethrowing a new one that carries only
					// its message. This also catches the InterruptedIOException raised by a cancel
					// while a chunk is written, so the cancel is what gets recorded.
					_throwable = e;
					throw new IOException(e.getMessage());
				}
				finally
				{
					// Releases the file or HTTP stream even when reading fails or the upload is
					// cancelled.
					entry.close();
				}
				write(out, END_OF_LINE, END_OF_LINE.length);
			}
			write(out, LAST_LINE, LAST_LINE.length);
		}

		private void write(OutputStream out, byte[] buf, int len) throws IOException
		{
			out.write(buf, 0, len);
			_written.addAndGet(len);
			postProgressUpdate(len);
			// Checked after every write, so an interrupt stops the upload at the next chunk,
			// header or line end.
			if (Thread.currentThread().isInterrupted())
				throw new InterruptedIOException("Upload cancelled");
		}
		
		/**
		 * increment is the number of bytes just written, or negative for the final update, which
		 * sets no increment.
		 */
		protected void postProgressUpdate(int increment)
		{
			if (_progressQueue != null)
			{
				UploadProgress progress = new UploadProgress();
				progress.setTotal(_length.get());
				progress.setCurrent(_written.get());
				if (increment >= 0)
					progress.setIncrement(increment);
				if (_isDone.get())
				{
					progress.setComplete(true);
					progress.setSuccess(_success);
					progress.setThrowable(_throwable);
					progress.setHttpResultText(_httpResultString);
				}
				try
				{
					// put blocks while a bounded queue is full, which holds up the upload thread
					// until the consumer takes updates.
					_progressQueue.put(progress);
				}
				catch (InterruptedException e)
				{
					// keep the interrupt, so that the upload stops and no later update waits
					Thread.currentThread().interrupt();
				}
			}
		}
	}
	
	/**
	 * One part: its header bytes, its declared data length, and a stream opened on first use
	 * through createInputStream, which subclasses override to open a file or an HTTP body.
	 */
	private static class UploadEntry
	{
		private final byte[] _header;
		private final long _length;
		private InputStream _input;

		public UploadEntry(StringBuilder header, long length)
		{
			this(header, length, null);
		}
		
		public UploadEntry(StringBuilder header, long length, InputStream input)
		{
			// Uses the platform default charset; these are the same bytes counted in
			// getContentLength and sent by write.
			_header = header.toString().getBytes();
			_length = length;
			_input = input;
		}
		
		public byte[] getHeader()
		{
			return _header;
		}
		
		public long getLength()
		{
			return _length;
		}
		
		protected InputStream createInputStream() throws IOException
		{
			return _input;
		}
		
		public void close()
		{
			try
			{
				getInputStream().close();
			}
			catch (IOException e)
			{
				// ignore...
			}
		}

		private InputStream getInputStream() throws IOException
		{
			// Opened once; later fill and close calls reuse the same stream.
			if (_input == null)
				_input = createInputStream();
			return _input;
		}
		
		private int fill(byte[] buf) throws IOException
		{
			try
			{
				// Returns -1 at end of stream, which ends the copy loop in write.
				return getInputStream().read(buf);
			}
			catch (SocketTimeoutException ioe)
			{
				// Only read timeouts become SocketReadTimeoutException; other socket timeouts are
				// rethrown unchanged.
				if (ioe.getMessage().contains("Read timed"))
					throw new SocketReadTimeoutException(ioe.getMessage());
				else
					throw ioe;
			}
		}

		@Override
		public String toString()
		{
			return new StringBuilder(this.getClass().getSimpleName()).append("()").toString();
		}
	}
	
	private static class FileEntry extends UploadEntry
	{
		private final File _file;

		public FileEntry(StringBuilder header, File file)
		{
			super(header, file.length());
			_file = file;
		}

		@Override
		protected InputStream createInputStream() throws IOException
		{
			return new BufferedInputStream(new FileInputStream(_file));
		}

		@Override
		public String toString()
		{
			return new StringBuilder("FileEntry(").append(_file.getName()).append(")").toString();
		}
	}

	private static class HttpEntry extends UploadEntry
	{
		private final HttpHints _hints;

		public HttpEntry(StringBuilder header, long length, HttpHints hints)
		{
			super(header, length);
			_hints = hints;
		}

		@Override
		protected InputStream createInputStream() throws IOException
		{
			// Runs the nested request on the upload thread, from inside write, while the outer
			// request is still open.
			HttpResult result = Http.execute(_hints);
			if (result.isSuccess())
				return result.getInputStream();
			result.close();
			// The result is closed first because its body will not be read; the message gives the
			// URL and the return code text.
			throw new IOException(_hints.getURL() + " " + result.getURLReturnCodeString());
		}

		@Override
		public String toString()
		{
			return new StringBuilder("HttpEntry(").append(_hints.getURL()).append(")").toString();
		}
	}
}
