/*
 * Pages through a fixed list of pre-built views. instantiateItem adds the list's view to the
 * container and returns that same view as the page key, so isViewFromObject is a plain identity
 * check. destroyItem only detaches the view, and the list keeps it for later reuse.
 */
package app.home.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    //建立viewList作为viewpager条目的缓存
    public List< View > views;
    
    public ViewPagerAdapter( List< View > views ) {
        this.views = views;
    }
    
    @Override
    public void destroyItem( ViewGroup container, int position, Object object ) {
        container.removeView(views.get( position ));
    }
    
    @Override
    public int getCount() {
        return views.size();
    }
    
    @Override
    public Object instantiateItem( ViewGroup container, int position ) {
        container.addView(views.get( position ));
        return views.get( position );
    }
    
    @Override
    public boolean isViewFromObject( View view, Object object ) {
        return view == object;
    }
}
