/*
 * Application entry point that, on startup, forces light theme, gives the shared base module a
 * provider of build settings and user data, then sets up request config and the screenshot helper.
 * The provider's user id, role, token and language are getters, so each read reflects whoever is
 * logged in at that moment, not the user present at startup.
 */
package com.galravex.mars

import androidx.appcompat.app.AppCompatDelegate
import com.akexorcist.localizationactivity.core.LanguageSetting
import com.galravex.mars.bis.frame.business.user.UserModel
import com.galravex.mars.bis.frame.config.ServerConfig
import com.galravex.mars.bis.frame.utils.ScreenShotView
import com.galravex.mars.bis.main.MarsBase
import com.galravex.mars.lib.common.app.App
import com.galravex.mars.lib.common.app.BuildProvider

class MarsApp : App() {

    override fun onCreate() {
        super.onCreate()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        // The provider built below is handed over here, before ServerConfig runs, so the base
        // module can read host, token and user fields from it.
        MarsBase.init(this, buildProvider())
        ServerConfig.instance.init(this) //初始化请求配置
        ScreenShotView().init(this)
    }


    private fun buildProvider(): BuildProvider {

        return object :BuildProvider{
            override var isDebug: Boolean = false
            override val userId: String
                get() = UserModel.instance.mCurrentUser?.userId ?: ""
            override val isLiveUser: Boolean
                get() = UserModel.instance.currentUser!!.isLiveUser()
            override val token: String
                get() = UserModel.instance.mCurrentUser?.loginToken ?: ""
            override var env: Int = 0
            override val userRole: String
                get() = UserModel.instance.mCurrentUser?.role ?: ""
            override val appLanguage: String
                get() = LanguageSetting.getLanguageWithDefault(applicationContext,
                    LanguageSetting.getDefaultLanguage(applicationContext)).toString()
            /**
             * Read once when the provider is built; a JVM system property named mars.host
             * overrides the default host.
             */
            override var host: String = System.getProperty("mars.host") ?: "https://api.service.example"
            override var isLog: Boolean = false
            override var providerFileStr: String = "com.galravex.mars.fileprovider"
            override var showVersionName: String = "1.5.0"
            override var versionCode: Int = 54
            override var versionName: String = "1.5.0"

        }
    }
    /**
     * 设置前后台标识
     */
    fun setBackground(isBackground: Boolean) {
        MarsBase.setBackground(isBackground)
    }
}
