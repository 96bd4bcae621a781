/*
 * Wraps Glide behind a lazily created singleton to load URLs, resources and bitmaps into
 * ImageViews, optionally with a shared placeholder and error drawable, rounded corners or blur,
 * and to save remote images to storage. Load calls are bound to whichever Context, Activity or
 * Fragment is passed. The plain and placeholder overloads skip the request when that host is null,
 * while the blur and rounded ones do not check. The save paths move to the RxJava io scheduler,
 * download each URL to a file through fetchImageFile's blocking Glide call, decode it with
 * ImageUtils and pass the bitmap to ImageUtils.saveBitmap.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.solravo.app.R;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutionException;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class ImageLoader2 {
    public static class InstanceHolder {
        /**
         * Created when InstanceHolder is first loaded, which happens on the first getInstance
         * call.
         */
        public static ImageLoader2 instance = new ImageLoader2();
    }

    public static ImageLoader2 getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 加载图片，设置占位图和错误图
     */
    public void loadWithPlaceholder(Context context, String url, ImageView imageView, int placeholderResId) {
        if (context != null) {
            Glide.with(context).load(url).apply(createRequestOptions(placeholderResId)).into(imageView);
        }
    }

    /**
     * 加载图片，设置占位图和错误图及尺寸
     */
    public void loadWithPlaceholderOriginalSize(Context context, String url, ImageView imageView, int placeholderResId) {
        if (context != null) {
            // Differs from loadWithPlaceholder only by the extra override(Integer.MIN_VALUE,
            // Integer.MIN_VALUE) on the options.
            Glide.with(context).load(url).apply(createRequestOptions(placeholderResId).override(Integer.MIN_VALUE, Integer.MIN_VALUE)).into(imageView);
        }
    }

    /**
     * 加载图片，设置占位图和错误图
     */
    public void loadWithPlaceholder(Activity activity, String url, ImageView imageView, int placeholderResId) {
        if (activity != null) {
            Glide.with(activity).load(url).apply(createRequestOptions(placeholderResId)).into(imageView);
        }
    }

    public void loadImage(Context context, String url, ImageView imageView) {
        if (context != null) {
            Glide.with(context).load(url).into(imageView);
        }
    }

    public void loadImage(Activity activity, String url, ImageView imageView) {
        if (activity != null) {
            Glide.with(activity).load(url).into(imageView);
        }
    }

    /**
     * 加载图片，设置占位图和错误图及尺寸
     */
    public void loadWithPlaceholderOriginalSize(Fragment fragment, String url, ImageView imageView, int placeholderResId) {
        if (fragment != null) {
            Glide.with(fragment).load(url).apply(createRequestOptions(placeholderResId).override(Integer.MIN_VALUE, Integer.MIN_VALUE)).into(imageView);
        }
    }

    public void loadImage(Fragment fragment, String url, ImageView imageView) {
        if (fragment != null) {
            Glide.with(fragment).load(url).into(imageView);
        }
    }

    public void loadWithPlaceholder(Fragment fragment, String url, ImageView imageView, int placeholderResId) {
        if (fragment != null) {
            Glide.with(fragment).load(url).apply(createRequestOptions(placeholderResId)).into(imageView);
        }
    }

    public void saveImageFromUrl(Context ctx, String url) {
        // fetchImageFile returns null when loading fails or is interrupted; that URL then saves
        // nothing.
        Observable.just(url)
                .subscribeOn(Schedulers.io())
                .concatMapMaybe(url2 -> Maybe.fromCallable(() -> fetchImageFile(ctx, url2)))
                .subscribe(file -> {
                    Bitmap bitmap = ImageUtils.fileToBitmap(file);
                    ImageUtils.saveBitmap(ctx, bitmap);
                });
    }

    public void saveImagesFromUrls(Context ctx, List<String> urls) {
        // URLs are fetched strictly one after another in list order, and each file is decoded and
        // saved as soon as it arrives. A failed URL is skipped without stopping the rest.
        Observable.fromIterable(urls)
                .subscribeOn(Schedulers.io())
                .concatMapMaybe(url -> Maybe.fromCallable(() -> fetchImageFile(ctx, url)))
                .subscribe(file -> {
                    Bitmap bitmap = ImageUtils.fileToBitmap(file);
                    ImageUtils.saveBitmap(ctx, bitmap);
                });
    }

    public void saveBitmap(Context ctx, Bitmap bitmap) {
        // A null bitmap returns early. Otherwise the single emission is saved on an io thread
        // rather than the caller's thread.
        if (bitmap == null) return;
        Observable.create((ObservableOnSubscribe<Bitmap>)
                emitter -> emitter.onNext(bitmap))
                .subscribeOn(Schedulers.io())
                .subscribe(bmp -> {
                    ImageUtils.saveBitmap(ctx, bmp);
                });
    }

    private File fetchImageFile(Context ctx, String url) {
        try {
            // Blocks until Glide has the file, so it is called only from the io-scheduled chains
            // above.
            return Glide.with(ctx)
                    .asFile()
                    .load(url)
                    .submit()
                    .get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 创建请求选项
     */
    private RequestOptions createRequestOptions(int placeholderResId) {
        RequestOptions options = new RequestOptions();
        // The same resource id is passed to both placeholder and error.
        options.placeholder(placeholderResId).error(placeholderResId)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        return options;
    }

    public void loadBlurred(Context context, int blurRadius, String url, ImageView view) {
        Glide
                .with(context)
                .load(url)
                .apply(RequestOptions
                        .bitmapTransform(new BlurTransformation(blurRadius)))
                .into(view);
    }

    public void loadBlurredResource(Context context, int res, ImageView view) {
        Glide
                .with(context)
                .load(res)
                .apply(RequestOptions
                        .bitmapTransform(new BlurTransformation()))
                .into(view);
    }

    public void loadRoundedWithPlaceholder(Context context, String url, int radius, ImageView imageView, int resId) {
        // radius is the corner radius in pixels. Only a placeholder is set, so a failed load shows
        // no error image.
        RequestOptions glideOptions = RequestOptions.bitmapTransform(new RoundedCorners(radius));
        glideOptions.placeholder(resId);
        Glide.with(context).load(url).apply(glideOptions).into(imageView);
    }

    /**
     * 占位图默认为goods_default
     */
    public void loadImageWithDefaultPlaceholder(Context context, String url, int radius, ImageView imageView) {
        RequestOptions glideOptions = RequestOptions.bitmapTransform(new RoundedCorners(radius));
        glideOptions.placeholder(R.drawable.goods_default);
        Glide.with(context).load(url).apply(glideOptions).into(imageView);
    }

    public void loadBitmapRounded(Activity activity, Bitmap bitmap, int radius, ImageView imageView) {
        // Loads an in-memory bitmap rather than a URL, applying only the corner rounding.
        RequestOptions glideOptions = RequestOptions.bitmapTransform(new RoundedCorners(radius));
        Glide.with(activity).load(bitmap).apply(glideOptions).into(imageView);
    }
}
