package app.share;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import app.util.ImageUtils;

/**
 * Shares several pictures at once through WeChat's own share screens: the pictures are first
 * saved into the gallery, then handed over as content uris with the caption.
 */
public class ImageShareHelper {

    /** Sends the pictures to a WeChat chat; the title goes along as the caption. */
    public static void shareToWechat(Activity activity, List<Bitmap> bitmaps, String title) {
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
        intent.setType("image/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, save(activity, bitmaps));
        intent.putExtra("Kdescription", title);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /** Posts the pictures with the text to WeChat Moments. */
    public static void shareImages(Activity activity, List<Bitmap> bitmaps, String text) {
        List<Uri> uris = save(activity, bitmaps);
        WXUtils.instance.shareWX(activity, text, uris.toArray(new Uri[0]));
    }

    /** The gallery uris of the saved pictures; a picture that could not be saved is left out. */
    private static ArrayList<Uri> save(Activity activity, List<Bitmap> bitmaps) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (Bitmap bitmap : bitmaps) {
            Uri uri = ImageUtils.saveBitmap(activity, bitmap);
            if (uri != null) {
                uris.add(uri);
            }
        }
        return uris;
    }
}
