/*
 * Holds video recording settings parsed by Gson, with the JSON keys mapped to clearer property
 * names. The age range string is parsed only when either age getter is called, and the bounds are
 * then kept in two private fields.
 */
package com.galravex.mars.bis.frame.config

import com.google.gson.annotations.SerializedName

class VideoRecordConfig(
        @SerializedName("recordStime") val startTime: Int, //视频录制开始时间
        @SerializedName("maxTime") val maxDuration: Int,//视频最大时长
        @SerializedName("minTime") val minDuration: Int,//视频最小时长
        @SerializedName("gender") val recordGender: Int,//视频录制性别
        @SerializedName("times") val totalRecordTime: Int,//视频录制次数
        @SerializedName("countryId") val recordCountry: Int,//视频录制开放国家
        @SerializedName("age") val ageRange: String,//视频录制开放年龄
        @SerializedName("startTime") val configStartTime: Long,//配置开始时间
        @SerializedName("endTime") val configEndTime: Long,//配置结束时间
        val intervalTime: Long//间隔时间
) {
    private var ageMin: Int = 0
    private var ageMax: Int = 0


    private fun analyzeAgeRange() {
        // When both bounds are zero, the range counts as not yet parsed.
        if (ageMin == 0 && ageMax == 0) {
            // "0" means no age limit, so the range becomes 0 to Int.MAX_VALUE.
            if ("0" == ageRange) {
                ageMin = 0
                ageMax = Int.MAX_VALUE
            } else {
                // For example, "18-30" gives ageMin 18 and ageMax 30.
                ageRange.split("-").let {
                    ageMin = it[0].toInt()
                    ageMax = it[1].toInt()
                }
            }
        }
    }

    fun getMinAge(): Int {
        analyzeAgeRange()
        return ageMin
    }

    fun getMaxAge(): Int {
        analyzeAgeRange()
        return ageMax
    }
}
