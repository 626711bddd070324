package com.obmenix.isxc.settings.model.sslcert;

import com.netbotz.ssl.SSLCertificate;

import java.util.Map;

/**
 * Certificates are keyed by their alias on the server.
 */
public interface ISSLCertificateService {
   /**
    * Map of keys alias to a SSLCertificate Object
    */
   Map<String, SSLCertificate> getCertificates( );
   void addJavaCert( SSLCertificate newCert );
   void removeJavaCert(SSLCertificate cert);
   /*
    * Uses only basic certificate information equality, in particular common name
    */
   boolean containsCert(SSLCertificate cert);
}
