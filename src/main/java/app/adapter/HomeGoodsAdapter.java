/*
 * Shows home-page goods as swipeable pages of a grid, two items per page in two columns, relying
 * on PagedGridAdapter for paging and page indicators. Each cell is filled from one goods entry: an
 * optional label and rate, the name, formatted prices and an image. Tapping a cell opens the goods
 * detail screen with the tag stored through setSourceTag.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import app.binding.ItemGoodsBinding;
import app.common.CommonUtils;
import app.common.ImageLoader;
import com.norvotia.mmm.activity.GoodsDetailActivity;
import com.norvotia.mmm.entity.HomeGoodsData;

import java.util.List;

//首页商品列表
public class HomeGoodsAdapter extends PagedGridAdapter<HomeGoodsData.GoodsListBean, ItemGoodsBinding> {
    private String sourceTag;

    public HomeGoodsAdapter(Context context, ViewPager2 viewPager, List<HomeGoodsData.GoodsListBean> items, LinearLayout indicatorContainer) {
        // Page size 2 and 2 columns make each page a single row of two cells, and two columns also
        // turn on the side padding computed in the parent constructor.
        super(context, viewPager, items, 2, indicatorContainer, 2);

    }


    @Override
    protected ItemGoodsBinding createViewBinding(LayoutInflater inflater, ViewGroup parent) {
        return ItemGoodsBinding.inflate(inflater, parent, false);
    }

    @Override
    protected void bindItem(ItemGoodsBinding binding, HomeGoodsData.GoodsListBean item, int position) {
        // Label and rate are hidden when their text is empty and shown again otherwise, so a
        // reused cell gets the right visibility either way.
        if (!CommonUtils.isNotEmpty(item.getLabel())) {
            binding.tvLabel.setVisibility(View.GONE);
        } else {
            binding.tvLabel.setVisibility(View.VISIBLE);
            binding.tvLabel.setText(item.getLabel());

        }

        if (!CommonUtils.isNotEmpty(item.getRate())) {
            binding.tvRate.setVisibility(View.GONE);

        } else {
            binding.tvRate.setVisibility(View.VISIBLE);
            binding.tvRate.setText(item.getRate());
        }
        // Name and prices are cleared when empty, so a reused cell never shows the previous item's.
        if (CommonUtils.isNotEmpty(item.getGoods_name())) {
            binding.tvName.setText(item.getGoods_name());
        } else {
            binding.tvName.setText("");
        }
        if (CommonUtils.isNotEmpty(item.getSales_price())) {
            binding.tvPrice.setText(CommonUtils.formatPrice(item.getSales_price() + ""));
        } else {
            binding.tvPrice.setText("");
        }
        if (CommonUtils.isNotEmpty(item.getOriginal_price())) {
            binding.tvOriginalPrice.setText(CommonUtils.formatPrice(item.getOriginal_price() + ""));
            // setPaintFlags replaces every paint flag on the view with strike-through plus
            // anti-aliasing.
            binding.tvOriginalPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            binding.tvOriginalPrice.setText("");
        }
        ImageLoader.loadImage(binding.getRoot().getContext(), item.getImage(), binding.imgGoods);
        binding.getRoot().setOnClickListener(v -> {
            openGoodsDetail(binding, item, v);
        });
    }

    private void openGoodsDetail(ItemGoodsBinding itemBinding, HomeGoodsData.GoodsListBean good, View sharedView) {
        // sourceTag is whatever setSourceTag last stored, and null before any call.
        GoodsDetailActivity.startWithPosition(itemBinding.getRoot().getContext(), good.getId(), sourceTag,0);
    }
    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }
}
