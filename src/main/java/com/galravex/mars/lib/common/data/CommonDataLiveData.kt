package com.galravex.mars.lib.common.data

import androidx.lifecycle.MutableLiveData
import com.galravex.mars.lib.common.livedata.SingleLiveData2

/**
 * 公共数据
 */
object CommonDataLiveData {

    /**
     * 当前正在交流的人
     */
    val peopleBus = SingleLiveData2<People>()

    /**
     * 私聊未读消息数
     */
    val unreadCount = SingleLiveData2<Int>()

    /**
     * 检测版本更新的结果
     * "" : 已是最新版本，不需要更新
     * “xxx” : 不为“”，为apk下载地址
     */
    val checkAppVersionResult = SingleLiveData2<String>()


    /**
     * app全局配置
     */
    val appGlobalConfig = SingleLiveData2<GlobalConfigBean>()

    /**
     * app全局权益
     */
    val appRightsConfig = SingleLiveData2<RightsConfigBean>()

    /**
     * 匹配全局控制
     */
    val matchBothConfig = SingleLiveData2<GlobalConfigBean>()

    /**
     * 支付引导App配置
     */
    val payAppSchemeConfig = SingleLiveData2<PayAppSchemeBean>()

    /**
     * ai配置
     */
    val aiConfig = SingleLiveData2<AiConfigBean>()

    /**
     * 通道开关：谷歌审核，支付谷歌1半v2
     */
    val auditSwitch = SingleLiveData2<ThirdPaySwitchBean>()

    /**
     * 匹配选择的性别
     */
    var mMatchGender: MutableLiveData<Int> = MutableLiveData()

    /**
     * 金币不足，弹出充值
     * true：弹出充值
     */
    val goldInsufficient = SingleLiveData2<Boolean>()

    /**
     * 当有系统通知时，显示或关闭系统通知条
     * true: 显示
     */
    val showTopHintNotification = SingleLiveData2<Boolean>()

}
