/*
 * Singleton holding app-wide configuration. init(context) parses bundled resources into lookup
 * tables for countries, speech languages, UI languages and currencies, and must run before those
 * collections are read. getSystemConfig fetches the server system config on the app coroutine
 * scope, derives match prices and the video price from it, and reports the outcome through
 * initSystemConfigOk. The class also keeps the offset between the device clock and the server
 * clock, so getServerTimeStamp can estimate server time. Most other fields are plain mutable
 * settings that callers outside this class assign and read.
 */
package com.galravex.mars.bis.frame.config

import android.content.Context
import android.content.res.Resources
import android.util.SparseArray
import androidx.lifecycle.MutableLiveData
import com.galravex.mars.bis.frame.R
import com.galravex.mars.lib.common.utils.CoroutineUtils
import com.galravex.mars.lib.common.utils.mmkv
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.Locale
import kotlinx.coroutines.launch

class ServerConfig private constructor() {
    companion object {
        /**
         * The getter is renamed so Java sees Companion.instance(); getInstance adds a static
         * ServerConfig.getInstance() for Java callers.
         */
        @get:JvmName("instance")
        val instance = ServerConfig()

        @JvmStatic
        fun getInstance(): ServerConfig = instance
        private const val TAG = "ServerConfig"
        private const val PREF_KEY_APP_CONFIG = "pref_key_app_config_settings"
        private const val PREF_KEY_SNAP_SHOTS_SETTINGS = "pref_key_snap_shots_settings"
        const val PREF_KEY_AREA_FILTER = "pref_key_area"
        private const val PREF_CURRENT_SPEECH_LANG = "pref_current_speech_lang"

        const val SWICH_OPEN = "OPEN"
        const val LOGIN_TYPE = "mobileLoginSwitch"
        const val LOGIN_PHONE_CLOSE = 0
        const val SWITCH_NO_FILTER = 0
        const val SWITCH_ON = 1
        const val SWITCH_OFF = 2
        private const val SWITCH_CLOSE = "CLOSE"
        const val STAR_4 = 4
        const val STAR_5 = 5

        private const val COUNTRY_ALL_ID = 0
    }


    var serverConfig: SystemConfigData? = null

    var videoRecordConfigs: List<VideoRecordConfig>? = null

    var mCurrentSpeechLanguage: SpeechLanguage? = null

    private var serverTime = 0L

    var sendImageSwitch = 0

    var nextTime = 0L
    var matchWaitTime = 0L
    /**
     * Holds server time minus device time, as captured by setServerTime. For example, if the
     * server reports 1_000_500 while the device reads 1_000_000, the offset is 500, and every
     * later getServerTimeStamp adds 500 to the device clock.
     */
    var timeOffset = 0L
        private set

    /**
     * Only the exact value 1 enables sending images; 0, 2 or any other value counts as disabled.
     */
    val isSendImageEnable: Boolean
        get() = sendImageSwitch == 1


    var girlGapMatchTime = 0
    var matchQuitTime = 0

    var delayPayTime = 0

    var isActiveSwitchOpened = false

    var videoPrice = 0

    var textTranslate: String? = null

    var benefitsOpened = false

    var isDiamondRankOpened = false
        private set

    fun setDiamondRankOpen(open: Boolean) {
        this.isDiamondRankOpened = open
    }

    fun setServerTime(serverTime: Long) {
        this.serverTime = serverTime
        timeOffset = serverTime - System.currentTimeMillis()
    }

    fun getServerTimeStamp() = System.currentTimeMillis() + timeOffset


    /**
     * The JVM accessor names keep the m prefix, so Java calls getmServerDispatchCountry and
     * setmServerDispatchCountry.
     */
    @get:JvmName("getmServerDispatchCountry")
    @set:JvmName("setmServerDispatchCountry")
    var mServerDispatchCountry: String = ""

    val currencys = ArrayList<Currency>()
    /**
     * Keyed by country id. filterCountrys holds the same entries plus a synthetic "all" entry
     * under id 0, so every real country with id 0 is left out of it.
     */
    val countrys = SparseArray<Country>()
    val speechLanguages = ArrayList<SpeechLanguage>()
    val filterCountrys = SparseArray<Country>()

    /**
     * allLanguages holds every language whose resources resolved. languages is the same set
     * without id 0, and filterLanguages is the subset picked by initFilterLanguages.
     */
    val languages = SparseArray<Language>()
    val allLanguages = SparseArray<Language>()
    val filterLanguages = SparseArray<Language>()


    val consumes = SparseArray<Consume>()

    val tasks = SparseArray<Task>()
    var configLoginType = 0
        private set

    val minuteChargeConfig = MinuteChargeConfig(25, 80, 1)

    val matchPrice = 10

    /**
     * The order matters within each step: countrys must be filled before filterCountrys is built,
     * and speechLanguages must be filled before the default speech language is picked. A second
     * call appends duplicates to the ArrayLists, while the SparseArrays just overwrite by key.
     */
    fun init(context: Context) {
        val res = context.resources
        analyzeCountry(res)    // 国家地区数据
        analyzeSpeechLang(res)  //语音识别数据
        val packageName = context.packageName
        analyzeLanguage(packageName, res)
        analyzeCurrency(res)
    }

