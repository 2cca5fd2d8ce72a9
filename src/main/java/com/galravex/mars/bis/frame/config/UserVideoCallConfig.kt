package com.galravex.mars.bis.frame.config

//视频通话费用配置
data class UserVideoCallConfig(var id: Int, var userType: Int, var goldCoin: Int, var money: Int, var status: Int)
