/*
 * Holds the server's license key and server id, fetched by running a GetLicenseRequester, and
 * answers license queries from that cached copy. loadModel() subscribes to the event channel and
 * fetches the key; unloadModel() only unsubscribes. Queries such as isExpired() read the cached
 * key, while getLicenseKey() refetches first, and updateLicenseKey() uploads a license file and
 * then calls loadModel() again to refresh. License change events of the EXPIRED type are passed on
 * to registered expiry listeners.
 */
package com.obmenix.isxc.settings.model.internal.license;

import com.obmenix.isxc.license.LicenseKey;
import com.obmenix.isxc.license.model.LicenseInfo;
import com.obmenix.isxc.login.ServerConnectionData;
import com.obmenix.isxc.services.AbstractStartupService;
import com.obmenix.isxc.settings.model.internal.license.requesters.GetLicenseRequester;
import com.obmenix.isxc.settings.model.license.ILicenseExpiredListener;
import com.obmenix.isxc.settings.model.license.ILicenseService;
import com.obmenix.isxc.settings.model.license.LicenseKeyClientException;
import com.obmenix.isxc.settings.model.license.LicenseKeyCreateException;
import com.netbotz.event.EventChannel;
import com.netbotz.event.EventChannelListener;
import com.obmenix.isxc.settings.model.internal.productupgrade.requesters.upload.FileUploadRunner;
import com.netbotz.net.url.HttpError;
import com.netbotz.net.url.HttpResult;
import com.netbotz.xfer.Decoder;
import com.netbotz.xfer.events.LicenseChangeEvent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

/**
 * We can load the LicenseKey when we need.  And we're listening to events so we can notify listeners when the license expires.
 * 
 */
public class LicenseService extends AbstractStartupService implements ILicenseService, EventChannelListener {
	
	/**
	 * Null until a fetch returns license info, and set back to null whenever a fetch returns none;
	 * the queries treat null as the most restrictive case (expired, trial, over limit, counts of
	 * 0).
	 */
	private LicenseKey key;
	/**
	 * Plain list: adding the same listener twice makes it notified twice, and removal drops one
	 * occurrence.
	 */
	private Collection<ILicenseExpiredListener> expireListeners = new ArrayList<ILicenseExpiredListener>();
	private String serverId;
	
	/*
	 *  (non-Javadoc)
	 * @see com.obmenix.isxc.services.AbstractStartupService#getTaskMessage()
	 */
	public String getTaskMessage() {
		return "Loading license key...";
	}
	
	/*
	 *  (non-Javadoc)
	 * @see com.obmenix.isxc.services.AbstractStartupService#loadModel()
	 */
	public boolean loadModel() {
		EventChannel.getInstance().subscribe(this);
		fetchLatestKey();
		// Reports true even when the fetch leaves the key null.
		return true;
	}
	
	/*
	 *  (non-Javadoc)
	 * @see com.obmenix.isxc.services.AbstractStartupService#unloadModel()
	 */
	public void unloadModel() {
		EventChannel.getInstance().unsubscribe(this);
	}

	/*
	 *  (non-Javadoc)
	 * @see com.obmenix.isxc.settings.model.license.ILicenseService#isExpired()
	 */
	public boolean isExpired() {
		return key == null || key.isExpired();
	}

	/*
	 *  (non-Javadoc)
	 * @see com.obmenix.isxc.settings.model.license.ILicenseService#isTrial()
	 */
	public boolean isTrial() {
		return key == null || key.isTrial();
	}
	
	/*
	 *  (non-Javadoc)
	 * @see com.obmenix.isxc.settings.model.license.ILicenseService#isOverLimit()
	 */
	public boolean isOverLimit() {
		// Over limit when more licenses are used than allowed: a count of 10 with 11 used gives
		// true, with 10 used gives false.
		return key == null || key.getCount() < key.getUsedCount();
	}
	
	/*
	 *  (non-Javadoc)
	 * @see com.obmenix.isxc.settings.model.license.ILicenseService#getCount()
	 */
	public int getCount() {
		return key != null ? key.getCount() : 0; 
	}
	
	/*
	 *  (non-Javadoc)
	 * @see com.obmenix.isxc.settings.model.license.ILicenseService#getUsedCount()
	 */
	public int getUsedCount() {
		return key != null ? key.getUsedCount() : 0;
	}


	private void fetchLatestKey() {
		GetLicenseRequester req = new GetLicenseRequester(ServerConnectionData.getInstance().getHost());
		req.run();
		LicenseInfo licenseInfo = req.getLicenseInfo();
		// Both fields are replaced together, so a fetch that returns no info clears the server id
		// along with the key.
		this.key = licenseInfo == null ? null : licenseInfo.getLicense();
		this.serverId = licenseInfo == null ? null : licenseInfo.getServerId();
	}
	
	public LicenseKey getLicenseKey() {
		// Refetches on every call, so each call makes a server request; getServerId() by contrast
		// returns whatever the last fetch stored.
		fetchLatestKey();
		return this.key;
	}

	/* (non-Javadoc)
	 * @see com.obmenix.isxc.settings.model.license.ILicenseService#getServerId()
	 */
	public String getServerId() {
		return this.serverId;
	}
	
	/*
	 *  (non-Javadoc)
	 * @see com.obmenix.isxc.settings.model.license.ILicenseService#updateLicenseKey(java.io.File)
	 */
	public void updateLicenseKey(File licenseFile) 
	throws LicenseKeyClientException, LicenseKeyCreateException {
		try {
			// The license file is posted under the field name file, with the current user's name
			// and password set on the upload.
			FileUploadRunner upload = new FileUploadRunner(ServerConnectionData.getInstance().getHost().createURL("/nbc/compress/license/update"));
			upload.setUser(ServerConnectionData.getInstance().getUser().getUsername());
			upload.setPassword(ServerConnectionData.getInstance().getUser().getPassword());
			upload.add("file", licenseFile);
			upload.run();					
			HttpResult result = upload.getHttpResult();
			// No HTTP result at all means the upload failed before a response arrived, so the
			// runner's throwable becomes the cause.
			if (result == null)
				throw new LicenseKeyClientException("Error updating license key", upload.getThrowable());
			if (!result.isSuccess()) {
				String value = result.getResultString();
				Decoder decoder = new Decoder();
				// A server error in the Decoder's XML form becomes a LicenseKeyCreateException
				// carrying that HttpError; any other failing body is reported as it stands in a
				// LicenseKeyClientException.
				if (decoder.isDecodable(value)) {
					HttpError error = (HttpError) decoder.fromXml(value);
					throw new LicenseKeyCreateException(error);
				}
				throw new LicenseKeyClientException("Unexpected License update response: " + value);
			}
			// fetch the new values
			loadModel();
		} catch (IOException ex) {
			throw new LicenseKeyClientException("Error updating license key", ex);
		}
	}
	
	protected void handleEventChannel(LicenseChangeEvent event) {
		// Only EXPIRED events reach listeners; other change types are ignored.
		if (event.getType().equals(LicenseChangeEvent.LicenseChangeType.EXPIRED)) {
			// Listeners are called one after another on the calling thread, in the order they were
			// added.
			for (ILicenseExpiredListener listener: expireListeners) {
				listener.licenseExpired();
			}
		}
	}

	public void addLicenseExpiredListener(ILicenseExpiredListener listener) {
		expireListeners.add(listener);
	}

	public void removeLicenseExpiredListener(ILicenseExpiredListener listener) {
		expireListeners.remove(listener);
	}
}
