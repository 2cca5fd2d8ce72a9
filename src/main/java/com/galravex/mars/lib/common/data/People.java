/*
 * A user as seen from the current account's contact list. It extends User with relationship, pin
 * state, block flag, online reminder, like and goddess flags, and friend-add details. Instances
 * come from JSON through cover, which uses GsonUtils, or from another User through copy, which
 * takes the shared profile fields. equalsInfo compares relationship, birthday, nickname and icon.
 */
package com.galravex.mars.lib.common.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.galravex.mars.lib.common.utils.GsonUtils;
import com.galravex.mars.lib.common.utils.Utils;

import java.io.Serializable;

import org.json.JSONObject;

public class People extends User implements Serializable {
    public final static int TYPE_ORDINARY = 0x00;
    public final static int TYPE_ID = 0x01;

    private int friendAddWay;


    /**
     * Relationship codes. Only 0, 1 and 3 occur; STRANGER and NOT_FRIEND share 3, and ADDED and
     * BE_ADDED share 0, so comparing with either name of a pair gives the same result.
     */
    public final static int ADDED = 0; //已申请
    public final static int IS_FRIEND = 1; //已添加
    public final static int STRANGER = 3; //陌生人
    public final static int NOT_FRIEND = 3;
    public final static int BE_ADDED = 0; //被添加
    public final static int BOTH_ADDED = 1; //双方都添加

    private final static int NOT_STICKED = 0;
    private final static int STICKED = 1;

    public static final int REPORT_VIDEO_SOURCE = 12;

    /**
     * The JSON key relation fills this field. It starts as STRANGER (3), so an object built
     * without that key counts as not a friend.
     */
    @SerializedName("relation")
    private int relationship = STRANGER;

    public int friendType = STRANGER;

    public int searchUid;

    /**
     * 是否已被屏蔽
     */
    private boolean blacked = false;

    private long lastUpdateTime;

    /**
     * The JSON key createTime fills this field here, while LocalUser maps the same key to its own
     * create_time.
     */
    @SerializedName("createTime")
    private long createFriendsTime = 0;

    public int getFriendAddWay() {
        return friendAddWay;
    }

    public void setFriendAddWay(int friendAddWay) {
        this.friendAddWay = friendAddWay;
    }

    public People() {
    }

    /**
     * Copies profile fields from user; a null user throws NullPointerException at the first
     * getter.
     */
    public People(User user) {
        copy(user);
    }

    private int sum;//总添加好友数

    private int stick;//1表示置顶 0表示未置顶

    private boolean giftHot;//送过点赞金币

    private boolean remindSwitch;

    public String trackLogId;
    public int mReportSource;

    private boolean like;

    private boolean goddess;//是否为女神

    private boolean signEroticism;//是否签署诱惑主播协议

    private int likedCount;//是否被喜欢的次数

    public boolean isGiftHot() {
        return giftHot;
    }

    public void setGiftHot(boolean giftHot) {
        this.giftHot = giftHot;
    }

    public void copy(User user) {

        setIconUrl(user.getIconUrl());
        setUserId(user.getUserId());
        setNickName(user.getNickName());
        setAccount(user.getAccount());
        setBirthday(user.getBirthday());
        setGender(user.getGender());
        setCountryName(user.getCountryName());
        setAvatarImg(user.getAvatarImg());
        setRole(user.getRole());

        // Only a People source carries relationship, pin state and add-way. For a plain User,
        // these fields keep their defaults, or the values they already had if copy is called on an
        // existing object.
        if (user instanceof People) {
            People people = (People) user;
            setRelationship(people.getRelationship());
            setStared(people.isStared());
            setFriendAddWay(people.getFriendAddWay());
        }
    }

    public int getRelationship() {
        return relationship;
    }

    public void setRelationship(int relationship) {
        this.relationship = relationship;
    }

    /**
     * Turns the JSONObject back into text and lets GsonUtils build the object, so field names and
     * SerializedName keys decide what gets filled; a null jsonUser throws.
     */
    public static People cover(JSONObject jsonUser) {
        return GsonUtils.toObject(jsonUser.toString(), People.class);
    }

    public boolean isBlacked() {
        return blacked;
    }

    public void setBlacked(boolean blacked) {
        this.blacked = blacked;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public boolean equalsInfo(People people) {

        // Requires a non-null argument whose nickname is not null, because equals is called on
        // that nickname; icon URLs are compared through Utils.isStringEquals.
        return people.getRelationship() == relationship &&
                people.getBirthday() == this.getBirthday() &&
                people.getNickName().equals(this.getNickName()) &&
                Utils.isStringEquals(people.getIconUrl(), this.getIconUrl());
    }


    public int getFriendStatus() {
        // Only code 3 maps to NOT_FRIEND; any other code returns IS_FRIEND (1). For example,
        // relationship 0 gives 1.
        return relationship == 3 ? NOT_FRIEND : IS_FRIEND;
    }

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public boolean isStared() {
        // stick holds 1 for pinned and 0 otherwise. isStared and setStared convert it to and from
        // a boolean, and getStared returns the raw int.
        return stick == 1;
    }

    public void setStared(boolean stared) {
        this.stick = stared ? 1 : 0;
    }

    public int getStared() {
        return stick;
    }

    /**
     * The remark is stored in the nickname field, so setRemark overwrites the nickname and
     * getDisplayName returns the nickname in both branches.
     */
    public String getRemark() {
        return this.getNickName();
    }

    public void setRemark(String remark) {
        this.setNickName(remark);
    }

    @Override
    public String getDisplayName() {
        return TextUtils.isEmpty(getRemark()) ? getNickName() : getRemark();
    }

    public boolean isFriend() {
        // True only for code 1; codes 0 and 3 give false.
        return relationship == 1;
    }

    public boolean isBothFriend() {
        return relationship == 1;
    }

    public boolean isOnlineNotify() {
        return remindSwitch;
    }
    public void setOnlineNotify(boolean onlineNotify) {
        this.remindSwitch = onlineNotify;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    @Override
    public String toString() {
        // Leaves out like, goddess, signEroticism and likedCount, and prints no User field except
        // userId.
        return "People{" +
                "userId="+this.getUserId()+
                "friendAddWay=" + friendAddWay +
                ", relationship=" + relationship +
                ", friendType=" + friendType +
                ", searchUid=" + searchUid +
                ", blacked=" + blacked +
                ", lastUpdateTime=" + lastUpdateTime +
                ", sum=" + sum +
                ", stick=" + stick +
                ", giftHot=" + giftHot +
                ", remindSwitch=" + remindSwitch +
                '}';
    }

    public long getCreateFriendsTime() {
        return createFriendsTime;
    }

    public void setCreateFriendsTime(long createFriendsTime) {
        this.createFriendsTime = createFriendsTime;
    }

    public boolean isGoddess() {
        return goddess;
    }

    public void setGoddess(boolean goddess) {
        this.goddess = goddess;
    }

    public boolean isSignEroticism() {
        return signEroticism;
    }

    public void setSignEroticism(boolean signEroticism) {
        this.signEroticism = signEroticism;
    }

    public int getLikedCount() {
        return likedCount;
    }

    public void setLikedCount(int likedCount) {
        this.likedCount = likedCount;
    }

}
