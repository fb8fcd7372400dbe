package com.obraren.tool.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hashes a value with a key (MD5 of value and key, in hex), so that the value itself is not sent.
 */
public final class EncryptHelper {

    private static final EncryptHelper INSTANCE = new EncryptHelper();

    public static EncryptHelper getInstance() {
        return INSTANCE;
    }

    public String encrypt(String value, String key) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("MD5").digest((value + key).getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
