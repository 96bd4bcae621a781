/*
 * configureTabs has an empty body, so calling it leaves the TabLayout as it was.
 */
package app.util;

import com.google.android.material.tabs.TabLayout;

@Deprecated
public class TabLayoutHelper {

    public static void configureTabs(TabLayout tabLayout,int leftPadding,int rightPadding){
    }

}
