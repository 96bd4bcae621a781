// Stand-in for Alibaba Baichuan trade SDK (vendor repository, not served): OpenType.
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    Auto,
    Native
}
