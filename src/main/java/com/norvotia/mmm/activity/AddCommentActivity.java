/*
 * Lets the user rate a purchased product, attach one to five photos and post a review. The product
 * comes from a goods_id extra or, failing that, from the first item of the order named by
 * order_id, which also fills goodsId. Photos chosen in the picker return through onActivityResult
 * and are decoded by PhotoHelper within 400 by 400 bounds. Each photo is then saved and uploaded,
 * and each successful upload appends its server id and local path together. On submit, the
 * product, photos, rating and text are checked in that order before the form is posted.
 */
package com.norvotia.mmm.activity;

import app.adapter.ImageGridAdapter;
import app.api.ApiCallback;
import app.api.ApiClient;
import app.binding.AddCommentBinding;
import app.common.AppState;
import app.common.CommonUtils;
import app.common.ImageLoader;
import app.common.PhotoHelper;
import com.yuyh.library.imgsel.ISNav;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.SneakerCollector.shopkicks.R;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.norvotia.mmm.entity.BaseBean;
import com.norvotia.mmm.entity.CheckInfoBean;
import com.norvotia.mmm.entity.DataResponse;
import com.norvotia.mmm.entity.GoodsDetailBean;
import com.norvotia.mmm.entity.OrderDetailBean;
import com.norvotia.mmm.entity.UploadBean;
import com.norvotia.mmm.widget.SimpleRatingBar;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class AddCommentActivity extends BaseActivity<AddCommentBinding> {

    private String goodsId;
    private String orderId;
    private String goodsImage;
    /**
     * Sent as "score". It starts at 5 and follows the rating bar truncated to an int, so 3.5 stars
     * becomes 3; submit refuses 0.
     */
    private int rating = 5;
    private ImageGridAdapter imageAdapter;
    /**
     * Paths shown in the image grid. An upload success appends here and to uploadedImageIds in the
     * same step.
     */
    private List<String> selectedImagePaths = new ArrayList<>();
    /**
     * Server ids sent as images_ids[]. Submit needs at least one, and onDelete removes the id at
     * the given grid position.
     */
    private List<String> uploadedImageIds = new ArrayList<>();

    private String commentContent;

    protected String placeholder = "sdfs";

    /**
     * Used when no goods_id came in. It shows the order's first product and takes that product's
     * id as goodsId, which submit requires. An order with no products leaves goodsId unset.
     */
    private void loadOrderGoods() {
        ApiClient.getInstance().getOrderDetail(activityContext, orderId, new ApiCallback<OrderDetailBean>() {
            @Override
            protected void onSuccess(OrderDetailBean response) {
                if (response == null) {
                    return;
                }

                if (response.getData() != null && response.getData().getProductlist().size() > 0) {
                    CheckInfoBean.CheckInfoBeanX.GoodsListBean goodsListBean = response.getData().getProductlist().get(0);
                    ImageLoader.loadImage(activityContext, goodsListBean.getImage(), binding.ivGoods);
                    binding.tvGoodsName.setText(goodsListBean.getProduct_name());
                    goodsId = goodsListBean.getProduct_id();
                }
            }
        });
    }

    /**
     * Starts the screen for an order. No goods_id is passed, so initData resolves the product from
     * the order, while the given image path is shown at once.
     */
    public static void launch(Context context, String orderId, String imagePath) {
        Intent intent = new Intent(context, AddCommentActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("goods_img", imagePath);
        context.startActivity(intent);
    }

    private void submitComment() {
        // Identity-keyed map: each literal key below is put once, and each image key is a distinct
        // instance, so every image id is kept as its own entry.
        Map<String, String> params = new IdentityHashMap<>();
        params.put("product_id", goodsId);
        params.put("title", "null");
        params.put("content", commentContent);
        // Adding "" turns the int into its decimal string, so 4 becomes "4".
        params.put("score", rating + "");
        params.put("systeminfo", AppState.systemInfo);

        // a new String instance per image lets the same key repeat in the IdentityHashMap
        for (String imageId : uploadedImageIds) {
            params.put(new String("images_ids[]"), imageId);
        }

        Log.d(className, "submitEvaluate: " + params.toString());

        ApiClient.getInstance().postFormData(activityContext, params, new ApiCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                if (response == null) {
                    return;
                }

                ToastUtils.showShort(response.getMsg());

                // Closes the screen after showing the server's message, for any non-null response.
                exitActivity();
            }
        });
    }

    /**
     * Saves the bitmap as head.jpg in the external cache img folder and uploads it with the
     * product_comment type. The path is added to the grid only after the server returns an id. An
     * exception from saving or starting the upload is printed, and that photo is not added.
     */
    private void uploadImage(final String path, Context context, Bitmap bitmap) {
        ToastUtils.showShort("uploading...");
        try {
            String imageDir = context.getExternalCacheDir() + "/img";
            File imgFile = PhotoHelper.saveBitmapAsJpeg(bitmap, imageDir, "head.jpg");
            ApiClient.getInstance().uploadImage(context, imgFile, "product_comment", new ApiCallback<DataResponse<UploadBean>>() {
                @Override
                public void onSuccess(DataResponse<UploadBean> response) {
                    // Returns without touching the lists when the callback arrives with no
                    // activity context.
                    if (activityContext == null) return;
                    uploadedImageIds.add(response.getData().getId());
                    selectedImagePaths.add(path);
                    imageAdapter.setPaths(selectedImagePaths);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the product's name, and shows its first image only when no image came in the intent.
     */
    private void loadGoodsDetail() {
        ApiClient.getInstance().getGoodsDetail(activityContext, goodsId, new ApiCallback<GoodsDetailBean>() {
            @Override
            protected void onSuccess(GoodsDetailBean response) {

                if (TextUtils.isEmpty(goodsImage) && response.getData().getImages().size() > 0) {
                    ImageLoader.loadImage(activityContext, response.getData().getImages().get(0), binding.ivGoods);
                }
                binding.tvGoodsName.setText(response.getData().getGoods_name());
            }
        });
    }

    @Override
    protected AddCommentBinding inflateBinding() {
        return AddCommentBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();

        binding.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks stop at the first failure: product id, then at least one uploaded
                // photo, then a nonzero rating, then non-empty text.
                if (!CommonUtils.isNotEmpty(goodsId)) {
                    ToastUtils.showLong(getString(R.string.common_error));
                    return;
                }
                commentContent = binding.etComment.getText().toString();
                if (uploadedImageIds.size() == 0) {
                    ToastUtils.showShort(getString(R.string.comment_select_picture));
                    return;
                }
                if (rating==0) {
                    ToastUtils.showShort(getString(R.string.comment_set_score));
                    return;
                }
                if (TextUtils.isEmpty(binding.etComment.getText()))
                    ToastUtils.showShort(getString(R.string.comment_comments));
                else
                    submitComment();
            }
        });
    }

    @Override
    protected void initData() {

        // goods_id takes priority. With neither extra, nothing is loaded and submit refuses
        // because there is no product id.
        if (CommonUtils.isNotEmpty(goodsId)) {
            loadGoodsDetail();
        } else if (CommonUtils.isNotEmpty(orderId)) {
            loadOrderGoods();
        }
    }

    @Override
    protected void initViews() {
        // initData depends on the goodsId and orderId read here, so it must run after this method.
        Intent intent = getIntent();
        if (intent.hasExtra("goods_id")) {
            goodsId = intent.getStringExtra("goods_id");
        }
        if (intent.hasExtra("order_id")) {
            orderId = intent.getStringExtra("order_id");
        }

        if (intent.hasExtra("goods_img")) {
            goodsImage = intent.getStringExtra("goods_img");
            ImageLoader.loadImage(activityContext, goodsImage, binding.ivGoods);
        }

        binding.ratingBar.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean byUser) {
                AddCommentActivity.this.rating = (int) rating;
                Log.d(className, "onChangeRating: " + AddCommentActivity.this.rating);
            }

        });


        //配置图片加载引擎
        ISNav.getInstance().init(new com.yuyh.library.imgsel.common.ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });

        // The grid shows selectedImagePaths. onAdd opens the picker only while fewer than five
        // photos are held and allows just the remaining count: with 2 held, 3 more can be chosen.
        imageAdapter = new ImageGridAdapter(selectedImagePaths, activityContext, new ImageGridAdapter.OnImageActionListener() {
            @Override
            public void onAdd() {
                if (selectedImagePaths.size() >= 5) {
                    return;
                }
                com.yuyh.library.imgsel.config.ISListConfig pickerConfig;
                pickerConfig = new com.yuyh.library.imgsel.config.ISListConfig.Builder()
                        .multiSelect(false)// 是否多选
                        .rememberSelected(false) // 是否要保存之前的选项
                        .btnBgColor(getResources().getColor(R.color.color_title_bg))// 设置按钮背景颜色
                        .btnTextColor(getResources().getColor(R.color.color_title_text))// 设置按钮文字颜色
                        .btnText("confirm")// 设置按钮文字
                        .backResId(R.mipmap.back)// 设置返回键图片地址
                        .title("Add photos")// 设置标题
                        .titleColor(getResources().getColor(R.color.color_title_text))// 设置标题字体颜色
                        .titleBgColor(getResources().getColor(R.color.color_title_bg))// 设置标题栏背景颜色
                        .cropSize(1, 1, 400, 400) // 裁剪尺寸
                        .needCrop(false)// 是否裁剪
                        .needCamera(true) // 是否需要显示拍摄
                        .maxNum(5 - selectedImagePaths.size())// 多选图片的最大数量
                        .build();
                // Request code 99 is the code matched in onActivityResult.
                ISNav.getInstance().toListActivity(AddCommentActivity.this, pickerConfig, 99);
            }

            @Override
            public void onDelete(int position) {
                uploadedImageIds.remove(position);
            }
        });
        binding.imageGrid.setAdapter(imageAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results that carry request code 99, finished OK and include data are handled.
        if (requestCode == 99 && resultCode == Activity.RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");
            if (pathList == null) return;
            for (String path : pathList) {
                // Paths that fail to decode are skipped without any message.
                Bitmap bitmap = PhotoHelper.decodeScaledBitmap(path, 400, 400);
                if (bitmap != null) {
                    ByteArrayOutputStream os = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 70, os);
                    // Each path starts its own upload, so the order in which uploads complete
                    // decides the order of photos in the grid and of ids in the review.
                    uploadImage(path, this, bitmap);
                }
            }
        }
    }

}
