/*
 * Implements the Apache HttpClient LayeredSocketFactory for TLS. Sockets come from an SSLContext
 * built on first use, whose only trust manager is DefaultTrustManager. connectSocket binds,
 * connects and applies timeouts from HttpParams before it checks the host name. The layered
 * createSocket wraps an existing socket and checks the host name too. equals and hashCode make
 * every instance equal to every other.
 */
package com.lordatra.smi.ssl;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.apache.http.conn.ssl.BrowserCompatHostnameVerifier;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class TlsSocketFactory implements LayeredSocketFactory {
  /**
   * Stays null until the first createSocket, then is reused for the life of the factory.
   */
  private SSLContext sslContext = null;
  private final X509HostnameVerifier hostnameVerifier = new BrowserCompatHostnameVerifier();

  private static SSLContext createSslContext() throws IOException {
    try {
      // The protocol name passed to getInstance is decoded from encodedProtocol.
      SSLContext instance = SSLContext.getInstance(decodeString(3, 0, 3));
      // XXX: We are not adding client certificate authentication.
      instance.init(null, new TrustManager[] {new DefaultTrustManager(null /* trust store */)}, null);
      return instance;
    } catch (Exception e) {
      // Any setup failure becomes an IOException that keeps only the message.
      throw new IOException(e.getMessage());
    }
  }

 
  @Override
  public Socket connectSocket(Socket socket, String host, int port, InetAddress localAddress,
      int localPort, HttpParams params) throws IOException {
    // A value of 0 from these params means no timeout.
    int timeout = HttpConnectionParams.getConnectionTimeout(params);
    int soTimeout = HttpConnectionParams.getSoTimeout(params);
    InetSocketAddress remoteAddress = new InetSocketAddress(host, port);
    // A socket passed in by the caller must already be an SSLSocket, or the cast throws.
    SSLSocket sslSocket = (SSLSocket) ((socket != null) ? socket : createSocket());
    // Binds only when a local address or a positive port is given. A negative port becomes 0, an
    // ephemeral port, so a set address with port -1 binds to port 0.
    if ((localAddress != null) || (localPort > 0)) {
      int localPort2 = localPort;
      if (localPort2 < 0) {
        localPort2 = 0;
      }
      sslSocket.bind(new InetSocketAddress(localAddress, localPort2));
    }
    sslSocket.connect(remoteAddress, timeout);
    sslSocket.setSoTimeout(soTimeout);
    try {
      // Verification reads the peer certificate, which completes the handshake. On failure the
      // socket is closed before the error is rethrown, so it is not left open.
      hostnameVerifier.verify(host, sslSocket);
    } catch (IOException e) {
      try {
        sslSocket.close();
      } catch (Exception ignored) {
      }
      throw e;
    }
    return sslSocket;
  }

  @Override
  public Socket createSocket() throws IOException {
    if (sslContext == null) {
      sslContext = createSslContext();
    }
    return sslContext.getSocketFactory().createSocket();
  }

  @Override
  public boolean equals(Object object) {
    // Any two TlsSocketFactory instances compare equal, which matches hashCode below.
    return object != null && object.getClass().equals(TlsSocketFactory.class);
  }

  @Override
  public int hashCode() {
    return TlsSocketFactory.class.hashCode();
  }

  @Override
  public Socket createSocket(Socket socket, String host, int port, boolean secure)
      throws IOException {
    if (sslContext == null) {
      sslContext = createSslContext();
    }
    SSLSocket sslSocket =
        (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, secure);
    // A verification failure goes to the caller as an IOException.
    hostnameVerifier.verify(host, sslSocket);
    return sslSocket;
  }

  @Override
  public boolean isSecure(Socket socket) {
    // Every socket counts as secure, whatever is passed in.
    return true;
  }

  private static final byte[] encodedProtocol = {
      14, -75, -65, -28, 8, -7, 
  };

  // Decodes an obfuscated string from encodedProtocol.
  private static String decodeString(int length, int valueSeed, int offsetSeed) {
    // Builds a string of length bytes. It starts at 84 + 3*valueSeed and subtracts table entries
    // from index offsetSeed+1 onward.
    byte[] out = new byte[length];
    int value = valueSeed * 3 + 84;
    byte[] bytes = encodedProtocol;
    int pos = 0;
    int offset = offsetSeed;
    if (bytes == null) {
      value += -2;
      pos = 0;
    }
    while (true) {
      out[pos] = (byte) value;
      if (++pos == length) {
        break;
      }
      value += -bytes[++offset];
    }
    return new String(out, 0);
  }

}
