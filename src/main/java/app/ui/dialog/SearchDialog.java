package app.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solravo.app.R;

import com.solravo.app.listener.OnRightClickListener;

/**
 * Shows content with a search confirm button; cancel dismisses the dialog.
 */
public class SearchDialog extends BaseDialog implements View.OnClickListener {

    public String content;

    public TextView contentView;
    public TextView confirmView;

    public OnRightClickListener listener;

    public SearchDialog(@g.b.h0 Context context) {
        this(context, 0);
    }

    public SearchDialog(@g.b.h0 Context context, int themeResId) {
        super(context, R.style.dialog_2);
    }

    public SearchDialog(@g.b.h0 Context context, boolean cancelable, @g.b.i0 DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public SearchDialog setContent(String content) {
        this.content = content;
        if (contentView != null) {
            contentView.setText(content);
        }
        return this;
    }

    @Override
    public View createView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_search, null);
        contentView = view.findViewById(R.id.dialog_search_content);
        contentView.setText(content);
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        confirmView = view.findViewById(R.id.item_sure);
        // The label of the shared confirm button is replaced with "搜索".
        confirmView.setText("搜索");
        confirmView.setOnClickListener(this);
        view.findViewById(R.id.item_cancel).setOnClickListener(this);

        setCanceledOnTouchOutside(true);

        return view;
    }

    public SearchDialog setListener(OnRightClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.item_cancel) {
            dismiss();
        } else if (id == R.id.item_sure) {
            if (listener != null) {
                listener.onClick(v);
            }
        }
    }

    /**
     * Returns the value passed to setContent, not text read back from the view.
     */
    public String getContent() {
        return content;
    }
}
