/*
 * Narrows a set of requested permissions to those not yet granted and asks the system only for
 * those, from a Fragment or an Activity, with the answer arriving later in that caller's
 * permission-result callback under the given request code. When PermissionConstants.ABOVE_M is
 * false, the request and array-check methods report everything as granted without asking. Other
 * helpers check one or many permissions, pick out ungranted ones, and report whether any
 * permission needs an explanation. Nullable Context and Activity arguments are force-unwrapped, so
 * passing null throws a NullPointerException.
 */
package com.galravex.mars.bis.frame.permission

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * @description 组装权限请求，触发请求动作后返回的结果在对应Activity#onRequestPermissionResult()中处理。
 */
object PermissionUtils {

    private const val TAG = "PermissionUtils"

    @JvmStatic
    fun requestPermission(
        fragment: Fragment,
        permissions: Array<String>,
        requestCode: Int
    ): Boolean {
        if (PermissionConstants.ABOVE_M) {
            val mPermissionList: MutableList<String> = ArrayList(permissions.size)
            for (p in permissions) {
                if (ContextCompat.checkSelfPermission(
                        fragment.requireContext(),
                        p
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    mPermissionList.add(p)
                }
            }
            // True means nothing is left to request; false means a request was started and the
            // caller must wait for the callback. For example, asking for camera and storage with
            // only camera granted requests storage alone and returns false.
            return if (mPermissionList.isEmpty()) {
                // 权限都已授予
                true
            } else {
                // Copies the filtered list into an array of nullable strings, the type passed to
                // the request call below.
                val permissionsArray = arrayOfNulls<String>(mPermissionList.size)
                permissionsArray.forEachIndexed { index, s ->
                    permissionsArray[index] = mPermissionList[index]
                }
                // Going through the Fragment sends the answer to the fragment's own result
                // callback, not the Activity's.
                fragment.requestPermissions(permissionsArray, requestCode)
                false
            }
        } else {
            return true
        }

    }

    fun requestPermission(context: Activity?, permissions: Array<String>, requestCode: Int): Boolean {
        if (PermissionConstants.ABOVE_M) {
            val mPermissionList: MutableList<String> = ArrayList(permissions.size)
            for (p in permissions) {
                if (ContextCompat.checkSelfPermission(
                        context!!,
                        p
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    mPermissionList.add(p)
                }
            }
            return if (mPermissionList.isEmpty()) {
                // 权限都已授予
                true
            } else {
                val permissionsArray = arrayOfNulls<String>(mPermissionList.size)
                permissionsArray.forEachIndexed { index, s ->
                    permissionsArray[index] = mPermissionList[index]
                }
                // Here the answer goes to the Activity's result callback.
                ActivityCompat.requestPermissions(context!!, permissionsArray, requestCode)
                false
            }
        } else {
            return true
        }
    }

    /**
     * Returns true only if every entry is granted; once one fails, the && skips later checks and
     * result stays false. An empty array gives true.
     */
    fun isPermissionGranted(context: Context?, permissions: Array<out String?>): Boolean {
        if (!PermissionConstants.ABOVE_M) {
            return true
        } else {
            var result = true
            for (i in permissions) {
                if (result && ActivityCompat.checkSelfPermission(context!!, i!!)
                    == PackageManager.PERMISSION_GRANTED
                ) {
                    result = true
                } else {
                    result = false
                }
            }
            return result
        }
    }

    /**
     * 检查权限列表中，哪些权限是没有授权的，返回打筛选结果集
     */
    fun pickUnGrantedPermissions(context: Context?, permissions: List<String>): List<String> {
        // Does not check ABOVE_M, so each permission is queried directly; an empty list yields an
        // empty result.
        val result = ArrayList<String>()
        for (i in permissions) {
            if (!isPermissionGranted(context, i)) {
                result.add(i)
            }
        }
        return result
    }

    /**
     * Has no ABOVE_M check, unlike the array overload.
     */
    fun isPermissionGranted(context: Context?, permission: String?): Boolean {
        return ActivityCompat.checkSelfPermission(context!!, permission!!) == PackageManager.PERMISSION_GRANTED
    }

    @JvmStatic
    fun shouldShowPermisionExplanation(activity: Activity?, permissions: Array<String>): Boolean {
        // True if any permission needs a rationale; `or` does not short-circuit, so every entry is
        // still queried and logged. An empty array gives false.
        var result = false
        for (i in permissions) {
            Log.d(
                TAG, "$i should explain = ${
                    ActivityCompat.shouldShowRequestPermissionRationale(
                        activity!!,
                        i
                    )
                }"
            )
            result = result or ActivityCompat.shouldShowRequestPermissionRationale(activity!!, i)
        }
        return result
    }

}
