/*
 * Takes a one-off screenshot through MediaProjection and saves it to a file in the external cache.
 * screenShot reads the screen size and density, then opens the system consent screen. The host
 * activity must pass its onActivityResult here. That call builds the projection and a virtual
 * display that mirrors the screen into an ImageReader, then listens for frames on a background
 * thread. The first frame becomes a Bitmap, is saved as temp.jpg and is reported through
 * ScreenShotCallback, and then the reader, display and projection are all released. The fields set
 * by the first call must still be there for the second, so both go through one shared instance.
 */
package com.galravex.mars.bis.frame.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.Image
import android.media.ImageReader
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Handler
import android.os.HandlerThread
import android.os.Process
import android.util.DisplayMetrics
import android.widget.Toast
import com.blankj.utilcode.util.ScreenUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class ScreenShotHelper {

    companion object {
        /**
         * One shared instance, so the size, manager and result fields set in screenShot are still
         * there when onActivityResult runs.
         */
        private val mInstance: ScreenShotHelper = ScreenShotHelper()
        @JvmStatic
        fun getInstance() = mInstance
    }

    private var backgroundHandler: Handler? = null

    /**
     * Request code for the consent screen; onActivityResult ignores results that carry any other
     * code.
     */
    val REQUEST_MEDIA_PROJECTION = 121

    //屏幕宽度
    private var mWindowWidth = 0

    //屏幕高度
    private var mWindowHeight = 0

    //屏幕像素密度
    private var mScreenDensity = 0

    //权限设置成功回调码，必须为RESULT_OK(-1)，否则失败
    private var mResultCode = 0

    //权限设置成功回调意图
    private var mResultData: Intent? = null


    /**
     * a MediaProjection hold the actual resources and parameters we will use to
     * capture screen contents and handle capture events.
     * 媒体投影类
     */
    private var mMediaProjection: MediaProjection? = null

    /**
     * 截屏管理成功后会生成一个管理器根据这个管理器后生成MediaProject
     */
    private var mMediaProjectionManager: MediaProjectionManager? = null

    /**
     * an ImageReader used to receive images as raw bitmap data.
     */
    private var mImageReader: ImageReader? = null

    /**
     * 初始化截屏参数并请求屏幕捕获权限
     */
    fun screenShot(activity: Activity) {
        // Order matters: startScreenCapture dereferences the projection manager that
        // initScreenShotParam sets.
        initScreenShotParam(activity)
        startScreenCapture(activity)
    }

    private fun initScreenShotParam(activity: Activity) {
        val metrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(metrics)
        mScreenDensity = metrics.densityDpi
        // These sizes and the density decide the ImageReader buffers and the virtual display
        // dimensions.
        mWindowWidth = ScreenUtils.getScreenWidth()
        mWindowHeight = ScreenUtils.getScreenHeight()
        mMediaProjectionManager =
            activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
    }

    private fun startScreenCapture(activity: Activity?) {
        // Releases a virtual display left over from an earlier capture before asking for consent
        // again.
        stopScreenCapture()
        if (activity == null) return
        activity.startActivityForResult(mMediaProjectionManager!!.createScreenCaptureIntent(), REQUEST_MEDIA_PROJECTION)
    }

    private fun setUpVirtualDisplay() {
        // RGBA_8888 gives 4 bytes per pixel, which matches the ARGB_8888 bitmap the frame is
        // copied into; up to 2 images can be held at once.
        mImageReader = ImageReader.newInstance(mWindowWidth, mWindowHeight, PixelFormat.RGBA_8888, 2)
        // Mirrors the screen into the reader's surface; the !! on mMediaProjection throws if
        // setUpMediaProjection produced no projection.
        mVirtualDisplay = mMediaProjection!!.createVirtualDisplay(
            "screen-mirror",
            mWindowWidth, mWindowHeight, mScreenDensity,
            DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
            mImageReader!!.surface, null, null
        )
    }

    private var mVirtualDisplay: VirtualDisplay? = null
    /**
     * The projection comes from the result code and data that the consent screen returned; without
     * data it stays null.
     */
    private fun setUpMediaProjection() {
        mMediaProjection =
            if (mResultData != null && mMediaProjectionManager != null) {
                mMediaProjectionManager?.getMediaProjection(mResultCode, mResultData!!)
            } else null
    }

    private fun stopScreenCapture() {
        // Returns early when no display is held, so repeated calls do nothing.
        if (mVirtualDisplay == null) return
        mVirtualDisplay!!.release()
        mVirtualDisplay = null
    }

    private fun tearDownMediaProjection() {
        if (mMediaProjection != null) {
            // Stopping ends capture, and nulling the field lets a later request start fresh.
            mMediaProjection!!.stop()
            mMediaProjection = null
        }
    }

    interface ScreenShotCallback {
        /**
         * Called on the background handler thread, not the main thread, and only after the file
         * was written.
         */
        fun ScreenShotBitmap(filePath: String?)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, activity: Activity?, callback: ScreenShotCallback) {
        if (requestCode == REQUEST_MEDIA_PROJECTION) {
            // A cancelled or denied consent shows a toast and leaves all capture state untouched.
            if (resultCode != Activity.RESULT_OK) {
                Toast.makeText(activity, "用户取消", Toast.LENGTH_SHORT).show()
                return
            }
            // The activity is needed later for saveToFile and for the callback path.
            activity ?: return
            mResultCode = resultCode
            mResultData = data
            setUpMediaProjection()
            // The projection must exist before the virtual display, because the display is created
            // from it.
            setUpVirtualDisplay()
            //mImageReader 当中获取图层数据
            //mImageReader 获取之后回调当中来设置显示的数据
            mImageReader!!.setOnImageAvailableListener({ reader ->
                var image: Image? = null
                try {
                    // Capturing a Bitmap 首先是指定read获取到的image
                    image = reader.acquireLatestImage()
                    // 按要求的宽度大小获取图片
                    val width = image!!.width
                    // 截取图片和高度导出
                    val height = image.height
                    // 采集图像从image中获得需要采集的图片
                    // image 能取到每一个频道的ByteBuffer Image 提供了一个接口支持多个信道 RGBA
                    val planes = image.planes
                    val buffer = planes[0].buffer
                    // 每个像素的间距
                    val pixelStride = planes[0].pixelStride
                    // 每行的字节数
                    val rowStride = planes[0].rowStride
                    // Rows can be wider than the image. For example, width 1080, pixelStride 4 and
                    // rowStride 4352 give 32 bytes of padding, so the bitmap is 1080 + 8 = 1088
                    // pixels wide and each bitmap row matches one buffer row.
                    val rowPadding = rowStride - pixelStride * width // 内存填充
                    // Create bitmap
                    val bitmap = Bitmap.createBitmap(
                        width + rowPadding / pixelStride,
                        height,
                        Bitmap.Config.ARGB_8888
                    )
                    // Copies the raw bytes, padding included; the next bitmap crops back to the
                    // real width.
                    bitmap!!.copyPixelsFromBuffer(buffer)

                    // Write out the bitmap to a file
                    val cropBitmap = Bitmap.createBitmap(
                        bitmap,
                        0,
                        0,
                        width,
                        height
                    )
                    // saveToFile writes to temp.jpg in the external cache, replacing any earlier
                    // file of that name.
                    val saveToFileBoolean = saveToFile(activity, cropBitmap)
                    if (saveToFileBoolean) {
                        // Rebuilds the same path that saveToFile used, so the callback points at
                        // the file just written.
                        callback.ScreenShotBitmap(activity.externalCacheDir?.absolutePath + File.separator + "temp.jpg")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // Runs for the first frame whether or not it succeeded, so each consent yields
                    // at most one screenshot.
                    image?.close()
                    mImageReader?.close()
                    stopScreenCapture()
                    tearDownMediaProjection()
                    //清除掉回调
                    mImageReader!!.setOnImageAvailableListener(null, null)
                }
            }, getBackgroundHandler())
        }
    }

    private fun saveToFile(context: Context, bitmap: Bitmap?): Boolean {
        val file = File(context.externalCacheDir?.absolutePath + File.separator + "temp.jpg")
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(file)
            // PNG ignores the quality value; the method returns true only if compress reports
            // success, and false in every other case.
            if (bitmap != null && bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                fos.flush()
                return true
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                // The stream is closed on success, failure and exception alike.
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return false
    }

    /**
     * A [Handler] for running tasks in the background.
     */
    private fun getBackgroundHandler(): Handler? {
        // The thread and handler are created on first use and reused by later captures.
        if (backgroundHandler == null) {
            val thread = HandlerThread("catwindow", Process.THREAD_PRIORITY_BACKGROUND)
            thread.start()
            backgroundHandler = Handler(thread.looper)
        }
        return backgroundHandler
    }
}
