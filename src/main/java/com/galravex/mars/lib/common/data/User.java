/*
 * User is a Serializable profile model that GsonUtils fills from JSON, with some fields mapped to
 * differently named JSON keys through SerializedName. equals and hashCode rely only on userId, so
 * two objects with the same id count as the same user whatever their other fields hold. Age is
 * derived from the epoch-millisecond birthday. setBirthday recomputes it at once, getAge computes
 * it lazily while it is still 0, and any computed value is raised to at least MIN_AGE_SUPPORT.
 * Static helpers turn gender strings into the int codes below and convert language id lists to and
 * from comma-separated text.
 */
package com.galravex.mars.lib.common.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.galravex.mars.lib.common.utils.GsonUtils;

import java.io.Serializable;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class User implements Serializable {

    public static final String SWITCH_CLOSE = "CLOSE";
    public static final String SWITCH_OPEN = "OPEN";

    /**
     * parse returns MALE or FEMALE for an exact string match and NONE for anything else, including
     * null.
     */
    public static final int NONE = -1;
    public static final int MALE = 1;
    public static final int FEMALE = 2;
    public static final int ALL = 0;

    public static final String MALE_STRING = "male";
    public static final String FEMALE_STRING = "female";

    public static final int PUSH_SWITCH_OPEN = 0;

    /**
     * getAgeByBirthday raises every computed age to this floor, so any nonzero birthday yields at
     * least 18.
     */
    public static final int MIN_AGE_SUPPORT = 18;

    public static final int YOTI_NOT_AUTH = 0;
    public static final int YOTI_AUTHED = 1;

    /**
     * For these annotated fields the JSON key differs from the field name: JSON "userName" fills
     * nickName, "headImg" fills iconUrl and "userAccount" fills account.
     */
    @SerializedName("userId")
    private String userId;
    @SerializedName("userAccount")
    private String account;
    @SerializedName("unionId")
    private String unionId;
    @SerializedName("unionName")
    private String unionName;

    @SerializedName("userName")
    private String nickName;
    @SerializedName("headImg")
    private String iconUrl;
    @SerializedName("gender")
    private int gender;
    /**
     * Epoch milliseconds read through Calendar.setTimeInMillis; 0 is treated as unset and gives
     * age 0.
     */
    @SerializedName("birthday")
    private long birthday;
    private String introduce;
    private String languageCode;
    private String languageName;
    private String countryName;
    private int matchGender;
    private int payStatus;
    private int status;
    /**
     * The labels are boxed, so a label absent from the data stays null instead of defaulting to 0.
     */
    private Integer voiceLabel;
    private Integer statureLabel;
    private Integer characterLabel;
    private Integer appearanceLabel;
    private String showImg;
    private String avatarImg;
    private String countryCode;
    private int avatarId;
    /**
     * Cached age where 0 means not yet computed; setBirthday and getAge fill it and setAge
     * overwrites it directly.
     */
    private int age;
    private String role;

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getUnionName() {
        return unionName;
    }

    public void setUnionName(String unionName) {
        this.unionName = unionName;
    }

    public String getShowImg() {
        return showImg;
    }

    public void setShowImg(String showImg) {
        this.showImg = showImg;
    }

    public Integer getVoiceLabel() {
        return voiceLabel;
    }

    public void setVoiceLabel(Integer voiceLabel) {
        this.voiceLabel = voiceLabel;
    }

    public Integer getStatureLabel() {
        return statureLabel;
    }

    public void setStatureLabel(Integer statureLabel) {
        this.statureLabel = statureLabel;
    }

    public Integer getCharacterLabel() {
        return characterLabel;
    }

    public void setCharacterLabel(Integer characterLabel) {
        this.characterLabel = characterLabel;
    }

    public Integer getAppearanceLabel() {
        return appearanceLabel;
    }

    public void setAppearanceLabel(Integer appearanceLabel) {
        this.appearanceLabel = appearanceLabel;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        // Recomputing here keeps the cached age in step with the new birthday; a birthday of 0
        // resets age to 0.
        this.birthday = birthday;
        age = getAgeByBirthday();
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }


    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public static User cover(JSONObject jsonObj) throws JSONException {
        // Converts the JSONObject back to text and parses it with GsonUtils, so the result holds
        // whatever Gson maps from those keys.
        User user = GsonUtils.toObject(jsonObj.toString(), User.class);
        return user;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares only ids through TextUtils.equals, so two Users whose ids are both null are
        // equal; a null or non-User argument gives false.
        if (obj instanceof User) {
            String myUserId = ((User) obj).getUserId();
            return TextUtils.equals(myUserId, userId);
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Matches equals: only userId feeds the hash, and a null id hashes to 0.
        return userId == null ? 0 : userId.hashCode();
    }

    @Override
    public String toString() {
        // Joins five fields with underscores; null fields print as "null", for example
        // "null_Ann_null_2_u1".
        return this.account + "_" + this.nickName + "_" + this.iconUrl + "_" + this.gender + "_" + this.userId;
    }

    public static int parse(String sex) {
        // The match is case-sensitive, so "Male" or null maps to NONE (-1).
        return MALE_STRING.equals(sex) ? MALE : (FEMALE_STRING.equals(sex) ? FEMALE : NONE);
    }

    public static int[] getLanguageIds(String idsStr) {
        // Null or empty input gives an empty array rather than one 0 entry.
        if (TextUtils.isEmpty(idsStr)) return new int[0];


        // String.split drops trailing empty tokens, so "3,5," gives [3,5], while an inner empty
        // token is kept: "3,,5" gives [3,0,5]; a non-numeric token throws NumberFormatException.
        String[] idsStrArr = idsStr.split(",");
        int[] idsArr = new int[idsStrArr.length];
        for (int i = 0; i < idsArr.length; i++) {
            if (!TextUtils.isEmpty(idsStrArr[i])) {
                idsArr[i] = Integer.parseInt(idsStrArr[i]);
            } else {
                idsArr[i] = 0;
            }

        }
        return idsArr;
    }

    public static String getLanguageIdsString(int[] ids) {
        // getLanguageIds reverses this: [3,0,5] becomes "3,5," in the builder, and the final
        // substring trims the last comma to give "3,0,5"; null or an empty array gives "".
        String idStr = "";
        if (ids != null && ids.length > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i : ids) {
                stringBuilder.append(i).append(",");
            }
            idStr = stringBuilder.toString();
        }
        return idStr.length() > 0 ? idStr.substring(0, idStr.length() - 1) : idStr;
    }

    public String getDisplayName() {
        // No fallback to account or id: a null nickName gives a null display name.
        return getNickName();
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public int getAge() {
        // Treats 0 as uncomputed, so the age is recalculated on every call while it is 0; after
        // setAge(0) it is also rederived from birthday.
        if (age == 0) {
            age = getAgeByBirthday();
        }
        return age;
    }

    private int getAgeByBirthday() {
        if (birthday == 0) {
            return 0;
        }
        // Uses the current time in the device's default time zone for both calendars.
        Calendar now = Calendar.getInstance();
        int yearNow = now.get(Calendar.YEAR);
        int monthNow = now.get(Calendar.MONTH);
        int dayOfMonthNow = now.get(Calendar.DAY_OF_MONTH);

        Calendar birth = Calendar.getInstance();
        birth.setTimeInMillis(birthday);
        int yearBirth = birth.get(Calendar.YEAR);
        int monthBirth = birth.get(Calendar.MONTH);
        int dayOfMonthBirth = birth.get(Calendar.DAY_OF_MONTH);

        // Starts from the plain year difference and subtracts one if this year's birthday hasn't
        // come yet. For example, a difference of 30 with the current month earlier than the birth
        // month, or the same month but an earlier day, gives 29.
        int age = yearNow - yearBirth;
        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                if (dayOfMonthNow < dayOfMonthBirth) {
                    age--;
                }
            } else {
                age--;
            }
        }

        // A birthday in the future gives a negative difference, and that is raised to 18 here as
        // well.
        if (age < MIN_AGE_SUPPORT) age = MIN_AGE_SUPPORT;

        return age;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getLanguageName() {
        return languageName;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }

    public int getMatchGender() {
        return matchGender;
    }

    public void setMatchGender(int matchGender) {
        this.matchGender = matchGender;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAvatarImg() {
        return avatarImg;
    }

    public void setAvatarImg(String avatarImg) {
        this.avatarImg = avatarImg;
    }

    public int getAvatarId() {
        return avatarId;
    }

    public void setAvatarId(int avatarId) {
        this.avatarId = avatarId;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public boolean isLiveUser() {
        // True only when role is exactly "2"; a null role gives false.
        return TextUtils.equals(role, "2");
    }
}
