/*
 * Runs as a foreground service that fetches two lists of virtual-image entries, for request types
 * 1 and 2, and downloads their files one at a time. Each entry's file goes into an avatar_<id>
 * folder under the app's external Movies directory. Control runs from getAvatarList to
 * downloadFile, then through the OkHttp callback to downloadNext, and back to downloadFile. This
 * repeats until the shared queue is empty, and then the service stops itself. Entries with no URL,
 * or whose file from FileUtils.getAvatarFile already exists, are skipped. Every start command
 * fetches the lists again and appends them to the queue.
 */
package com.galravex.mars.bis.main.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Environment
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import com.google.gson.reflect.TypeToken
import com.galravex.mars.bis.frame.business.user.UserVirtualImageReq
import com.galravex.mars.bis.frame.business.user.UserVirtualResponse
import com.galravex.mars.bis.frame.file.FileUtils
import com.galravex.mars.bis.main.R
import com.galravex.mars.bis.main.data.DownloadInfoBean
import com.galravex.mars.bis.main.home.HomeActivity
import com.galravex.mars.lib.common.utils.CoroutineUtils
import com.galravex.mars.lib.http.kt.KtHttpClient
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.LinkedList
import java.util.Queue

class DownloadAvatarService : Service() {
    /**
     * Makes sure the notification and foreground setup in onStartCommand runs only on the first
     * start after onCreate.
     */
    private var isServiceStarted = false
    private var rootPath: File? = null
    protected val TAG = "DownloadAvatarService"
    /**
     * First-in, first-out list of pending downloads. Items are polled one at a time, so each chain
     * of downloads handles a single file at a time.
     */
    private val avatarDownloadQueue: Queue<DownloadInfoBean> = LinkedList<DownloadInfoBean>()
    override fun onCreate() {
        super.onCreate()
        isServiceStarted = false
        Log.d(TAG, "onCreate executed")
        // Resolved once per service instance. getExternalFilesDir returns null when external
        // storage is unavailable.
        rootPath = getExternalFilesDir(Environment.DIRECTORY_MOVIES)
    }


