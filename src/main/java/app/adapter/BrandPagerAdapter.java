/*
 * Builds one GoodsListFragment per BrandClassifyEntity, passing its classify, series and brand
 * ids, and serves them as pager pages titled by each entity's getTitle. The fragment list and the
 * brand list stay index-aligned, because buildFragments appends in brand order and getPageTitle
 * reads brands at the same position. updateBrands removes the current fragments from the
 * FragmentManager and runs that transaction at once, then rebuilds both lists and notifies the
 * pager. getItemPosition answers POSITION_NONE, so the pager discards every old page.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.fragment.GoodsListFragment;

import com.norvotia.mmm.entity.BrandClassifyEntity;

import java.util.ArrayList;
import java.util.List;

public class BrandPagerAdapter extends FragmentStatePagerAdapter {

    private FragmentManager fragmentManager;
    private List<BrandClassifyEntity> brands;
    private List<Fragment> fragments;


    public BrandPagerAdapter(FragmentManager fragmentManager, List<BrandClassifyEntity> brands) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
        this.brands = brands;
        fragments = new ArrayList<>();
        buildFragments();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return brands.get(position).getTitle();
    }

    public void updateBrands(List<BrandClassifyEntity> brands){
        if (fragments != null){
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            for (Fragment f : fragments) {
                fragmentTransaction.remove(f);
            }
            fragmentTransaction.commit();
            // Runs the removal synchronously, so the old fragments are gone before the new ones
            // are built and notifyDataSetChanged asks for pages.
            fragmentManager.executePendingTransactions();
        }
        this.brands = brands;
        fragments = new ArrayList<>();
        buildFragments();
        notifyDataSetChanged();
    }
    @Override
    public int getItemPosition(Object object) {
        // position none: every page is rebuilt when the data changes
        return POSITION_NONE;
    }

    /**
     * Appends to fragments rather than replacing it, so it must start from an empty list, as the
     * constructor and updateBrands provide.
     */
    public void buildFragments() {
        for(BrandClassifyEntity brandClassifyEntity :brands){
            fragments.add(GoodsListFragment.newInstance(brandClassifyEntity.getClassify_id(),brandClassifyEntity.getSeries_id(),brandClassifyEntity.getBrandId()));
        }
    }

}
