/*
 * Tests the product upgrade service with two package sources: a temporary repository folder
 * written once for the class, and a web repository at the test server's HTTP port that offers
 * alpha and beta. PackageUploadRunner uploads packages from either source. The service then lists
 * downloaded and installed packages, installs them, and uploads and installs bundles with progress
 * reported to a monitor. Tests that point the shared connection host at an unreachable port
 * restore it in finally.
 */
package com.obmenix.isxc.settings.model.internal.productupgrade;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.*;

import com.netbotz.upgrade.model.Package;
import com.obmenix.isxc.login.ServerConnectionData;
import com.obmenix.isxc.settings.model.StandInTestBase;
import com.obmenix.isxc.settings.model.productupgrade.IProductUpgradeService;
import com.obmenix.isxc.settings.model.productupgrade.PackageDetails;
import com.obmenix.isxc.settings.model.productupgrade.PackageUploadRunner;
import com.obmenix.isxc.util.Host;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;
import org.mockito.MockedStatic;

class ProductUpgradeServiceTest extends StandInTestBase
{
	/**
	 * Static, so one folder is shared by every test and already exists when the BeforeAll method
	 * writes into it.
	 */
	@TempDir
	static Path dir;
	/**
	 * The folder path with a trailing separator, used as a repository path that the list file name
	 * is read relative to.
	 */
	static String local;

	private final IProductUpgradeService service = service(IProductUpgradeService.class);

	/** A repository folder: alpha (a.bin, which the folder lacks, and c.bin) and gamma. */
	@BeforeAll
	static void repositoryFolder() throws Exception
	{
		local = dir + File.separator;
		// The list has a comment line and an empty line; only the two package paths count, as the
		// first test reads alpha then gamma.
		write("nbcpkg.lst", "# test packages\n\nalpha/pkg.xml\ngamma/pkg.xml\n");
		// Sizes match the file contents where those files exist: c.bin holds "c2\n", 3 bytes, and
		// g.bin holds "g\n", 2 bytes.
		write("alpha/pkg.xml", "<package id=\"alpha\" directory=\"alpha\"><installset order=\"1\"><file name=\"a.bin\" size=\"8\"/></installset>"
			+ "<installset order=\"2\"><file name=\"c.bin\" size=\"3\"/></installset></package>");
		write("alpha/c.bin", "c2\n");
		write("gamma/pkg.xml", "<package id=\"gamma\" directory=\"gamma\"><installset order=\"1\"><file name=\"g.bin\" size=\"2\"/></installset></package>");
		write("gamma/g.bin", "g\n");
	}

	private static void write(String name, String text) throws Exception
	{
		// Creates the package subfolders before writing into them; for the list file the parent is
		// the folder itself.
		Files.createDirectories(dir.resolve(name).getParent());
		Files.writeString(dir.resolve(name), text);
	}

	private static String web()
	{
		// A repository served over plain HTTP by the test server, at the path /repo/.
		return "http://127.0.0.1:" + standIn.getPort() + "/repo/";
	}

	private static List<String> ids(List<Package> packages)
	{
		return packages.stream().map(Package::getId).collect(Collectors.toList());
	}

	/**
	 * Each runner uploads to the connection host current when it is built, so it must be built
	 * after any host change.
	 */
	private static PackageUploadRunner runner(String repositoryPath) throws Exception
	{
		PackageUploadRunner runner = new PackageUploadRunner(ServerConnectionData.getInstance().getHost(), repositoryPath);
		runner.setUser("admin");
		runner.setPassword("secret");
		return runner;
	}

	@Test
	void listsThePackagesOfAFolderAndOfThePreferredUpgradeUrl() throws Exception
	{
		List<Package> packages = service.getAvailablePackages(local, "nbcpkg.lst");
		assertEquals(List.of("alpha", "gamma"), ids(packages));
		// Install sets keep their order: index 1 is the order-2 set holding c.bin.
		assertEquals("c.bin", packages.get(0).getInstallSets().get(1).getFiles().get(0).getName());
		PreferenceStore store = new PreferenceStore();
		// getUpgradeUrl reads the workbench preference store, replaced here by an empty one; with
		// nothing set it answers the built-in default.
		try (MockedStatic<PlatformUI> ui = mockStatic(PlatformUI.class))
		{
			ui.when(PlatformUI::getPreferenceStore).thenReturn(store);
			assertEquals("https://updates.vendor.example:443/isxc/legacy/upgrade/", service.getUpgradeUrl());
			store.setValue(IProductUpgradeService.BOT_UPDATE_URL, web());
			assertEquals(web(), service.getUpgradeUrl());
			assertEquals(List.of("alpha", "beta"), ids(service.getAvailablePackages()));
		}
		// A list file that is not in the folder makes the call throw.
		assertThrows(Exception.class, () -> service.getAvailablePackages(local, "missing.lst"));
	}

