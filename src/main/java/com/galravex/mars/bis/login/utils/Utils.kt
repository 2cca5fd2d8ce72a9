/*
 * Helpers for the login module. They copy files and content URIs into local files, build share
 * URIs, parse and format dates, and work out ages and birthday limits for a date picker. They also
 * show and hide the keyboard, check installed packages, abbreviate large numbers, and look up
 * country and language ids in ServerConfig. The copy path runs copyFromUri, then copyFile or a
 * content-resolver descriptor, then copyToFile, which calls createNewFile and copy and then closes
 * the streams. The object keeps state shared across calls: a suffix TreeMap filled by the init
 * block, plus one Calendar and three SimpleDateFormat instances that formatDate reuses.
 */
package com.galravex.mars.bis.login.utils

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.core.content.FileProvider

import com.galravex.mars.bis.frame.config.ServerConfig
import com.galravex.mars.bis.frame.image.ImageUtils
import com.galravex.mars.bis.login.R
import com.galravex.mars.bis.login.data.FILE_PROVIDER_AUTHORITIES
import com.galravex.mars.lib.common.app.App
import com.galravex.mars.lib.common.app.Constants
import com.galravex.mars.lib.common.utils.LogUtils

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.TreeMap

import kotlin.jvm.JvmStatic

object Utils {
    /**
     * The whole address must match: word characters with optional segments joined by "-", "+" or
     * ".", then "@", then a domain that has at least one dot segment. For example "a.b@c-d.com"
     * matches and "a@b" does not.
     */
    private const val MATCH_EMAIL = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*"

    @Throws(IOException::class)
    fun createFile(parent: File): File?{
        // The file name is the current time in milliseconds. A second call in the same millisecond
        // finds the file already there, so createNewFile returns false and this method returns
        // null.
        val targetFile = File(parent, (System.currentTimeMillis()).toString())
        if (!parent.exists() || !parent.isDirectory) {
            if (!parent.mkdirs()) return null
        }
        val isCreateFileSuc = targetFile.createNewFile()
        if (!isCreateFileSuc) {
            return null
        }
        return targetFile
    }


    fun createFileShareUri(context: Context?, file: File?): Uri {
        var imageUri: Uri
        if (Constants.ABOVE_N) {
            // Both context and file must be non-null in this branch, because the !! operators
            // throw otherwise. The URI is a content URI under the module's FileProvider authority,
            // while the other branch gives a plain file URI.
            imageUri = FileProvider.getUriForFile(context!!,
                FILE_PROVIDER_AUTHORITIES, file!!)
        } else {
            imageUri = Uri.fromFile(file)
        }

        return imageUri
    }


    /**
     * @param birthday  生日
     * @param format 生日的时间格式
     * @return 如果解析错误，返回0，解析成功，返回long值
     */
    fun parseDate(birthday: String, format: String): Long {
        // A result of 0 means the birthday was empty or could not be parsed. Locale.US keeps
        // digits and month names the same on every device locale, and the parse uses the default
        // time zone.
        var parseBir: Long = 0
        if (!TextUtils.isEmpty(birthday)) {
            val dateFormat = SimpleDateFormat(format, Locale.US)
            try {
                val chooseDate = dateFormat.parse(birthday)
                parseBir = chooseDate.time
            } catch (e: ParseException) {
                e.printStackTrace()
            }

        }

        return parseBir
    }

