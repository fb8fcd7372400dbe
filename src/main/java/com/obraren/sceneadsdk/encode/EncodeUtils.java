/*
 * Signs request headers with an MD5 over the header JSON plus a signing key, encrypts and decrypts
 * request bodies with AES, and decrypts server RSA output with a public key. The AES and signing
 * keys are read once through TextHelper when the class loads. The public key can be replaced at
 * any time through setPublicKey, and volatile makes the new value visible to other threads.
 */
package com.obraren.sceneadsdk.encode;

import android.util.Base64;

import com.quavafen.template.TextHelper;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

/**
 * 请求签名和请求体的 AES 加解密
 */
public final class EncodeUtils {

    private static final String AES_KEY = TextHelper.lookupText("");
    private static final String SIGN_KEY = TextHelper.lookupText("");
    /** The server's RSA public key, Base64 X.509; the app sets it from its configuration. */
    private static volatile String publicKey = TextHelper.lookupText("");

    private EncodeUtils() {
    }

    /**
     * 签名：请求头 JSON 加签名密钥的 MD5
     */
    public static String generateSign(JSONObject head) {
        // The server must hash the same JSON text to get the same sign, so key order and escaping
        // in head matter.
        return getMD5(head.toString() + SIGN_KEY);
    }

    /** 文本的 MD5（小写十六进制） */
    public static String getMD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sign = new StringBuilder();
            for (byte b : digest) {
                // %02x gives two hex digits even for negative bytes; for example, -1 gives "ff".
                sign.append(String.format("%02x", b));
            }
            return sign.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String encryptAesBody(String body) {
        try {
            // NO_WRAP keeps the Base64 on one line; any failure returns an empty string instead of
            // throwing.
            return Base64.encodeToString(aes(Cipher.ENCRYPT_MODE).doFinal(body.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    public static String decryptAesBody(String body) throws Exception {
        // Unlike encryption, failures here propagate to the caller.
        return new String(aes(Cipher.DECRYPT_MODE).doFinal(Base64.decode(body, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }

    public static void setPublicKey(String key) {
        publicKey = key;
    }

    /**
     * 用服务端公钥分段解密 Base64 密文（服务端用私钥加密）；失败时返回 null
     */
    public static String decryptByPublic(String encryptedText) {
        try {
            RSAPublicKey key = (RSAPublicKey) KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.NO_WRAP)));
            // Passes the modulus length in bits, for example 2048 for a 2048-bit key, along with
            // the key to the segmented decrypt.
            return RSAUtils.decrypt(key, key.getModulus().bitLength(), encryptedText);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * AES/ECB/PKCS5Padding，密钥补零或截断到 16 字节
     */
    private static Cipher aes(int mode) throws Exception {
        // A new Cipher is created per call, because Cipher objects are not thread-safe.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // Keys longer than 16 UTF-8 bytes lose their tail, so two keys that share their first 16
        // bytes encrypt alike.
        cipher.init(mode, new SecretKeySpec(Arrays.copyOf(AES_KEY.getBytes(StandardCharsets.UTF_8), 16), "AES"));
        return cipher;
    }
}