    val initSystemConfigOk: MutableLiveData<Boolean> = MutableLiveData()

    // Loads the system config, retrying once if the first request yields nothing
    fun getSystemConfig() {
        // The two attempts run one after the other inside the same coroutine. postValue delivers
        // the result to observers on the main thread. If both attempts return null, serverConfig
        // stays null and false is posted.
        CoroutineUtils.getAppScope().launch {
           serverConfig = ServeConfigApi.serverConfig()
           serverConfig?.let {
               analyzePrice()
               initSystemConfigOk.postValue(true)
           } ?: run {
               serverConfig = ServeConfigApi.serverConfig()
               serverConfig?.let {
                   analyzePrice()
                   initSystemConfigOk.postValue(true)
               } ?: run {
                   initSystemConfigOk.postValue(false)
               }
           }
       }
    }

    @get:JvmName("matchConfigPriceMap")
    val matchConfigPriceMap: MutableMap<Int, Int> = mutableMapOf()

    fun getMatchConfigPriceMap(): MutableMap<Int, Int> = matchConfigPriceMap

    /**
     * The map is never cleared, so entries from an earlier load survive unless the same
     * matchObject key comes back. When a key repeats, the last entry wins. videoPrice takes the
     * goldCoin of the last entry in anchorVideoCallList, and an empty or null list leaves its
     * previous value.
     */
    private fun analyzePrice() {
        instance.serverConfig?.matchPriceConfigList?.forEach {
            val matchObject = it.matchObject
            val price = it.price.toInt()
            matchConfigPriceMap[matchObject] = price
        }
        instance.serverConfig?.anchorVideoCallList?.forEach {
            val incomeGoldCoin: Int = it.goldCoin
            videoPrice = incomeGoldCoin
        }
    }

    /**
     * For each code in R.array.languages, for example "en", this looks up an integer resource and
     * a string resource both named language_en. getIdentifier returns 0 when a resource is
     * missing, so a code lacking either one is skipped. The Language object stores the string's
     * resource id, not its text.
     */
    private fun analyzeLanguage(packageName: String, res: Resources) {
        val languages = res.getStringArray(R.array.languages)
        for (lang in languages) {
            val key = "language_$lang"
            val idKey = res.getIdentifier(key, "integer", packageName)
            val valueKey = res.getIdentifier(key, "string", packageName)
            if (idKey != 0 && valueKey != 0) {
                val id = res.getInteger(idKey)
                Companion.instance.allLanguages.put(id, Language(id, lang, valueKey))
            }
        }
        initProfileLanguages()

    }

    private fun initProfileLanguages() {
        for (index in 0 until allLanguages.size()) {
            val language = allLanguages.valueAt(index)
            if (language.id != 0) {
                Companion.instance.languages.put(language.id, language)
            }
        }
    }


    /**
     * filterLanguages is not cleared first, so repeated calls only add languages. The membership
     * check is a linear scan of the id array for each language.
     */
    fun initFilterLanguages(filterLanguageIds: IntArray) {
        for (index in 0 until allLanguages.size()) {
            val language = allLanguages.valueAt(index)
            if (hasContains(language.id, filterLanguageIds)) {
                Companion.instance.filterLanguages.put(language.id, language)
            }
        }
    }


    fun hasContains(languageId: Int, arr: IntArray): Boolean {
        for (i in arr) {
            if (languageId == i) {
                return true
            }
        }
        return false
    }


