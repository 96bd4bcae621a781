/*
 * Accepts a phone number only if it is exactly 11 characters long and starts with "1"; the other
 * characters are not checked, so non-digits pass.
 */
package app.util;

import android.text.TextUtils;

public class PhoneUtils {

    public static boolean isPhoneNumber(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }

        if (phone.length() != 11) {
            return false;
        }

        if (!phone.startsWith("1")) {
            //手机号码以1开始
            return false;
        }

        return true;
    }
}
