// Stand-in for the Umeng push vivo channel (not served by any registry): no vendor push service here, register does nothing.
package org.android.agoo.vivo;

import android.content.Context;

public class VivoRegister {
    public static void register(Context context) {
    }
}
