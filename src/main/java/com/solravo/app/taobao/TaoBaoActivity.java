/*
 * Holds display, affiliate and extra parameters along with a URL, title and login flag as public
 * fields; onCreate only delegates to the superclass, so nothing in this class reads or sets them.
 */
package com.solravo.app.taobao;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.Map;

public class TaoBaoActivity extends AppCompatActivity {
    public AlibcShowParams showParams;
    public AlibcTaokeParams taokeParams;
    public String tbUrl;
    public String tbTitle;
    public Map<String, String> extraParams = null;
    public Boolean loginFlag = false;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
