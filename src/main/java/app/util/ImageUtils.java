package app.util;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import java.io.File;
import java.io.OutputStream;

/**
 * Bitmaps from views and files, and picture capture: lays a view out at a size, draws it into a
 * bitmap, saves bitmaps to the gallery, opens the camera (request code 1, result at
 * {@link #cameraImageUri}) or the album (request code 0).
 */
public class ImageUtils {
    public static Uri cameraImageUri;

    /** Measures and lays out a view at the given size in pixels. */
    public static void setViewSize(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    public static void resizeView(View view, int width, int height) {
        setViewSize(view, width, height);
    }

    public static void layoutViewWithSize(View view, int width, int height) {
        setViewSize(view, width, height);
    }

    /** Lays out a view at its own wanted size. */
    public static void layoutView(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /** Draws a laid-out view into a new bitmap. */
    public static Bitmap viewToBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap captureView(View view) {
        return viewToBitmap(view);
    }

    public static Bitmap captureViewBitmap(View view) {
        return viewToBitmap(view);
    }

    public static Bitmap viewSaveToImage(View view) {
        return viewToBitmap(view);
    }

    public static Bitmap fileToBitmap(File file) {
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    public static Bitmap getBitmapByFile(File file) {
        return fileToBitmap(file);
    }

    public static Drawable bitmapToDrawable(Bitmap bitmap) {
        return new BitmapDrawable(android.content.res.Resources.getSystem(), bitmap);
    }

    public static Drawable toRoundedDrawable(Bitmap bitmap) {
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(android.content.res.Resources.getSystem(), bitmap);
        drawable.setCornerRadius(DensityUtils.dp2px(8));
        return drawable;
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** Scales a bitmap to the given width, keeping its proportions. */
    public static Bitmap scaleToWidth(Bitmap bitmap, int width) {
        int height = Math.max(1, Math.round(bitmap.getHeight() * (float) width / bitmap.getWidth()));
        return scaleBitmap(bitmap, width, height);
    }

    /** The top part of a bitmap, the given number of pixels high. */
    public static Bitmap cropToHeight(Bitmap bitmap, int height) {
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), Math.max(1, Math.min(height, bitmap.getHeight())));
    }

    /** Saves a bitmap as a JPEG into the gallery; the stored picture's uri, or null. */
    public static Uri saveBitmap(Context context, Bitmap bitmap) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "img_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) return null;
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return uri;
        } catch (Exception e) {
            return null;
        }
    }

    /** Opens the camera; the picture goes to {@link #cameraImageUri}. */
    public static void openCamera(Activity activity, boolean front) {
        File file = new File(activity.getExternalCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        cameraImageUri = FileProvider.getUriForFile(activity, "com.solravo.app.fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        if (front) intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, 1);
    }

    /** Opens the album to pick one picture. */
    public static void openAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, 0);
    }
}
