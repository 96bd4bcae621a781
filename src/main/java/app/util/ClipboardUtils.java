/*
 * Copies plain text to the system clipboard and reads text back from it. When no clipboard service
 * is returned, the copy does nothing and the read returns an empty string.
 */
package app.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtils {

    public static void copyToClipboard(Context context, CharSequence label, CharSequence text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText(label, text));
        }
    }

    public static CharSequence getClipboardText(Context context) {
        // Result used when there is no service, no clip or no item.
        CharSequence text = "";
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null) {
            return text;
        }

        ClipData data = cm.getPrimaryClip();
        if (data != null && data.getItemCount() > 0) {
            // Only the first clip item is read; getText gives null for an item that holds no text,
            // so the result can be null.
            ClipData.Item item = data.getItemAt(0);
            if (item != null) {
                text = item.getText();
            }
        }

        return text;
    }

}
