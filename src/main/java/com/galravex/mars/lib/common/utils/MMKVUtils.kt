/*
 * Migrates a named SharedPreferences file into the MMKV store with the same ID and returns that
 * store as SharedPreferences.
 */
package com.galravex.mars.lib.common.utils

import android.content.Context
import android.content.SharedPreferences

object MMKVUtils {

    fun importFromSharedPreferencesAndGetMMKV(context: Context, name: String): SharedPreferences {
        val preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)
        val mmkv = mmkvWithId(name)
        mmkv.importFromSharedPreferences(preferences)
        // Because the original is cleared, a repeated call imports nothing and leaves existing
        // MMKV data as it is.
        preferences.edit().clear().apply()
        return mmkv
    }
}
