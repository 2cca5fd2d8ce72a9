/*
 * Shows a web page in a WebView. Non-HTTP links that match a list of payment schemes are handed to
 * an external app through a VIEW intent. onCreate first replaces the default scheme list with a
 * server-supplied JSON array, if there is one. It then injects the routed fields, configures the
 * WebView and loads mUrl, finishing at once when no URL was passed. File inputs on the page go
 * through onShowFileChooser, which saves the callback, asks for the camera permission if needed
 * and opens a chooser. onActivityResult hands the chooser's result back to the page. When isPay is
 * set, a payment bridge is bound on create and the user account is refreshed on destroy.
 */
package com.galravex.mars.bis.frame.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebChromeClient.FileChooserParams
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider

import com.galravex.mars.bis.frame.databinding.ActivityWebH5Binding
import com.galravex.mars.bis.frame.utils.router
import com.galravex.mars.bis.frame.utils.StatusBarUtil
import com.galravex.mars.bis.frame.utils.WebPayManager
import com.galravex.mars.bis.frame.utils.WebViewSettingsUtils
import com.galravex.mars.lib.common.data.CommonDataLiveData
import com.galravex.mars.lib.common.utils.GsonUtils
import com.galravex.mars.lib.common.utils.LogUtils

import java.io.File
import java.util.Arrays

class WebH5Activity : BaseActivity<ActivityWebH5Binding>(ActivityWebH5Binding::inflate) {

    @JvmField
    var mTitle: String? = null

    /**
     * Page to load, taken from the "url" extra. It is also the origin that permission requests are
     * checked against. If it is still null after injection, the activity finishes.
     */
    @JvmField
    var mUrl: String? = null

    /**
     * When true, onCreate binds the payment bridge with priceAmount, and onDestroy refreshes the
     * user account.
     */
    @JvmField
    var isPay: Boolean = false

    /**
     * Amount passed to the payment bridge. It stays 0 when the "priceAmount" extra is absent.
     */
    @JvmField
    var priceAmount: Float = 0f

    private val TAG = javaClass.simpleName

    /**
     * These codes tie onRequestPermissionsResult and onActivityResult back to the file-chooser
     * flow.
     */
    private val CAMERA_REQUEST_CODE = 1
    private val FILE_CHOOSER_REQUEST_CODE = 2

    private var progressBar: ProgressBar? = null
    /**
     * Saved by onShowFileChooser and answered in onActivityResult. The page's file input waits
     * until onReceiveValue is called.
     */
    private var mFilePathCallback: ValueCallback<Array<Uri>>? = null
    private var mFileChooserParams: FileChooserParams? = null
    /**
     * Target of the camera capture. onActivityResult treats a file longer than 10 bytes as a taken
     * photo and returns mImageUri instead of the picker result.
     */
    private var mImageFile: File? = null
    private var mImageUri: Uri? = null

    private var payAppList = arrayListOf<String>()

