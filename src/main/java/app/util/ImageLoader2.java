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

import l.c.a.d_2;
import l.c.a.v.g_2;

import n.a.e1.b;

public class ImageLoader2 {
    /**
     * The holder class is initialised on first access, which creates the single instance at that
     * point.
     */
    public static class InstanceHolder {
        public static ImageLoader2 instance = new ImageLoader2();
    }

    public static ImageLoader2 getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 加载图片，设置占位图和错误图
     */
    public void loadImageRounded(Context context, String url, ImageView imageView, int placeholderResId) {
        // A null context makes this a no-op. The same guard appears in each of the overloads below
        // that take a context, activity or fragment.
        if (context != null) {
            d_2.f(context).a(url).a(createRequestOptions(placeholderResId)).a(imageView);
        }
    }

    /**
     * 加载图片，设置占位图和错误图及尺寸
     */
    public void loadImageRounded2(Context context, String url, ImageView imageView, int placeholderResId) {
        if (context != null) {
            // Differs from loadImageRounded only by the extra a(Integer.MIN_VALUE,
            // Integer.MIN_VALUE) on the options.
            d_2.f(context).a(url).a(createRequestOptions(placeholderResId).a(Integer.MIN_VALUE, Integer.MIN_VALUE)).a(imageView);
        }
    }

    /**
     * 加载图片，设置占位图和错误图
     */
    public void loadImageRounded(Activity activity, String url, ImageView imageView, int placeholderResId) {
        if (activity != null) {
            d_2.a(activity).a(url).a(createRequestOptions(placeholderResId)).a(imageView);
        }
    }

    public void loadImage(Context context, String url, ImageView imageView) {
        if (context != null) {
            d_2.f(context).a(url).a(imageView);
        }
    }

    public void loadImage(Activity activity, String url, ImageView imageView) {
        if (activity != null) {
            d_2.a(activity).a(url).a(imageView);
        }
    }

    /**
     * 加载图片，设置占位图和错误图及尺寸
     */
    public void loadImageRounded2(Fragment fragment, String url, ImageView imageView, int placeholderResId) {
        if (fragment != null) {
            d_2.a(fragment).a(url).a(createRequestOptions(placeholderResId).a(Integer.MIN_VALUE, Integer.MIN_VALUE)).a(imageView);
        }
    }

    public void loadImage(Fragment fragment, String url, ImageView imageView) {
        if (fragment != null) {
            d_2.a(fragment).a(url).a(imageView);
        }
    }

    public void loadImageRounded(Fragment fragment, String url, ImageView imageView, int placeholderResId) {
        if (fragment != null) {
            d_2.a(fragment).a(url).a(createRequestOptions(placeholderResId)).a(imageView);
        }
    }

    public void saveImageFromUrl(Context ctx, String url) {
        // fetchImageFile returns null when loading fails or is interrupted, so file can be null in
        // the final step.
        n.a.b0.l(url)
                .c(b.b())
                .u(url2 -> fetchImageFile(ctx, url2))
                .i(file -> {
                    Bitmap bitmap = ImageUtils.fileToBitmap(file);
                    ImageUtils.saveBitmap(ctx, bitmap);
                });
    }

    public void saveImagesFromUrls(Context ctx, List<String> urls) {
        // Each URL in the list goes through the same fetch-and-save steps as saveImageFromUrl.
        n.a.b0.f(urls)
                .c(b.b())
                .u(url -> fetchImageFile(ctx, url))
                .i(file -> {
                    Bitmap bitmap = ImageUtils.fileToBitmap(file);
                    ImageUtils.saveBitmap(ctx, bitmap);
                });
    }

    public void saveBitmap(Context ctx, Bitmap bitmap) {
        // A null bitmap returns before anything is scheduled.
        if (bitmap == null) return;
        n.a.b0.a((n.a.e0<Bitmap>)
                emitter -> emitter.onNext(bitmap))
                .c(b.b())
                .i(bmp -> {
                    ImageUtils.saveBitmap(ctx, bmp);
                });
    }

    private File fetchImageFile(Context ctx, String url) {
        try {
            // get() waits for the result, so the calling thread blocks until the file is ready or
            // an exception is thrown.
            return d_2.f(ctx)
                    .f()
                    .a(url)
                    .d()
                    .get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        // Reached only after one of the two exceptions above.
        return null;
    }

    /**
     * 创建请求选项
     */
    private g_2 createRequestOptions(int placeholderResId) {
        // A new options object on every call, so no two loads share one.
        g_2 options = new g_2();
        // The same resource id is passed to both b and e.
        options.b(placeholderResId).e(placeholderResId)
                .a(l.c.a.j_2.HIGH)
                .a(l.c.a.r.o.i_2.a_4);
        return options;
    }

    public void loadImageWithTransform(Context context, int degrees, String url, ImageView view) {
        d_2
                .f(context)
                .a(url)
                .a(g_2
                        .c(new o.a.a.a.b(degrees)))
                .a(view);
    }

    public void loadResourceImage(Context context, int res, ImageView view) {
        d_2
                .f(context)
                .a(res)
                .a(g_2
                        .c(new o.a.a.a.b()))
                .a(view);
    }

    public void loadImageWithPlaceholder(Context context, String url, int radius, ImageView imageView, int resId) {
        g_2 glideOptions = g_2.c(new l.c.a.r.q.c.x_2(radius));
        glideOptions.b(resId);
        d_2.f(context).a(url).a(glideOptions).a(imageView);
    }

    /**
     * 占位图默认为goods_default
     */
    public void loadImageWithDefaultPlaceholder(Context context, String url, int radius, ImageView imageView) {
        g_2 glideOptions = g_2.c(new l.c.a.r.q.c.x_2(radius));
        glideOptions.b(R.drawable.goods_default);
        d_2.f(context).a(url).a(glideOptions).a(imageView);
    }

    public void loadBitmapRounded(Activity activity, Bitmap bitmap, int radius, ImageView imageView) {
        g_2 glideOptions = g_2.c(new l.c.a.r.q.c.x_2(radius));
        d_2.a(activity).a(bitmap).a(glideOptions).a(imageView);
    }
}
