/*
 * Splits a flat item list into pages shown by a ViewPager2, each page a GridView, with a row of
 * dot indicators that follows the selected page. The outer adapter's rows are pages:
 * rebuildIndicators computes the page count, attaches this adapter to the pager once and passes
 * that count to setItemCount. bindView gives each page's grid a BoundPageAdapter for its page
 * index. That inner PageAdapter maps grid positions to list indexes and calls back into the
 * subclass's createViewBinding and bindItem. The items list is kept as passed in, and calling
 * rebuildIndicators after it changes refreshes the page count and the dots.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.ItemGridBinding;
import com.SneakerCollector.shopkicks.R;
import com.blankj.utilcode.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

//按页显示的网格列表，带页码指示器
public abstract class PagedGridAdapter<T, VB extends ViewBinding> extends BaseRecyclerAdapter<T, ItemGridBinding> {
    private List<T> items;
    private Context context;
    private ViewPager2 pager;
    private int pageSize, columns;
    private LinearLayout indicatorContainer;
    private int horizontalPadding = 0;
    private int verticalSpacing = 0;
    private List<ImageView> indicators = new ArrayList<>();
    private ViewPager2.OnPageChangeCallback pageChangeCallback;
    private LinearLayout.LayoutParams itemParams;

    public PagedGridAdapter(Context context, ViewPager2 viewPager, List<T> items, int pageSize, LinearLayout indicatorContainer, int columns) {
        super(context);
        this.context = context;
        this.items = items;
        this.pageSize = pageSize;
        this.indicatorContainer = indicatorContainer;
        this.columns = columns;
        this.pager = viewPager;
        // Integer math truncates: a getScreenWidth() result of 1080 gives 1080 * 20 / 750 = 28. Padding applies
        // only to two columns, spacing only to three.
        if (columns == 2) {
            horizontalPadding = ScreenUtils.getScreenWidth() * 20 / 750;
        }
        if (columns == 3) {
            verticalSpacing = ScreenUtils.getScreenWidth() * 40 / 750;
        }

        viewPager.setOffscreenPageLimit(pageSize);
        registerPageListener();
        // initIndicatorParams has to run before rebuildIndicators, because rebuildIndicators adds
        // each dot with itemParams.
        initIndicatorParams();
        rebuildIndicators();
    }

    private void initIndicatorParams() {
        // Dot side is one eightieth of the display width in pixels, truncated: a width of 1080
        // gives 13 px squares with 5 px margins on each side.
        int indicatorSize = context.getResources().getDisplayMetrics().widthPixels / 80;
        itemParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(indicatorSize, indicatorSize));
        itemParams.leftMargin = 5;
        itemParams.rightMargin = 5;
    }

    private void registerPageListener() {
        pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Page positions and indicator indexes match one to one, because rebuildIndicators
                // creates one dot per page, in order.
                highlightIndicator(indicators, position);
            }
        };
        pager.registerOnPageChangeCallback(pageChangeCallback);
        pager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
    }

    private void highlightIndicator(List<ImageView> indicators, int position) {
        for (int i = 0; i < indicators.size(); i++) {
            // The selected dot gets one tint and all others get another; both are color resource
            // ids resolved through ContextCompat.
            int color = i == position ? R.color.color_07C6F0 : R.color.color_88FFFFFF;
            indicators.get(i).setColorFilter(ContextCompat.getColor(context, color));
        }
    }

    @Override
    protected void bindView(ItemGridBinding binding, T item, int position) {
        if (horizontalPadding != 0)
            binding.gridView.setPadding(horizontalPadding, 0, horizontalPadding, 0);
        if (verticalSpacing != 0) {
            binding.gridView.setVerticalSpacing(verticalSpacing);
        }
        binding.gridView.setNumColumns(columns);
        // Here position is the page index, and a fresh BoundPageAdapter is set on every bind, so a
        // recycled grid never keeps another page's items.
        BoundPageAdapter pageAdapter = new BoundPageAdapter(this, position);
        binding.gridView.setAdapter(pageAdapter);
    }

    @Override
    protected ItemGridBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        return ItemGridBinding.inflate(inflater, parent, false);
    }


    protected abstract VB createViewBinding(LayoutInflater inflater, ViewGroup parent);

    protected abstract void bindItem(VB binding, T item, int position);

    //重建页码指示器
    public void rebuildIndicators() {
        // Old dots are removed from both the container and the list before rebuilding, so repeated
        // calls don't stack indicators.
        if (indicatorContainer != null)
            indicatorContainer.removeAllViews();
        if (indicators != null)
            indicators.clear();
        //总页数
        int pageNumbers =(int) Math.ceil(items.size()*1.0/pageSize);
        ImageView imageView;
        // There is one dot per page, using ceiling division: 5 items with page size 2 give 3 pages
        // and 3 dots, with only the first tinted as selected.
        for (int i = 0; i < pageNumbers; i++) {
            imageView = new ImageView(context);
            imageView.setImageResource(R.mipmap.banner);
            if (i == 0) {
                imageView.setColorFilter(ContextCompat.getColor(context, R.color.color_07C6F0));
            } else {
                imageView.setColorFilter(ContextCompat.getColor(context, R.color.color_88FFFFFF));
            }
            indicators.add(imageView);
            if (indicatorContainer != null)
                indicatorContainer.addView(imageView, itemParams);
        }

        // The pager gets this adapter only when it has none, so later rebuilds keep the existing
        // attachment and only update the count.
        if (pager.getAdapter() == null) {
            pager.setAdapter(this);
        }

        // An empty list leaves no page.
        setItemCount(pageNumbers);
    }


    public abstract class PageAdapter extends BaseAdapter {
        private final int pageIndex;
        private final LayoutInflater inflater;

        public PageAdapter(int pageIndex) {
            this.pageIndex = pageIndex;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // Full pages hold pageSize items and the last page holds the remainder: 5 items with
            // pageSize 2 and pageIndex 2 give 5 > 6 false, so the count is 5 - 4 = 1.
            return items.size() > (pageIndex + 1) * pageSize ? pageSize : items.size() - pageIndex * pageSize;
        }

        @Override
        public Object getItem(int position) {
            // Grid positions are local to the page and are offset by pageIndex * pageSize into the
            // shared list, so page 1, position 0 is item 2 when pageSize is 2.
            return items.get(position + pageIndex * pageSize);
        }

        @Override
        public long getItemId(int position) {
            // Widening pageIndex to long before multiplying keeps the id from overflowing int.
            return position + (long) pageIndex * pageSize;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int realPosition = position + pageIndex * pageSize;
            View finalView;
            PageHolder holder;
            // The binding is stored as the view's tag on first inflate and read back when GridView
            // hands in a recycled view.
            if (convertView == null) {
                holder = new PageHolder();
                holder.binding = createPageBinding(inflater, parent);
                finalView = holder.binding.getRoot();
                finalView.setTag(holder);
            } else {
                finalView = convertView;
                holder = (PageHolder) finalView.getTag();
            }

            T item = items.get(realPosition);
            // bindPageItem receives the position within the page, not realPosition.
            bindPageItem(holder.binding, item, position);
            return finalView;
        }

        protected abstract VB createPageBinding(LayoutInflater inflater, ViewGroup parent);

        protected abstract void bindPageItem(VB binding, T item, int position);

        class PageHolder {
            private VB binding;
        }


    }

}
