package com.obmenix.isxc.settings.model.internal.productupgrade;

import com.obmenix.isxc.logging.Logger;
import com.obmenix.isxc.login.ServerConnectionData;
import com.obmenix.isxc.settings.model.internal.productupgrade.requesters.GetAvailablePackagesRequester;
import com.obmenix.isxc.settings.model.internal.productupgrade.requesters.GetInstalledPackagesRequester;
import com.obmenix.isxc.settings.model.internal.productupgrade.requesters.InstallBundleRequester;
import com.obmenix.isxc.settings.model.internal.productupgrade.requesters.InstallPackagesRequester;
import com.obmenix.isxc.settings.model.internal.productupgrade.requesters.upload.UploadBundleRequester;
import com.obmenix.isxc.settings.model.productupgrade.IProductUpgradeService;
import com.obmenix.isxc.settings.model.productupgrade.PackageDetails;
import com.obmenix.isxc.settings.model.productupgrade.UploadProgress;
import com.netbotz.upgrade.model.UpgradeBundle;

import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Display;

public class ProductUpgradeService implements IProductUpgradeService {

	@Override
	public List<com.netbotz.upgrade.model.Package> getAvailablePackages() throws Exception {

		GetAvailablePackagesRequester req = new GetAvailablePackagesRequester();

		req.run();

		if (!req.isSuccess() && req.getHttpError() != null)
			throw new Exception();

		return req.getPackages();
	}

	@Override
	public List<com.netbotz.upgrade.model.Package> getAvailablePackages(String repositoryPath, String packageListFile) throws Exception {

		GetAvailablePackagesRequester req = new GetAvailablePackagesRequester(packageListFile, repositoryPath);

		req.run();

		if (!req.isSuccess() && req.getHttpError() != null)
			throw new Exception();

		return req.getPackages();
	}

	@Override
	public PackageDetails getPackages() throws Exception {

		GetInstalledPackagesRequester req = new GetInstalledPackagesRequester(ServerConnectionData.getInstance().getHost());

		req.run();

		if (!req.isSuccess() && req.getHttpError() != null) {
			throw new Exception();
		}

		return new PackageDetails(req.getDownloadedPackages(), req.getInstalledPackages());

	}

	@Override
	public boolean installPackages(List<String> packageIds, boolean installOnRestart) {

		InstallPackagesRequester req = new InstallPackagesRequester(ServerConnectionData.getInstance().getHost(), packageIds, installOnRestart);

		req.run();

		return req.isSuccess();
	}

	@Override
	public UpgradeBundle uploadBundle(String bundlePath, String message) {

		BundleUploadRunnable bur = new BundleUploadRunnable(bundlePath, message);
		try {
			ProgressMonitorDialog dialog = new ProgressMonitorDialog(Display.getDefault().getActiveShell());
			dialog.run(true, true, bur);
		} catch (Exception e) {
			Logger.getInstance().logError("Upload bundle error", e); //$NON-NLS-1$
		}

		return bur.getResult();
	}

	@Override
	public boolean installBundle(String bundleName) {

		InstallBundleRequester req = new InstallBundleRequester(ServerConnectionData.getInstance().getHost(), bundleName);

		req.run();

		return req.isSuccess();
	}

	@Override
	public String getUpgradeUrl() {
		return GetAvailablePackagesRequester.getUpgradeUrl();
	}

	// Utility class for uploading a bundle.
	// Upload progress needs to be handled in a different (non dispatch) thread.
	static class BundleUploadRunnable implements IRunnableWithProgress, Runnable {

		private final String bundlePath;
		private final String message;
		private volatile UpgradeBundle result;

		private final BlockingQueue<UploadProgress> progressQueue;

		public BundleUploadRunnable(String bundlePath, String message) {
			super();
			progressQueue = new SynchronousQueue<UploadProgress>();
			this.bundlePath = bundlePath;
			this.message = message;
		}

		@Override
		public void run() {
			try {
				UploadBundleRequester req = new UploadBundleRequester(ServerConnectionData.getInstance().getHost(), bundlePath, progressQueue);
				req.run();
				result = req.getResult();
			} catch (MalformedURLException e) {
				Logger.getInstance().logError("Bundle uploader: ", e); //$NON-NLS-1$
			}
		}

		public UpgradeBundle getResult() {
			return result;
		}

		@Override
		public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
			Thread thread = new Thread(this);
			thread.start();

			// Allow the upload thread to start so the progress meter is ready.
			while (thread.getState() == Thread.State.NEW) {
				Display.getDefault().readAndDispatch();
			}

			// The first thing the upload provides is the total amount to upload.
			// Use that to initialize the progress bar. Note, we time out on the poll to
			// prevent a deadlock that would prevent the user from cancelling the upload.
			UploadProgress progress = null;
			do {
				progress = progressQueue.poll(500, TimeUnit.MILLISECONDS);
				if (progress != null) {
					monitor.beginTask(message, progress.getTotal());
				}
			} while (!monitor.isCanceled() && progress == null);

			// As the upload continues, read the incremental progress and update
			// the progress bar if there is an update. An upload that failed before
			// sending anything gave only its completion above.
			if (!monitor.isCanceled()) {
				while (!monitor.isCanceled() && (progress == null || !progress.isComplete())) {
					progress = progressQueue.poll(500, TimeUnit.MILLISECONDS);
					if (progress != null) {
						monitor.worked(progress.getIncrement());
					}
				}
				if (!monitor.isCanceled())
					thread.join();
			}
			// Nobody reads the progress any more: stop the upload.
			if (monitor.isCanceled())
				thread.interrupt();
			monitor.done();
		}
	}
}
