/*
 * Captures, picks, crops and saves images for an activity. showPhotoDialogWithTitle offers camera,
 * gallery and save; the camera path checks the camera permission, writes the shot to image.png in
 * the external cache and starts request 5001, while the gallery path starts request 5002, so the
 * activity's onActivityResult must tell them apart. captureUri and cropUri are static fields set
 * before each launch and read back when the result arrives, so a second launch overwrites the
 * first. Saving downloads a URL through Glide and copies the file into the shared image
 * collection, with decodeScaledBitmap and saveBitmapAsJpeg as separate bitmap helpers.
 */
package app.common;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.SneakerCollector.shopkicks.R;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.norvotia.mmm.widget.PhotoPickerDialog;
import com.yalantis.ucrop.UCrop;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import com.bumptech.glide.load.DataSource;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.request.target.Target;

/**
 * 拍照工具
 * <p>
 * 需要动态申请权限
 */
public class PhotoHelper {

    /**
     * Set by launchCamera just before the camera starts: a content URI on Android N and later, a
     * file URI before.
     */
    public static Uri captureUri;// 相机拍照的图片的Uri
    /**
     * Destination of the last startCrop, a file URI for temporary.png in the external cache.
     */
    public static Uri cropUri;

    public static String[] requiredPermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    static String cameraPermission = Manifest.permission.CAMERA;

    // 缩放的加载函数
    public static Bitmap decodeScaledBitmap(String path, int dstWidth,
                                            int dstHeight) {
        BitmapFactory.Options newOpts = new BitmapFactory.Options(); // 获取这个图片的宽和高
        // Reads only the bounds first, so the full image is not decoded just to learn its size.
        newOpts.inJustDecodeBounds = true;
        newOpts.inPreferredConfig = Bitmap.Config.ARGB_8888;

        // 这里获取到图片的大小
        BitmapFactory.decodeFile(path, newOpts);

        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        // Decode bitmap with inSampleSize set 计算出图片的缩放比例
        float widthScale = 0;
        float heightScale = 0;
        if (w > dstWidth || h > dstHeight) {
            widthScale = (float) w / dstWidth;
            heightScale = (float) h / dstHeight;
        }
        newOpts.inJustDecodeBounds = false;
        // The larger ratio, truncated: a 4000x3000 file into 1000x1000 gives max(4.0, 3.0) = 4,
        // decoding 1000x750. When the image already fits, both ratios stay 0, which BitmapFactory
        // treats as 1, and other values are rounded down to a power of two, so 3 becomes 2.
        newOpts.inSampleSize = (int) Math.max(widthScale, heightScale);
        Bitmap resizedBitmap = BitmapFactory.decodeFile(path, newOpts);
        Reference weakRefBitmap = new WeakReference(resizedBitmap);
        if (weakRefBitmap.get() != null) {
            resizedBitmap = (Bitmap) weakRefBitmap.get();
        } else {
            // Reached when the file is missing or cannot be decoded.
            return null;
        }
        // The sampled bitmap is stretched to exactly dstWidth by dstHeight without keeping its
        // aspect ratio, so 1000x750 becomes 1000x1000.
        resizedBitmap = Bitmap.createScaledBitmap((Bitmap) weakRefBitmap.get(), dstWidth, dstHeight, true);
        return resizedBitmap;
    }

    /**
     * Camera capture always uses this one fixed name, so each new capture overwrites the previous
     * one.
     */
    public static File getTempImageFile(Activity activity) {
        return new File(activity.getExternalCacheDir(), "image.png");
    }

    public static Uri getTempImageUri(Activity activity) {
        return Uri.fromFile(new File(activity.getExternalCacheDir(), "image.png"));
    }

    /**
     * Crops sourceUri to a 1:1 square of at most 400x400 with uCrop, which returns to the activity
     * through onActivityResult with uCrop's own request code; the output lands at cropUri.
     */
    public static void startCrop(Activity activity, Uri sourceUri, double outputX, int outputY, int width, int height) {
        File tempFile = new File(activity.getExternalCacheDir(), "temporary.png");
        Intent cropIntent = new Intent("com.android.camera.action.CROP");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {// 配置 权限
            cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            FileProvider.getUriForFile(activity, "com.SneakerCollector.shopkicks.fileprovider", tempFile);
        }

        cropUri = Uri.fromFile(tempFile);
        UCrop.Options options = new UCrop.Options();
        options.setToolbarTitle(activity.getString(R.string.app_Clicp));
        options.setToolbarWidgetColor(activity.getColor(R.color.colorAccent));
        options.setStatusBarColor(ContextCompat.getColor(activity, R.color.black));
        options.setToolbarColor(activity.getColor(R.color.white));
        UCrop.of(sourceUri, cropUri)
                .withAspectRatio(1, 1)
                .withMaxResultSize(400, 400)
                .withOptions(options)
                .start(activity);
    }

