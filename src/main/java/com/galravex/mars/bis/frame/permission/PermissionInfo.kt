/*
 * Describes one permission group for display and request: a group id, an image resource, optional
 * description and title strings, the permission names and the request code. The companion maps a
 * group id constant to a filled instance, reading localized text from the context and lists and
 * codes from PermissionConstants. Groups without UI text get id 0, image 0 and null strings.
 */
package com.galravex.mars.bis.frame.permission

import android.content.Context

import com.galravex.mars.bis.frame.R

import java.io.Serializable

/**
 * Serializable, so an instance can be stored through Bundle.putSerializable; every field type here
 * is serializable.
 */
class PermissionInfo(groupId: Int, imageDrarableResId: Int, desc: String?, title: String?, permissmions: Array<String>, permissionRequestCode: Int) : Serializable {
    val groupId: Int
    val imageDrarableResId: Int
    val desc: String?
    val title: String?
    val permissionRequestCode: Int
    /**
     * The only var field; the others are fixed at construction.
     */
    var permissmions: Array<String>

    init {
        this.groupId = groupId
        this.imageDrarableResId = imageDrarableResId
        this.desc = desc
        this.title = title
        this.permissmions = permissmions
        this.permissionRequestCode = permissionRequestCode
    }

    companion object {
        /**
         * Group ids run from 1 to 9. VIDEO_CALL_PERMISSIONS (3) has no branch of its own and is
         * served by the else case.
         */
        const val PERMISSION_ALL = 0x04
        const val PERMISSION_LOCATION = 0x01
        const val PERMISSION_CAPTURE = 0x02
        const val VIDEO_CALL_PERMISSIONS = 0x03
        const val PERMISSION_RECORD_AUDIO = 0x05
        const val PERMISSION_STORAGE = 0x06

        const val PERMISSIONS_PHONE_STATE = 0x07

        const val BLUETOOTH_PERMISSIONS = 0x08

        const val SYSTEM_ALERT_WINDOW = 0x09

        @JvmStatic
        fun getPermissionInfo(context: Context, groupId: Int): PermissionInfo {
            // Any id not matched, such as 3, 0 or 42, falls to the else case and yields the video
            // chat group, keeping the caller's id, with request code 10002.
            return when (groupId) {
                PERMISSION_LOCATION -> PermissionInfo(groupId,
                        R.drawable.permission_image_location,
                        context.getString(R.string.permission_location_desc),
                        context.getString(R.string.permission_location_title),
                        PermissionConstants.LOCATION_PERMISSIONS, PermissionConstants.REQUEST_PERMISSION_LOCATION)
                PERMISSION_CAPTURE -> PermissionInfo(groupId,
                        R.drawable.permission_image_pickimage,
                        context.getString(R.string.permission_pickimage_desc),
                        context.getString(R.string.permission_pickimage_title),
                        PermissionConstants.CAPTURE_PERMISSIONS, PermissionConstants.REQUEST_PERMISSION_CAPTURE)

                // PERMISSION_ALL resolves to the camera and audio preview list with code 10001,
                // not to ALL_PERMISSIONS.
                PERMISSION_ALL -> PermissionInfo(groupId,
                        R.drawable.permission_image_chat,
                        context.getString(R.string.permission_chat_desc),
                        context.getString(R.string.permission_chat_title),
                        PermissionConstants.CAMERA_PREVIEW_PERMISSIONS, PermissionConstants.REQUEST_PERMISSION_CAMERA_PREVIEW)

                PERMISSION_RECORD_AUDIO -> PermissionInfo(groupId,
                        R.drawable.permission_image_record_audio,
                        context.getString(R.string.permission_micphone_desc),
                        context.getString(R.string.permission_micphone_title),
                        PermissionConstants.MICPHONE_PERMISSIONS, PermissionConstants.REQUEST_PERMISSION_MICPHONE)

                // Storage uses the record audio image with its own storage text and code 10006.
                PERMISSION_STORAGE -> PermissionInfo(groupId,
                        R.drawable.permission_image_record_audio,
                        context.getString(R.string.permission_storage_desc),
                        context.getString(R.string.permission_storage_title),
                        PermissionConstants.STORAGE_PERMISSIONS, PermissionConstants.REQUEST_PERMISSION_STORAGE)

                // The group id passed in is not kept: the result carries 0, so callers cannot read
                // the requested group back from it, and they must handle null text and a zero
                // image id.
                PERMISSIONS_PHONE_STATE -> PermissionInfo(0,
                        0,
                        null,
                        null,
                        PermissionConstants.PHONE_STATE_PERMISSIONS, PermissionConstants.REQUEST_PERMISSION_PHONE_STATE)

                BLUETOOTH_PERMISSIONS -> PermissionInfo(0,
                        0,
                        null,
                        null,
                        PermissionConstants.PHONE_BLUETOOTH_PERMISSIONS, PermissionConstants.REQUEST_PHONE_BLUETOOTH_STATE)

                // Request code 10010; the permission name list holds only SYSTEM_ALERT_WINDOW.
                SYSTEM_ALERT_WINDOW -> PermissionInfo(0,
                        0,
                        null,
                        null,
                        PermissionConstants.SYSTEM_ALERT_WINDOW, PermissionConstants.SYSTEM_ALERT_WINDOW_CODE)
                else -> PermissionInfo(groupId, R.drawable.permission_image_chat, context.getString(R.string.permission_video_chat_desc), context.getString(R.string.permission_video_chat_title), PermissionConstants.VIDEO_CHAT_PERMISSIONS, PermissionConstants.REQUEST_PERMISSION_VIDEO_CHAT)
            }
        }
    }
}
