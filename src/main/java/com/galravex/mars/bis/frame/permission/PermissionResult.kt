/*
 * Base callback for permission outcomes: subclasses override the granted, denied and dismiss-ask
 * hooks, whose defaults only log, and onDismissAsk answers false unless overridden.
 */
package com.galravex.mars.bis.frame.permission

import android.util.Log

abstract class PermissionResult {
    companion object {
        private const val TAG = "PermissionResult"
    }

    open fun onPermissionsGranted(permissions: Array<String>) {
        Log.d(TAG, "onPermissionsAccess：code =$permissions")
    }

    open fun onPermissionsDenied(permissions: Array<String>) {
        Log.d(TAG, "onPermissionsDismiss： $permissions")
    }

    open fun onDismissAsk(permissions: Array<String>):Boolean {
        Log.d(TAG, "$permissions")
        return  false
    }
}