    @JvmStatic
    fun showSoftKeyboard(view: View) {
        // The keyboard is requested only if the view actually takes focus. SHOW_IMPLICIT lets the
        // system decline when the user did not explicitly ask for input.
        if (view.requestFocus()) {
            val imm = view.context
                ?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    @JvmStatic
    fun hideSoftKeyboard(view: View){
        val imm = view.context.getSystemService(
            Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is hidden for whichever window holds this view's token, so any view in the
        // screen works.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun isGooglePlayServiceInstalled(context: Context): Boolean{
        return isApplicationInstalled(context, "com.google.android.gms")
    }

    fun isApplicationInstalled(context: Context, packageName: String): Boolean{
        if(TextUtils.isEmpty(packageName)) return false
        try {
            val packageManager = context.packageManager
            // Both lookups must succeed. Any exception, such as an unknown package, makes the
            // method return false.
            val appInfo = packageManager.getApplicationInfo(packageName,
                PackageManager.GET_UNINSTALLED_PACKAGES)
            val pckInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            return true
        } catch (e: Exception) {
            return false
        }
    }

    @JvmStatic
    fun getTimeZoneCode(context: Context): Int {
        val mCalendar = Calendar.getInstance(context.resources.configuration.locale)
        // The result is the raw offset in whole hours, without daylight saving, and the integer
        // division truncates toward zero. For example, +5:30 gives 5 and -3:30 gives -3.
        return (mCalendar.timeZone?: TimeZone.getDefault()).rawOffset / (1000 * 60 * 60)
    }

    fun isEmail(email: String?): Boolean {
        if (null == email) {
            return false
        }
        return MATCH_EMAIL.toRegex().matches(email)
    }

    /**
     * Maps each power of 1000 to its suffix for floorEntry lookups in formatKm. It is declared
     * above the init block, and Kotlin runs object initializers in text order, so it exists before
     * the block fills it.
     */
    private val suffixes = TreeMap<Long, String>()

    @JvmStatic
    fun formatKm(value: Long): String {
        if (value < 0) {
            return "-" + formatKm(-value)
        } else if (value <= 99999) {
            return value.toString()
        } else {
            // Values of at least 100000 keep three significant-looking digits and two decimals.
            // For 123456, the floor key is 1000 "K", the divisor is 1, asLong/10 gives 12345, and
            // inserting "." three places from the end gives "123.45K". For 1234567, the divisor is
            // 1000, asLong is 1234, the stem is "123M", and the result is "1.23M".
            val ce = suffixes.floorEntry(value)
            val divideBy = ce.key
            val suffix = ce.value
            val asLong = value / (divideBy / 1000)
            val temp = StringBuilder((asLong / 10).toString() + suffix)
            return temp.insert(temp.length - 3, ".").toString()
        }
    }

    @JvmStatic
    fun overlayStatusBar(context: Activity) {
        context.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    fun isRTLLayout(): Boolean{
        // Only an Arabic default language counts here, unlike isRtl, which asks the platform for
        // the locale's layout direction.
        return Locale.getDefault().language.equals("ar")
    }

    @JvmStatic
    fun isRtl():Boolean{
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
    }

    init {
        suffixes[1000L] = "K"
        suffixes[1000000L] = "M"
        suffixes[1000000000L] = "G"
        suffixes[1000000000000L] = "T"
        suffixes[1000000000000000L] = "P"
        suffixes[1000000000000000000L] = "E"
    }

    private const val PASSWORD_MAX_LENGTH = 16
    private const val PASSWORD_MIN_LENGTH = 6

    @JvmStatic
    fun isPassword(password: String): Boolean {
        // Valid lengths run from 6 to 16 characters inclusive, and the content is not checked.
        if((password.length > PASSWORD_MAX_LENGTH) || (password.length < PASSWORD_MIN_LENGTH)){
            return false
        }
        return true
    }

    private fun isAvilible(context: Context?, packageName: String): Boolean {
        val packageManager = context?.packageManager
        //获取所有已安装程序的包信息
        val pinfo = packageManager?.getInstalledPackages(0)
        pinfo?.let {
            for (i in it.indices) {
                // The match on package name ignores case, and a null context gives false.
                if (it[i].packageName.equals(packageName, ignoreCase = true)) return true
            }
        }
        return false
    }

    @JvmStatic
    fun startWebView(context: Context, url: String?) {
        // A null or empty url does nothing. Failures to start the viewer, such as no app handling
        // the intent, are printed and swallowed.
        if(!TextUtils.isEmpty(url)){
            try{
                var intent = Intent()
                //指定动作
                intent.action = Intent.ACTION_VIEW
                //指定浏览器打开的网站的链接
                intent.data = Uri.parse(url)
                //开启系统自带的浏览器
                context.startActivity(intent)
            }catch(e: Exception){
                e.printStackTrace()
            }
        }
    }

    /**
     * formatDate overwrites this shared calendar and these formatters on every call.
     */
    private val sCalender: Calendar = Calendar.getInstance()
    private val sFormatNearDay = SimpleDateFormat("HH:mm", Locale.US)
    private val sFormatInOneYear = SimpleDateFormat("MM-dd HH:mm", Locale.US)
    private val sFormatFull = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)

    /**
     * 若在同一天内发送的消息, 显示具体时分,
     * 若是前一天 , 显示为 昨天 时分
     * 若是一年之内, 显示成xx月xx日 时分
     * 若是前一年之前, 显示成xx年xx月xx日 时分
     *
     * @param context 上下文
     * @return 格式化后的日期
     */
    fun formatDate(context: Context?, timeMillis: Long): String {
        var result: String = ""
        val date = Date(timeMillis)
        // The message's year and day-of-year are read first, then the same calendar is reset to
        // now for the comparison.
        sCalender.timeInMillis = timeMillis
        val year = sCalender[Calendar.YEAR]
        val day = sCalender[Calendar.DAY_OF_YEAR]
        sCalender.timeInMillis = System.currentTimeMillis()
        val currentYear = sCalender[Calendar.YEAR]
        val currentDay = sCalender[Calendar.DAY_OF_YEAR]
        if (year == currentYear) {
            result = if (day == currentDay) {
                sFormatNearDay.format(date)
            } else if (currentDay - day == 1) {
                context?.getString(R.string.yestoday) + " " + sFormatNearDay.format(date)
            } else if (day > currentDay) {
                // Later days in the current year, and any later year, show the from_future string,
                // or an empty string when context is null.
                context?.getString(R.string.from_future) ?: ""
            } else {
                sFormatInOneYear.format(date)
            }
        } else if (year < currentYear) {
            result = sFormatFull.format(date)
        } else {
            result = context?.getString(R.string.from_future) ?: ""
        }
        return result
    }

    fun formatTime2(time: Long): String {
        // This turns milliseconds into [HH:]MM:SS, leaving out the hour when it is 0. For example,
        // 3725000 gives hour 1, minute 2 and second 5, so "01:02:05", and 65000 gives "01:05".
        val hour = (time / 3600000L).toInt()
        val minute = ((time % 3600000L).toInt() / 60000L).toInt()
        val second = ((time % 60000L).toInt() / 1000L).toInt()
        var timeStr = ""
        if (hour > 0) {
            timeStr = (if (hour >= 10) "" + hour else "0" + hour) + ":"
        }
        timeStr = (if (minute >= 10) timeStr + minute else timeStr + "0" + minute) + ":"
        return if (second >= 10) timeStr + second else timeStr + "0" + second
    }

    fun formatTimeNumber(time: Long): String {
        // This does the same arithmetic and padding as formatTime2.
        val hour = (time / 3600000L).toInt()
        val minute = ((time % 3600000L).toInt() / 60000L).toInt()
        val second = ((time % 60000L).toInt() / 1000L).toInt()
        var timeStr = ""
        if (hour > 0) {
            timeStr = (if (hour >= 10) "" + hour else "0" + hour) + ":"
        }
        timeStr = (if (minute >= 10) timeStr + minute else timeStr + "0" + minute) + ":"
        return if (second >= 10) timeStr + second else timeStr + "0" + second
    }

    private const val MIN_AGE_SUPPORT = 18

    fun getAge(birthday: Long): Int {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        calendar.timeInMillis = birthday
        val dYear = calendar.get(Calendar.YEAR)
        val dMonth = calendar.get(Calendar.MONTH)
        val dDay = calendar.get(Calendar.DAY_OF_MONTH)

        var result: Int
        result = year - dYear
        // One year is taken off when this year's birthday is still ahead. For example, today is
        // March 10 and the birth was June 1 thirty years earlier, so the result is 29.
        if ((month < dMonth) || ((month == dMonth) && (day < dDay)))
            result--


        return if (result < MIN_AGE_SUPPORT) MIN_AGE_SUPPORT else result
    }

    fun getMaxBirthdayTimeMillions(): Long {
        val calendar = Calendar.getInstance()
        // This gives today's date 18 years back, keeping the current time of day. The lenient
        // calendar turns Feb 29 in a non-leap target year into Mar 1.
        calendar.set(calendar.get(Calendar.YEAR) - MIN_AGE_SUPPORT, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        return calendar.timeInMillis;
    }

    fun getDefaultBirthdayTimeMillions(): Long {
        val calendar = Calendar.getInstance()
        // Same as above, but 20 years back, as the picker's starting date.
        calendar.set(calendar.get(Calendar.YEAR) - 20, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        return calendar.timeInMillis;
    }

    @JvmStatic
    fun buildDatePickDialog(
        context: Context,
        maxDate: Long,
        defaultDate: Long,
        listener: DatePickerDialog.OnDateSetListener
    ): DatePickerDialog {
        val calendar = Calendar.getInstance()
        // A defaultDate of 0 means no preset, so the picker opens at maxDate instead.
        if (defaultDate != 0L) {
            calendar.timeInMillis = defaultDate;
        } else {
            calendar.timeInMillis = maxDate;
        }
        val dialog = DatePickerDialog(
            context,
            listener,
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DATE)
        )
        // Dates after maxDate cannot be picked.
        dialog.datePicker.maxDate = maxDate
        return dialog
    }

    /**
     * 从uri拷贝照片到指定路径
     *
     * @param uri
     */
    @Throws(IOException::class)
    fun copyFromUri(context: Context, uri: Uri?, outFile: File) {

        var path: String?
        try {
            // Any failure to resolve a file path counts as no path, which sends the copy through
            // the content resolver instead.
            path = ImageUtils.getRealPath(context, uri)
        } catch (e: Exception) {
            path = null
            e.printStackTrace()
        }

        if (!TextUtils.isEmpty(path)) { //从相册中过去的图片，返回file类型值，这里直接拷贝就行了
            copyFile(File(path), outFile)
        } else { //相机的图片
            var ins: FileInputStream? = null
            var afd: ParcelFileDescriptor? = null
            try {
                // The descriptor is opened read-only. Exceptions in this branch are printed and
                // not rethrown, so outFile may be left missing or partly written.
                afd = context.contentResolver.openFileDescriptor(uri!!, "r")
                if (afd != null) {
                    ins = FileInputStream(afd.fileDescriptor)
                    copyToFile(ins, outFile)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                if (ins != null) {
                    try {
                        ins.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                }
                if (afd != null) {
                    try {
                        afd.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }

        }

    }

    /**
     * 将输入流写入到文件
     */
    @Throws(IOException::class)
    fun copyToFile(ins: InputStream?, targetFile: File?) {
        if (targetFile == null) {
            throw IOException()
        }

        // The boolean result is ignored. FileOutputStream then creates or truncates the target, so
        // an existing file is overwritten.
        createNewFile(targetFile)

        val out = FileOutputStream(targetFile)
        try {
            copy(ins, out)
        } finally {
            if (ins != null) {
                try {
                    // copyToFile closes the input stream it was given, so callers must not reuse
                    // it.
                    ins.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            try {
                out.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    fun createNewFile(file: File): Boolean {
        // This returns true only when a new file was created. An existing regular file, or a
        // parent that cannot be made, gives false.
        if (!file.exists() || file.isDirectory) {
            val parent = file.parentFile
            if (!parent.exists() || !parent.isDirectory) {
                if (!parent.mkdirs()) {
                    return false
                }
            }

            try {
                return file.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        return false
    }

    @Throws(IOException::class)
    fun copy(ins: InputStream?, out: FileOutputStream) {
        var len = 0
        // The copy reads in 1024-byte chunks until read returns -1. The lambda assigns len and
        // yields it for the comparison. A null input writes nothing, and the output is flushed but
        // not closed here.
        val buffer = ByteArray(1024)
        if (ins == null) {
            return
        }
        while ({ len = ins.read(buffer);len }() != -1) {
            out.write(buffer, 0, len)
        }
        out.flush()
    }

    @Throws(IOException::class)
    fun copyFile(infile: File, outfile: File) {
        var ins: InputStream?
        ins = FileInputStream(infile)
        // copyToFile closes the stream opened here.
        copyToFile(ins, outfile)
    }

    fun getCountryCode(country: String): Int {
        var countryCode = 0
        // The uppercased code is compared exactly with each entry's shortName. ServerConfig is
        // initialized on first use if its country list is empty, and 0 means no match.
        val str = country.uppercase(Locale.getDefault())
        if(ServerConfig.instance.countrys.size() == 0){
            ServerConfig.instance.init(App.application)
        }
        val countryList = ServerConfig.instance.countrys
        for (i in 0..countryList.size()-1) {
            val info = countryList.valueAt(i)
            var shortName = info.shortName;
            if (str == shortName) {
                countryCode = info.id
                break
            }

        }
        LogUtils.d("AccountViewModel", "country code = $countryCode country string = $country")
        return countryCode;
    }

    fun getLanguageIdByShortName(shortName: String): Int {
        var languageId = 0
        val languageList = ServerConfig.instance.languages
        for (i in 0..languageList.size()-1) {
            val info = languageList.valueAt(i)
            // The comparison is case-sensitive and does not initialize ServerConfig first. 0 is
            // returned when no language matches.
            if (info.shortName.equals(shortName)) {
                languageId = info.id
                break
            }
        }
        return languageId
    }

}
