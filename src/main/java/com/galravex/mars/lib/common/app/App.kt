/*
 * Application base class that localizes the app and starts the analytics, messaging and
 * attribution SDKs. Before onCreate, attachBaseContext picks a default language from the device
 * locale. The localization delegate then wraps the base context, the application context and the
 * resources so that language stays applied, and it is told about configuration changes. The
 * companion holds process-wide references that App.init must set before any of them are read.
 */
package com.galravex.mars.lib.common.app

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import com.akexorcist.localizationactivity.core.LocalizationApplicationDelegate
import com.galravex.mars.lib.common.utils.AppsFlyerManager
import com.galravex.mars.lib.common.utils.FirebaseAnalyticsUtils
import com.galravex.mars.lib.common.utils.FirebaseMessagingManage
import com.galravex.mars.lib.common.utils.LogUtils
import java.util.Locale

open class App: Application() {
    private val localizationDelegate: LocalizationApplicationDelegate = LocalizationApplicationDelegate()

    companion object {
        @JvmStatic
        @get:JvmName("application")
        lateinit var application: Context

        @JvmStatic
        fun getApplication(): Context = application

        // Starts as true, meaning background, until setAppBackground or the appBackground setter
        // changes it.
        @JvmStatic
        @set:JvmName("appBackground")
        var isAppBackground = true

        @JvmStatic
        fun setAppBackground(isBackground: Boolean) {
            isAppBackground = isBackground
        }


        // Must run before anything reads application, appAttrConfig or buildConfigProvider,
        // because reading a lateinit property earlier throws UninitializedPropertyAccessException.
        @JvmStatic
        fun init(context: Context,  config: AppAttrConfig, buildProvider: BuildProvider) {
            application = context
            appAttrConfig=config
            buildConfigProvider = buildProvider
        }

        @JvmStatic
        @get:JvmName("appAttrConfig")
        lateinit var appAttrConfig:AppAttrConfig
        @get:JvmName("buildConfigProvider")
        lateinit var buildConfigProvider: BuildProvider

        @JvmStatic
        fun getAppAttrConfig(): AppAttrConfig = appAttrConfig

        @JvmStatic
        fun getBuildConfigProvider(): BuildProvider = buildConfigProvider
    }
    /**
     * Device languages that get used as the default; every key maps to true. The map is filled in
     * the instance initializer, which runs in the constructor and therefore before
     * attachBaseContext reads it.
     */
    private val languageMap = HashMap<String, Boolean>()

    init {
        languageMap["en"] = true
        languageMap["hi"] = true
        languageMap["es"] = true
        languageMap["vi"] = true
        languageMap["pt"] = true
        languageMap["ru"] = true
        languageMap["in"] = true
        languageMap["de"] = true
        languageMap["fr"] = true
        languageMap["it"] = true
        languageMap["ms"] = true
        languageMap["nl"] = true
        languageMap["tr"] = true
        languageMap["th"] = true
        languageMap["bn"] = true
        languageMap["mr"] = true
        languageMap["ta"] = true
        languageMap["te"] = true
        languageMap["ar"] = true
        languageMap["iw"] = true
    }


    override fun onCreate() {
        super.onCreate()
        // TaskStack receives lifecycle callbacks for every activity from here on.
        registerActivityLifecycleCallbacks(TaskStack)
        FirebaseAnalyticsUtils.getInstance().init(this)
        FirebaseMessagingManage.getInstance().init()
        AppsFlyerManager.getInstance().init(this)
        LogUtils.d("App", "onCreate");
    }


    override fun attachBaseContext(base: Context) {
        val locale = Locale.getDefault()
        val localLanguage = locale.language
        LogUtils.d("App", "attachBaseContext localLanguage is: $localLanguage")
        // The device language is used only when it is listed. For example, a device set to fr
        // keeps fr, while one set to ja falls back to en.
        if (languageMap.containsKey(localLanguage) && languageMap[localLanguage] == true){
            localizationDelegate.setDefaultLanguage(base, localLanguage)
        }else{
            localizationDelegate.setDefaultLanguage(base, Locale("en"))
        }
        // The delegate-wrapped context becomes the base context, so resources resolved through it
        // use the chosen language.
        super.attachBaseContext(localizationDelegate.attachBaseContext(base))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        localizationDelegate.onConfigurationChanged(this)
    }

    override fun getApplicationContext(): Context {
        return localizationDelegate.getApplicationContext(super.getApplicationContext())
    }

    override fun getResources(): Resources {
        return localizationDelegate.getResources(baseContext, super.getResources())
    }

}
