package app.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Serves a fixed list of fragments as pager pages, titled from the String array given to either
 * constructor. destroyItem has an empty body, so the superclass's handling of pages the pager
 * leaves is skipped. The four-argument constructor passes a behavior flag on to
 * FragmentPagerAdapter.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    private FragmentManager fragmentManager;
    private List<Fragment> fragments;
    private List<String> titles;
    private String[] titleArray;

    public TabPagerAdapter(FragmentManager fragmentManager, String[] titles, List<Fragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
        this.fragmentManager = fragmentManager;
        this.titleArray = titles;
    }

    public TabPagerAdapter(FragmentManager fragmentManager, String[] titles, List<Fragment> fragments, int behavior) {
        super(fragmentManager, behavior);
        this.fragmentManager = fragmentManager;
        this.fragments = fragments;
        this.titleArray = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // pages are kept instead of being destroyed
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles is never assigned in this class, so titles come from titleArray at the same
        // position.
        return titles != null ? titles.get(position) : titleArray[position];
    }

    /**
     * Accepts a listener but keeps nothing; ReloadListener declares no methods.
     */
    public void setOnReloadListener(ReloadListener listener) {
    }

    public interface ReloadListener {
    }
}
