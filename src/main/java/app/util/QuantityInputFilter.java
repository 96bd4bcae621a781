/*
 * Input filter for a quantity field. It accepts only digits, rejects a leading 0 and caps the
 * resulting value at maxQuantity, which is 50 by default. Each rejection replaces the typed text
 * with an empty string and, when a listener is set, reports a message to it.
 */
package app.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Pattern;

public class QuantityInputFilter implements InputFilter {
    public int maxQuantity = 50;
    /**
     * Matches zero or more digits; the empty case is handled before this check.
     */
    public Pattern digitsPattern = Pattern.compile("([0-9])*");
    public ResultListener listener;

    public QuantityInputFilter setMaxQuantity(int maxQuantity) {
        this.maxQuantity = maxQuantity;

        return this;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String newInput = source.toString();
        String oldText = dest.toString();
        // Deletions arrive as empty source text; returning empty leaves the deletion as it is.
        if (TextUtils.isEmpty(newInput)) {
            return "";
        }

        if (!digitsPattern.matcher(source).matches()) {
            //non digit
            return "";
        }

        if (TextUtils.isEmpty(oldText) && newInput.equals("0")) {
            //do not start with digit 0
            if (this.listener != null) {
                this.listener.onResult("购买数量不能小于1");
            }
            return "";
        }

        //数量上限
        String netText = oldText + newInput;
        boolean tooLarge;
        try {
            tooLarge = Integer.valueOf(netText) > maxQuantity;
        } catch (NumberFormatException e) {
            tooLarge = true;
        }
        if (tooLarge) {
            if (this.listener != null) {
                this.listener.onResult("购买数量不能大于" + maxQuantity);
            }
            return "";
        }

        return newInput;
    }

    public void setResultListener(ResultListener listener) {
        this.listener = listener;
    }

    public interface ResultListener {
        void onResult(String msg);
    }
}
