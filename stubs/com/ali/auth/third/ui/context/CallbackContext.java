// Stand-in for Alibaba auth SDK (vendor repository, not served): CallbackContext. No sign-in flow runs here,
// so no activity result is ours.
package com.ali.auth.third.ui.context;

import android.content.Intent;

public class CallbackContext {
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
