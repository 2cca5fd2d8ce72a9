package com.galravex.mars.bis.frame.business.user

import com.blankj.utilcode.util.DeviceUtils
import com.galravex.mars.lib.common.app.App
import com.galravex.mars.lib.common.http.HttpRequest

/**
 * 上送设备及用户登录信息
 */
data class UploadUserLoginStatusRequest(
    var deviceId: String? = App.appAttrConfig.deviceId,
    var deviceLanguageCode: String? = "",//设备语言
    var deviceName: String? = DeviceUtils.getManufacturer() + "_" + DeviceUtils.getModel(),//设备厂商+设备型号 e.g. Xiaomi_MI 8 SE
    var deviceType: String? = App.appAttrConfig.deviceType.toString(),//设备类型
    var platformType: String? = "2",//设备操作系统
    var screenSize: String? = App.appAttrConfig.screenResolution,//设备屏幕尺寸
    var systemVersion: String? = "Android:" + DeviceUtils.getSDKVersionName() + ",OsVersionCode:" + DeviceUtils.getSDKVersionCode(),//设备系统版本,e.g. Android:4.4.2,OsVersionCode:44
    var userId: String = App.buildConfigProvider.userId,
    var version: String = App.buildConfigProvider.versionName
) : HttpRequest(UserUrls.uploadUserLoginStatus)
