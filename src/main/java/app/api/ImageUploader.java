/*
 * Uploads one local picture as a multipart form and reports the stored picture's URL. upload
 * builds the form, posts it asynchronously through the shared OkHttp client and returns at once;
 * the OkHttp callback reads the JSON answer with parseAnswer and decides between success and
 * failure. A Handler on the main looper is the only link back to the caller, so every listener
 * call lands on the main thread whichever thread OkHttp answers on.
 */
package app.api;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;

import cn.droidlover.xdroidmvp.net.XApi;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads one picture file to the image store behind the API ("upload"); the listener hears the
 * picture's URL, or the failure, on the main thread.
 */
public class ImageUploader {

    public interface ImageUploadListener {
        void onSuccess(String url, String filePath);

        void onFailure(int errorCode, String errorMsg);
    }

    /**
     * The form has two parts: "key" as plain text and "file" with the file's own name as its
     * filename.
     */
    public static void upload(String filePath, String key, ImageUploadListener listener) {
        // Bound to the main looper, not the calling thread's, so upload may be called from any
        // thread.
        Handler main = new Handler(Looper.getMainLooper());
        File file = new File(filePath);
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("key", key)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();
        // The path is appended straight to BASE_URL, so the joined address is only right while
        // BASE_URL ends with a slash.
        Request request = new Request.Builder().url(ApiClient.BASE_URL + "upload").post(body).build();
        XApi.getClient(XApi.getCommonProvider()).newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures carry code -1; a null exception message becomes the text "null"
                // through String.valueOf.
                main.post(() -> listener.onFailure(-1, String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // An unreadable or non-JSON body is reported with the HTTP status and reason
                // phrase instead, e.g. a 502 HTML page gives onFailure(502, its reason phrase).
                JSONObject answer = parseAnswer(response);
                if (answer == null) {
                    int status = response.code();
                    String message = response.message();
                    main.post(() -> listener.onFailure(status, message));
                    return;
                }
                JSONObject data = answer.getJSONObject("data");
                // Success needs both code 200 and a data object; {"code":200} alone fails as
                // onFailure(200, msg), and {"code":500,"msg":"x"} gives onFailure(500, "x").
                if (answer.getIntValue("code") == 200 && data != null) {
                    main.post(() -> listener.onSuccess(data.getString("url"), filePath));
                } else {
                    main.post(() -> listener.onFailure(answer.getIntValue("code"), answer.getString("msg")));
                }
            }
        });
    }

    /**
     * Returns null both for I/O errors while reading the body and for any runtime error while
     * parsing it.
     */
    private static JSONObject parseAnswer(Response response) {
        try {
            return JSON.parseObject(response.body().string());
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
