/*
 * Base for classes that place an outgoing call from an Activity: subclasses implement sendCall and
 * use callUser to turn a CallPrice into CallParams. callUser first requests the phone-state
 * permission, then passes the params to PhoneCallController.startCall, which may return another
 * permission flow to wait on. Only one flow is held at a time, and the Activity's permission
 * results reach it only when the Activity is a PermissionHost, because only then does init
 * register this processor as its listener.
 */
package com.galravex.mars.bis.videocall.phone.processor

import android.Manifest
import android.app.Activity
import com.galravex.mars.bis.frame.permission.PermissionInfo
import com.galravex.mars.bis.frame.permission.PermissionRequestFlow
import com.galravex.mars.bis.frame.permission.PermissionResult
import com.galravex.mars.bis.frame.permission.PermissionUtils
import com.galravex.mars.bis.frame.ui.PageBase
import com.galravex.mars.bis.frame.ui.PermissionHost
import com.galravex.mars.bis.frame.ui.PermissionResultListener
import com.galravex.mars.bis.videocall.bus.CallParams
import com.galravex.mars.bis.videocall.bus.CallPrice
import com.galravex.mars.bis.videocall.bus.CallRequest
import com.galravex.mars.bis.videocall.phone.PhoneCallController
import com.galravex.mars.lib.common.data.People
import com.galravex.mars.lib.common.utils.ThreadUtils

abstract class BaseCallProcessor(val context: Activity, val request: CallRequest) : PermissionResultListener {

    /**
     * Holds the current permission flow, first the phone-state request and later any flow returned
     * by startCall.
     */
    private var permissionRequestFlow: PermissionRequestFlow? = null

    init {
        if (context is PermissionHost) {
            context.setPermissionResultListener(this)
        }
    }

    /**
     * Results go to whichever flow is current; with none set they are dropped.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (permissionRequestFlow != null) {
            permissionRequestFlow!!.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    abstract fun sendCall()

    internal fun dismissLoadingDialog() {
        // Only PageBase hosts show or hide a loading dialog; for any other Activity both helpers
        // do nothing.
        if (context is PageBase) {
            context.hideLoadingDialog()
        }
    }

    internal fun showLoadingDialog() {
        if (context is PageBase) {
            context.showLoadingDialog()
        }
    }

    /**
     * Lets callers skip UI work once the Activity is finishing or destroyed.
     */
    internal fun isHostAvailable(): Boolean {
        return !context.isFinishing && !context.isDestroyed
    }

    internal fun callUser(targetUser: People, price: CallPrice, videoLocation: Int) {
        // A null room id is passed on as an empty string, not rejected.
        val params = CallParams(context, price.roomId ?: "", videoLocation, request.callTag)

        params.remoteUser = targetUser
        params.callType = price.callType
        params.pricePerMinute = price.price
        params.token = price.token

        params.remoteUserToken = price.remoteUserToken

        // The call starts whether or not the phone state permission is granted
        permissionRequestFlow = requestReadPhoneStatePermission(object : PermissionResult() {

            override fun onPermissionsDenied(permissions: Array<String>) {
                super.onPermissionsDenied(permissions)
                startCall(params)
            }

            override fun onPermissionsGranted(permissions: Array<String>) {
                super.onPermissionsGranted(permissions)
                startCall(params)
            }
        })
    }


    private fun requestReadPhoneStatePermission(result: PermissionResult): PermissionRequestFlow {
        val permissionNames = arrayOf(Manifest.permission.READ_PHONE_STATE)
        val info = PermissionInfo(0, 0, null, null, permissionNames, 10008)
        val flow = PermissionRequestFlow(context, info)
        // When the permission is already held, no request is made and the granted callback runs
        // through ThreadUtils.runOnMainThread. Otherwise the result is attached to the flow before
        // the request starts.
        if (PermissionUtils.isPermissionGranted(context, permissionNames)) {
            ThreadUtils.runOnMainThread { result.onPermissionsGranted(permissionNames) }
        } else {
            flow.setPermissionResult(result)
            flow.requestPermission()
        }
        // The flow is returned in both branches, even when no request was made.
        return flow
    }

    private fun startCall(params: CallParams) {
        // The flow returned here replaces the phone-state flow, so later permission results are
        // routed to it.
        permissionRequestFlow = PhoneCallController.startCall(params)

        // A returned flow means permissions are still missing; retry once they are granted
        if(permissionRequestFlow!=null){
            permissionRequestFlow!!.setPermissionResult(object : PermissionResult() {
                // Only granting is overridden, so a denial does not retry. Each grant calls
                // startCall again with the same params, which can install yet another flow.
                override fun onPermissionsGranted(permissions: Array<String>) {
                    super.onPermissionsGranted(permissions)
                    startCall(params)
                }

            })
        }
    }
}
