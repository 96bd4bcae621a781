/*
 * Groups MD5 hashing, AES and RSA encryption, and hex and Base64 encoding. The AES path uses the
 * UTF-8 bytes of a string key directly as a SecretKeySpec, encrypts with the provider's default
 * "AES" transformation and hex-encodes the result; decryption reverses this through hexToBytes.
 * The RSA path decodes a Base64 X.509 public key from the KeyManager instance, encrypts in
 * 117-byte blocks and Base64-encodes the joined output. encryptRsaWithRetry repeats the RSA path
 * on an empty result, tracking attempts in the static retryCount while synchronized on the class.
 */
package app.util.crypto;

import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {

    /**
     * MD5 加密
     */
    public static final String md5(String str) {
        // Each digest byte becomes two lowercase hex chars, high nibble first, so the 16-byte MD5
        // digest yields 32 chars. Any exception, including one from a null str, returns "".
        char[] hexDigits = {'0', '1', '2', '3', '4', '5',
                '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f', };
        try {
            byte[] strTemp = str.getBytes("UTF-8");//String值
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(strTemp);//写入string值
            byte[] md = mdTemp.digest();
            int digestLength = md.length;//值的大小
            char hexChars[] = new char[digestLength * 2];
            int charIndex = 0;
            for (int i = 0; i < digestLength; i++) {
                byte byte0 = md[i];
                // >>> on a byte first sign-extends it to int, and & 0xf then keeps only the high
                // nibble, so 0xA3 maps to 'a' and then '3'.
                hexChars[charIndex++] = hexDigits[byte0 >>> 4 & 0xf];
                hexChars[charIndex++] = hexDigits[byte0 & 0xf];
            }
            return new String(hexChars);
        } catch (Exception e) {
            return "";
        }
    }

    public static final String CHARSET_UTF8 = "UTF-8";

    public static final String DEFAULT_KEY = "";

    public static final String HEX_CHARS = "0123456789ABCDEF";

    /**
     * 加密
     *
     * @param key     加密密码
     * @param content 需要加密的内容
     * @return 16进制密文
     */
    public static String encryptAesToHex(String key, String content) throws Exception {
        // The key bytes go straight into SecretKeySpec, so the key's UTF-8 length must be a valid
        // AES key size (16, 24 or 32 bytes), or cipher initialization throws.
        byte[] result = encryptAesBytes(key.getBytes(CHARSET_UTF8), content.getBytes(CHARSET_UTF8));
        return bytesToHex(result);
    }

    /**
     * @param string 不带密钥的加密
     */
    public static String encryptWithDefaultKey(String string) {
        // Any failure is printed, and the method then returns the empty string.
        String result = "";
        try {
            result = encryptAesToHex(DEFAULT_KEY, string);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String hexToString(String hexString) {
        return new String(hexToBytes(hexString));
    }

    public static byte[] hexToBytesDecode(String hex) {
        // Each pair is prefixed with 0x for Integer.decode, so "ff" gives 255 and then byte -1.
        // Halving the length drops an odd trailing char.
        byte[] bts = new byte[hex.length() / 2];
        for (int i = 0; i < bts.length; i++) {
            bts[i] = Integer.decode("0x" + hex.substring(2 * i, 2 * i + 1) + hex.substring(2 * i + 1, 2 * i + 2)).byteValue();
        }
        return bts;
    }

    /**
     * @param string 不带密钥的加密
     */
    public static String encryptRsa(String string) {
        String result = "";
        try {
            // getKey fills the key from StoreJni the first time it finds none cached. The
            // plaintext below is encoded with the platform default charset.
            byte[] bytes = Base64.decode(KeyManager.getInstance().getKey(), Base64.DEFAULT);
            byte[] encrypted = encryptRsaBlocks(string.getBytes(), bytes);
            // Base64.DEFAULT wraps the output into 76-char lines and ends it with a newline.
            result = Base64.encodeToString(encrypted, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * On an empty result the method recurses with retryCount incremented, and once the count
     * reaches 3 it resets to 1 and returns "". encryptRsa therefore runs at most three times per
     * call (at counts 1, 2 and 3), and a success also resets the count.
     */
    public static synchronized String encryptRsaWithRetry(String string) {
        String encryptRsa = encryptRsa(string);
        if (TextUtils.isEmpty(encryptRsa)) {
            if (retryCount >= 3) {
                retryCount = 1;
                return "";
            }
            retryCount++;
            return encryptRsaWithRetry(string);
        } else {
            retryCount = 1;
        }
        return encryptRsa;
    }

    /**
     * Read and written only inside the synchronized encryptRsaWithRetry in the shown code, and
     * shared across every call.
     */
    public static int retryCount = 1;

    /**
     * 117 is the PKCS#1 v1.5 plaintext limit for a 128-byte (1024-bit) modulus: 128 minus 11 bytes
     * of padding.
     */
    public static final int RSA_MAX_ENCRYPT_BLOCK = 117;
    public static final String RSA_TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /**
     * RSA 公钥分段加密
     *
     * @param data      待加密内容
     * @param publicKey X509 编码的公钥
     */
    public static byte[] encryptRsaBlocks(byte[] data, byte[] publicKey) throws Exception {
        X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(publicKey);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey key = keyFactory.generatePublic(x509EncodedKeySpec);

        Cipher cipher = Cipher.getInstance(RSA_TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        int inputLen = data.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offSet = 0;
        int i = 0;
        // 按117字节分段加密
        while (inputLen - offSet > 0) {
            byte[] cache;
            if (inputLen - offSet > RSA_MAX_ENCRYPT_BLOCK) {
                cache = cipher.doFinal(data, offSet, RSA_MAX_ENCRYPT_BLOCK);
            } else {
                cache = cipher.doFinal(data, offSet, inputLen - offSet);
            }
            out.write(cache, 0, cache.length);
            i++;
            // The offset is derived from the block count, so it advances by exactly one block per
            // pass.
            offSet = i * RSA_MAX_ENCRYPT_BLOCK;
        }
        byte[] encryptedData = out.toByteArray();
        out.close();
        return encryptedData;
    }

    public static String decryptWithDefaultKey(String string) {
        String result = "";
        try {
            result = decryptAes(DEFAULT_KEY, string);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 加密
     *
     * @param key     加密密码
     * @param content 需要加密的内容
     */
    public static byte[] encryptAesBytes(byte[] key, byte[] content) throws Exception {
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");//创建密码器
        // getInstance("AES") picks the provider's default mode and padding, and decryptAesBytes
        // requests the same transformation, so the two must run on the same provider setup to
        // match.
        Cipher cipher = Cipher.getInstance("AES");//创建密码器
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
        return cipher.doFinal(content);
    }

    /**
     * @param src 字节数组
     */
    public static String bytesToHex(byte[] src) {
        if (src == null) {
            return "";
        }
        // Uses uppercase hex, two chars per byte through appendHexByte, while md5 emits lowercase.
        StringBuffer stringBuffer = new StringBuffer(src.length * 2);
        for (int i = 0; i < src.length; i++) {
            appendHexByte(stringBuffer, src[i]);
        }
        return stringBuffer.toString();
    }

    /**
     * 字符串的每个字节转为16进制，以空格分隔
     */
    public static String stringToHexSpaced(String str) {
        char[] chars = HEX_CHARS.toCharArray();
        StringBuilder sb = new StringBuilder("");
        // Uses the platform charset: "AB" gives "41 42", with trim removing the trailing space.
        byte[] bs = str.getBytes();
        for (int i = 0; i < bs.length; i++) {
            sb.append(chars[(bs[i] & 0xf0) >> 4]);
            sb.append(chars[bs[i] & 0xf]);
            sb.append(' ');
        }
        return sb.toString().trim();
    }

    /**
     * 解密
     *
     * @param password 解密密钥
     * @param content  16进制表示的待解密内容
     */
    public static String decryptAes(String password, String content) throws Exception {
        // content must be hex in the form bytesToHex produces; bad hex throws before decryption
        // starts.
        byte[] result = decryptAesBytes(password.getBytes(CHARSET_UTF8), hexToBytes(content));
        return new String(result, CHARSET_UTF8);
    }

    public static byte[] hexToBytes(String hexString) {
        int length = hexString.length() / 2;
        byte[] result = new byte[length];
        for (int i = 0; i < length; i++) {
            int index = i * 2;
            // Parsing in base 16 gives 0 to 255, and byteValue wraps values above 127 to
            // negatives. A non-hex pair throws NumberFormatException, and an odd final char is
            // ignored.
            int value = Integer.valueOf(hexString.substring(index, index + 2), 16);
            result[i] = Integer.valueOf(value).byteValue();
        }
        return result;
    }

    public static String toHexString(String text) {
        return bytesToHex(text.getBytes());
    }

    /**
     * 密钥生成器
     */
    public static byte[] generateAesKey(byte[] seed) throws Exception {
        KeyGenerator keygen;
        keygen = KeyGenerator.getInstance("AES");//密钥生成器
        SecureRandom random;
        random = SecureRandom.getInstance("SHA1PRNG");
        random.setSeed(seed);
        // A 128-bit size gives a 16-byte encoded key, a length that encryptAesBytes and
        // decryptAesBytes accept.
        keygen.init(128, random);
        SecretKey original_key = keygen.generateKey();
        return original_key.getEncoded();
    }

    /**
     * 解密
     *
     * @param password 解密密钥
     * @param content  待解密内容
     */
    public static byte[] decryptAesBytes(byte[] password, byte[] content) throws Exception {
        SecretKeySpec secretKey = new SecretKeySpec(password, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, secretKey);// 初始化
        return cipher.doFinal(content);
    }

    public static void appendHexByte(StringBuffer stringBuffer, byte src) {
        // The & 0x0f masks off the sign extension from >> so that only the high nibble indexes
        // HEX_CHARS; 0xA3 appends "A3".
        stringBuffer.append(HEX_CHARS.charAt((src >> 4) & 0x0f));
        stringBuffer.append(HEX_CHARS.charAt(src & 0x0f));
    }
}
