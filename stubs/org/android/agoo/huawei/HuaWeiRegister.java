// Stand-in for the Umeng push Huawei channel (not served by any registry): no vendor push service here, register does nothing.
package org.android.agoo.huawei;

import android.app.Application;

public class HuaWeiRegister {
    public static void register(Application application) {
    }
}
