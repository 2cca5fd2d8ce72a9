package com.galravex.mars.bis.login.data

import android.text.TextUtils
import java.io.File

class AccountInfo {

    /**
     * The gender codes and the NO_BIRTHDAY marker (0) are the values needCompleteInfo checks
     * against.
     */
    companion object {
        const val NO_GENDER = -1
        const val MALE = 1
        const val FEMALE = 2
        const val NO_BIRTHDAY = 0L
    }

    var birthday = 0L
    var gender = NO_GENDER
    var iconUrl: String? = ""
    var email: String? = ""
    var phone: String? = ""
    var nickName: String? = ""
    var id: String? = ""
    var country: String? = ""
    var phonePrev = "0"
    var headImgFile: File? = null

    var groupUsers: ArrayList<BussinessGroupUser> = arrayListOf()

    class BussinessGroupUser {
        var groupUserId: String? = null
        var groupUserAppId: String? = null
    }

    /**
     * Returns true if any required profile part is missing. That means a null or empty nickName or
     * iconUrl, a birthday of 0, or a gender of -1. For example, gender MALE with a birthday set
     * but an empty nickName still returns true.
     */
    fun needCompleteInfo(): Boolean {
        return TextUtils.isEmpty(nickName)
                || TextUtils.isEmpty(iconUrl)
                || birthday == NO_BIRTHDAY
                || gender == NO_GENDER
    }

    /**
     * Leaves out phonePrev, headImgFile and groupUsers.
     */
    override fun toString(): String {
        return "AccountInfo{" +
                "birthday=" + birthday +
                ", gender=" + gender +
                ", iconUrl='" + iconUrl + '\'' +
                ", email='" + email + '\'' +
                ", phone='" + phone + '\'' +
                ", nickName='" + nickName + '\'' +
                ", id='" + id + '\'' +
                ", country='" + country + '\'' +
                '}'
    }

}
