/*
 * Collects runtime permission groups, their request codes and SDK level flags. Each request code
 * pairs with one array of Manifest permission names, and PermissionInfo.getPermissionInfo picks
 * one pair per group id. The video chat and Agora lists are fixed when the object first loads,
 * adding BLUETOOTH_CONNECT on Android 12 (API 31, S) and above.
 */
package com.galravex.mars.bis.frame.permission

import android.Manifest
import android.os.Build

object PermissionConstants {
    /**
     * Request codes 10001 to 10010 are distinct, so a permission result can be matched back to the
     * group that asked for it.
     */
    @JvmStatic
    val REQUEST_PERMISSION_CAMERA_PREVIEW = 10001
    @JvmStatic
    val CAMERA_PREVIEW_PERMISSIONS = arrayOf(
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.CAMERA)

    @JvmStatic
    val REQUEST_PERMISSION_VIDEO_CHAT = 10002
    @JvmStatic
    val VIDEO_CHAT_PERMISSIONS = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        arrayOf(
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.BLUETOOTH_CONNECT)
    } else {
        arrayOf(
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA)
    }

    /**Android 12 权限需要申请蓝牙权限**/
    @JvmStatic
    val AGORA_NEED_PERMISSIONS = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        arrayOf(
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA,
                Manifest.permission.BLUETOOTH_CONNECT)
    } else {
        arrayOf(
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA)
    }

    @JvmStatic
    val REQUEST_PERMISSION_CAPTURE = 10003
    @JvmStatic
    val CAPTURE_PERMISSIONS = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA
    )

    @JvmStatic
    val FILE_EXTERNAL_PERMISSIONS = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    @JvmStatic
    val REQUEST_PERMISSION_LOCATION = 10004
    @JvmStatic
    val LOCATION_PERMISSIONS = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    @JvmStatic
    val REQUEST_PERMISSION_MICPHONE = 10005
    @JvmStatic
    val MICPHONE_PERMISSIONS = arrayOf(Manifest.permission.RECORD_AUDIO)

    @JvmStatic
    val REQUEST_PERMISSION_STORAGE = 10006
    @JvmStatic
    val STORAGE_PERMISSIONS = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    @JvmStatic
    val REQUEST_PERMISSION_ALL = 10007
    @JvmStatic
    val ALL_PERMISSIONS = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )
    const val REQUEST_PERMISSION_PHONE_STATE = 10008
    @JvmStatic
    val PHONE_STATE_PERMISSIONS = arrayOf(Manifest.permission.READ_PHONE_STATE)
    const val REQUEST_PHONE_BLUETOOTH_STATE = 10009
    val PHONE_BLUETOOTH_PERMISSIONS = arrayOf(Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.BLUETOOTH_CONNECT)
    const val SYSTEM_ALERT_WINDOW_CODE = 10010
    val SYSTEM_ALERT_WINDOW = arrayOf(Manifest.permission.SYSTEM_ALERT_WINDOW)

    @JvmStatic
    val REQUEST_CODE_PERMISSION_EXLAIN = 2222

    @JvmStatic
    val SDK_VERSION = Build.VERSION.SDK_INT
    /**
     * Uses >=, so it is true on N itself: SDK 24 gives true.
     */
    @JvmStatic
    val ABOVE_N = SDK_VERSION >= Build.VERSION_CODES.N
    @JvmStatic
    val ABOVE_M = SDK_VERSION >= Build.VERSION_CODES.M
}
