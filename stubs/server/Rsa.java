// Stand-in for the app's backend, which is not to be had: decrypts what the app encrypts with the
// server's public key (RSA/ECB/PKCS1Padding, 117-byte plain blocks, Base64), e.g. pay passwords.
package server;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import javax.crypto.Cipher;

public final class Rsa {

    /** Private half (Base64 PKCS#8) of the server's key pair, whose public half the StoreJni stand-in gives the app; setting stub.server.rsa.private overrides it. */
    static final String PRIVATE_KEY =
            "MIICdgIBADANBgkqhkiG9w0BAQEFAASCAmAwggJcAgEAAoGBAMrq0qgOQVJ+Dc3ykT0wZtqMc1/8XUObJSxuBo9foCf9dWninUrova0nxpYiYV2fu06FvZDFko3zdP4lsGVS36M7L70CQHl4wNlom40kmjaQeKjykAZ0O7ogt29ioPZau/WG7UcYDPk6uHcZwV23pnffoipbjIwHLakaoVzDLLWdAgMBAAECgYBzw8ZMxF01/95GSYXcv9leA9TqxOI8aK2rjFXHxAlt5ybuMrAEBYX43IFqM9EShcdpg9ljV6RFwchUGhJpq/8TbnW6NzNYOQjVOF+nEIwy52gOUZPnFo7mxSWyJ7rvsS3cIPYgYStnyK9eqwO7Q4TW9FAE+jRnIa4Gj0laRIA17QJBAP1GLimk1DbMJIHlWbM7y8m57JdvH+fu5HmQjLGNSdxm/1dUg3vprBOtYtVi9Efo0BbTtdDI+N5s38EV1G61LssCQQDNGeZJ70HkcKlq4QMG3Or+popjugxYyKw+CpsJHvYlKRWbk/ZJ9KPMwjDuu0EeuirFpLNeM5afiFh517buYfg3AkEA6czpPEQOKm+Um9xuS4g9fQCGqNxKJb5fZuDLH/P/ZNgniiRYJAD3ekqqW7U3L1J5FTlmM0/yfNEgVIukSHY0tQJAXN2/QfbNVQwWCci8QB1DYe4ydxlEgebK5oSS0jxso0LI/9qtB6t3hzzePxoWUD1nJHqApMSjDLUFqpWbxLAjXQJACGQpVEwlOLz0YmBIk/v/vVA/7UAXYRaBecPUjFrGbcBRBcR9jQ6tNRMP9HMQUrM+1kHHHKeztEP7ISKf4SFFng==";

    private Rsa() {
    }

    /** The clear text of a Base64 string of RSA blocks; null when it does not decrypt. */
    public static String decrypt(String base64) {
        try {
            byte[] der = Base64.getDecoder().decode(System.getProperty("stub.server.rsa.private", PRIVATE_KEY));
            RSAPrivateKey key = (RSAPrivateKey) KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] in = Base64.getMimeDecoder().decode(base64);
            int block = (key.getModulus().bitLength() + 7) / 8;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int i = 0; i < in.length; i += block) {
                out.write(cipher.doFinal(in, i, Math.min(block, in.length - i)));
            }
            return out.toString(StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
