/*
 * Runs one runtime-permission round from an activity or a fragment. requestPermission reports at
 * once when everything is already held. Otherwise the host must forward
 * onRequestPermissionsResult, which reports a grant or a denial, or shows the settings explanation
 * for a lasting denial. That explanation starts settings with REQUEST_CODE_PERMISSION_EXLAIN, so
 * the host must then forward onActivityResult to handleActivityResult. Each outcome reaches only
 * the PermissionResult set beforehand.
 */
package com.galravex.mars.bis.frame.permission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.Fragment
import com.galravex.mars.bis.frame.R
import com.galravex.mars.bis.frame.ui.SystemDialog

/**
 * Asks for the permissions of one PermissionInfo from an activity or a fragment. The host forwards
 * onRequestPermissionsResult and onActivityResult here; the outcome goes to the PermissionResult.
 * Permissions the system no longer asks for are explained with the info's title and text, with a
 * way to the app's settings page.
 */
class PermissionRequestFlow private constructor(
    private val activity: Activity?,
    private val fragment: Fragment?,
    private val info: PermissionInfo
) {

    constructor(activity: Activity, info: PermissionInfo) : this(activity, null, info)

    constructor(fragment: Fragment, info: PermissionInfo) : this(null, fragment, info)

    /**
     * Must be set before requestPermission; while it is null, outcomes are dropped.
     */
    private var permissionResult: PermissionResult? = null

    /**
     * The activity wins; a fragment that is not attached gives null here.
     */
    private val context: Context?
        get() = activity ?: fragment?.context

    private val hostActivity: Activity?
        get() = activity ?: fragment?.activity

    val isPermissionGranted: Boolean
        get() = PermissionUtils.isPermissionGranted(context, info.permissmions)

    fun setPermissionResult(result: PermissionResult?) {
        permissionResult = result
    }

    /**
     * Requests the permissions still missing; when none is, the grant is reported at once.
     */
    fun requestPermission() {
        // A fragment host asks through the fragment, otherwise through the activity. The Boolean
        // tells whether all permissions were already granted.
        val allGranted = if (fragment != null) {
            PermissionUtils.requestPermission(fragment, info.permissmions, info.permissionRequestCode)
        } else {
            PermissionUtils.requestPermission(activity, info.permissmions, info.permissionRequestCode)
        }
        if (allGranted) {
            permissionResult?.onPermissionsGranted(info.permissmions)
        }
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode != info.permissionRequestCode) return
        // A missing grant entry counts as denied: permissions [CAMERA, RECORD_AUDIO] with results
        // [GRANTED] give denied [RECORD_AUDIO].
        val denied = permissions.filterIndexed { i, _ -> grantResults.getOrNull(i) != PackageManager.PERMISSION_GRANTED }
            .toTypedArray()
        // Empty arrays, which an interrupted request brings, are never a grant; they fall through
        // with an empty denied list.
        if (permissions.isNotEmpty() && denied.isEmpty()) {
            permissionResult?.onPermissionsGranted(permissions)
            return
        }
        val host = hostActivity
        // No rationale wanted any more means "don't ask again": the system dialog won't show again.
        if (host != null && info.title != null && !PermissionUtils.shouldShowPermisionExplanation(host, denied)
            && permissionResult?.onDismissAsk(denied) != true
        ) {
            // Nothing is reported yet. The outcome comes later, either from the negative button
            // or, after settings, from handleActivityResult.
            showExplanation(host, denied)
        } else {
            permissionResult?.onPermissionsDenied(denied)
        }
    }

    /**
     * Back from the settings page opened by the explanation: reports whether the permissions are
     * now granted.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != PermissionConstants.REQUEST_CODE_PERMISSION_EXLAIN) return
        // The whole set is rechecked, so a partial grant in settings reports a denial that lists
        // every permission.
        if (isPermissionGranted) {
            permissionResult?.onPermissionsGranted(info.permissmions)
        } else {
            permissionResult?.onPermissionsDenied(info.permissmions)
        }
    }

    private fun showExplanation(host: Activity, denied: Array<String>) {
        SystemDialog.Builder(host)
            .setTitle(info.title)
            .setMessage(info.desc)
            .setPositive(R.string.permission_go_settings) { _, _ ->
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", host.packageName, null))
                // With a fragment host the settings result returns to that fragment, which must
                // forward it.
                if (fragment != null) {
                    fragment.startActivityForResult(intent, PermissionConstants.REQUEST_CODE_PERMISSION_EXLAIN)
                } else {
                    host.startActivityForResult(intent, PermissionConstants.REQUEST_CODE_PERMISSION_EXLAIN)
                }
            }
            .setNegative(R.string.permission_cancel) { dialog, _ ->
                dialog.dismiss()
                permissionResult?.onPermissionsDenied(denied)
            }
            .build()
            .show()
    }
}
