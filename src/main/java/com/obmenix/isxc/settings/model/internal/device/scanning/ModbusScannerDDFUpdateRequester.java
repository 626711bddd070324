/*
 * Loads Modbus scan DDFs either from an update server or from a local .xml or .zip file. With no
 * file set, run asks the check page for a download URL, sending the connected server's version,
 * and then unzips the archive found there. With a file set, it reads that file directly. Each XML
 * document loses its leading <?...?> span before the ModbusScanDDF constructor sees it, and
 * results, errors and exceptions are left in fields for the caller after run.
 */
package com.obmenix.isxc.settings.model.internal.device.scanning;

import com.obmenix.isxc.login.ServerConnectionData;
import com.obmenix.isxc.util.Host;
import com.netbotz.device.model.devscan.ModbusScanDDF;
import com.netbotz.net.url.HttpError;
import com.netbotz.net.url.HttpHints;
import com.netbotz.net.url.HttpResult;
import com.netbotz.nls.UnresolvedMemo;
import com.netbotz.request.Requester;
import com.netbotz.util.NBVersion;
import com.netbotz.xfer.settings.ServerVersion;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ModbusScannerDDFUpdateRequester extends Requester
{
	private static final String DDFS_CHECK_URL = "/isxc/scanners-ddfs-check.cfm";
	
	private static final String PRODUCT_ID = "ProductID";
	private static final String MAJOR_VER = "MajorVer";
	private static final String MINOR_VER = "minorVer";
	private static final String BUG_VER = "BugVer";
	private static final String BUILD_VER = "BuildVer";
	private static final String FILE_TYPE = "FileType";
	
	private static final String FILE_TYPE_VAL = "MODBUS";
	private static final String PRODUCT_ID_VAL = "ISXC";	
	
	private ModbusScanDDF[]		_scanDDFs;
	/**
	 * Non-null only for the path constructor; run uses it to choose the file branch over the HTTP
	 * one.
	 */
	private File _zipFile;
	private HttpError _error;
	
	public ModbusScannerDDFUpdateRequester( Host updateHost )
	{
		super(updateHost);
	}
	
	public ModbusScannerDDFUpdateRequester(String zipFile) {
		super(null);
		_zipFile = new File(zipFile);
	}

	/**
	 * Nothing is thrown from run: an IOException is stored in the inherited problem field, so
	 * callers must check it or isSuccess afterwards.
	 */
	public void run()
	{
		try
		{
			if(_zipFile == null) {
				doHttpRequest();
			}
			else {
				doFileRequest();
			}
		}
		catch ( IOException e )
		{
			problem = e;
		}
	}

	public ModbusScanDDF[] getScanDDFs()
	{
		return _scanDDFs;
	}
	
	public HttpError getHttpError() {
		return _error;
	}
	
	/**
	 * Success needs parsed DDFs, no stored error and a 200 return code. The file branch sets 200
	 * itself, so only the first two matter there, and an empty array still counts as success.
	 */
	public boolean isSuccess() {
		if(_scanDDFs != null && _error == null)
			return this.getURLReturnCode() == HttpURLConnection.HTTP_OK;
		else
			return false;
	}

	private void doFileRequest() throws IOException {
		BufferedInputStream in;
		
		this.setURLReturnCode(HttpURLConnection.HTTP_OK);
		if(!_zipFile.exists()) {
			Object[] msgArgs = {_zipFile.getAbsolutePath()};
			final String msgKey = "request.scanners.notExist";
			final String msg = MessageFormat.format( "File does not exist:\n{0}", msgArgs );
			_error = new HttpError(new UnresolvedMemo(msg, msgKey, msgArgs));
			return;
		}
		in = null;
		try {
			in = new BufferedInputStream(new FileInputStream(_zipFile));
			// A name ending in .xml is parsed as one DDF; any other name is treated as a zip
			// archive.
			if(_zipFile.getName().endsWith(".xml"))
				_scanDDFs = this.parseXMLFile(in, _zipFile.getName());
			else
				_scanDDFs = this.parseZipFile(in);
		}
		finally {
			if(in != null)
				in.close();
		}
	}
	
	private void doHttpRequest() throws IOException
	{
		HttpHints hints;		
		// send request and get results
		HttpResult result = null;
		try
		{
			hints = new HttpHints(this.getHost().createURL(DDFS_CHECK_URL));
			final ServerVersion version = ServerConnectionData.getInstance().getServerVersion();
			if(version != null && version.getServerVersion() != null)
			{
				final NBVersion nbVersion = version.getServerVersion();
				// US formatting makes '.' the separator before the split. For example, 4.5 gives
				// major 4 and minor 5, while 4.0 formats as "4", which has no dot, so major is 4
				// and minor stays "0".
				String versionFloat = NumberFormat.getNumberInstance(Locale.US).format(nbVersion.getVersion());
				String majorVer = "0";
				String minorVer = "0";
				// search for .
				final int dotIndex = versionFloat.indexOf('.');
				if(dotIndex >= 1)
				{
					// major version
					majorVer = versionFloat.substring(0, dotIndex);
					// .1 = 1
					if(dotIndex +1 < versionFloat.length())
						minorVer = versionFloat.substring(dotIndex + 1);
				}
				else if (dotIndex == 0)
				{
					if(dotIndex +1 < versionFloat.length())
						minorVer = versionFloat.substring(dotIndex + 1);
				}
				else
					// no decimal place
					majorVer = versionFloat;

				hints.addParameter(MAJOR_VER, majorVer);
				hints.addParameter(MINOR_VER, minorVer);
				hints.addParameter( PRODUCT_ID, PRODUCT_ID_VAL);
				hints.addParameter(BUG_VER, nbVersion.getRevision());
				hints.addParameter(BUILD_VER, nbVersion.getBuildNumber());
				hints.addParameter(FILE_TYPE, FILE_TYPE_VAL);				
			}
			hints.setMode( HttpHints.MODE_GET );
			result = doRequest( hints );
			// The reply body is taken as the archive URL. A failed check or a null body leaves
			// _scanDDFs null.
			if ( result != null && result.isSuccess() )
			{
				final String urlStr = result.getResultString();
				if(urlStr != null)
				{
					URL url = new URL(urlStr);
					final int port = url.getPort();
					// An https URL with no explicit port gets 443 written in; other URLs are kept
					// as they are.
					if ( port == -1 )
					{
						if ( "https".equals(url.getProtocol()) )
							url = new URL(url.getProtocol(), url.getHost(), 443, url.getFile());
					}
					
					// The check result is closed here because result is reassigned next, and the
					// finally block closes only the current one.
					result.close();
					hints = new HttpHints(url);					
					result = doRequest(hints);					
					if(result.isSuccess())
						_scanDDFs = this.parseZipFile(result.getInputStream());
				}
			}
		}
		finally
		{
			if(result != null)
				result.close();
		}
	}	
	
	private ModbusScanDDF[] parseXMLFile(InputStream in, String fileName) throws IOException
	{
		BufferedReader entryIn = null;
		final ArrayList<ModbusScanDDF> scanDDFs = new ArrayList<ModbusScanDDF>();
		try
		{
			entryIn = new BufferedReader(new InputStreamReader(in, "UTF8"));
			scanDDFs.add(this.parseDDFFile(entryIn, false, fileName));
		}
		catch(Exception e){
			throw new IOException(e);
		}
		return scanDDFs.toArray(new ModbusScanDDF[scanDDFs.size()]);
	}
	
	private ModbusScanDDF[] parseZipFile(InputStream in) throws IOException
	{
		BufferedReader entryIn = null;
		ZipInputStream zip = null;
		ZipEntry entry = null;
		final ArrayList<ModbusScanDDF> scanDDFs = new ArrayList<ModbusScanDDF>();
		int slash;
		String name;
		
		name = null;
		try
		{
			zip = new ZipInputStream(in);
			while( (entry = zip.getNextEntry()) != null )
			{
				// ZipInputStream returns -1 at the end of each entry, so this reader sees one
				// entry only. It is not closed, since that would close the whole archive.
				entryIn = new BufferedReader(new InputStreamReader(zip, "UTF8"));
				name = entry.getName();
				if(name.endsWith(".xml"))
				{
					slash = name.lastIndexOf('/');
					// Only the text after the last slash is kept as the name, so "ddfs/unit.xml"
					// becomes "unit.xml".
					if(slash != -1 && slash < (name.length()-1))
						name = name.substring(slash + 1);
					scanDDFs.add(this.parseDDFFile(entryIn, false, name));
				}
				// continue with the next ddf file
			}
		}
		finally
		{
			if(zip != null)
				zip.close();
		}
		return scanDDFs.toArray(new ModbusScanDDF[scanDDFs.size()]);
	}
	
	/**
	 * Reads the whole reader into memory, strips the first <?...?> span and builds the DDF from
	 * the rest. Both callers pass close=false and keep ownership of the stream.
	 */
	private ModbusScanDDF parseDDFFile(BufferedReader in, boolean close, String fileName) throws IOException
	{		
		try
		{
			final StringBuilder sbRead = new StringBuilder();
			for(int nChar = in.read(); nChar > -1; nChar = in.read())
				sbRead.append((char)nChar);
			final int start = sbRead.indexOf("<?");
			if(start != -1)
			{
				final int end = sbRead.indexOf("?>");
				// For "<?xml version=\"1.0\"?><ddf/>", start is 0 and end is 19, so indexes 0
				// through 20 are removed, leaving "<ddf/>".
				if(end != -1 && start < (end+2))
				sbRead.replace(start, (end+2), "");
			}
			return new ModbusScanDDF(sbRead.toString(), fileName);
		}
		catch(IOException ioe)
		{
			// IOExceptions pass through unchanged; anything else, such as a constructor failure,
			// is wrapped.
			throw ioe;
		}
		catch(Exception ex)
		{
			throw new IOException(ex);
		}
		finally
		{
			if(close)
				in.close();
		}
	}	
}
