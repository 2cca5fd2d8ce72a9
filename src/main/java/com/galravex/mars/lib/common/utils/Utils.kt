/*
 * Groups stateless helpers behind a class that cannot be instantiated. They read app manifest
 * meta-data, compare nullable strings, work out the time zone hour offset, parse dates, compare
 * calendar days, reverse-geocode a location to a country code and check whether a package is
 * installed. Lookup and parse failures are caught and turned into null, zero or false rather than
 * thrown.
 */
package com.galravex.mars.lib.common.utils

import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.text.TextUtils

import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

import kotlin.jvm.JvmStatic

class Utils private constructor() {
    companion object {
        @JvmStatic
        fun getMetaData(context: Context, key: String): String? {

            var value: String? = null
            try {
                val appInfo = context.packageManager.getApplicationInfo(
                        context.packageName, PackageManager.GET_META_DATA)
                value = appInfo.metaData.getString(key)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }

            // Null when the package is not found or the key is absent.
            return value
        }

        @JvmStatic
        fun toArray(intList: List<Int>): IntArray {
            return intList.toIntArray()
        }

        @JvmStatic
        fun isStringEquals(s1: String?, s2: String?): Boolean {
            // Two nulls count as equal, while a null and a non-null do not.
            return if (s1 == null) {
                s2 == null
            } else {
                s1 == s2
            }
        }

        @JvmStatic
        fun getTimeZoneCode(context: Context): Int {
            val locale = context.resources.configuration.locale
            val calendar = Calendar.getInstance(locale)

            var timeZone: TimeZone? = calendar.timeZone
            if (timeZone == null) {
                timeZone = TimeZone.getDefault()
            }
            // Integer division drops minutes and ignores daylight saving: a +5:30 zone gives 5 and
            // a -3:30 zone gives -3.
            return timeZone.rawOffset / (60 * 60 * 1000)
        }

        @JvmStatic
        fun parseDate(birthday: String, format: String): Long {
            var date: Long = 0
            if (!TextUtils.isEmpty(birthday)) {
                // The pattern is read with the US locale, so month and day names parse the same
                // way on any device.
                val simpleDateFormat = SimpleDateFormat(format, Locale.US)
                try {
                    date = simpleDateFormat.parse(birthday).time
                } catch (e: ParseException) {
                    e.printStackTrace()
                }

            }
            // Returns 0 for empty or unparseable input, which callers cannot tell apart from the
            // epoch.
            return date
        }

        @JvmStatic
        fun getCountryCode(context: Context, location: Location): String? {
            val geoCoder = Geocoder(context)
            var code: String? = null
            try {
                // Asks for at most one address; Geocoder can throw IOException, and that case
                // yields null.
                val list = geoCoder.getFromLocation(location.latitude, location.longitude, 1)
                if (list != null && !list.isEmpty()) {
                    val address = list[0]
                    code = address.countryCode
                    val nation = address.countryName
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }

            return code
        }

        @JvmStatic
        fun isPassedOneDay(timeMillis1: Long, timeMillis2: Long): Boolean {
            // Equal or reversed timestamps never count as a new day.
            if (timeMillis2 <= timeMillis1) {
                return false
            }

            val lastCal = Calendar.getInstance()
            lastCal.setTimeInMillis(timeMillis1)
            val nowCal = Calendar.getInstance()
            nowCal.setTimeInMillis(timeMillis2)

            val lastDay = lastCal.get(Calendar.DAY_OF_YEAR)
            val nowDay = nowCal.get(Calendar.DAY_OF_YEAR)
            val lastYear = lastCal.get(Calendar.YEAR)
            val nowYear = nowCal.get(Calendar.YEAR)

            // Compares calendar dates, not elapsed time: 23:59 and 00:01 the next day give true
            // after two minutes, while 00:01 and 23:59 on the same day give false. Any later year
            // returns true before the day is looked at.
            return if (nowYear > lastYear) {
                true
            } else if (nowDay > lastDay) {
                true
            } else {
                false
            }
        }

        @JvmStatic
        fun isPassedOneDay(timeMillis1: Long, timeMillis2: Long, timeZone: TimeZone): Boolean {
            if (timeMillis2 <= timeMillis1) {
                return false
            }

            val lastCal = Calendar.getInstance()
            // Both calendars use the given zone, so the same two instants can fall on one date in
            // one zone and on two dates in another.
            lastCal.setTimeZone(timeZone)
            lastCal.setTimeInMillis(timeMillis1)

            val nowCal = Calendar.getInstance()
            nowCal.setTimeZone(timeZone)
            nowCal.setTimeInMillis(timeMillis2)

            val lastDay = lastCal.get(Calendar.DAY_OF_YEAR)
            val nowDay = nowCal.get(Calendar.DAY_OF_YEAR)
            val lastYear = lastCal.get(Calendar.YEAR)
            val nowYear = nowCal.get(Calendar.YEAR)

            return if (nowYear > lastYear) {
                true
            } else if (nowDay > lastDay) {
                true
            } else {
                false
            }
        }

        @JvmStatic
        fun isInstalled(context: Context?, packageName: String): Boolean {
            if (context != null) {
                // Scans the full installed list and matches names ignoring case; a null context
                // returns false.
                val packages = context.packageManager.getInstalledPackages(0)
                for (i in packages.indices) {
                    if (packages[i].packageName.equals(packageName, ignoreCase = true)) {
                        return true
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun isApplicationInstalled(context: Context, packageName: String): Boolean {
            if (TextUtils.isEmpty(packageName)) {
                return false
            }
            try {
                val pm = context.packageManager

                // Either lookup throws when the package is absent, and any exception here is taken
                // to mean not installed.
                val ai = pm.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES)
                val packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)

                return true
            } catch (ignored: Exception) {
            }

            return false
        }
    }
}
