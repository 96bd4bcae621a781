// Stand-in for Alibaba Baichuan trade SDK (vendor repository, not served): AlibcTradeResult.
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {
}
