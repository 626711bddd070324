package com.obmenix.isxc.settings.model.internal.productupgrade.requesters.upload;

import com.obmenix.isxc.logging.Logger;
import com.obmenix.isxc.settings.model.productupgrade.UploadProgress;
import com.obmenix.isxc.util.Host;
import com.netbotz.upgrade.model.UpgradeBundle;
import com.netbotz.xfer.Decoder;

import java.io.File;
import java.io.ObjectInputStream;
import java.net.MalformedURLException;
import java.util.concurrent.BlockingQueue;

/**
 * Uploads a {@link com.netbotz.upgrade.model.UpgradeBundle} to the appliance.
 */
public class UploadBundleRequester extends FileUploadRunner
{
	/**
	 * Create a new {@code UploadBundleRequester}.
	 * 
	 * @param server The {@link com.obmenix.isxc.util.Host}.
	 * @param bundleFile The path to the {@link com.netbotz.upgrade.model.UpgradeBundle} file.
	 * @throws MalformedURLException
	 */
	public UploadBundleRequester(Host server, String bundleFile) throws MalformedURLException
	{
		this(server, bundleFile, null);
	}
	
	/**
	 * Create a new {@code UploadBundleRequester}.
	 * 
	 * @param server The {@link com.obmenix.isxc.util.Host}.
	 * @param bundleFile The path to the {@link com.netbotz.upgrade.model.UpgradeBundle} file.
	 * @param progressQueue The queue to supply {@link UploadProgress}.
	 * @throws MalformedURLException
	 */
	public UploadBundleRequester(Host server, String bundleFile, BlockingQueue<UploadProgress> progressQueue) throws MalformedURLException
	{
		super(server.createURL("/nbc/upgrade/uploadbundle"), progressQueue);
		File f = new File(bundleFile);
		add(f.getName(), f);
	}

	/**
	 * Returns the {@link UpgradeBundle}.
	 * 
	 * @return The {@link UpgradeBundle} or {@code null} if it could not be read.
	 */
	public UpgradeBundle getResult()
	{
		try
		{
			Decoder myDecoder = new Decoder();
			ObjectInputStream in = null;
			
			try
			{
				in = myDecoder.createObjectInputStream(getHttpResult().getInputStream());
			}
			catch (Exception e)
			{
				Logger.getInstance().logError("getResult - getInputStream()", e);
			}
		
			try
			{
				return (UpgradeBundle)in.readObject();
			}
			finally
			{
				if (in != null)
					in.close();
			}
		}
		catch (Exception e)
		{
			 Logger.getInstance().logError("getResult - readObject()", e);
		}
		
		return null;
	}
}
