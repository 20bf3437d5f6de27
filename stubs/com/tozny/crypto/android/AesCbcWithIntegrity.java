/**
 * Stand-in for java-aes-crypto's AesCbcWithIntegrity: keys from a password by PBKDF2 (an AES key and
 * an HMAC key), encryption with the JDK's AES/CBC/PKCS5Padding under a random IV, and an HMAC-SHA256
 * over IV and cipher text that decryption checks first.
 */
package com.tozny.crypto.android;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCbcWithIntegrity {
    private static final int AES_KEY_LENGTH_BITS = 128;
    private static final int HMAC_KEY_LENGTH_BITS = 256;

    public static SecretKeys generateKeyFromPassword(String password, byte[] salt, int iterations) throws GeneralSecurityException {
        PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, iterations, AES_KEY_LENGTH_BITS + HMAC_KEY_LENGTH_BITS);
        byte[] keyBytes = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
        int split = AES_KEY_LENGTH_BITS / 8;
        return new SecretKeys(new SecretKeySpec(Arrays.copyOfRange(keyBytes, 0, split), "AES"),
                new SecretKeySpec(Arrays.copyOfRange(keyBytes, split, keyBytes.length), "HmacSHA256"));
    }

    public static CipherTextIvMac encrypt(String plaintext, SecretKeys secretKeys) throws GeneralSecurityException {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKeys.getConfidentialityKey(), new IvParameterSpec(iv));
        byte[] cipherText = cipher.doFinal(plaintext.getBytes(StandardCharsets.UTF_8));
        return new CipherTextIvMac(cipherText, iv, mac(iv, cipherText, secretKeys.getIntegrityKey()));
    }

    public static String decryptString(CipherTextIvMac civ, SecretKeys secretKeys) throws GeneralSecurityException {
        if (!MessageDigest.isEqual(mac(civ.getIv(), civ.getCipherText(), secretKeys.getIntegrityKey()), civ.getMac())) {
            throw new GeneralSecurityException("MAC stored in civ does not match computed MAC.");
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, secretKeys.getConfidentialityKey(), new IvParameterSpec(civ.getIv()));
        return new String(cipher.doFinal(civ.getCipherText()), StandardCharsets.UTF_8);
    }

    private static byte[] mac(byte[] iv, byte[] cipherText, SecretKey integrityKey) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(integrityKey);
        mac.update(iv);
        return mac.doFinal(cipherText);
    }

    /**
     * Unlike the library, this SecretKeys has no toString giving both keys in Base64 for keys() to
     * read back.
     */
    public static class SecretKeys {
        private final SecretKey confidentialityKey;
        private final SecretKey integrityKey;

        public SecretKeys(SecretKey confidentialityKey, SecretKey integrityKey) {
            this.confidentialityKey = confidentialityKey;
            this.integrityKey = integrityKey;
        }

        public SecretKey getConfidentialityKey() {
            return confidentialityKey;
        }

        public SecretKey getIntegrityKey() {
            return integrityKey;
        }
    }

    /** Cipher text, IV and MAC, written as "iv:mac:cipherText" in Base64. */
    public static class CipherTextIvMac {
        private final byte[] cipherText;
        private final byte[] iv;
        private final byte[] mac;

        public CipherTextIvMac(byte[] cipherText, byte[] iv, byte[] mac) {
            this.cipherText = cipherText;
            this.iv = iv;
            this.mac = mac;
        }

        public CipherTextIvMac(String base64IvAndCiphertext) {
            String[] parts = base64IvAndCiphertext.split(":");
            if (parts.length != 3) {
                throw new IllegalArgumentException("Cannot parse iv:mac:ciphertext");
            }
            this.iv = Base64.getDecoder().decode(parts[0]);
            this.mac = Base64.getDecoder().decode(parts[1]);
            this.cipherText = Base64.getDecoder().decode(parts[2]);
        }

        public byte[] getCipherText() {
            return cipherText;
        }

        public byte[] getIv() {
            return iv;
        }

        public byte[] getMac() {
            return mac;
        }

        @Override
        public String toString() {
            Base64.Encoder encoder = Base64.getEncoder();
            return encoder.encodeToString(iv) + ":" + encoder.encodeToString(mac) + ":" + encoder.encodeToString(cipherText);
        }
    }
}
