/*
 * Reads the app configuration stored as JSON under the "config" key in shared preferences and
 * exposes two URL values from it. Each getter re-reads and re-parses the stored text, so it always
 * sees the latest saved config. When nothing is stored, the getters return null.
 */
package app.util;

import com.alibaba.fastjson.JSON;
import com.solravo.app.base.App;
import com.solravo.app.model.config.ConfigInfo;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import app.api.ApiClient;

public class ConfigManager {

    public static ConfigManager instance;

    /**
     * Double-checked lazy creation, locking on the ApiClient class object.
     */
    public static ConfigManager getInstance(){
        if(instance==null){
            synchronized (ApiClient.class) {
                if(instance==null)
                instance = new ConfigManager();
            }
        }
        return instance;
    }

    private ConfigInfo loadConfig(){
        // An empty stored string parses to null, which the getters turn into a null result.
        return JSON.parseObject(SharedPref.getInstance(App.getInstance()).getString("config",""),ConfigInfo.class);
    }

    public String getInviteUrl(){
        ConfigInfo configInfo = loadConfig();
        if (configInfo == null) {
            return null;
        }
        // Assumes the invite_url entry is present in the parsed config.
        return configInfo.getInvite_url().getValue();
    }

    public String getReTaoUrl(){
        ConfigInfo configInfo = loadConfig();
        if (configInfo == null) {
            return null;
        }
        return configInfo.getRe_tao_url().getValue();
    }
}
