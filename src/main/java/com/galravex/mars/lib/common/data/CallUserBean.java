/*
 * Carries call data: the caller's profile, a remote token, a room id and a relation code. Java
 * serialization of the outer object also serializes callerUser.
 */
package com.galravex.mars.lib.common.data;

import java.io.Serializable;

public class CallUserBean implements Serializable{

    public CallerUserBean callerUser;
    public String remoteToken;
    public String roomId;
    public int relation;

    /**
     * Must implement Serializable too; otherwise serializing a CallUserBean fails on its
     * callerUser field.
     */
    public static class CallerUserBean implements Serializable{

        public int age;
        public int avatarId;
        public String avatarImg;
        public long birthday;
        public String countryCode;
        public String countryName;
        public int gender;
        public String headImg;
        public int status;
        public String unionId;
        public String unionName;
        public String userId;
        public String userName;
        public String introduce;
        public String userAccount;

        public String role;

        //标签
        public int characterLabel;
        public int appearanceLabel;

        //主播的匹配规则，相同规则的才匹配在一起
        public int matchGender;
        public int payStatus;

        public String languageCode;
        public String languageName;



    }
}
