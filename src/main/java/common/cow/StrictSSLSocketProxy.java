/*
 * Wraps an already created SSLSocket so that an explicit handshake is followed by a host name
 * check against the session's peer host. Callers build it with the socket and a HostnameVerifier,
 * then use it like any SSLSocket. Connection, streams, timeouts, protocols, cipher suites, client
 * authentication and handshake listeners all pass straight through. The check runs only inside
 * this class's startHandshake, and a failed check leaves the wrapped socket closed. Only the
 * methods overridden here reach the wrapped socket; any other Socket method runs on the proxy's
 * own base state.
 */
package common.cow;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.SocketAddress;
import java.net.SocketException;

import javax.net.ssl.HandshakeCompletedListener;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

/**
 * A TLS socket that refuses a peer whose certificate does not match the host it connected to:
 * after the handshake the host name verifier checks the session, and a mismatch closes the socket
 * and throws. Everything else is passed to the wrapped socket.
 */
class StrictSSLSocketProxy extends SSLSocket {

    private final SSLSocket socket;
    /**
     * Decides whether the session's certificate matches the peer host after each explicit
     * handshake.
     */
    private final HostnameVerifier hostnameVerifier;

    StrictSSLSocketProxy(SSLSocket socket, HostnameVerifier hostnameVerifier) {
        this.socket = socket;
        this.hostnameVerifier = hostnameVerifier;
    }

    @Override
    public void startHandshake() throws IOException {
        // The handshake must finish first, because the session and its peer certificate are only
        // available afterwards.
        socket.startHandshake();
        SSLSession session = socket.getSession();
        String host = session.getPeerHost();
        // A null peer host is refused like a mismatch, and the exception message then reads
        // "certificate does not match host null".
        if (host == null || !hostnameVerifier.verify(host, session)) {
            // Closing before throwing stops the caller from going on to send data over the
            // connection that failed the check.
            socket.close();
            throw new SSLPeerUnverifiedException("certificate does not match host " + host);
        }
    }

    @Override
    public void connect(SocketAddress endpoint) throws IOException {
        // Connecting passes through unchanged, so no host check happens until startHandshake is
        // called.
        socket.connect(endpoint);
    }

    @Override
    public void connect(SocketAddress endpoint, int timeout) throws IOException {
        socket.connect(endpoint, timeout);
    }

    @Override
    public InputStream getInputStream() throws IOException {
        // Streams come from the wrapped socket, so data read or written through them goes straight
        // to it.
        return socket.getInputStream();
    }

    @Override
    public OutputStream getOutputStream() throws IOException {
        return socket.getOutputStream();
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }

    @Override
    public boolean isConnected() {
        // Connection state is the wrapped socket's, so this reports false until that socket has
        // connected.
        return socket.isConnected();
    }

    @Override
    public boolean isClosed() {
        return socket.isClosed();
    }

    @Override
    public InetAddress getInetAddress() {
        return socket.getInetAddress();
    }

    @Override
    public int getPort() {
        return socket.getPort();
    }

    @Override
    public void setSoTimeout(int timeout) throws SocketException {
        socket.setSoTimeout(timeout);
    }

    @Override
    public int getSoTimeout() throws SocketException {
        return socket.getSoTimeout();
    }

    @Override
    public void setTcpNoDelay(boolean on) throws SocketException {
        socket.setTcpNoDelay(on);
    }

    @Override
    public SSLSession getSession() {
        return socket.getSession();
    }

    @Override
    public SSLParameters getSSLParameters() {
        return socket.getSSLParameters();
    }

    @Override
    public void setSSLParameters(SSLParameters params) {
        socket.setSSLParameters(params);
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return socket.getSupportedCipherSuites();
    }

    @Override
    public String[] getEnabledCipherSuites() {
        return socket.getEnabledCipherSuites();
    }

    @Override
    public void setEnabledCipherSuites(String[] suites) {
        socket.setEnabledCipherSuites(suites);
    }

    @Override
    public String[] getSupportedProtocols() {
        return socket.getSupportedProtocols();
    }

    @Override
    public String[] getEnabledProtocols() {
        return socket.getEnabledProtocols();
    }

    @Override
    public void setEnabledProtocols(String[] protocols) {
        socket.setEnabledProtocols(protocols);
    }

    @Override
    public void addHandshakeCompletedListener(HandshakeCompletedListener listener) {
        // Listeners register on the wrapped socket and fire for its handshakes, including the one
        // started by startHandshake here.
        socket.addHandshakeCompletedListener(listener);
    }

    @Override
    public void removeHandshakeCompletedListener(HandshakeCompletedListener listener) {
        socket.removeHandshakeCompletedListener(listener);
    }

    @Override
    public void setUseClientMode(boolean mode) {
        socket.setUseClientMode(mode);
    }

    @Override
    public boolean getUseClientMode() {
        return socket.getUseClientMode();
    }

    @Override
    public void setNeedClientAuth(boolean need) {
        socket.setNeedClientAuth(need);
    }

    @Override
    public boolean getNeedClientAuth() {
        return socket.getNeedClientAuth();
    }

    @Override
    public void setWantClientAuth(boolean want) {
        socket.setWantClientAuth(want);
    }

    @Override
    public boolean getWantClientAuth() {
        return socket.getWantClientAuth();
    }

    @Override
    public void setEnableSessionCreation(boolean flag) {
        socket.setEnableSessionCreation(flag);
    }

    @Override
    public boolean getEnableSessionCreation() {
        return socket.getEnableSessionCreation();
    }
}
