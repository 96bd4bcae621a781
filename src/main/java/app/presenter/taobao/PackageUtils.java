/*
 * Checks whether an app is installed by scanning the full list of installed packages from
 * PackageManager.
 */
package app.presenter.taobao;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.List;

public class PackageUtils {
    public static boolean isPackageInstalled(Context context, String packageName) {
        boolean has_package = false;
        List<PackageInfo> pinfo = getInstalledPackages2(context);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                // Installed names are lowercased before an exact comparison, so the argument is
                // matched against the lowercase form. The loop stops at the first match.
                if (pinfo.get(i).packageName.toLowerCase().equals(packageName)) {
                    has_package = true;
                    break;
                }
            }
        }
        return has_package;
    }

    public static boolean isEmptyPackageInstalled(Context context) {
        return isPackageInstalled(context, "");
    }

    public static List<PackageInfo> getInstalledPackages2(Context context) {
        // Flags of 0 request only basic package info.
        return context.getPackageManager().getInstalledPackages(0);
    }


}
