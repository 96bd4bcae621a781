// Stand-in for the AMap search SDK (its input tips come from AMap's web service, which is not to be had
// here): the tips are asked of the stand-in server (setting "api.base.url", path assistant/inputtips) on
// a background thread and reported on the main thread, with AMap's codes: 1000 success, 1804 no network.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class Inputtips {

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int errorCode);
    }

    private final InputtipsQuery query;
    private InputtipsListener listener;

    /**
     * The context is ignored in this stub, unlike the AMap SDK, which uses it to make its
     * requests.
     */
    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            List<Tip> tips = new ArrayList<>();
            int code = 1000;
            try {
                String url = System.getProperty("api.base.url", "http://127.0.0.1:8790/") + "assistant/inputtips?keywords="
                        + URLEncoder.encode(query.getKeyword(), "UTF-8") + "&city=" + URLEncoder.encode(query.getCity(), "UTF-8");
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = c.getInputStream()) {
                    JsonObject body = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                    for (JsonElement e : body.getAsJsonArray("data")) {
                        JsonObject t = e.getAsJsonObject();
                        String[] lngLat = t.get("location").getAsString().split(",");
                        tips.add(new Tip(t.get("name").getAsString(), t.get("district").getAsString(), t.get("address").getAsString(),
                                new LatLonPoint(Double.parseDouble(lngLat[1]), Double.parseDouble(lngLat[0]))));
                    }
                }
            } catch (Exception e) {
                // Any failure, including a malformed reply, gives 1804 here. The SDK reports other
                // kinds of failure with their own AMapException codes.
                code = 1804;
            }
            int result = code;
            main.post(() -> {
                if (listener != null) listener.onGetInputtips(tips, result);
            });
        }, "amap-inputtips").start();
    }
}
