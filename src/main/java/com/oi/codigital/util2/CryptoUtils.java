/*
 * Decrypts Base64-encoded AES/CBC/PKCS5Padding ciphertext into a UTF-8 string, using a 16-byte key
 * derived with PBKDF2-HMAC-SHA256 from embedded Base64 constants. decrypt is the only public
 * entry; it calls deriveKey, which runs pbkdf2 once and caches the result in a static field. Blank
 * input, a failed key derivation or any decryption error returns the input unchanged, so callers
 * get the original string rather than an exception.
 */
package com.oi.codigital.util2;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {

    /**
     * Set after the first successful derivation; concurrent first calls may each derive it, but
     * every run produces the same bytes.
     */
    private static byte[] cachedKey; // Chave derivada cacheada para evitar recalcular

    public static String decrypt(String encryptedMsg) {

        // Null, empty or whitespace-only input is returned as-is without touching the cipher.
        if (encryptedMsg == null || encryptedMsg.trim().isEmpty())
            return encryptedMsg;

        try {
            byte[] key = deriveKey();

            // deriveKey returns null when derivation failed, and the message then passes through
            // unchanged.
            if (key == null) {
                return encryptedMsg;
            }

            // Malformed Base64 throws IllegalArgumentException, which the catch below turns into
            // returning the input.
            byte[] cipherText = Base64.decode(encryptedMsg, Base64.DEFAULT);

            // IV fixo (zeros)
            byte[] iv = new byte[16];

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

            SecretKeySpec secretKey = new SecretKeySpec(key, "AES");
            IvParameterSpec ivSpec = new IvParameterSpec(iv);

            cipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec);
            // A wrong key or corrupted ciphertext normally fails the padding check here with
            // BadPaddingException, handled by the catch below.
            byte[] decrypted = cipher.doFinal(cipherText);

            return new String(decrypted, Charset.forName("UTF-8"));
        } catch (Exception e) {
            Log.d("CryptoUtils", "Decryption failed, returning original value");
            return encryptedMsg;
        }
    }

    private static byte[] deriveKey() {
        if (cachedKey != null) return cachedKey;

        try {
            byte[] encodedPassphrase = Base64.decode("TVSeNeuBBXG4FZfsKEa4F56DKkv6EOccwFmiKHHfIoH=", Base64.DEFAULT);
            String passphrase = new String(encodedPassphrase, Charset.forName("UTF-8"));
            byte[] encodedSalt = Base64.decode("T1AtTVMtT0UtU09NLUZTTA==", Base64.DEFAULT);
            String salt = new String(encodedSalt, Charset.forName("UTF-8"));

            // 65536 HMAC-SHA256 iterations yielding 16 bytes, which the AES key spec uses as a
            // 128-bit key.
            cachedKey = pbkdf2(
                    passphrase.getBytes(Charset.forName("UTF-8")),
                    salt.getBytes(Charset.forName("UTF-8")),
                    65536,
                    16);
            return cachedKey;
        } catch (Exception e) {
            Log.e("CryptoUtils", "Error deriving key", e);
            return null;
        }
    }

    /**
     * For each block i, the first value is HMAC(password, salt followed by i), each later value is
     * the HMAC of the previous one, and all values are XORed together. With SHA-256's 32-byte
     * output and keyLength 16, blockCount is ceil(16 / 32) = 1, so one block is computed and its
     * first 16 bytes are kept.
     */
    private static byte[] pbkdf2(byte[] password, byte[] salt, int iterations, int keyLength)
            throws InvalidKeyException, NoSuchAlgorithmException {
        Mac mac = Mac.getInstance("HmacSHA256");
        SecretKeySpec keySpec = new SecretKeySpec(password, "HmacSHA256");
        mac.init(keySpec);
        int macLength = mac.getMacLength();
        int blockCount = (int) Math.ceil((double) keyLength / macLength);
        byte[] derivedKey = new byte[blockCount * macLength];

        for (int i = 1; i <= blockCount; i++) {
            byte[] block = new byte[salt.length + 4];
            System.arraycopy(salt, 0, block, 0, salt.length);
            // The block index is appended as 4 big-endian bytes; for i = 1 they are 00 00 00 01.
            block[salt.length] = (byte) (i >> 24);
            block[salt.length + 1] = (byte) (i >> 16);
            block[salt.length + 2] = (byte) (i >> 8);
            block[salt.length + 3] = (byte) i;

            // doFinal resets the Mac with the same key, so each call is an independent HMAC.
            byte[] u = mac.doFinal(block);
            byte[] t = u.clone();

            for (int j = 1; j < iterations; j++) {
                u = mac.doFinal(u);
                for (int k = 0; k < macLength; k++) {
                    t[k] ^= u[k];
                }
            }
            System.arraycopy(t, 0, derivedKey, (i - 1) * macLength, macLength);
        }
        // Truncates the concatenated blocks to the requested length.
        return Arrays.copyOf(derivedKey, keyLength);
    }

}