    /**
     * A missing permission is requested with code 1, so the activity's permission callback sees
     * that code. The camera opens only with the permission, so it is asked for again after an
     * earlier refusal as well.
     */
    public static void openCamera(Activity activity) {
        int permission = ContextCompat.checkSelfPermission(activity, cameraPermission);
        if (permission != PackageManager.PERMISSION_GRANTED) {//没有授权
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, cameraPermission)) {//判断是否需要向用户解释为什么需要申请该权限
                ActivityCompat.requestPermissions(activity, new String[]{cameraPermission}, 1);
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{cameraPermission}, 1);
            }
        } else {//权限已经申请
            launchCamera(activity);
        }
    }

    /**
     * ACTION_PICK on the external image collection; the chosen image's URI comes back in the
     * result data for request 5002.
     */
    public static void openGallery(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        activity.startActivityForResult(intent, 5002);
    }

    public static void showPhotoDialog(Activity activity) {
        showPhotoDialogWithTitle(activity,"");
    }

    /**
     * The title is shown in the dialog and is also passed as the URL that the save option
     * downloads. Each option starts its action and then dismisses the dialog.
     */
    public static void showPhotoDialogWithTitle(Activity activity,String title) {
        PhotoPickerDialog dialog = new PhotoPickerDialog(activity,title);
        dialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCamera(activity);
                dialog.dismiss();
            }
        });
        dialog.setMiddleListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGallery(activity);
                dialog.dismiss();
            }
        });
        dialog.setSaveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadAndSaveImage(activity,title);
                dialog.dismiss();
            }
        });
        dialog.setCancelListener(new View.OnClickListener() {// 关闭
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Save Bitmap as JPEG file
     */
    public static File saveBitmapAsJpeg(Bitmap bitmap, String folderPath, String filename) throws IOException {
        // Create folder if it doesn't exist
        File folder = new File(folderPath);
        // mkdirs also creates any missing parent folders.
        if (!folder.exists()) folder.mkdirs();

        // Create file object
        File file = new File(folderPath, filename);

        // Write bitmap to file
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
        // An existing file of the same name is truncated and rewritten; JPEG keeps no alpha
        // channel, so transparency is lost.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos); // quality 80%
        bos.flush();
        bos.close();

        return file;
    }

    /**
     * Download and save image to album
     */
    public static void downloadAndSaveImage(Context context, String url) {
        // Glide fetches the URL into its own disk cache file without a view target, and submit()
        // starts the request. Returning false from both callbacks lets Glide carry on with its
        // default handling. A failed download only shows a toast.
        Glide.with(context).downloadOnly().load(url).listener(new RequestListener<File>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                Toast.makeText(context, R.string.app_download_failed, Toast.LENGTH_SHORT).show();
                return false;
            }
            @Override
            public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                try {
                    InputStream is = new FileInputStream(resource);
                    // The cached file is read and copied, so Glide's cache keeps its own copy.
                    saveStreamToGallery(context, is, "", "");
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                return false;
            }
        }).submit();
    }

    public static void saveStreamToGallery(Context context, InputStream src, String destinationDir, String fileName) {
        // Each save gets a new name from the millisecond clock, so saving the same image twice
        // adds two entries instead of replacing one.
        String _fileName = System.currentTimeMillis() + ".jpg";
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, _fileName);
        // 设置文件类型，写具体格式可以让系统帮我们匹配文件后缀
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/*");
        // Android Q and later place the entry under DCIM by RELATIVE_PATH; older versions need the
        // absolute file path in DATA.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
        } else {
            contentValues.put(MediaStore.MediaColumns.DATA, Environment.getExternalStorageDirectory().getPath() + File.separator + Environment.DIRECTORY_DCIM + File.separator + _fileName);
        }
        BufferedInputStream bis = new BufferedInputStream(src);
        // When the insert returns a null URI, the copy is skipped and no message is shown.
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        if (null != uri) {
            OutputStream out = null;
            try {
                out = context.getContentResolver().openOutputStream(uri);
                if (null != out) {
                    BufferedOutputStream bos = new BufferedOutputStream(out);
                    byte[] buffer = new byte[1024];
                    // Copies in 1 KB chunks until read returns -1 at the end of the stream; the
                    // success toast appears only after the whole copy and both closes succeed.
                    int len = bis.read(buffer);
                    while (len >= 0) {
                        bos.write(buffer, 0, len);
                        bos.flush();
                        len = bis.read(buffer);
                    }
                    bos.close();
                    bis.close();
                    ToastUtils.showShort(context.getString(R.string.setting_save_success));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * On Android N and later, a file URI handed to the camera app throws FileUriExposedException,
     * so the FileProvider content URI is used there; older versions pass the file URI directly.
     */
    private static void launchCamera(Activity activity) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            launchCameraWithUri(activity, true);

        } else {

            captureUri = PhotoHelper.getTempImageUri(activity);
            final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
            activity.startActivityForResult(intent, 5001);
        }
    }

    private static void launchCameraWithUri(Activity activity, boolean tryOnce) {
        if (tryOnce) {
            Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File tempFile = getTempImageFile(activity);
            it.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // getUriForFile requires the authority to match a FileProvider the app declares and
            // the file to lie in one of its configured paths, otherwise it throws
            // IllegalArgumentException.
            captureUri = FileProvider.getUriForFile(activity, "com.SneakerCollector.shopkicks.fileprovider", tempFile);
            it.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
            activity.startActivityForResult(it, 5001);
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.setting_photo_error), Toast.LENGTH_SHORT).show();
        }
    }
}
