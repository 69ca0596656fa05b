/*
 * Builds a three-column grid of shortcuts, categories, series and brands from network results that
 * arrive as ClassifyDataEvent on the EventBus. onViewReady fills a fixed top block of shortcut
 * cells, and initData registers for events and attaches the adapter. The main-thread handler
 * routes each event by the payload it carries to one bind method. That method rebuilds its own
 * section list and then refills displayItems, the single list the adapter, span lookup and click
 * listener read, as the top block followed by sections. Responses that come in pairs are joined
 * through loadLatch, which a reset event replaces with a fresh count of two.
 */
package app.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.SneakerCollector.shopkicks.R;
import com.norvotia.mmm.activity.BrandDetailActivity;
import com.norvotia.mmm.activity.BrandListActivity;
import com.norvotia.mmm.activity.GenderActivity;
import com.norvotia.mmm.activity.NSHActivity;
import com.norvotia.mmm.activity.SearchActivity2;
import com.norvotia.mmm.entity.BrandDetailBean;
import com.norvotia.mmm.entity.BrandSeriesBean;
import com.norvotia.mmm.entity.ClassifyBean;
import com.norvotia.mmm.entity.HomeBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import app.adapter.ClassifyItemDelegate;
import app.adapter.ClassifyTitleDelegate;
import app.event.ClassifyDataEvent;
import app.baseadapter.ItemClickHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.binding.FragmentClassifyBinding;

public class ClassifyFragment extends BaseBindingFragment<FragmentClassifyBinding> {

    /**
     * Kept apart from the sections so that every rebuild of displayItems can start with the same
     * shortcut block.
     */
    private List<ClassifyBean.DataBean> topItems = new ArrayList<>(7);//顶部状态的item列表
    /**
     * The list the adapter was built over. It is only cleared and refilled in place, never
     * reassigned, so the adapter, click listener and span lookup all see the current rows.
     */
    private List<ClassifyBean.DataBean> displayItems = new ArrayList<>();//界面展示的item列表
    private List<ClassifyBean.DataBean> categoryItems = new ArrayList<>();//分类列表
    private List<ClassifyBean.DataBean> seriesItems = new ArrayList<>();//系列列表
    private List<ClassifyBean.DataBean> brandItems = new ArrayList<>();//品牌列表
    private List<ClassifyBean.DataBean> brandSeriesItems = new ArrayList<>();//品牌系列列表
    private ItemClickHelper<ClassifyBean.DataBean> adapter;
    //用来同步多个请求数据
    private CountDownLatch loadLatch = new CountDownLatch(2);
    private int pageType = -1;
    public boolean loaded = false;