    init {
        payAppList.add("gpay://upi/pay")
        payAppList.add("paytmmp://pay")
        payAppList.add("phonepe://pay")
        payAppList.add("bhim://upi/pay")
        payAppList.add("com.amazon.mobile.shopping://")
        payAppList.add("upi://pay")
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarUtil.setTranslucentStatus(this,true)
        super.onCreate(savedInstanceState)

        // A server config replaces the whole default list only when it parses into a non-empty
        // string array. A missing config, an empty array or a parse error keeps the defaults.
        val value = CommonDataLiveData.payAppSchemeConfig.value
        if (value != null) {
            val evokingAppConfig = value.evokingAppConfig
            if (evokingAppConfig != null) {
                try {
                    LogUtils.d("webviewpay", evokingAppConfig)
                    val configAPPList = GsonUtils.toObject(evokingAppConfig, Array<String>::class.java)
                    if (configAPPList != null && configAPPList.isNotEmpty()) {
                        payAppList.clear()
                        payAppList.addAll(configAPPList)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    LogUtils.d("webviewpay", "服务器返回格式有误")
                }
            }
        }

        // Injection must come before the reads of mTitle, mUrl, isPay and priceAmount below. Until
        // then those fields hold only their defaults.
        router().inject(this)

        CookieManagerUtil.setCookie(binding.webH5)

        val webSettings: WebSettings = binding.webH5.settings
        webSettings.javaScriptEnabled = true
        webSettings.allowContentAccess = true
        webSettings.allowFileAccess = true
        webSettings.allowFileAccessFromFileURLs = false
        webSettings.allowUniversalAccessFromFileURLs = false
        webSettings.mediaPlaybackRequiresUserGesture = false
        webSettings.domStorageEnabled = true
        webSettings.databaseEnabled = true
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT

        //是否支持缩放
        webSettings.setSupportZoom(false)
        //设置是否支持多点触屏缩放
        webSettings.builtInZoomControls = false
        //设置是否显示缩放按钮
        webSettings.displayZoomControls = false
        webSettings.saveFormData = true
        webSettings.loadsImagesAutomatically = true
        //是否禁止网络图片加载
        webSettings.blockNetworkImage = false
        webSettings.blockNetworkLoads = false
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.setNeedInitialFocus(false)
        webSettings.setGeolocationEnabled(true)

        //设置页面的布局方式
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        //设置是否允许https/http混合模式：完全允许，https优先加载http，完全不允许 API>=21
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        mTitle?.let {
            binding.title.text = it
        }

        binding.back.setOnClickListener { finish() }

        binding.webH5.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                try {
                    val url = request?.url ?: return super.shouldOverrideUrlLoading(view, request)
                    val urlStr = url.toString()

                    LogUtils.d("webviewpay", "url$urlStr")

                    // Any URL starting with "http" stays in the WebView, and this test also covers
                    // "https". Only other schemes are checked against payAppList.
                    if (!urlStr.startsWith("http") && !urlStr.startsWith("https")) {
                        //遍历支持的支付应用列表
                        var mPayFlag = false
                        for (str in payAppList) {
                            LogUtils.d("webviewpay", "for=$str")
                            // Matching uses contains, not a prefix test, so a listed scheme may
                            // appear anywhere in the URL.
                            if (urlStr.contains(str)) {
                                mPayFlag = true
                                break
                            }
                        }
                        LogUtils.d("webviewpay", "flag$mPayFlag")
                        if (mPayFlag) {
                            val intent = Intent()
                            intent.action = "android.intent.action.VIEW"
                            intent.data = url
                            startActivity(intent)
                            // Returning true keeps the WebView from trying to load the scheme
                            // itself.
                            return true
                        } else {
                            return super.shouldOverrideUrlLoading(view, request)
                        }
                    } else {
                        return super.shouldOverrideUrlLoading(view, request)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // When no installed app takes the intent, a toast is shown and the URL falls
                    // through to the default handling below.
                    if (e is ActivityNotFoundException) {
                        //处理没有安装对应应用的情况
                        Toast.makeText(this@WebH5Activity, "No app found to handle Intent ", Toast.LENGTH_SHORT).show()
                    }
                    LogUtils.d("webviewpay", "e$e")
                }
                return super.shouldOverrideUrlLoading(view, request)
            }
        }

        // A horizontal bar, full width and 8 pixels high, added as a child of the WebView to show
        // loading progress.
        progressBar = ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal)
            .also { binding.webH5.addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 8)) }
        binding.webH5.webChromeClient = object : WebChromeClient() {
            override fun onPermissionRequest(request: PermissionRequest?) {
                runOnUiThread {
                    if (request == null) return@runOnUiThread
                    // Only a page with the same scheme and host as the loaded URL gets the
                    // resources it asks for. Every other origin is denied.
                    if (WebViewSettingsUtils.isLoadedOrigin(mUrl, request.origin)) {
                        request.grant(request.resources)
                    } else {
                        request.deny()
                    }
                }
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                progressBar?.progress = newProgress

                // At 100 the bar is hidden after 200 ms, so the full bar stays visible briefly.
                // Any lower value shows it again, for example when the next page starts.
                if (newProgress == 100) {
                    progressBar?.postDelayed({
                        progressBar?.visibility = View.GONE
                    }, 200)
                } else {
                    progressBar?.visibility = View.VISIBLE
                }
            }

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                // Both are kept for openFileChooser, which may run later from
                // onRequestPermissionsResult.
                mFilePathCallback = filePathCallback
                mFileChooserParams = fileChooserParams

                // With the camera permission already granted, the chooser opens now. Otherwise it
                // opens from onRequestPermissionsResult once the user answers the request.
                if (ActivityCompat.checkSelfPermission(
                        this@WebH5Activity,
                        Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    openFileChooser()
                } else {
                    ActivityCompat.requestPermissions(
                        this@WebH5Activity,
                        arrayOf(Manifest.permission.CAMERA),
                        CAMERA_REQUEST_CODE
                    )
                }

                Log.d(
                    TAG,
                    "onShowFileChooser=atStr="
                            + Arrays.toString(fileChooserParams?.acceptTypes)
                            + ",mode="
                            + fileChooserParams?.mode
                )

                return true
            }

            //拦截页面的alert弹框，不显示
            override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
                // Confirming completes the page's alert call, so the script carries on as if the
                // user had tapped OK.
                result?.confirm()
                return true
            }
        }

        mUrl?.let {
            binding.webH5.loadUrl(it)
        } ?: finish()

        if (isPay) {
            // The lambda finishes the activity whenever the bridge invokes it.
            WebPayManager.bindWebJavascriptInterface(binding.webH5, priceAmount) { finish() }
        }
    }

    override fun onResume() {
        super.onResume()
        binding.webH5.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.webH5.onPause()
    }

    override fun onDestroy() {
        if (isPay) {
            WebPayManager.updateUserAccount()
        }
        super.onDestroy()
        binding.webH5.destroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back goes through the page history first. The activity closes only once there is no
        // history left.
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.webH5.canGoBack()) {
            binding.webH5.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only results for the chooser request are handled, and only while a page callback is
        // pending.
        if (mFilePathCallback == null || requestCode != FILE_CHOOSER_REQUEST_CODE) {
            return
        }

        val results: Array<Uri>
        // The result is picked in this order: a camera file over 10 bytes, then a single picked
        // URI, then every URI of a multi-select clip. If none applies, an empty array is sent.
        if (mImageFile!!.length() > 10) {
            results = arrayOf(mImageUri!!)
        } else if (data?.data != null) {
            results = arrayOf(data.data!!)
        } else if (data?.clipData != null) {
            val clipData = ArrayList<Uri>()
            for (i in 0 until data.clipData!!.itemCount) {
                val item = data.clipData!!.getItemAt(i)
                clipData.add(item.uri)
            }
            results = clipData.toTypedArray()
        } else {
            results = arrayOf()
        }
        mFilePathCallback?.onReceiveValue(results)
    }

    private fun openFileChooser() {
        val atStr = mFileChooserParams?.acceptTypes.contentToString()
        val i = Intent(Intent.ACTION_GET_CONTENT)
        i.addCategory(Intent.CATEGORY_OPENABLE)
        // Multiple selection is allowed only when the page's input asked for MODE_OPEN_MULTIPLE.
        i.putExtra(
            Intent.EXTRA_ALLOW_MULTIPLE,
            mFileChooserParams != null && mFileChooserParams!!.mode == FileChooserParams.MODE_OPEN_MULTIPLE
        )
        val imageCapture = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        // Each chooser opening creates a new timestamped file in app-private storage, and the
        // camera writes its photo there.
        mImageFile = File(filesDir.path, System.currentTimeMillis().toString() + ".jpg")
        //由于跨应用文件共享，FileProvider
        mImageUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(this, applicationInfo.packageName + ".fileProvider", mImageFile!!)
        } else {
            Uri.fromFile(mImageFile)
        }
        imageCapture.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri)
        val videoCapture = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        val chooser = Intent(Intent.ACTION_CHOOSER)
        val extraIntents: Array<Intent?>?

        if (atStr.contains("image/")) {
            i.type = "image/*"
            extraIntents = if (ActivityCompat.checkSelfPermission(
                    this, Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                arrayOf(imageCapture)
            } else {
                null
            }
        } else if (atStr.contains("video/")) {
            i.type = "video/*"
            extraIntents = if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                arrayOf(videoCapture)
            } else {
                null
            }
        } else {
            i.type = "*/*"
            extraIntents = if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                arrayOf(imageCapture, videoCapture)
            } else {
                null
            }
        }
        // The picker is the chooser's main target, and the capture intents appear as extra
        // entries.
        chooser.putExtra(Intent.EXTRA_INTENT, i)
        chooser.putExtra(Intent.EXTRA_TITLE, "选择操作")
        if (extraIntents != null) {
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents)
        }
        startActivityForResult(chooser, FILE_CHOOSER_REQUEST_CODE)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Log.d(TAG, "onRequestPermissionsResult=requestCode=$requestCode")
        // The chooser opens after any answer to the camera request. openFileChooser leaves out the
        // capture entries if the permission was refused.
        if (requestCode == CAMERA_REQUEST_CODE) openFileChooser()
    }
}
