/*
 * Holds the RSA public key string used by AESUtils.encryptRsa in one shared instance, filling it
 * from StoreJni.rPuK() whenever the cached value is null or empty. setKey replaces the cached
 * value.
 */
package app.util.crypto;

import android.text.TextUtils;

import com.solravo.app.utils.encrypt.StoreJni;

public class KeyManager {

    public static KeyManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public static class InstanceHolder {
        public static KeyManager instance = new KeyManager();

        public static KeyManager getInstance() {
            return instance;
        }
    }

    public String key;

    public String getKey() {
        if (TextUtils.isEmpty(key)) {
            key = StoreJni.rPuK();
        }
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