    /**
     * Each line of the raw file becomes one country. Any exception, including a bad number, stops
     * reading at that line but keeps the countries already parsed. The reader is then closed and
     * the filter list is built either way.
     */
    private fun analyzeCountry(res: Resources) {
        val inputStream = res.openRawResource(R.raw.mars_country)
        val br = BufferedReader(InputStreamReader(inputStream))
        var line: String? = null
        try {
            line = br.readLine()
            while (line != null) {
                val country = analyzeCountry(line)
                Companion.instance.countrys.append(country.id, country)
                line = br.readLine()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            br.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        initFilterCountrys()
    }

    /**
     * Unlike analyzeCountry, only IOException is caught here, so a parse error thrown by
     * analyzeSpeech propagates out of init.
     */
    private fun analyzeSpeechLang(res: Resources) {
        val inputStream = res.openRawResource(R.raw.mars_speech_language)
        val br = BufferedReader(InputStreamReader(inputStream))
        var line: String? = null
        try {
            line = br.readLine()
            while (line != null) {
                val speech = analyzeSpeech(line)
                Companion.instance.speechLanguages.add(speech)
                line = br.readLine()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        try {
            br.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        initCurrentSpeechLanguage()
    }


    /**
     * Starts from an English(US) fallback. It then uses the stored code, or the device locale's
     * language when none is stored, and picks the first entry in file order whose short name
     * contains that code as a substring. The isChoosed flags are not touched here.
     */
    private fun initCurrentSpeechLanguage() {
        Companion.instance.mCurrentSpeechLanguage =
            SpeechLanguage("English(US)", "en-US", "en-US")
        var language = mmkv().getString(PREF_CURRENT_SPEECH_LANG, "")
        if (language.isNullOrEmpty()) {
            language = Locale.getDefault().language
        }
        for (speech in speechLanguages) {
            if (speech.short_name.contains(language!!)) {
                Companion.instance.mCurrentSpeechLanguage = speech
                break
            }
        }
    }

    fun getCurrentSpeechLangCode(): String {
        return mmkv().decodeString(PREF_CURRENT_SPEECH_LANG) ?: ""
    }


    /**
     * A null choice is ignored. Exactly the entries equal to the choice get isChoosed set to true
     * and all others false. The choice is not written to storage.
     */
    fun updateCurrentSpeechLanguage(chooseLanguage: SpeechLanguage?) {
        if (chooseLanguage == null) {
            return
        }
        mCurrentSpeechLanguage = chooseLanguage
        for (speech in speechLanguages) {
            speech.isChoosed = speech == mCurrentSpeechLanguage
        }
    }


    /**
     * Example: "A/B/xx-YY/Desc" gives description "Desc", short name "xx-YY" and name "A B".
     * "A/Desc" gives short name "Desc" and name "A". A line with no slash gives an empty name,
     * with both short name and description equal to the whole line.
     */
    private fun analyzeSpeech(line: String): SpeechLanguage {
        val strings = line.split("/".toRegex()).toTypedArray()
        val description = strings[strings.size - 1]
        // The name is made of all parts before the short name (or before the description if there is none)
        val end = if (strings.size > 2) strings.size - 2 else strings.size - 1
        var shortName: String
        shortName =
            if (strings.size > 2) strings[strings.size - 2] else description
        var name = ""
        var i = 0
        if (end > 0) {
            i = 0
            while (i < end) {
                name = name + strings[i] + " "
                i++
            }
            name = name.trim { it <= ' ' }
        }
        return SpeechLanguage(name, shortName, description)
    }

    private fun initFilterCountrys() {
        val all = Country("all", "0", "所有国家", "All", 0)
        Companion.instance.filterCountrys.put(all.id, all)
        for (index in 0 until Companion.instance.countrys.size()) {
            val country: Country = Companion.instance.countrys.valueAt(index)
            if (country.id != 0) {
                Companion.instance.filterCountrys.put(country.id, country)
            }
        }
    }

    /**
     * Tokens are split on single spaces: the first is the id, the second is altitude, the last is
     * altitudeDes, the one before it is the name, and everything between forms des. For example,
     * "7 A B C D E" yields id 7, altitude "A", des "B C", name "D" and altitudeDes "E".
     * Consecutive spaces produce empty tokens.
     */
    private fun analyzeCountry(line: String): Country {
        val strings = line.split(" ".toRegex()).toTypedArray()
        val sLen = strings.size
        val id = strings[0].toInt()
        val altitude = strings[1]
        val altitudeDes = strings[sLen - 1]
        val name = strings[sLen - 2]
        var des = ""
        if (sLen > 2) {
            for (i in 2 until sLen - 2) {
                des = des + strings[i] + " "
            }
            des = des.trim { it <= ' ' }
        }
        return Country(altitudeDes, altitude, name, des, id)
    }


    /**
     * Each currency string is split on "/" when it has one, otherwise on spaces, and the first two
     * parts become symbol and name. For example, "C$/Dollar" gives symbol "C$" and name "Dollar".
     * The unsplit string is kept as the third field.
     */
    private fun analyzeCurrency(res: Resources) {
        intArrayOf(

            R.string.currency_canada,
            R.string.currency_china,
            R.string.currency_france,
            R.string.currency_germany,
            R.string.currency_italy,
            R.string.currency_japan,
            R.string.currency_spain,
            R.string.currency_uk,
            R.string.currency_usa
        )
            .forEach {
                val source = res.getString(it)
                val currency = if (source.contains("/")) {
                    val strings = source.split("/".toRegex()).toTypedArray()
                    val symbol = strings[0].trim { it <= ' ' }
                    val name = strings[1].trim { it <= ' ' }
                    Currency(symbol, name, source)
                } else {
                    val strings = source.split(" ".toRegex()).toTypedArray()
                    val symbol = strings[0].trim { it <= ' ' }
                    val name = strings[1].trim { it <= ' ' }
                    Currency(symbol, name, source)

                }
                instance.currencys.add(currency)
            }
    }


    /**
     * These defaults stay in place until callers assign other values; none of them is read within
     * this class.
     */
    var goddessCheckIncomeSec: Int = 10
    var minQuitTimeFreeType: Int = 10
    var minQuitTimeDirectType: Int = 10
    var goddessQuitTime: Int = 10
    var matchFriendButtonTime: Int = 10
    var requestNoTime = 4
    var requestTime = 5
}
