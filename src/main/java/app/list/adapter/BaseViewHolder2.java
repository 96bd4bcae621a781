/*
 * Caches child views by resource id, so each id is looked up in itemView only the first time it is
 * requested.
 */
package app.list.adapter;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder2  extends  RecyclerView.ViewHolder {

    public SparseArray<View> viewCache = new SparseArray<>();

    public BaseViewHolder2(View itemView) {
        super(itemView);
    }


    public View getView(int id){
        View  view = viewCache.get(id);
        if (view==null){
            // A null result is cached too, but get returns null again, so a missing id is looked
            // up on every call.
            view = itemView.findViewById(id);
            viewCache.put(id,view);
        }else {
            return view;
        }
        return view;
    }

}
