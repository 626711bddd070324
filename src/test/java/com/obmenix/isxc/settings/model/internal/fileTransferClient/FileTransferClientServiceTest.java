/*
 * Tests the file transfer client settings service through create, edit, remove and list calls,
 * comparing settings by their Decoder XML. The server already holds a "firmware" entry, and the
 * first test removes what it adds, so the list ends as it began. Refusals either throw
 * FileTransferClientException with the server's reason as its cause or, for remove, answer false.
 */
package com.obmenix.isxc.settings.model.internal.fileTransferClient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.netbotz.xfer.Decoder;
import com.obmenix.isxc.fileTransferClient.FileTransferClientSettings;
import com.obmenix.isxc.login.ServerConnectionData;
import com.obmenix.isxc.settings.model.StandInTestBase;
import com.obmenix.isxc.settings.model.filetransferclient.FileTransferClientException;
import com.obmenix.isxc.settings.model.filetransferclient.IFileTransferClientService;
import com.obmenix.isxc.util.Host;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/** File transfer client settings. */
class FileTransferClientServiceTest extends StandInTestBase
{
	private final IFileTransferClientService clients = service(IFileTransferClientService.class);

	private static String xml(Object o)
	{
		return new Decoder().toXml(o);
	}

	/**
	 * Builds a mutable ArrayList of the given items, whose XML is compared with the list the
	 * service returns.
	 */
	private static ArrayList<Object> list(Object... items)
	{
		return new ArrayList<Object>(Arrays.asList(items));
	}

	@Test
	void createsEditsRemovesAndListsSettings() throws FileTransferClientException
	{
		FileTransferClientSettings a = new FileTransferClientSettings("ftp-a");
		FileTransferClientSettings b = new FileTransferClientSettings("ftp-b");
		assertEquals(xml(a), xml(clients.createFileTransferSettings(a)));
		clients.createFileTransferSettings(b);
		assertEquals(xml(b), xml(clients.editFileTransferSettings(b)));
		// The pre-existing firmware entry comes first, then the new ones in creation order.
		assertEquals(xml(list(new FileTransferClientSettings("firmware"), a, b)), xml(clients.getAllFileTransferSettings()));
		assertTrue(clients.removeFileTransferSettings(a));
		assertTrue(clients.removeFileTransferSettings(b));
		assertEquals(xml(list(new FileTransferClientSettings("firmware"))), xml(clients.getAllFileTransferSettings()));
	}

	@Test
	void refusalsThrowOrAnswerFalse()
	{
		FileTransferClientSettings unknown = new FileTransferClientSettings("none");
		// the exception carries the server's reason
		assertEquals("These file transfer settings exist", assertThrows(FileTransferClientException.class,
				() -> clients.createFileTransferSettings(new FileTransferClientSettings("firmware"))).getCause().getMessage());
		assertEquals("No such file transfer settings",
				assertThrows(FileTransferClientException.class, () -> clients.editFileTransferSettings(unknown)).getCause().getMessage());
		// Removing unknown settings answers false instead of throwing.
		assertFalse(clients.removeFileTransferSettings(unknown));
		Host host = ServerConnectionData.getInstance().getHost();
		// Nothing is expected to listen on port 1 of the loopback address, so the list call fails
		// to connect. The finally block puts the shared connection host back for the tests that
		// follow.
		ServerConnectionData.getInstance().setHost(new Host("http", "127.0.0.1", 1));
		try
		{
			assertThrows(FileTransferClientException.class, () -> clients.getAllFileTransferSettings());
		}
		finally
		{
			ServerConnectionData.getInstance().setHost(host);
		}
	}
}
