/*
 * Serves a caller-supplied list of fragments to a ViewPager. getItem returns the list's own
 * instance at that index and getCount is the list size, so the list must stay in step with the
 * pages the pager expects.
 */
package app.home.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListAdapter extends FragmentPagerAdapter {
    public List< Fragment > fragments;
    
    public FragmentListAdapter( FragmentManager fm, List< Fragment > fragments ) {
        super( fm );
        this.fragments = fragments;
    }

    /** behavior: e.g. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so a page is resumed only once it is shown. */
    public FragmentListAdapter( FragmentManager fm, List< Fragment > fragments, int behavior ) {
        super( fm, behavior );
        this.fragments = fragments;
    }
    
    @Override
    public Fragment getItem( int position ) {
        return fragments.get( position );
    }
    
    @Override
    public void destroyItem( @NonNull ViewGroup container, int position, @NonNull Object object ) {
        // Removal is left entirely to FragmentPagerAdapter.
        super.destroyItem( container, position, object );
    }
    
    
    @Override
    public int getCount() {
        return fragments.size();
    }
}
