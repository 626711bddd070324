/*
 * Checks the certificate map, which is seeded with two certificates including the root CA under
 * rootca, then adding, removing and containsCert. It ends by showing that a second service, which
 * has read no certificates yet, can remove one the first service added.
 */
package com.obmenix.isxc.settings.model.sslcert;

import static org.junit.jupiter.api.Assertions.*;

import com.netbotz.ssl.SSLCertificate;
import com.obmenix.isxc.settings.model.StandInTestBase;

import org.junit.jupiter.api.Test;

class SSLCertificateServiceTest extends StandInTestBase
{
	@Test
	void listAddRemoveContains()
	{
		ISSLCertificateService service = service(ISSLCertificateService.class);
		SSLCertificate root = new SSLCertificate("Example Root CA");
		SSLCertificate added = new SSLCertificate("ldap.example.com");
		assertEquals(root, service.getCertificates().get("rootca"));
		assertEquals(2, service.getCertificates().size());
		assertFalse(service.containsCert(added));

		service.addJavaCert(added);
		assertTrue(service.getCertificates().containsValue(added));
		assertTrue(service.containsCert(added));

		service.removeJavaCert(root);
		// The count stays at 2 because one certificate was added and one removed.
		assertEquals(2, service.getCertificates().size());
		assertFalse(service.containsCert(root));

		service.addJavaCert(root);
		// a service that has read no certificates yet finds the one to remove
		service(ISSLCertificateService.class).removeJavaCert(root);
		assertFalse(service.getCertificates().containsValue(root));
	}
}
