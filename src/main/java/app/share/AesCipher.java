/*
 * Encrypts and decrypts text with AES. The key is the raw bytes of the password string, and the
 * ciphertext travels as Base64 text. decrypt reverses encrypt only when both calls use the same
 * password and the provider's same default "AES" transformation.
 */
package app.share;

import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    public static String decrypt(String secretText, String password) throws Exception {
        // The password's byte length must be a valid AES key size (16, 24 or 32 bytes), or
        // cipher.init throws.
        SecretKeySpec secretKey = new SecretKeySpec(password.getBytes(), "AES");

        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, secretKey);

        byte[] decoded = Base64.getDecoder().decode(secretText.getBytes());

        return new String(cipher.doFinal(decoded));
    }

    public static String encrypt(String message, String password) throws Exception {
        SecretKeySpec secretKey = new SecretKeySpec(password.getBytes(), "AES");

        Cipher cipher = Cipher.getInstance("AES");

        cipher.init(Cipher.ENCRYPT_MODE, secretKey);

        byte[] encrypted = cipher.doFinal(message.getBytes());

        String result = Base64.getEncoder().encodeToString(encrypted);

        return result;
    }

}
