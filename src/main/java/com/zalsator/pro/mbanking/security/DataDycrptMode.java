/*
 * Reverses DataEncryptMode.encrypt. The input is split into ciphertext and IV, each part is
 * decoded by Tools.decodeData, and AES decryption runs with a key built from the padded or trimmed
 * key string. Any failure is rethrown as a RuntimeException.
 */
package com.zalsator.pro.mbanking.security;

import com.zalsator.pro.mbanking.uitils.Constants;
import com.zalsator.pro.mbanking.uitils.Tools;
import com.zalsator.pro.mbanking.uitils.Validators;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DataDycrptMode {




    public static String decrypt(String keyy, String data) {
        try {

            // Index 0 is read as the ciphertext and index 1 as the IV, matching the order in which
            // encrypt writes them.
            String[] parsedData = Validators.sepateData(data);
            byte[] decryptkey = fixKey(keyy).getBytes(StandardCharsets.UTF_8);
            byte[] iv = Tools.decodeData(parsedData[1]);
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
            SecretKeySpec secretKeySpec = new SecretKeySpec(decryptkey, Constants.getAesAlgorithm());
            Cipher cipher = Cipher.getInstance(Constants.getAesCipherName());
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);
            byte[] encryptedData = Tools.decodeData(parsedData[0]);
            byte[] decryptedData = cipher.doFinal(encryptedData);
            return new String(decryptedData);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }



    /**
     * Pads with '0' characters or truncates to getIvLenght characters; with a length of N, a key
     * of N-2 characters gains two zeros. This must match DataEncryptMode.fixKey so both sides
     * derive the same key.
     */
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
