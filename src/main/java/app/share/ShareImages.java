/*
 * Shares several images with a caption. Each URL is downloaded to a Bitmap with Glide on an IO
 * thread and collected in order into one list through BitmapCollector. Once the list holds as many
 * bitmaps as there are URLs, it is handed on the main thread to ImageShareHelper.shareImages. With
 * a null or empty URL list, only the text is shared, to a WeChat chat.
 */
package app.share;

import android.app.Activity;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

public class ShareImages {

    public static void shareLoadedImages(final Activity activity, final List<String> imageUrls, final String text) {
        final List bitmaps = new ArrayList<>();
        if (imageUrls == null || imageUrls.size() == 0) {
            ShareHelper.shareText(activity, text);
        } else {
            Observable.fromIterable(imageUrls).subscribeOn(Schedulers.io()).map(new Function<String, Bitmap>() {
                @Override
                public Bitmap apply(String str) throws Exception {
                    // submit().get() blocks the IO thread until the image is decoded, and a load
                    // failure ends the stream in the error consumer.
                    return Glide.with(activity)
                            .asBitmap()
                            .load(str)
                            .submit()
                            .get();
                }
            }).map(new BitmapCollector(bitmaps)).filter((Predicate<List<Bitmap>>) loaded -> {
                // only continue once every image has been loaded
                return loaded.size() == imageUrls.size();
            }).observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer<List<Bitmap>>) loaded -> {
                        // With three URLs the list is emitted at sizes 1, 2 and 3, and only the
                        // last passes the size check, so this runs once with all three bitmaps.
                        ImageShareHelper.shareImages(activity, bitmaps, text);
                    }, (Consumer<Throwable>) error -> {
                        // If any image fails to load, nothing is shared.
                    });
        }
    }

    public static List addBitmap(List bitmaps, Bitmap bitmap) throws Exception {
        bitmaps.add(bitmap);
        return bitmaps;
    }
}
