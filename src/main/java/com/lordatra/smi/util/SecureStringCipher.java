/*
 * Encrypts strings into Base64 text and decrypts such text back, using a cipher whose
 * transformation name and key algorithm name come from decodeString over encodedKey. Both
 * directions derive a fresh key from the stored secret with deriveKey before each doFinal, so
 * decryption needs an instance built with the same secret.
 */
package com.lordatra.smi.util;

import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public final class SecureStringCipher {
    private String secret;

    public SecureStringCipher(String secret) {
        this.secret = secret;
    }

    /**
     * The salt is the secret's own bytes in the platform charset, with 20 iterations and a 256-bit
     * key length, so one secret always yields the same key; a null secret throws
     * NullPointerException here.
     */
    private SecretKey deriveKey() throws NoSuchAlgorithmException,
            InvalidKeySpecException {
        return SecretKeyFactory.getInstance(decodeString(encodedKey[5], encodedKey[5], encodedKey[5] | 0x11))
                .generateSecret(new PBEKeySpec(secret.toCharArray(), secret.getBytes(), 20, 256));
    }

    public final String encrypt(String string) throws InvalidKeyException,
            NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance(decodeString(encodedKey[12],encodedKey[12] | 0xA,encodedKey[5]));
        cipher.init(Cipher.ENCRYPT_MODE, deriveKey());
        // Plaintext bytes use the platform default charset, which decrypt also uses to rebuild the
        // String, so a round trip assumes the same default on both ends.
        byte[] encryptedCipherBytes = cipher.doFinal(string.getBytes());
        return new String(Base64.encodeToString(encryptedCipherBytes,Base64.DEFAULT));
    }


    public final String decrypt(String base64EncodedCipherText) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException  {
        Cipher cipher = Cipher.getInstance(decodeString(encodedKey[12],encodedKey[12] | 0xA,encodedKey[5]));
        cipher.init(Cipher.DECRYPT_MODE, deriveKey());
        // Any Base64 or padding failure surfaces as the declared exceptions rather than a null
        // result.
        byte[] base64DecodedCipherTextBytes = cipher.doFinal(Base64.decode(base64EncodedCipherText.getBytes(),Base64.DEFAULT));
        return new String(base64DecodedCipherTextBytes);
    }

    // Decodes a string from the encoded table; each char is derived from the previous one and the next table entry.
    private static String decodeString(int lengthSeed, int startSeed, int indexSeed) {
        int index = 25 - indexSeed;
        int length = 18 - lengthSeed * 3;
        int value = 80 - startSeed;
        byte[] table = encodedKey;
        byte[] decoded = new byte[length];
        int last = length - 1;
        int position;
        if (table == null) {
            value = value - index + 7;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            decoded[position] = (byte) value;
            if (position == last) {
                return new String(decoded, 0);
            }
            position++;
            value = value - table[index] + 7;
        }
    }

    private static final byte[] encodedKey = new byte[] {119, -2, -113, 46, -40, 0, 16, 3, 12, 21, -2, 14, 5, 27, -30, -11, -4, 19, 39, -30, 19, 5, 23, 18, 14, 23, 3, -7};
}
