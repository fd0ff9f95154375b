/*
 * Encrypts text with AES under a fresh IV from ImageStorage.generateAESIV. It joins the Base64
 * ciphertext and the Base64 IV with a separator, then Base64-encodes that joined text into one
 * token. encrypt derives its key from a text key through fixKey and uses the configured separator;
 * encryptAES Base64-decodes its key and joins with ';'. ApiConnection sends the output of encrypt,
 * which DataDycrptMode.decrypt reads back.
 */
package com.zalsator.pro.mbanking.security;

import android.util.Base64;

import com.zalsator.pro.mbanking.uitils.Constants;
import com.zalsator.pro.mbanking.uitils.ImageStorage;
import com.zalsator.pro.mbanking.uitils.RequestParams;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DataEncryptMode {


    public static String encrypt(String keyy, String data) {
        // A new IV on each call means the same request body encrypts to different output each
        // time; the IV travels along with the ciphertext.
        byte[] iv = ImageStorage.generateAESIV();
        try {
            // Key bytes come from UTF-8, so a key with non-ASCII characters yields more bytes than
            // characters, and AES accepts only 16, 24 or 32 bytes.
            byte[] encryptkey = fixKey(keyy).getBytes(StandardCharsets.UTF_8);
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
            SecretKeySpec secretKeySpec = new SecretKeySpec(encryptkey, Constants.getAesAlgorithm());
            Cipher cipher = Cipher.getInstance(Constants.getAesCipherName());
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);
            byte[] encryptedData = cipher.doFinal(data.getBytes());
            String encryptedDataInBase64 = RequestParams.ConvertToBase64(encryptedData);
            String ivInBase64 = RequestParams.ConvertToBase64(iv);
            String holder = encryptedDataInBase64 + Constants.getDataSeparator() + ivInBase64;
            // Wrapping the joined text in Base64 again keeps the separator inside a single encoded
            // string.
            return RequestParams.ConvertToBase64(holder.getBytes());
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }


    public static String encryptAES(String keyy, String data) {
        byte[] iv = ImageStorage.generateAESIV();
        try {

            // Flag 0 is Base64.DEFAULT. The decoded bytes are used as the key directly, so their
            // length alone decides the AES key size.
            byte[] decodedKey = Base64.decode(keyy, 0);
            SecretKey originalKey = new SecretKeySpec(decodedKey, 0, decodedKey.length, Constants.getAesCipherName());


            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);


            Cipher cipher = Cipher.getInstance(Constants.getAesCipherName());
            cipher.init(Cipher.ENCRYPT_MODE, originalKey, ivParameterSpec);
            byte[] encryptedData = cipher.doFinal(data.getBytes());

            String encryptedDataInBase64 = RequestParams.ConvertToBase64(encryptedData);
            String ivInBase64 = RequestParams.ConvertToBase64(iv);
            String holder = encryptedDataInBase64 + ";" + ivInBase64;
            return RequestParams.ConvertToBase64(holder.getBytes());

        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }

    }

    private static String fixKey(String keyy) {

        if (keyy.length() < Constants.getIvLenght()) {
            int append = Constants.getIvLenght() - keyy.length();
            for (int i = 0; i < append; i++) {
                keyy += "0";
            }
            return keyy;
        }
        if (keyy.length() > Constants.getIvLenght()) {
            return keyy.substring(0, Constants.getIvLenght());
        } else {
            return keyy;
        }
    }
}
