// Stand-in for the Umeng push Xiaomi channel (not served by any registry): no vendor push service here, register does nothing.
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {
    public static void register(Context context, String appId, String appKey) {
    }
}
