/*
 * Contract for passing an activity result on to a handler.
 */
package app.presenter.taobao;

import android.app.Activity;
import android.content.Intent;

public interface ActivityResultListener {
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
