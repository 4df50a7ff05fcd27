/*
 * Static helpers for the deprecated android.hardware.Camera API: picking a preview or recording
 * size from a camera's size lists, opening the default, back or front camera, and building a
 * timestamped picture or video path under the shared Pictures directory. The methods share no
 * state, and none of them closes a camera, so a Camera they open belongs to the caller. The size
 * search, the facing search and the file builder return null when nothing fits.
 */
package net.selnolin.iyunbeispeed.helper;

import android.hardware.Camera;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CameraHelper {
    /**
     * Type codes accepted by getOutputMediaFile; any other value makes it return null.
     */
    public static final int MEDIA_TYPE_IMAGE = 1;
    public static final int MEDIA_TYPE_VIDEO = 2;

    /**
     * 传入一个list 比较宽高 得到最优宽高
     *
     * @param sizes         首选分辨率
     * @param supportedSize 支持的分辨率
     * @param w             宽
     * @param h             高
     */
    public static Camera.Size getOptimalVideoSize(List<Camera.Size> sizes, List<Camera.Size> supportedSize, int w, int h) {
        // Target width-to-height ratio. Example with w=1280, h=720 (about 1.78): among 1920x1080,
        // 1280x720 and 640x480, the first pass drops 640x480 (ratio 1.33, off by more than 0.1)
        // and keeps 1280x720, whose height gap is 0, over 1920x1080, whose gap is 360.
        double aspectRatio = w / (double)h;
        // A null preferred list falls back to the supported list; supportedSize itself must be
        // non-null because every candidate is checked with contains.
        if(sizes == null) {
            sizes = supportedSize;
        }

        Camera.Size optimalSize = null;
        // Starts at the largest double, so the first qualifying size always wins its comparison.
        double minDiff = Double.MAX_VALUE;
        // Smallest height gap found so far in the ratio-matching pass; the strict less-than keeps
        // the earlier size on a tie.
        double targetHeight = minDiff;

        // 先按宽高比筛选，取高度最接近的
        for (Camera.Size size : sizes) {
            double ratio = (double)size.width / size.height;
            // A ratio within 0.1 either way, inclusive, passes; the size must also be in
            // supportedSize, so a preferred size the camera lacks is skipped.
            if(!(Math.abs(ratio - aspectRatio) > 0.1D) && Math.abs((double)(size.height - h)) < targetHeight && supportedSize.contains(size)) {
                targetHeight = Math.abs(size.height - h);
                optimalSize = size;
            }
        }

        // 没有符合宽高比的，只按高度最接近的取
        if(optimalSize == null) {
            // Fallback ignores the ratio and keeps the supported size whose height is closest to
            // h; null is returned when no size in sizes is supported.
            for (Camera.Size size : sizes) {
                if(Math.abs((double)(size.height - h)) < minDiff && supportedSize.contains(size)) {
                    minDiff = Math.abs(size.height - h);
                    optimalSize = size;
                }
            }
        }

        return optimalSize;
    }

    /**
     * 获取默认摄像头
     */
    @SuppressWarnings("deprecation")
    public static Camera getDefaultCameraInstance() {
        return Camera.open();
    }

    /**
     * 获取后置摄像头
     */
    public static Camera getDefaultBackFacingCameraInstance() {
        return getDefaultCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    /**
     * 获取前置摄像头
     */
    public static Camera getDefaultFrontFacingCameraInstance() {
        return getDefaultCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    /**
     * @param position 0为后置 1为前置
     */
    @SuppressWarnings("deprecation")
    private static Camera getDefaultCamera(int position) {
        // Find the total number of cameras available
        int mNumberOfCameras = Camera.getNumberOfCameras();
        // Open the first camera facing the requested direction
        Camera mCamera = null;
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        for (int i = 0; i < mNumberOfCameras; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            // facing is compared with the CAMERA_FACING constants, and only the first matching
            // camera id is opened; null comes back when no camera faces that way.
            if (cameraInfo.facing == position) {
                mCamera = Camera.open(i);
                break;
            }
        }

        return mCamera;
    }

    /**
     * 获取文件位置
     *
     * @param type 1为图片 2为视频
     */
    public static File getOutputMediaFile(int type) {

        //是否有SD卡
        if (!Environment.getExternalStorageState().equalsIgnoreCase(
                Environment.MEDIA_MOUNTED)) {
            // Without mounted external storage no path is offered.
            return null;
        }

        File mediaStorageDir = new File(
                Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), "CameraSample");
        //是否创建目录
        if (!mediaStorageDir.exists()) {
            // A false mkdirs here means the folder could not be made, so null is returned rather
            // than a path into a missing directory.
            if (!mediaStorageDir.mkdirs()) {
                Log.d("CameraSample", "failed to create directory");
                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
                .format(new Date());
        // Only a File path is built and nothing is written. Names are IMG_ or VID_ plus the
        // yyyyMMdd_HHmmss stamp, so two calls for the same type within one second yield the same
        // path.
        File mediaFile;
        if (type == MEDIA_TYPE_IMAGE) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "IMG_" + timeStamp + ".jpg");
        } else if (type == MEDIA_TYPE_VIDEO) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "VID_" + timeStamp + ".mp4");
        } else {
            return null;
        }

        return mediaFile;
    }
}
