/*
 * Builds an OkHttpClient that, once a certificate stream has been set, trusts only the X.509
 * certificates read from that stream instead of the platform defaults. A caller sets the stream on
 * the shared instance before calling build. createTrustManager loads each certificate into a fresh
 * in-memory KeyStore and derives one X509TrustManager from it, and build installs that manager
 * through a TLS SSLContext. Without a stream, build returns a default client.
 */
package com.sysato.energycc.api;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Arrays;
import java.util.Collection;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class CertificateHttpClient {

	
    /**
     * Created on the first getInstance call; the stream set on it is seen by every later build.
     */
    private static CertificateHttpClient instance = null;


    private InputStream certificateStream;

    
    public static CertificateHttpClient getInstance() {
        if (instance == null) {
            instance = new CertificateHttpClient();
        }

        return instance;
    }

    private KeyStore createKeyStore(char[] keyStorePassword) throws GeneralSecurityException {
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with a null stream initialises an empty keystore instead of reading one, so
            // no IOException is expected; any that occurs is rethrown as an AssertionError.
            keyStore.load(null, keyStorePassword);

            return keyStore;
        } catch (IOException e) {

            throw new AssertionError(e);
        }
    }


    /**
     * Fails with IllegalArgumentException when the stream yields no certificate, and with
     * IllegalStateException when the factory does not produce exactly one X509TrustManager.
     */
    private X509TrustManager createTrustManager(
            InputStream certificateStream)
            throws GeneralSecurityException {

        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        Collection<? extends Certificate> certificates =
                cf.generateCertificates(certificateStream);

        if (certificates.isEmpty()) {
            throw new IllegalArgumentException("expected non-empty set of trusted certificates");
        }

        char[] keyStorePassword = "password".toCharArray();

        KeyStore keyStore = createKeyStore(keyStorePassword);

        int index = 0;

        for (Certificate certificate : certificates) {
            // Aliases are the running index 0, 1, 2 and so on, so each certificate from the stream
            // gets its own entry.
            String certificateAlias = Integer.toString(index++);
            //add certificate to KeyStore
            keyStore.setCertificateEntry(certificateAlias, certificate);
        }


        KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());

        keyManagerFactory.init(keyStore, keyStorePassword);

        TrustManagerFactory trustManagerFactory = TrustManagerFactory
                .getInstance(TrustManagerFactory.getDefaultAlgorithm());

        // The resulting trust managers accept exactly the certificates added above.
        trustManagerFactory.init(keyStore);

        TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

        if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
            throw new IllegalStateException("Unexpected default trust managers:"
                    + Arrays.toString(trustManagers));
        }

        return (X509TrustManager) trustManagers[0];
    }

    public void setCertificateStream(InputStream certificateStream) {
        this.certificateStream = certificateStream;
    }

    public InputStream getCertificateStream() {
        return this.certificateStream;
    }

    /**
     * Each build reads the certificates out of the current stream, so building again from the same
     * object needs a new stream set first.
     */
    public OkHttpClient build() {
        OkHttpClient okHttpClient;

        if (getCertificateStream() != null) {
            X509TrustManager trustManager;
            SSLSocketFactory sslSocketFactory;

            try {
                trustManager = createTrustManager(getCertificateStream());

                SSLContext sslContext = SSLContext.getInstance("TLS");
                // Null key managers mean no client certificate is offered; a null random source
                // makes the context use its default one.
                sslContext.init(null, new TrustManager[] { trustManager }, null);

                sslSocketFactory = sslContext.getSocketFactory();
            } catch (GeneralSecurityException e) {
                // Wraps the checked exception so build declares none; the IllegalArgumentException
                // for an empty stream escapes unwrapped.
                throw new RuntimeException(e);
            }

            okHttpClient = new OkHttpClient.Builder()
                    .sslSocketFactory(sslSocketFactory, trustManager)
                    .build();
        } else {
            okHttpClient = new OkHttpClient.Builder()
                    .build();
        }

        return okHttpClient;
    }
}
