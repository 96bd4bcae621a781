// Stand-in for AndroidAutoSize (me.jessyan:autosize, not served by any registry): AutoSizeConfig.
// Holds the design width (manifest meta-data design_width_in_dp) and the system screen metrics.
package me.jessyan.autosize;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;

/**
 * setCustomFragment only stores its flag, and nothing here reads it. Only design_width_in_dp is
 * read, and a missing key silently leaves it 0.
 */
public class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();
    private int designWidthInDp;
    private boolean customFragment;

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    AutoSizeConfig init(Application application) {
        try {
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta != null) {
                designWidthInDp = meta.getInt("design_width_in_dp", 0);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return this;
    }

    public AutoSizeConfig setCustomFragment(boolean customFragment) {
        this.customFragment = customFragment;
        return this;
    }

    public int getDesignWidthInDp() {
        return designWidthInDp;
    }

    /** The screen metrics before any adaptation. */
    DisplayMetrics getSystemMetrics() {
        return Resources.getSystem().getDisplayMetrics();
    }
}
