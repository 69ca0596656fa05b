package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.q_2;

import app.fragment.GoodsListFragment;

import com.norvotia.mmm.entity.BrandClassifyEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * One GoodsListFragment per brand, and the tab titles come from brands, so both lists must share
 * indices.
 */
public class BrandPagerAdapter extends q_2 {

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
    public Fragment v(int position) {
        return fragments.get(position);
    }

    @Override
    public int e() {
        return fragments.size();
    }

    @Override
    public CharSequence g(int position) {
        return brands.get(position).getTitle();
    }

    public void updateBrands(List<BrandClassifyEntity> brands){
        // fragments is set in the constructor, so this block runs on every update.
        if (fragments != null){
            FragmentTransaction fragmentTransaction = fragmentManager.l();
            for (Fragment f : fragments) {
                fragmentTransaction.p(f);
            }
            fragmentTransaction.h();
            fragmentManager.d0();
        }
        // brands and fragments are replaced together so that titles keep matching pages.
        this.brands = brands;
        fragments = new ArrayList<>();
        buildFragments();
        l();
    }
    @Override
    public int f(Object object) {
        // position none: every page is rebuilt when the data changes
        return -2;
    }

    /**
     * Appends one page per brand in list order; callers must start from an empty fragments list or
     * pages are duplicated.
     */
    public void buildFragments() {
        for(BrandClassifyEntity brandClassifyEntity :brands){
            fragments.add(GoodsListFragment.newInstance(brandClassifyEntity.getClassify_id(),brandClassifyEntity.getSeries_id(),brandClassifyEntity.getBrandId()));
        }
    }

}
