package com.garberix.conioh.investinstocks.i_n_E_D;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encryption of the values the app exchanges with its server: AES/CBC/PKCS5Padding with the key
 * and IV below, carried as Base64 text. A value that cannot be encrypted or decrypted gives null.
 */
public class i_n_E_D {

    private static final String KEY = "i_n_E_D_key_2018";
    private static final String IV = "i_n_E_D_iv__2018";

    public static String Encript(String value) {
        try {
            byte[] data = cipher(Cipher.ENCRYPT_MODE).doFinal(value.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    public static String Decript(String value) {
        try {
            byte[] data = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(value, Base64.NO_WRAP));
            return new String(data, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }
}
