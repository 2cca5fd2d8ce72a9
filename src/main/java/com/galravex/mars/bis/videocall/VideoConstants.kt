/*
 * Holds Android SDK level flags, the phone-state permission array and a looping ringtone player.
 * init must run first: it copies the bundled ringtone into the app's files dir if that file is
 * missing. playRingtone creates one MediaPlayer from that file, falling back to the system default
 * ringtone, and reuses it. stopRingtone stops it and lets the next play build a fresh one.
 */
package com.galravex.mars.bis.videocall

import android.Manifest
import android.content.Context
import android.media.MediaPlayer
import android.os.Build
import android.provider.Settings
import com.galravex.mars.lib.common.app.App
import com.galravex.mars.lib.common.utils.FileUtils
import java.io.File
import java.io.IOException
import java.io.InputStream

object VideoConstants {
    const val PROFIT_MESSAGE_ID_SUFFIX = "_profit"

    /**
     * Null until init runs, and initRington does nothing while it is null.
     */
    var ringFile: File? = null
    private var mPlayer: MediaPlayer? = null

    @JvmStatic
    val aboveQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    val SDK_VERSION = Build.VERSION.SDK_INT
    val ABOVE_N = SDK_VERSION >= Build.VERSION_CODES.N
    val ABOVE_M = SDK_VERSION >= Build.VERSION_CODES.M
    @JvmStatic
    var ABOVE_O = SDK_VERSION >= Build.VERSION_CODES.O
    val ABOVE_L = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
    @JvmStatic
    val phoneStatePermission = arrayOf(Manifest.permission.READ_PHONE_STATE)

    fun init(context: Context) {
        ringFile = File(context.filesDir, "rington.mp3")
        initRington(context)
    }

    private fun initRington(context: Context) {
        // Copies only when the file is missing, so later init calls keep the existing copy.
        if (ringFile != null && !ringFile!!.exists()) {
            val resources = context.resources
            var inputStream: InputStream? = null
            if (resources != null) {
                inputStream =
                    resources.openRawResource(com.galravex.mars.lib.resource.R.raw.rington)
            }
            try {
                FileUtils.copyFile(inputStream!!, ringFile!!, true)
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                // The raw stream is closed whether the copy worked or not.
                if (inputStream != null) {
                    try {
                        inputStream.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    fun playRingtone() {
        // The player is made only when missing, so repeated calls reuse it.
        if (mPlayer == null) {
            mPlayer = getRingTone()
        }
        // Starts only if the player exists and is idle; if getRingTone returned null, nothing
        // plays.
        if (mPlayer?.isPlaying == false) {
            mPlayer?.start()
        }
    }

    fun stopRingtone() {
        try {
            // Only a playing player is stopped, released and dropped; an idle one is kept for
            // reuse. Any exception is ignored.
            if (mPlayer != null && mPlayer?.isPlaying == true) {
                mPlayer?.stop()
                mPlayer?.release();
                mPlayer = null
            }

        } catch (e: Exception) {

        }
    }

    private fun getRingTone(): MediaPlayer? {
        // Builds the path again from the app context, so it does not depend on ringFile being set.
        val file = File(App.application.filesDir, "rington.mp3")
        var mediaPlayer: MediaPlayer? = null
        if (file.exists()) {
            val player = MediaPlayer()
            try {
                player.setDataSource(file.path)
                // Looping keeps it ringing until stopRingtone runs.
                player.isLooping = true
                player.prepare()
                mediaPlayer = player
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        // Falls back to the system default ringtone when the copied file is missing or could not
        // be prepared.
        return mediaPlayer ?: MediaPlayer.create(
            App.application,
            Settings.System.DEFAULT_RINGTONE_URI
        )
    }
}
