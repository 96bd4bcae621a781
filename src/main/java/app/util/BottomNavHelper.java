/*
 * Adjusts a Material bottom navigation bar in two passes. First every tab icon is resized to 20 by
 * 20 dp. Then the menu view's private shifting-mode flag is cleared by reflection and each item's
 * checked state is applied again. If the field is missing or cannot be written, the error is
 * logged and the icon sizing already done stays in place.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.solravo.app.R;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.lang.reflect.Field;

import cn.droidlover.xdroidmvp.log.XLog;

public class BottomNavHelper {

    @SuppressLint("RestrictedApi")
    public static void disableShiftMode(BottomNavigationView view, Context ctx) {
        // Assumes the navigation view's first child is its menu view.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
        for (int i = 0; i < menuView.getChildCount(); i++) {
            //set icon size
            View tabView = menuView.getChildAt(i).findViewById(R.id.navigation_bar_item_icon_view);
            ViewGroup.LayoutParams tabViewLayoutParams = tabView.getLayoutParams();
            DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
            // Converts 20 dp to pixels with the screen density, e.g. 20 dp at density 3.0 gives 60
            // px.
            tabViewLayoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, dm);
            tabViewLayoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, dm);
            tabView.setLayoutParams(tabViewLayoutParams);
        }

        try {
            Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");

            shiftingMode.setAccessible(true);
            shiftingMode.setBoolean(menuView, false);
            // Restores the field's accessibility flag after the write.
            shiftingMode.setAccessible(false);

            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                // Re-applies each item's current checked state once the flag has been changed.
                item.setChecked(item.getItemData().isChecked());
            }
        } catch (NoSuchFieldException e) {
            XLog.e("BNVHelper", "Unable to get shift mode field", e);
        } catch (IllegalAccessException e) {
            XLog.e("BNVHelper", "Unable to change value of shift mode", e);
        }
    }

}
