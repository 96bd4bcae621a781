package app.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/*
* 均匀间距
* */
public class UniformSpacingDecoration extends RecyclerView.ItemDecoration {
    public int spacing;

    public UniformSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    /**
     * Left, right and bottom spacing on every item; top spacing only when
     * parent.getChildAdapterPosition(view) returns 0.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;
        if(parent.getChildAdapterPosition(view) == 0)
        outRect.top = spacing;
    }
}
