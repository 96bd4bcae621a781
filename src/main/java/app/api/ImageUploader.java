package app.api;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import cn.droidlover.xdroidmvp.net.XApi;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads one image to the object store the server names in its "qiniu/token" answer
 * (data: token, upload_url, domain), as a form upload (token, key, file). The listener hears, on
 * the main thread, the image's URL (domain + key, or the store's own "url") with the caller's tag,
 * or a failure code with that tag.
 */
public class ImageUploader {

    public interface ImageUploadListener {
        void onSuccess(String imageUrl, String tag);

        void onFailure(int code, String tag);
    }

    private static final MediaType IMAGE = MediaType.parse("image/jpeg");
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void upload(String filePath, String tag, ImageUploadListener listener) {
        File file = new File(filePath);
        if (!file.isFile()) {
            MAIN.post(() -> listener.onFailure(-1, tag));
            return;
        }
        upload(RequestBody.create(IMAGE, file), tag, listener);
    }

    public static void upload(Bitmap bitmap, String tag, ImageUploadListener listener) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        upload(RequestBody.create(IMAGE, out.toByteArray()), tag, listener);
    }

    private static void upload(RequestBody image, String tag, ImageUploadListener listener) {
        OkHttpClient client = XApi.getClient(XApi.getCommonProvider());
        Request tokenRequest = new Request.Builder().url(ApiClient.BASE_URL + "qiniu/token").get().build();
        client.newCall(tokenRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> listener.onFailure(-1, tag));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject data = new JSONObject(response.body().string()).getJSONObject("data");
                    String key = "image/" + System.currentTimeMillis() + "_" + tag + ".jpg";
                    RequestBody form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                            .addFormDataPart("token", data.optString("token"))
                            .addFormDataPart("key", key)
                            .addFormDataPart("file", key, image)
                            .build();
                    Request uploadRequest = new Request.Builder().url(data.getString("upload_url")).post(form).build();
                    try (Response uploaded = client.newCall(uploadRequest).execute()) {
                        if (!uploaded.isSuccessful()) {
                            int code = uploaded.code();
                            MAIN.post(() -> listener.onFailure(code, tag));
                            return;
                        }
                        JSONObject result = new JSONObject(uploaded.body().string());
                        String url = result.has("url") ? result.getString("url")
                                : data.optString("domain") + result.optString("key", key);
                        MAIN.post(() -> listener.onSuccess(url, tag));
                    }
                } catch (Exception e) {
                    MAIN.post(() -> listener.onFailure(-1, tag));
                }
            }
        });
    }
}
