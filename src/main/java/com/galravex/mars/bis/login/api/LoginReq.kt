/*
 * Carries the body of a third-party registration request aimed at the register URL. Profile fields
 * start empty or at -1. Device details, the ad source and the device id are filled in when an
 * instance is created.
 */
package com.galravex.mars.bis.login.api

import com.blankj.utilcode.util.DeviceUtils
import com.galravex.mars.lib.common.app.App
import com.galravex.mars.lib.common.http.HttpRequest
import com.galravex.mars.lib.common.utils.mmkv

class LoginReq : HttpRequest(LoginUrls.register) {
    var thirdPartyId = ""
    var thirdPartyEmail: String? = ""
    var thirdPartyCountry: String? = ""
    var userName: String? = ""
    var headImg: String? = ""
    var gender = -1
    var age = 18
    /**
     * Defaults to the creation time in epoch milliseconds, not to a real birth date.
     */
    var birthday = System.currentTimeMillis()
    var type = -1
    var introduce: String? = ""
    var matchGender = -1
    var platformType = -1
    var deviceLanguageCode: String? = ""
    var countryName: String? = ""
    var countryCode: String? = ""
    var languageCode: String? = ""
    var languageName: String? = ""
    /**
     * Gives a string of the form "Android:<SDK name>,OsVersionCode:<SDK code>".
     */
    var systemVersion: String? =
        "Android:" + DeviceUtils.getSDKVersionName() + ",OsVersionCode:" + DeviceUtils.getSDKVersionCode()
    var deviceName: String? = DeviceUtils.getManufacturer() + "_" + DeviceUtils.getModel()
    /**
     * Read from the mmkv() store under "source_channel", with "nature" when the key is absent.
     */
    var adSource: String? = mmkv().getString("source_channel", "nature")
    var deviceId: String? = App.appAttrConfig.deviceId
}
