package app.share;

import android.app.Activity;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import l.c.a.d_2;

import n.a.b0;
import n.a.e1.b;
import n.a.s0.d.a;
import n.a.x0.g_2;
import n.a.x0.o_2;
import n.a.x0.r_2;

public class ShareImages {

    public static void shareLoadedImages(final Activity activity, final List<String> imageUrls, final String text) {
        // This one list is filled by BitmapCollector, counted by the filter and handed to the
        // share call.
        final List bitmaps = new ArrayList<>();
        // A null or empty list falls back to a text-only share.
        if (imageUrls == null || imageUrls.size() == 0) {
            ShareHelper.shareText(activity, text);
        } else {
            b0.f(imageUrls).c(b.b()).u(new o_2<String, Bitmap>() {
                @Override
                public Bitmap apply(String str) throws Exception {
                    // get() blocks until the bitmap has been loaded.
                    return d_2.a(activity)
                            .b()
                            .a(str)
                            .d()
                            .get();
                }
            }).u(new BitmapCollector(bitmaps)).c((r_2<List<Bitmap>>) loaded -> {
                // only continue once every image has been loaded
                return loaded.size() == imageUrls.size();
            }).c(a.a()).i((g_2<List<Bitmap>>) loaded -> {
                        // This runs once, when the list size reaches the URL count. It shares the
                        // outer list, which is the same object as the emitted one.
                        ImageShareHelper.shareImages(activity, bitmaps, text);
                    });
        }
    }

    public static List addBitmap(List bitmaps, Bitmap bitmap) throws Exception {
        bitmaps.add(bitmap);
        return bitmaps;
    }
}
