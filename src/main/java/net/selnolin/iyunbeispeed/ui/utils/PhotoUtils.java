/*
 * Starts either the camera or the gallery picker for a result, then hands the listener a
 * JPEG-named file in the app cache directory. The host activity must forward its onActivityResult
 * arguments to attachToActivityForResult, which tells the two flows apart by the private request
 * codes. mOutputFile carries the camera's target file from takePhoto to that callback.
 */
package net.selnolin.iyunbeispeed.ui.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拍照 / 相册选图，结果经 attachToActivityForResult 回调 onFinish（文件在 cache 目录）
 */
public class PhotoUtils {
    private static final int REQUEST_TAKE_PHOTO = 0x2001;
    private static final int REQUEST_SELECT_PHOTO = 0x2002;
    private Activity mActivity;
    private PhotoSelectListener mListener;
    private File mOutputFile;

    public interface PhotoSelectListener {
        void onFinish(File outputFile, Uri outputUri);
    }

    /**
     * @param isCrop 是否裁剪；调用方都传 false，未实现裁剪
     */
    public PhotoUtils(Activity activity, PhotoSelectListener listener, boolean isCrop) {
        mActivity = activity;
        mListener = listener;
    }

    public void takePhoto() {
        mOutputFile = new File(mActivity.getCacheDir(), System.currentTimeMillis() + ".jpg");
        // From Android N, giving another app a file URI throws, so a FileProvider URI is used
        // instead. Its authority is the package name, which the manifest's provider must declare.
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(mActivity, mActivity.getPackageName(), mOutputFile)
                : Uri.fromFile(mOutputFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The grant flags let the camera app write into the cache file behind the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        mActivity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    public void selectPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        mActivity.startActivityForResult(intent, REQUEST_SELECT_PHOTO);
    }

    public void attachToActivityForResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result calls nothing, so the listener only ever sees completed
        // photos.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_TAKE_PHOTO) {
            mListener.onFinish(mOutputFile, Uri.fromFile(mOutputFile));
        } else if (requestCode == REQUEST_SELECT_PHOTO && data != null && data.getData() != null) {
            // 相册返回 content uri，复制成文件交给调用方（压缩、上传都要文件路径）
            File file = new File(mActivity.getCacheDir(), System.currentTimeMillis() + ".jpg");
            try (InputStream in = mActivity.getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                int n;
                // Copies in 8 KB chunks until read returns -1; on an IOException the listener is
                // not called.
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            mListener.onFinish(file, Uri.fromFile(file));
        }
    }
}
