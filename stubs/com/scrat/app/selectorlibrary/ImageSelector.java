// Stand-in for the image selector library com.scrat.app.selectorlibrary (not served by any
// registry): ImageSelector opens the system image picker and reads the picked images back.
package com.scrat.app.selectorlibrary;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class ImageSelector {

    private ImageSelector() {
    }

    public static void show(Activity activity, int requestCode) {
        show(activity, requestCode, 0);
    }

    /** maxCount above 1 (or 0, no limit) lets the picker return several images. */
    public static void show(Activity activity, int requestCode, int maxCount) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount != 1);
        activity.startActivityForResult(Intent.createChooser(intent, null), requestCode);
    }

    /** The picked images: file paths for file: URIs, the URI text for any other. */
    public static List<String> getImagePaths(Intent data) {
        List<String> paths = new ArrayList<>();
        if (data == null) {
            return paths;
        }
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                addPath(paths, clipData.getItemAt(i).getUri());
            }
        } else {
            addPath(paths, data.getData());
        }
        return paths;
    }

    private static void addPath(List<String> paths, Uri uri) {
        if (uri == null) {
            return;
        }
        boolean isFile = uri.getScheme() == null || "file".equals(uri.getScheme());
        paths.add(isFile ? uri.getPath() : uri.toString());
    }
}
