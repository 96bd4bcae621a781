// Stand-in for the Umeng push OPPO channel (not served by any registry): no vendor push service here, register does nothing.
package org.android.agoo.oppo;

import android.content.Context;

public class OppoRegister {
    public static void register(Context context, String appKey, String appSecret) {
    }
}
