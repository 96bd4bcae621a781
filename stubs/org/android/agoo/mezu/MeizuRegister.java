// Stand-in for the Umeng push Meizu channel (not served by any registry): no vendor push service here, register does nothing.
package org.android.agoo.mezu;

import android.content.Context;

public class MeizuRegister {
    public static void register(Context context, String appId, String appKey) {
    }
}