	@Test
	void installsAndUpgradesPackagesThroughPackageUploadRunner() throws Exception
	{
		PackageUploadRunner install = runner(web());
		// The web repository's first package, alpha, is uploaded; it then shows as downloaded
		// until installPackages moves it to installed.
		install.addInstallPackage(service.getAvailablePackages(web(), "nbcpkg.lst").get(0));
		install.run();
		assertTrue(install.isSuccess());
		assertEquals(List.of("alpha"), ids(service.getPackages().getDownloadedPackages()));
		assertTrue(service.installPackages(install.getUploadedPackageIds(), false));
		PackageDetails details = service.getPackages();
		assertEquals(List.of("alpha"), ids(details.getInstalledPackages()));
		assertEquals(List.of(), details.getDownloadedPackages());

		Package upgrade = service.getAvailablePackages(local, "nbcpkg.lst").get(0);
		PackageUploadRunner fresh = runner(local);
		fresh.addInstallPackage(upgrade);
		fresh.run();
		// The folder's alpha lists a.bin but the folder holds no such file, so this fresh install
		// fails while the upgrade further down succeeds.
		assertFalse(fresh.isSuccess(), "a fresh install sends a.bin, which the folder lacks");
		// Removing the colon makes the repository address unusable; the runner catches the failure
		// and exposes it through getThrowable instead of throwing from run.
		PackageUploadRunner typo = runner(web().replace("http:", "http"));
		typo.addInstallPackage(upgrade);
		typo.run();
		assertNotNull(typo.getThrowable(), "a repository address without its colon is told as a failure");
		// Upgrading the installed alpha from the folder succeeds although a.bin is still absent,
		// and the downloaded copy then has both install sets.
		PackageUploadRunner runner = runner(local);
		runner.addUpgradePackage(details.getInstalledPackages().get(0), upgrade);
		runner.run();
		assertTrue(runner.isSuccess());
		assertEquals(2, service.getPackages().getDownloadedPackages().get(0).getInstallSets().size());
		// With the unknown zeta in the list the install answers false, and alpha stays downloaded.
		assertFalse(service.installPackages(List.of("alpha", "zeta"), true));
		assertEquals(List.of("alpha"), ids(service.getPackages().getDownloadedPackages()));
	}

	@Test
	void uploadsABundleInItsProgressDialogAndInstallsIt() throws Exception
	{
		Path bundle = Files.write(dir.resolve("update.bundle"), new byte[300000]);
		try
		{
			assertNotNull(service.uploadBundle(bundle.toString(), "Uploading"));
		}
		finally
		{
			// Disposes this thread's Display, which the progress dialog ran on, even when the
			// assertion fails.
			Display.getCurrent().dispose();
		}
		// Installs by the uploaded file name; a name that was never uploaded answers false.
		assertTrue(service.installBundle("update.bundle"));
		assertFalse(service.installBundle("other.bundle"));
	}

	@Test
	@Timeout(60)
	void uploadProgressReachesTheMonitorThroughTheQueue() throws Exception
	{
		Path bundle = Files.write(dir.resolve("small.bundle"), new byte[50000]);
		// Run directly with a mock monitor and without the dialog, so every progress call can be
		// verified.
		ProductUpgradeService.BundleUploadRunnable upload = new ProductUpgradeService.BundleUploadRunnable(bundle.toString(), "Uploading");
		IProgressMonitor monitor = mock(IProgressMonitor.class);
		upload.run(monitor);
		// The announced total is more than the 50000 file bytes, and work arrives in at least
		// three positive steps before done.
		verify(monitor).beginTask(eq("Uploading"), intThat(total -> total > 50000));
		verify(monitor, atLeast(3)).worked(intThat(n -> n > 0));
		verify(monitor).done();
		assertNotNull(upload.getResult());

		// a server that refuses the connection: its completion alone ends the wait
		Host host = ServerConnectionData.getInstance().getHost();
		// Port 0 binds a free port, and closing the socket at the end of the block leaves that
		// port with nothing listening, so the upload's connection is refused.
		try (ServerSocket closed = new ServerSocket(0))
		{
			ServerConnectionData.getInstance().setHost(new Host("http", "127.0.0.1", closed.getLocalPort()));
		}
		try
		{
			ProductUpgradeService.BundleUploadRunnable refused = new ProductUpgradeService.BundleUploadRunnable(bundle.toString(), "Uploading");
			refused.run(mock(IProgressMonitor.class));
			assertNull(refused.getResult());
		}
		finally
		{
			ServerConnectionData.getInstance().setHost(host);
		}

		// cancelled: the upload stops, rather than wait for a reader of its progress
		Path stopped = Files.write(dir.resolve("cancelled.bundle"), new byte[50000]);
		Thread[] uploader = new Thread[1];
		// Records the thread that runs the no-argument run, so the test can wait for it and check
		// that it ended.
		ProductUpgradeService.BundleUploadRunnable cancelled = new ProductUpgradeService.BundleUploadRunnable(stopped.toString(), "Uploading")
		{
			@Override
			public void run()
			{
				uploader[0] = Thread.currentThread();
				super.run();
			}
		};
		IProgressMonitor cancelling = mock(IProgressMonitor.class);
		// The monitor reports cancellation from the start.
		when(cancelling.isCanceled()).thenReturn(true);
		cancelled.run(cancelling);
		// Waits up to ten seconds; a thread still alive would mean the upload blocked instead of
		// stopping.
		uploader[0].join(10000);
		assertFalse(uploader[0].isAlive());
		// The cancelled upload leaves no bundle to install.
		assertFalse(service.installBundle("cancelled.bundle"));
	}
}
