/*
 * Stand-in server (stubs/, not the real back end): the certificate it serves on
 * hash/byapp/{app} and certificate/{uuid}, and uses for its optional HTTPS listener. It is made at
 * start with the JDK's keytool (self-signed, EC P-256, 30 days), never fetched.
 */
package stubs.server;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

final class Certificates {

    /** Names the certificate is valid for: this machine and the hosts the app fixes in its code. */
    private static final String NAMES = "dns:localhost,ip:127.0.0.1,dns:api.example,dns:api-b2b.sales-app.example,"
        + "dns:payments.example,dns:service.sales-app.example,dns:media.example";
    private static final String PASSWORD = "stubpass";

    final String uuid = UUID.randomUUID().toString();
    final String pem;
    final String hash;
    final Path trustStore;
    private final KeyStore keyStore;

    Certificates() throws IOException, GeneralSecurityException, InterruptedException {
        Path dir = Files.createTempDirectory("stub-server-cert");
        dir.toFile().deleteOnExit();
        Path keyStoreFile = dir.resolve("server.p12");
        String keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
        Process process = new ProcessBuilder(keytool, "-genkeypair", "-alias", "stub", "-keyalg", "EC",
            "-groupname", "secp256r1", "-validity", "30", "-dname", "CN=localhost, OU=stubs, O=Stand-in server",
            "-ext", "SAN=" + NAMES, "-storetype", "PKCS12", "-keystore", keyStoreFile.toString(),
            "-storepass", PASSWORD, "-keypass", PASSWORD).redirectErrorStream(true).start();
        byte[] output = process.getInputStream().readAllBytes();
        if (process.waitFor() != 0) {
            throw new IOException("keytool failed: " + new String(output, StandardCharsets.UTF_8));
        }
        keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keyStoreFile)) {
            keyStore.load(in, PASSWORD.toCharArray());
        }
        Files.delete(keyStoreFile);
        X509Certificate certificate = (X509Certificate) keyStore.getCertificate("stub");
        byte[] der = certificate.getEncoded();
        pem = "-----BEGIN CERTIFICATE-----\n"
            + Base64.getMimeEncoder(64, "\n".getBytes(StandardCharsets.US_ASCII)).encodeToString(der)
            + "\n-----END CERTIFICATE-----\n";
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(der)) hex.append(String.format("%02x", b));
        hash = hex.toString();

        // A trust store holding only this certificate, for -Djavax.net.ssl.trustStore (password changeit).
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("stub-server", certificate);
        trustStore = dir.resolve("truststore.p12");
        try (OutputStream out = Files.newOutputStream(trustStore)) {
            trust.store(out, "changeit".toCharArray());
        }
        trustStore.toFile().deleteOnExit();
    }

    SSLContext sslContext() throws GeneralSecurityException {
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }
}
