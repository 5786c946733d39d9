/*
 * Encrypts a string with AES under a key made from a password and returns the ciphertext as
 * uppercase hex. encryptHex seeds a SHA1PRNG generator with the password bytes, lets KeyGenerator
 * draw a 256-bit key from it, encrypts, and hex-encodes the result. Checked exceptions are printed
 * and swallowed. When encryption yields no bytes, encryptHex returns an empty string.
 */
package app.residual;

import android.os.Build;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {

    public static String encryptHex(String password, String content) {
        byte[] key = generateAesKey(password.getBytes());
        byte[] data = aesEncrypt(key, content.getBytes());
        if (data == null) {
            return "";
        }
        StringBuffer buf = new StringBuffer(data.length * 2);
        String hexNum = "0123456789ABCDEF";
        for (int i = 0; i < data.length; i++) {
            // The byte widens to a signed int, but masking each nibble with 0x0f still picks the
            // right digit: byte 0xAB is -85, and (-85 >> 4) & 0x0f is 10, giving A, then B.
            int value = data[i];
            buf.append(hexNum.charAt((value >> 4) & 0x0f)).append(
                    hexNum.charAt(value & 0x0f));
        }
        return buf.toString();
    }

    private static byte[] generateAesKey(byte[] seed) {
        KeyGenerator keygen = null;
        try {
            keygen = KeyGenerator.getInstance("AES");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        SecureRandom random = null;
        try {
            // Picks the SHA1PRNG source by API level: the Crypto provider from 17 up to 23, the
            // default provider below 17, and a SeedProvider instance from 24 on. The three
            // branches cover every level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                random = SecureRandom.getInstance("SHA1PRNG", "Crypto");
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                random = SecureRandom.getInstance("SHA1PRNG");
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                random = SecureRandom.getInstance("SHA1PRNG", new SeedProvider());
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchProviderException e) {
            e.printStackTrace();
        }
        // Seeds the generator with the password bytes before KeyGenerator draws anything from it.
        random.setSeed(seed);
        keygen.init(256, random);
        byte[] aesKey = keygen.generateKey().getEncoded();
        return aesKey;
    }

    private static byte[] aesEncrypt(byte[] aesKey, byte[] clear) {
        SecretKeySpec skeySpec = new SecretKeySpec(aesKey, "AES");
        Cipher cipher = null;
        try {
            // Plain "AES" leaves mode and padding to the provider's default.
            cipher = Cipher.getInstance("AES");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }
        try {
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }
        byte[] encrypted = null;
        try {
            encrypted = cipher.doFinal(clear);
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }
        return encrypted;
    }
}
