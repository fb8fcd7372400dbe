/*
 * Decrypts Base64 RSA ciphertext with a Base64 PKCS#8 private key. decryptByPrivate builds the key
 * and passes its modulus size to decrypt. decrypt splits the ciphertext into blocks of that many
 * bytes, decrypts each with PKCS#1 padding and joins the results as UTF-8 text.
 */
package com.obraren.sceneadsdk.encode;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 解密
 */
public final class RSAUtils {

    private RSAUtils() {
    }

    /**
     * 用 Base64 编码的 PKCS#8 私钥分段解密 Base64 密文；失败时返回 null
     */
    public static String decryptByPrivate(String encryptedText, String privateKey) {
        try {
            RSAPrivateKey key = (RSAPrivateKey) KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.NO_WRAP)));
            return decrypt(key, key.getModulus().bitLength(), encryptedText);
        } catch (Exception e) {
            // Any failure, from a malformed key to a bad block, yields null rather than an
            // exception.
            return null;
        }
    }

    /**
     * 分段解密 Base64 密文，每段为密钥模长
     */
    static String decrypt(Key key, int modulusBits, String encryptedText) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        byte[] data = Base64.decode(encryptedText, Base64.NO_WRAP);
        // A 2048-bit modulus gives 256-byte blocks, so 512 bytes of ciphertext take two doFinal
        // calls.
        int block = modulusBits / 8;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < data.length; i += block) {
            out.write(cipher.doFinal(data, i, Math.min(block, data.length - i)));
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