    /**
     * On the first start, this posts a foreground notification that opens HomeActivity. On every
     * start, it fetches the lists again. START_NOT_STICKY means the system does not recreate the
     * service if it is killed.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        if (!isServiceStarted) {
            isServiceStarted = true
            val chan: String
            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            chan = "my_service"
            // Notification channels exist only from Android O. On older versions, the channel id
            // passed to the builder is ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(
                    NotificationChannel(
                        chan,
                        "notification",
                        NotificationManager.IMPORTANCE_DEFAULT
                    )
                )
            }
            // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later.
            val intent = PendingIntent.getActivity(
                this,
                0,
                Intent(
                    this,
                    HomeActivity::class.java
                ),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            val build: Notification = NotificationCompat.Builder(this, chan)
                .setContentTitle("")
                .setContentText(getString(R.string.program_running))
                .setSmallIcon(com.galravex.mars.bis.match.R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher))
                .setContentIntent(intent)
                .build()
            // startForeground can throw, for example when a foreground start is not allowed from
            // the background. The exception is swallowed, and downloading continues anyway.
            try {
                startForeground(1450, build)
            } catch (e: Exception) {
            }
        }
        getAvatarList()
        return START_NOT_STICKY
    }

    /**
     * Fetches the type 1 list and then the type 2 list in the app coroutine scope. A null result
     * or a failed cast becomes an empty list. Avatars are queued before covers. The head of the
     * queue starts the download chain, or the service stops if the queue is empty.
     */
    private fun getAvatarList() {
        var avatarList = mutableListOf<UserVirtualResponse>()
        var coverList = mutableListOf<UserVirtualResponse>()
        CoroutineUtils.getAppScope().launch {
            // TypeToken keeps the generic List<UserVirtualResponse> type available at runtime for
            // enqueueT.
            val type = object : TypeToken<List<UserVirtualResponse>>() {}.getType()
            avatarList = KtHttpClient.post().param(
                UserVirtualImageReq(1)
            )
                .enqueueT(UserVirtualResponse::class.java, type) as? MutableList<UserVirtualResponse> ?: mutableListOf()
            coverList = KtHttpClient.post().param(
                UserVirtualImageReq(2)
            )
                .enqueueT(UserVirtualResponse::class.java, type) as? MutableList<UserVirtualResponse> ?: mutableListOf()
            for (avatar in avatarList) {
                avatarDownloadQueue.add(DownloadInfoBean(avatar))
            }
            for (cover in coverList) {
                avatarDownloadQueue.add(DownloadInfoBean(cover))
            }
            val downloadInfoBean = avatarDownloadQueue.poll()
            if (downloadInfoBean != null) {
                downloadFile(downloadInfoBean)
            } else {
                stopSelf()
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }


    /**
     * Downloads one entry, or skips it when its URL is null or its file already exists. Otherwise
     * it clears and recreates the entry's avatar_<id> folder and streams the response into a file
     * in that folder. Every path ends in downloadNext, which keeps the chain going.
     */
    private fun downloadFile(downloadInfoBean: DownloadInfoBean) {
        downloadInfoBean.downloadUrl ?: let {
            downloadNext()
            return
        }
        // Example: a URL ending in /img/my hat.png gives the name myhat.png. On Android,
        // File.separator is '/', which matches URL path separators.
        val originName = downloadInfoBean.downloadUrl!!
            .substring(downloadInfoBean.downloadUrl!!.lastIndexOf(File.separator) + 1)
            .replace(" ", "")

        // Requires a non-null id.
        val avatarFile = FileUtils.getAvatarFile(
            downloadInfoBean.id!!,
            downloadInfoBean.downloadUrl!!
        )
        if (avatarFile.exists()) {
            downloadNext()
            return
        }
        Log.d(TAG, "开始下载： $originName")
        // Removes the entry's whole folder first, so no older file from an earlier attempt
        // remains.
        com.blankj.utilcode.util.FileUtils.delete(File(rootPath, "avatar_${downloadInfoBean.id}"))
        val zipFile = File(rootPath, "avatar_${downloadInfoBean.id}")
        val file = File(zipFile, originName)
        if (!zipFile.exists()) {
            zipFile.mkdirs()
        }
        if (file.exists()) {
            file.delete()
        }

        val client = OkHttpClient() //创建okHttpClient对象
        val request = Request.Builder()
            .url(downloadInfoBean.downloadUrl!!) //添加URL地址
            .build()
        val call = client.newCall(request) //交给调度器去下载
        // enqueue runs the request on OkHttp's dispatcher threads. The callbacks, and the next
        // downloadFile call they trigger, therefore run off the main thread.
        call.enqueue(object : Callback {

            override fun onFailure(call: Call, e: IOException) {
                Log.e(TAG, "下载文件失败")
                e.printStackTrace()
                downloadNext()
            }


            override fun onResponse(call: Call, response: Response) {
                // For a non-2xx status, the response is closed to release its connection before
                // moving on to the next entry.
                if (!response.isSuccessful) {
                    Log.e(TAG, "下载文件失败 ${response.code}")
                    response.close()
                    downloadNext()
                    return
                }
                val `is` = response.body!!.byteStream()
                var fos: FileOutputStream? = null
                try {
                    fos = FileOutputStream(file)
                    // Copies the body in 10 KB chunks until read returns -1 at the end of the
                    // stream.
                    val buf = ByteArray(1024 * 10)
                    var len = 0
                    while (`is`.read(buf).also { len = it } != -1) {
                        fos.write(buf, 0, len)
                    }
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                } finally {
                    // This runs whether or not the copy threw, so the streams are closed and
                    // downloadNext is always reached.
                    try {
                        `is`.close()
                        fos?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    Log.e(TAG, "下载文件成功 ${zipFile.absolutePath}")
                    val noMediaFile = File(zipFile.absolutePath + File.separator + downloadInfoBean.id)
                    downloadNext()
                }
            }
        })
    }

    /**
     * Polls the next queued entry and downloads it, or stops the service once the queue is empty.
     * It is called after every finished, skipped or failed download.
     */
    private fun downloadNext() {
        val fileDownloadInfo = avatarDownloadQueue.poll()
        if (fileDownloadInfo != null) {
            downloadFile(fileDownloadInfo)
        } else {
            stopSelf()
        }
    }




    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "onDestroy executed")
    }

}
