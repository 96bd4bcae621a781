// Stand-in for BGAQRCode (not served by any registry): ScanBoxView, the scan frame with its tip
// text (drawn as text here).
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class ScanBoxView extends TextView {

    private String mTipText = "将二维码/条码放入框内，即可自动扫描";

    public ScanBoxView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText(mTipText);
    }

    public String getTipText() {
        return mTipText;
    }

    public void setTipText(String tipText) {
        mTipText = tipText;
        setText(tipText);
    }
}
