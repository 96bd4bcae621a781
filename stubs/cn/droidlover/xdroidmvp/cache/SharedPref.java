// Stand-in for XDroidMvp (no registry serves it): the app's key-value store on SharedPreferences.
package cn.droidlover.xdroidmvp.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

public class SharedPref {
    private static final String NAME = "config";
    private final SharedPreferences prefs;

    private SharedPref(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static SharedPref getInstance(Context context) {
        return new SharedPref(context);
    }

    public static SharedPref with(Context context) {
        return getInstance(context);
    }

    /** The stored value of the default's type, or the default. */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, T defValue) {
        if (defValue instanceof Boolean) return (T) (Boolean) getBoolean(key, (Boolean) defValue);
        if (defValue instanceof Integer) return (T) (Integer) getInt(key, (Integer) defValue);
        if (defValue instanceof Long) return (T) (Long) getLong(key, (Long) defValue);
        return (T) getString(key, (String) defValue);
    }

    /** A list stored as JSON under the key. */
    public <T> List<T> get(String key, Class<T> itemClass) {
        return getList(key, itemClass);
    }

    /** Stores a boolean, int, long or string as such, anything else as JSON. */
    public void put(String key, Object value) {
        if (value instanceof Boolean) putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) putInt(key, (Integer) value);
        else if (value instanceof Long) putLong(key, (Long) value);
        else if (value instanceof String) putString(key, (String) value);
        else putString(key, JSON.toJSONString(value));
    }

    /** A list stored as JSON under the key; an empty list when there is none. */
    public <T> List<T> getList(String key, Class<T> itemClass) {
        String json = getString(key, null);
        return json == null ? new ArrayList<>() : JSON.parseArray(json, itemClass);
    }

    public void putList(String key, List<?> list) {
        putString(key, JSON.toJSONString(list));
    }

    public <T> List<T> getDataList(String key, Class<T> itemClass) {
        return getList(key, itemClass);
    }

    public void setDataList(String key, List<?> list) {
        putList(key, list);
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }

    public void clear() {
        prefs.edit().clear().apply();
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }
}
