/*
 * Drives the FaceUnity "Effect" extension on RTCCore's engine and stores beauty settings in MMKV.
 * Construction initialises MMKV and starts a background thread. That thread copies the bundled
 * "Resource" assets to external storage, resolves the bundle files and runs the extension setup
 * sequence. Settings are kept as Gson JSON under one MMKV key and default to half of each maximum.
 * Each setter sends fuItemSetParam calls aimed at the beautification bundle. Every engine call
 * goes through RTCCore.getSingleRTCEngine(), so all of them are skipped unless createRTCEngine has
 * already succeeded.
 */
package com.galravex.mars.lib_rtc.beauty

import android.content.Context

import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.galravex.mars.lib_rtc.RTCCore
import com.galravex.mars.lib_rtc.data.BeautyData
import com.galravex.mars.lib_rtc.utils.ResourceUtils

import io.agora.rte.extension.faceunity.ExtensionManager

import java.io.File
import java.io.IOException

import kotlin.concurrent.thread

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class BeautyManager(con: Context) {

    companion object {
        private val TAG = "BeautyController"


        /**
         * Single MMKV key holding the whole BeautyData object as JSON.
         */
        val MMKV_BEAUTY_KEY = "MMKV_BEAUTY_KEY"

    }


    /**
     * These three files are only assigned on the loader thread, so they stay null until it has
     * copied the assets.
     */
    internal var ai_face_processorDir: File? = null
    internal var aitypeDir: File? = null
    internal var face_beautificationDir: File? = null

    //全局最大值
    val faceWhiteLevelMax = 2 //美白程度
    val faceBlurLevelMax = 6 //磨皮程度
    val faceSlimmingLevelMax = 1 //瘦脸程度

    init {
        initBeautyBundle(con)
    }

    private fun initBeautyBundle(con: Context) {
        MMKV.initialize(con.applicationContext)
        // Asset copying and the extension setup run off the calling thread. The calls run in this
        // order: enable the extension, pass the auth data via fuSetup, load the AI model and the
        // aitype item, then create the beautification item.
        thread {
            val externalFilesDir =  con.getExternalFilesDir("assets")
            try {
                ResourceUtils.initResources(con.assets, "Resource",externalFilesDir?.absolutePath)
                ai_face_processorDir = File(con.getExternalFilesDir("assets"),"Resource/model/ai_face_processor.bundle")
                aitypeDir = File(con.getExternalFilesDir("assets"), "Resource/graphics/aitype.bundle")
                face_beautificationDir = File(con.getExternalFilesDir("assets"), "Resource/graphics/face_beautification.bundle")
                enableExtension(true)
                initExtension()
                initFaceSlimming()
                openBeauty()

            }catch (e : IOException){
                e.printStackTrace()
            }
        }
    }


    /**
     * Only persists the data; the stored values reach the extension when setBeautyData() is
     * called.
     */
    fun setBeautyData(data: BeautyData){
        MMKV.defaultMMKV().encode(MMKV_BEAUTY_KEY, Gson().toJson(data))
    }

    fun setBeautyData(){

        // The defaults work out to 2/2f = 1.0 whiteness, 6/2f = 3.0 blur and 1/2f = 0.5 slimming,
        // and they are saved on first use.
        var data = BeautyData(faceWhiteLevelMax / 2f, faceBlurLevelMax / 2f, faceSlimmingLevelMax / 2f)
        val json = MMKV.defaultMMKV().decodeString(MMKV_BEAUTY_KEY)

        if (json.isNullOrEmpty()) {
            MMKV.defaultMMKV().encode(MMKV_BEAUTY_KEY, Gson().toJson(data))
        } else {
            data = Gson().fromJson(json, BeautyData::class.java)
        }
        faceWhite(data.faceWhite)
        faceBlur(data.faceBlur)
        faceSlimming(data.faceSlimming)
        // After the stored levels are applied, face tracking is switched on.
        upDataFaceDetectionSwitch(true)
    }

    /**
     * This uses the same fallback as setBeautyData(), including writing the defaults on first
     * read, but it applies nothing to the extension.
     */
    fun getBeautyData() : BeautyData{
        var data = BeautyData(faceWhiteLevelMax / 2f, faceBlurLevelMax / 2f, faceSlimmingLevelMax / 2f)
        val mmkv = MMKV.defaultMMKV()
        val json = mmkv.decodeString(MMKV_BEAUTY_KEY)
        if (json.isNullOrEmpty()) {
            MMKV.defaultMMKV().encode(MMKV_BEAUTY_KEY, Gson().toJson(data))
        } else {
            data = Gson().fromJson(json, BeautyData::class.java)
        }
        return  data
    }


    fun faceWhite(progress: Float?) {
        //美白最大值 2
        try {
            // The filter name is sent before the level, and faceBlur sends it again, so either
            // setter works on its own.
            handleFaceProgress("ziran2", "filter_name")
            handleFaceProgress(progress, "color_level")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun faceBlur(progress: Float?) {
        // 磨皮最大值 6
        try {
            handleFaceProgress("ziran2", "filter_name")
            handleFaceProgress(progress, "blur_level")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun faceSlimming(progress: Float?) {
        //瘦脸最大值 1
        try {
            handleFaceProgress(4, "face_shape")
            // The same progress goes to all four cheek parameters, so a value of 0.5 sets each of
            // them to 0.5.
            handleFaceProgress(progress, "cheek_thinning")
            handleFaceProgress(progress, "cheek_v")
            handleFaceProgress(progress, "cheek_narrow")
            handleFaceProgress(progress, "cheek_small")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun facefuIsTracking(enable: Boolean) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("enable", enable)

            setExtensionProperty("fuIsTracking",jsonObject.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Taking Any? lets strings, ints and floats share one path. With org.json, putting a null
     * value removes the key, so a null progress or a null bundle file leaves "value" or
     * "obj_handle" out of the message.
     */
    private fun handleFaceProgress(progress: Any?, key: String) {

        val jsonObject = JSONObject()
        jsonObject.put("obj_handle", face_beautificationDir)
        jsonObject.put("name", key)
        jsonObject.put("value", progress)

        setExtensionProperty("fuItemSetParam",jsonObject.toString())
    }

    fun initFaceSlimming() {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("data", ai_face_processorDir?.absolutePath)
            jsonObject.put("type", 256)
            RTCCore.getSingleRTCEngine()?.setExtensionProperty("FaceUnity", "Effect", "fuLoadAIModelFromPackage", jsonObject.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        try {
            val jsonObject = JSONObject()
            jsonObject.put("data", aitypeDir?.absolutePath ?: null)
            RTCCore.getSingleRTCEngine()?.setExtensionProperty("FaceUnity", "Effect", "fuCreateItemFromPackage", jsonObject.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    fun initExtension() {
        try {
            val jsonObject = JSONObject()
            val jsonArray = JSONArray()
            val derive = AuthPack.A()
            // Each element of the array returned by AuthPack.A() is appended to authdata, keeping
            // its order.
            for (b in derive) {
                jsonArray.put(b)
            }
            jsonObject.put("authdata", jsonArray)
            RTCCore.getSingleRTCEngine()?.setExtensionProperty("FaceUnity", "Effect", "fuSetup", jsonObject.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     * This is the shared sender for the FaceUnity/Effect calls; when the engine is not
     * initialised, the call is dropped and only RTCCore's error log remains.
     */
    private fun setExtensionProperty(key: String, property: String) {
        RTCCore.getSingleRTCEngine()?.setExtensionProperty("FaceUnity", "Effect", key, property)
    }

    fun openBeauty() {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("data", face_beautificationDir?.absolutePath)
            RTCCore.getSingleRTCEngine()?.setExtensionProperty("FaceUnity", "Effect", "fuCreateItemFromPackage", jsonObject.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Both commands are sent with an empty JSON object: first the items are destroyed, then the
     * library data.
     */
    fun destroy() {
        try {
            val jsonObject = JSONObject()
            setExtensionProperty("fuDestroyAllItems",jsonObject.toString())
            setExtensionProperty("fuDestroyLibData",jsonObject.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun enableExtension(enable: Boolean) {
        RTCCore.getSingleRTCEngine()?.let {
            // ExtensionManager is initialised on the engine before the extension is enabled.
            ExtensionManager.getInstance(it).initialize()
            it.enableExtension("FaceUnity", "Effect", enable)
        }
    }

    fun upDataFaceDetectionSwitch(faceDetectionSwitch: Boolean) {
        facefuIsTracking(faceDetectionSwitch)
    }
}
