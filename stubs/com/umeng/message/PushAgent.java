// Stand-in for Umeng push SDK (com.umeng.umsdk:push; the served 6.0.1 lacks the API the app calls): PushAgent.
// No network here: registration succeeds with a device token derived from the app, aliases are kept in memory.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.api.UPushAliasCallback;
import com.umeng.message.tag.TagManager;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;
    private final Context context;
    private final TagManager tagManager = new TagManager();
    private final Map<String, String> aliases = new HashMap<>();
    private UmengNotificationClickHandler notificationClickHandler;
    private String registrationId;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    /**
     * Unlike Umeng's push SDK, which asks its server for the device token, this stub builds it
     * locally from the package name and uid and calls onSuccess at once on the calling thread.
     */
    public void register(IUmengRegisterCallback callback) {
        String seed = context.getPackageName() + ":" + context.getApplicationInfo().uid;
        registrationId = UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        if (callback != null) {
            callback.onSuccess(registrationId);
        }
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public void onAppStart() {
    }

    public void addAlias(String alias, String type, UPushAliasCallback callback) {
        synchronized (aliases) {
            // One alias per type is kept in memory only, and the callback always reports success;
            // Umeng's SDK binds the alias on its server.
            aliases.put(type, alias);
        }
        if (callback != null) {
            callback.onMessage(true, "alias " + alias + " added");
        }
    }

    public void deleteAlias(String alias, String type, UPushAliasCallback callback) {
        synchronized (aliases) {
            if (alias != null && alias.equals(aliases.get(type))) {
                aliases.remove(type);
            }
        }
        if (callback != null) {
            // Reports success even when no alias was removed.
            callback.onMessage(true, "alias " + alias + " deleted");
        }
    }

    public TagManager getTagManager() {
        return tagManager;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }
}
