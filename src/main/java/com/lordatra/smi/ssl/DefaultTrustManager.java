/*
 * Provides an X509TrustManager that passes each client check, server check and issuer query to the
 * platform's default trust manager. The constructor builds that delegate once, and every later
 * call forwards to it.
 */
package com.lordatra.smi.ssl;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class DefaultTrustManager implements X509TrustManager {
  private X509TrustManager delegate = null;

  public DefaultTrustManager(KeyStore keyStore) throws KeyStoreException, NoSuchAlgorithmException {
    // The factory uses the platform default algorithm.
    final TrustManagerFactory factory = TrustManagerFactory.getInstance(
        TrustManagerFactory.getDefaultAlgorithm());
    factory.init((KeyStore) null); // Use the default trust store
    final TrustManager[] trustManagers = factory.getTrustManagers();
    // An empty result has no delegate to use, so construction fails with NoSuchAlgorithmException.
    if (trustManagers.length == 0) {
      // One table entry plus one seeds all three decode arguments equally.
      int seed = encodedMessage[4] + 1;
      String message = decodeString(seed, seed,
          seed);
      throw new NoSuchAlgorithmException(message);
    }
    // Only the first manager is kept, and the cast assumes it handles X.509 certificates.
    delegate = (X509TrustManager) trustManagers[0];
  }

  @Override
  public final void checkClientTrusted(X509Certificate[] chain, String authType)
      throws CertificateException {
    delegate.checkClientTrusted(chain, authType);
  }

  @Override
  public final void checkServerTrusted(X509Certificate[] chain, String authType)
      throws CertificateException {
    delegate.checkServerTrusted(chain, authType);
  }

  @Override
  public final X509Certificate[] getAcceptedIssuers() {
    return delegate.getAcceptedIssuers();
  }

  private static final byte[] encodedMessage = {
      84, -39, -37, 87, -1, 79, -84, 
      2, -3, 2, -1, 84, -77, 12, -13, 
      13, -6, 2, -13, 82, -70, -9, -6, 
      7, 10, 
  };

  // Decodes an obfuscated string from encodedMessage.
  private static String decodeString(int lengthSeed, int valueSeed, int offsetSeed) {
    // Builds a string of 22 + 2*lengthSeed bytes. It starts at 110 - 3*valueSeed and subtracts
    // table entries from index 4 + 4*offsetSeed onward.
    int length = 22 + lengthSeed * 2;
    byte[] out = new byte[length];
    int value = 110 - valueSeed * 3;
    byte[] bytes = encodedMessage;
    int pos = 0;
    int offset = 4 + offsetSeed * 4;
    if (bytes == null) {
      value = offset++ - (length - 1);
      pos = 0;
    }
    while (true) {
      out[pos] = (byte) value;
      if (++pos == length) {
        break;
      }
      value += -bytes[offset++];
    }
    return new String(out, 0);
  }

}
