/*
 * An RxJava mapping step that adds each incoming bitmap to a list held from construction and emits
 * that same list, so each emission shows how many bitmaps have arrived so far.
 */
package app.share;

import android.graphics.Bitmap;

import java.util.List;

import io.reactivex.functions.Function;

public final class BitmapCollector implements Function {
    private final List bitmaps;

    public BitmapCollector(List param) {
        this.bitmaps = param;
    }

    @Override
    public final Object apply(Object bitmap) throws Exception {
        return ShareImages.addBitmap(bitmaps, (Bitmap) bitmap);
    }
}
