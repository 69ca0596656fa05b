/*
 * Stand-in for yuyh ImageSelector (com.yuyh.library.imgsel), which no registry here serves: the
 * selector screen that ISNav opens, with only what the app uses.
 */
package com.yuyh.library.imgsel.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.yalantis.ucrop.UCrop;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A grid of the device's images, newest first, after a camera cell when the config asks for one.
 * In single mode a tap picks the image (cropped first when the config asks); in multi mode taps
 * mark up to maxNum images and the button confirms them. A photo taken is picked as well.
 * Returns RESULT_OK with the picked files' paths as the string list extra "result".
 */
public class ISListActivity extends Activity {
    public static final String EXTRA_CONFIG = "config";
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_PERMISSION = 2;
    /** The images picked last time, for rememberSelected. */
    private static final ArrayList<String> lastPicked = new ArrayList<>();

    private ISListConfig config;
    private final List<String> images = new ArrayList<>();
    private final ArrayList<String> picked = new ArrayList<>();
    private BaseAdapter adapter;
    private File cropped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        config = (ISListConfig) getIntent().getSerializableExtra(EXTRA_CONFIG);
        if (config.rememberSelected) {
            picked.addAll(lastPicked);
        }
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);

        LinearLayout titleBar = new LinearLayout(this);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(config.titleBgColor);
        if (config.backResId != 0) {
            ImageView back = new ImageView(this);
            back.setImageResource(config.backResId);
            back.setPadding(padding, padding, padding, padding);
            back.setOnClickListener(v -> finish());
            titleBar.addView(back);
        }
        TextView title = new TextView(this);
        title.setText(config.title);
        title.setTextColor(config.titleColor);
        title.setPadding(padding, padding, padding, padding);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        if (config.multiSelect) {
            Button confirm = new Button(this);
            confirm.setText(config.btnText != null ? config.btnText : getString(android.R.string.ok));
            confirm.setTextColor(config.btnTextColor);
            confirm.setBackgroundColor(config.btnBgColor);
            confirm.setOnClickListener(v -> {
                if (!picked.isEmpty()) {
                    finishWith(picked);
                }
            });
            titleBar.addView(confirm);
        }

        int cellSize = getResources().getDisplayMetrics().widthPixels / 3;
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size() + (config.needCamera ? 1 : 0);
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView cell = new ImageView(ISListActivity.this);
                cell.setLayoutParams(new GridView.LayoutParams(cellSize, cellSize));
                if (config.needCamera && position == 0) {
                    cell.setScaleType(ImageView.ScaleType.CENTER);
                    cell.setBackgroundColor(Color.DKGRAY);
                    cell.setImageResource(android.R.drawable.ic_menu_camera);
                    return cell;
                }
                String path = images.get(position - (config.needCamera ? 1 : 0));
                cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ISNav.getInstance().getImageLoader().displayImage(ISListActivity.this, path, cell);
                if (picked.contains(path)) {
                    cell.setColorFilter(0x8000A0FF, PorterDuff.Mode.SRC_ATOP);
                }
                return cell;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> onCellClick(position));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(titleBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(grid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        String permission = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        }
    }

    /** The paths of the images in the media store, newest first. */
    private void loadImages() {
        images.clear();
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                images.add(cursor.getString(0));
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void onCellClick(int position) {
        if (config.needCamera && position == 0) {
            // The camera intent carries no output uri, so the camera hands back only a small
            // thumbnail bitmap. The photo that onActivityResult saves and picks is therefore low
            // resolution in this stub, unlike the library, which has the camera write a full-size
            // image to a file.
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
            return;
        }
        String path = images.get(position - (config.needCamera ? 1 : 0));
        if (!config.multiSelect) {
            pick(path);
        } else if (picked.contains(path)) {
            picked.remove(path);
        } else if (picked.size() < config.maxNum) {
            picked.add(path);
        }
        adapter.notifyDataSetChanged();
    }

    /** Returns {@code path}: in single mode alone (cropped first when asked), in multi mode with the others marked. */
    private void pick(String path) {
        if (config.multiSelect) {
            picked.add(path);
            finishWith(picked);
        } else if (config.needCrop) {
            cropped = new File(getCacheDir(), "imgsel_crop_" + System.currentTimeMillis() + ".jpg");
            UCrop.of(Uri.fromFile(new File(path)), Uri.fromFile(cropped))
                    .withAspectRatio(config.aspectX, config.aspectY)
                    .withMaxResultSize(config.outputX, config.outputY)
                    .start(this);
        } else {
            ArrayList<String> one = new ArrayList<>();
            one.add(path);
            finishWith(one);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == UCrop.REQUEST_CROP) {
            ArrayList<String> one = new ArrayList<>();
            one.add(cropped.getPath());
            finishWith(one);
        } else if (requestCode == REQUEST_CAMERA && data != null && data.getExtras() != null) {
            // Without an output uri the camera hands back its photo as the "data" bitmap.
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            File file = new File(getCacheDir(), "imgsel_photo_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                return;
            }
            pick(file.getPath());
        }
    }

    private void finishWith(ArrayList<String> paths) {
        lastPicked.clear();
        lastPicked.addAll(paths);
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("result", paths));
        finish();
    }
}
