/*
 * Lazily creates one shared DataBaseHelper and reads a user id stored in MMKV under
 * mars_default_db_holder to choose the database setting. updateDefaultDB stores the current id
 * only while the stored value is null or empty, so the first user recorded keeps the slot.
 * updateDBSettings compares the login id with that stored value and passes the resulting DBSetting
 * to CommonDataModel's database. A null login id leaves the setting untouched.
 */
package com.galravex.mars.bis_im.model

import android.content.Context
import android.text.TextUtils

import com.galravex.mars.bis.videocall.db.DBSetting
import com.galravex.mars.lib.common.utils.mmkv

class DataBaseHelper {

    companion object {
        @JvmStatic
        fun getInstance(): DataBaseHelper? {
            if (mInstance == null) {
                // Double-checked creation: the lock is taken only while no instance exists, and
                // the second check stops two threads from each creating one.
                synchronized(DataBaseHelper::class.java) {
                    if (mInstance == null) {
                        mInstance = DataBaseHelper()
                    }
                }
            }
            return mInstance
        }

        private var mInstance: DataBaseHelper? = null
    }

    fun updateDBSettings(context: Context, currentLoginUserId: String?) {
        if (currentLoginUserId != null) {
            // For example, with "u1" stored, logging in as "u1" gives DBSetting(null, true), while
            // "u2" gives DBSetting("u2", false).
            val needUpdateDefaultDB = currentLoginUserId == (mmkv().decodeString("mars_default_db_holder"))
            CommonDataModel.getInstance().dataBase.setDBSetting(
                context,
                DBSetting(
                    if (needUpdateDefaultDB) null
                    else currentLoginUserId,
                    needUpdateDefaultDB
                )
            )

        }
    }

    fun updateDefaultDB(currentLoginUserId: String?) {
        if (TextUtils.isEmpty(mmkv().decodeString("mars_default_db_holder"))) {
            mmkv().encode("mars_default_db_holder", currentLoginUserId)
        }
    }


}
