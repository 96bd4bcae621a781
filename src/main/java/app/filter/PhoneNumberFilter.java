/*
 * Accepts digits only and prepends a space when the current text is 3 or 8 characters long, so
 * typing eleven digits one by one gives the grouping "123 4567 8901". maxLength counts those
 * spaces, so a limit of 13 fits that layout. setMaxLength returns the filter for chaining.
 */
package app.filter;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneNumberFilter implements InputFilter {    //设置最大长度

    /**
     * This defaults to 0, which refuses every input, so
     * setMaxLength must be called.
     */
    public int maxLength;
    //空格分隔的位置
    public static final int gapAfterThree = 3;
    public static final int gapAfterFour = 4;
    public static final int gapAfterEight = 8;
    public static final int gapAfterNine = 9;

    //只能输入数字
    public Pattern digitsPattern = Pattern.compile("([0-9])*");

    public PhoneNumberFilter setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        return this;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String newStr = source.toString();
        String destStr = dest.toString();

        //非空
        if (TextUtils.isEmpty(newStr)) {
            // An empty source is a deletion, and returning an empty string lets it go through.
            return "";
        }

        //老字符已经达到设置长度，不允许输入
        if (destStr.length() >= maxLength) {
            return "";
        }

        Matcher digitsMatcher = digitsPattern.matcher(source);
        if (!digitsMatcher.matches()) {
            return "";
        }

        // A space that is about to be prepended takes one place. With maxLength 13 and dest "123",
        // room is 13 - 3 - 1 = 9, so a pasted 11-digit string is cut to 9 digits and returned as a
        // space plus those 9.
        int room = maxLength - destStr.length()
                - (destStr.length() == gapAfterThree || destStr.length() == gapAfterEight ? 1 : 0);
        if (room <= 0) {
            return "";
        }
        if (newStr.length() > room) {
            newStr = newStr.substring(0, room);
        }

        if (destStr.length() == gapAfterThree)
            return " " + newStr;

        if (destStr.length() == gapAfterEight)
            return " " + newStr;

        return newStr;
    }
}