    /**
     * 绑定品牌列表
     */
    private void bindHomeBrands(HomeBean.DataBean data) {
        // Returns before touching brandItems or the latch, so a missing or empty payload neither
        // clears the shown brands nor counts as an arrived response.
        if (data==null||data.getBrandslist().size() <= 0) {
            return;
        }
        brandItems.clear();
        brandItems.add(new ClassifyBean.DataBean(true, getString(R.string.brand_brands)));
        // At most five brands are kept: with eight brands the loop takes indices 0 to 4, and with
        // three it takes all three. Each becomes a type 3 cell that opens the brand page when
        // tapped.
        if (data.getBrandslist().size() > 4) {
            for (int i = 0; i < 5; i++) {
                HomeBean.DataBean.BrandslistBean item = data.getBrandslist().get(i);
                brandItems.add(new ClassifyBean.DataBean(item.getName(), item.getLogo(), item.getId() + "", 3));
            }
        } else {
            for (HomeBean.DataBean.BrandslistBean item : data.getBrandslist()) {
                brandItems.add(new ClassifyBean.DataBean(item.getName(), item.getLogo(), item.getId() + "", 3));
            }
        }

        // Series pages leave out the "all brands" entry here, as onViewReady does.
        if (!isBrandMode()) {
            brandItems.add(new ClassifyBean.DataBean(getString(R.string.common_all_brands), R.mipmap.classify_brand));
        }
        // Redraws brands alone when this is the first of the two counted responses (the count has
        // just dropped to 1), and after the brand series, as bindBrandSeries does, when it is the
        // second.
        loadLatch.countDown();
        if (loadLatch.getCount() <= 1) {
            displayItems.clear();
            displayItems.addAll(topItems);
            if (loadLatch.getCount() == 0) {
                displayItems.addAll(brandSeriesItems);
            }
            displayItems.addAll(brandItems);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 绑定分类数据
     */
    private void bindCategories(ClassifyBean bean) {
        // No latch here: category data on its own is drawn at once as the top block plus
        // categories, replacing whatever sections were shown before.
        if (bean==null||bean.getData().size() <= 0) {
            return;
        }
        //分类
        categoryItems.clear();
        categoryItems.add(new ClassifyBean.DataBean(true, getString(R.string.common_categories)));
        for (ClassifyBean.DataBean single : bean.getData()) {
            // Type 0 marks these beans, which come straight from the event, as categories. The
            // span lookup then gives each one column, and a tap opens category search with its id
            // and name.
            single.setType(0);
        }
        categoryItems.addAll(bean.getData());

        displayItems.clear();
        displayItems.addAll(topItems);
        displayItems.addAll(categoryItems);
        adapter.notifyDataSetChanged();
    }

    /**
     * 绑定系列数据
     */
    private void bindSeries(BrandDetailBean data) {
        // A missing payload or empty series list returns early without counting down, so the
        // paired category response alone never completes the count.
        if (data==null ||data.getSeries() == null || data.getSeries().size() <= 0) {
            return;
        }
        seriesItems.clear();
        seriesItems.add(new ClassifyBean.DataBean(true, getString(R.string.home_collections)));
        for (BrandSeriesBean.DataBean single : data.getSeries()) {
            seriesItems.add(new ClassifyBean.DataBean(single.getName(), single.getImage(), single.getId().toString(),1));
        }
        // This method and bindCategoriesWithSeries form a pair. Whichever arrives second finds the
        // count at zero and draws the merged list. The latch is never awaited, only counted, and
        // counting down at zero leaves it at zero.
        loadLatch.countDown();
        if (loadLatch.getCount() == 0) {
            displayItems.clear();
            // Series are appended to categoryItems itself, not just to the display. They stay part
            // of the category section until bindCategories or bindCategoriesWithSeries clears it.
            categoryItems.addAll(seriesItems);
            displayItems.addAll(topItems);
            displayItems.addAll(categoryItems);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 绑定分类和系列
     */
    private void bindCategoriesWithSeries(ClassifyBean eventBean) {
        if (eventBean==null||eventBean.getData().size() <= 0) {
            return;
        }
        //分类
        categoryItems.clear();
        categoryItems.add(new ClassifyBean.DataBean(true, getString(R.string.common_categories)));
        for (ClassifyBean.DataBean single : eventBean.getData()) {
            single.setType(0);
        }
        categoryItems.addAll(eventBean.getData());

        // This is the category side of the pair with bindSeries. If the series arrived first,
        // seriesItems is already filled and is appended here behind the categories.
        loadLatch.countDown();
        if (loadLatch.getCount() == 0) {
            displayItems.clear();
            displayItems.addAll(topItems);
            categoryItems.addAll(seriesItems);
            displayItems.addAll(categoryItems);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 绑定品牌系列数据
     */
    private void bindBrandSeries(BrandSeriesBean bean) {
        if (bean==null||bean.getData().size() <= 0) {
            return;
        }
        brandSeriesItems.clear();
        brandSeriesItems.add(new ClassifyBean.DataBean(true, getString(R.string.brand_brands)));
        for (BrandSeriesBean.DataBean single : bean.getData()) {
            brandSeriesItems.add(new ClassifyBean.DataBean(single.getName(), single.getImage(), single.getId().toString(),2));
        }
        // Pairs with bindHomeBrands. As the second response it draws the top block, brand series,
        // then brands. As the first it draws nothing, and the brand response later draws all
        // three.
        loadLatch.countDown();
        if (loadLatch.getCount() == 0) {
            displayItems.clear();
            displayItems.addAll(topItems);
            displayItems.addAll(brandSeriesItems);
            displayItems.addAll(brandItems);
            adapter.notifyDataSetChanged();
        }
    }

    private void setupAdapter() {
        adapter = new ItemClickHelper<>(context, displayItems);
        adapter.addItemViewDelegate(new ClassifyTitleDelegate());
        adapter.addItemViewDelegate(new ClassifyItemDelegate());
        binding.recyclerView.setAdapter(adapter);

        // Three columns: a title spans all three, a type 2 brand-series cell spans two, and any
        // other cell spans one. Categories, series and brands therefore sit three to a row, while
        // brand-series cells fall one per row because two of them would need four columns.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions are read straight from displayItems. This holds because the adapter is
                // set on the RecyclerView unwrapped, so its positions match the list with no
                // header or footer offset.
                ClassifyBean.DataBean single = displayItems.get(position);
                if (single.isTitle()) {
                    return 3;
                } else {
                    if (single.getType() == 2) {
                        return 2;
                    }
                    return 1;
                }
            }
        });
        adapter.setOnItemClickListener(new ItemClickHelper.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, RecyclerView.ViewHolder viewHolder, int position) {
                ClassifyBean.DataBean single = displayItems.get(position);
                // Titles ignore taps, and typed cells are routed by type. A cell whose type is
                // none of 0 to 3 is matched by display name against the same string resources used
                // to build the shortcuts. A name with no match goes to category search with its
                // id.
                if (!single.isTitle()) {
                    if (single.getType() == 0) {//分类
                        SearchActivity2.startWithCategoryOnly(context, single.getId(), single.getName());
                    } else if (single.getType() == 1) {//系列
                        // The id was stored as a string in bindSeries or bindHomeBrands and is
                        // parsed back to int here. A non-numeric id throws NumberFormatException.
                        BrandDetailActivity.startSeries(context, Integer.parseInt(single.getId()), single.getName());
                    } else if (single.getType() == 2) {//品牌系列，不跳转
                    }else if (single.getType() == 3) {//品牌
                        BrandDetailActivity.startBrand(context, Integer.parseInt(single.getId()), single.getName());
                    } else if (single.getName().equals(context.getString(R.string.common_all_brands))) {
                        startActivityByClass(BrandListActivity.class);
                    } else if (single.getName().equals(getString(R.string.common_men))) {
                        // GenderActivity receives 1 for the men shortcut and 2 for the women
                        // shortcut, along with the cell's display name.
                        GenderActivity.start(context, single.getName(), 1);
                    } else if (single.getName().equals(getString(R.string.common_women))) {
                        GenderActivity.start(context, single.getName(), 2);
                    } else if (single.getName().equals(getString(R.string.home_new))) {
                        NSHActivity.start(context,getString(R.string.search_type_new));
                    } else if (single.getName().equals(getString(R.string.common_hot))) {
                        NSHActivity.start(context,getString(R.string.common_hot));
                    } else if (single.getName().equals(getString(R.string.search_type_special))) {
                        NSHActivity.start(context,getString(R.string.search_type_special));
                    } else {
                        SearchActivity2.startWithCategoryOnly(context, single.getId(), single.getName());
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
        binding.recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * 初始化界面顶部的分类按钮
     */
    @Override
    public void onViewReady() {
        // Cleared first so a repeated call does not duplicate the block. The add order is the
        // on-screen order: a title, then the new, hot and special shortcuts, then all brands
        // except in brand and home modes, then a second title and the two gender shortcuts.
        topItems.clear();
        topItems.add(new ClassifyBean.DataBean(true, getString(R.string.common_hot)));
        topItems.add(new ClassifyBean.DataBean(getString(R.string.home_new), R.mipmap.classify_new));
        topItems.add(new ClassifyBean.DataBean(getString(R.string.common_hot), R.mipmap.classify_hot));
        topItems.add(new ClassifyBean.DataBean(getString(R.string.search_type_special), R.mipmap.classify_special));
        if (!isBrandMode() && !isHomeMode()) {
            topItems.add(new ClassifyBean.DataBean(getString(R.string.common_all_brands), R.mipmap.classify_brand));
        }
        topItems.add(new ClassifyBean.DataBean(true, getString(R.string.search_department)));
        topItems.add(new ClassifyBean.DataBean(getString(R.string.common_men), R.mipmap.classify_men));
        topItems.add(new ClassifyBean.DataBean(getString(R.string.common_women), R.mipmap.classify_women));
    }

    /**
     * 初始化界面方法
     */
    @Override
    public void initData() {
        // setupAdapter has to run before any bind method does its work, since each one ends with
        // adapter.notifyDataSetChanged().
        registerEventBus();
        setupAdapter();
    }

    /**
     * 开始加载时重置请求同步计数
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackground(ClassifyDataEvent eventBean) {
        // The same ClassifyDataEvent also reaches onEventMainThread. This background handler only
        // swaps the latch, so a reset event gives the responses that follow a fresh count of two.
        if (isActivityGone()) {
            return;
        }
        if (eventBean.isReset()) {
            loadLatch = new CountDownLatch(2);
        }
    }

    /**
     * 绑定数据方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ClassifyDataEvent eventBean) {
        if (isActivityGone()) {
            return;
        }
        // Failed events are ignored. Only the first non-null payload is handled, checked in the
        // order classify, brand detail, home data, brand series.
        if (eventBean.isSuccess()) {
            if (eventBean.getClassify() != null) {//分类和系列
                if (isBrandMode()) {
                    bindCategoriesWithSeries(eventBean.getClassify());
                } else {
                    bindCategories(eventBean.getClassify());
                }
            } else if (eventBean.getBrandDetail() != null) {//系列
                bindSeries(eventBean.getBrandDetail());
            } else if (eventBean.getHomeData() != null) {
                bindHomeBrands(eventBean.getHomeData());//品牌
            } else if (eventBean.getBrandSeries() != null) {
                bindBrandSeries(eventBean.getBrandSeries());//品牌系列
            }
        }
    }

    @Override
    protected FragmentClassifyBinding createBinding(LayoutInflater inflater, ViewGroup toAttach) {
        // attachToParent is false because the container adds the returned view itself.
        return FragmentClassifyBinding.inflate(inflater,toAttach,false);
    }
}
