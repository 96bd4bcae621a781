// Stand-in for SmartRefreshLayout 1.x (not served by any registry): RefreshState, the states
// this stand-in reaches.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    Refreshing,
    Loading
}
