/*
 * Builds a TLS SSLContext from a caller-supplied key store and trust store, then hands out sockets
 * from that context's factory, each wrapped in StrictSSLSocketProxy together with OkHttp's host
 * name verifier. The constructor is the only place sslSocketFactory is set, and every other method
 * delegates to it. Overloads given a host name string, an existing socket or no arguments return
 * wrapped sockets. The two that name the peer only by InetAddress throw
 * UnsupportedOperationException instead.
 */
package common.cow;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.internal.tls.OkHostnameVerifier;

class TrustedSslSocketFactory extends SSLSocketFactory {

    /**
     * One verifier instance is handed to every proxy this factory creates.
     */
    private static final HostnameVerifier hostnameVerifier = OkHostnameVerifier.INSTANCE;
    private SSLSocketFactory sslSocketFactory = null;

    /**
     * Failures while reading keys or looking up algorithms surface as the declared checked
     * exceptions, so no half-built factory is returned.
     */
    public TrustedSslSocketFactory(KeyStore trustStore, KeyStore keyStore, String keyStorePass) throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException {


        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        // A null keyStorePass is passed on as a null char array instead of failing on toCharArray.
        kmf.init(keyStore, (keyStorePass != null) ? keyStorePass.toCharArray() : null);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trustStore);

        // The key managers supply this side's certificate in the handshake and the trust managers
        // judge the peer's certificates. The null third argument makes the context use its default
        // SecureRandom.
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        this.sslSocketFactory = context.getSocketFactory();
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {

        // The socket from the context's factory is cast to SSLSocket and wrapped before the caller
        // sees it.
        return new StrictSSLSocketProxy((SSLSocket) sslSocketFactory.createSocket(host, port), hostnameVerifier);
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        // Only an address is given here, with no host name string, so this overload throws rather
        // than returning a socket.
        throw new UnsupportedOperationException("Potentially unsecure socket creation will not be tolerated!");
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        // Same wrapping as the two-argument form, with the local end bound to localHost and
        // localPort.
        return new StrictSSLSocketProxy((SSLSocket) sslSocketFactory.createSocket(host, port, localHost, localPort), hostnameVerifier);
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        throw new UnsupportedOperationException("Potentially unsecure socket creation will not be tolerated!");
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over the already connected socket s; when autoClose is true, closing the
        // returned socket also closes s.
        return new StrictSSLSocketProxy((SSLSocket) sslSocketFactory.createSocket(s, host, port, autoClose), hostnameVerifier);
    }

    @Override
    public Socket createSocket() throws IOException {
        // Returns an unconnected socket that is still wrapped, for the caller to connect later.
        return new StrictSSLSocketProxy((SSLSocket)sslSocketFactory.createSocket(), hostnameVerifier);
    }

    @Override
    public String[] getDefaultCipherSuites() {
        // Both cipher-suite lists come straight from the context's factory, since the wrapping
        // does not change them.
        return sslSocketFactory.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return sslSocketFactory.getSupportedCipherSuites();
    }
}
