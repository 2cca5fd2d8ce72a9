/*
 * Reads a user's review state from string codes. reviewStatus, roleType and the numeric code
 * together decide whether the profile still needs completing, is waiting for review, has passed or
 * has failed. Only the passed check ignores code; the other three need code above zero.
 */
package com.galravex.mars.bis.user.viewmodel.data;

import android.text.TextUtils;

public class UserAuditStatus {
    private String reviewStatus;

    private String reviewTextStatus;

    private String roleType;

    /**
     * Starts at -1, so until a positive code is set, the incomplete, pending and failed checks all
     * return false.
     */
    private int    code           = -1;

    private String unionName;

    private String unionId;

    /**
     * 用户未完善信息
     */
    public boolean userNeedCompleteProfile() {
        // A null or empty reviewStatus counts the same as "3"; for example, code 1 with
        // reviewStatus null gives true.
        return code > 0 && (TextUtils.isEmpty(reviewStatus) || TextUtils.equals(reviewStatus,
                                                                                "3"));
    }

    /**
     * 女主播待审核
     */
    public boolean reviewIng() {
        // Excluding roleType "2" keeps a user who already counts as passed from also counting as
        // pending, even while reviewStatus is still "0".
        return code > 0 && TextUtils.equals(reviewStatus, "0") && !TextUtils.equals(roleType,
                                                                                    "2");
    }

    /**
     * 女主播审核通过
     */
    public boolean reviewSuccessful() {
        // Depends on roleType alone, so this can be true even while code is still -1.
        return TextUtils.equals(roleType, "2");
    }

    /**
     * 女主播审核未通过
     */
    public boolean reviewFailure() {
        // Works like the pending check, but for reviewStatus "2"; roleType "2" again wins over it.
        return code > 0 && TextUtils.equals(reviewStatus, "2") && !TextUtils.equals(roleType,
                                                                                    "2");
    }

    public String getReviewStatus() {
        return reviewStatus;
    }

    public void setReviewStatus(String reviewStatus) {
        this.reviewStatus = reviewStatus;
    }

    public String getRoleType() {
        return roleType;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getUnionName() {
        return unionName;
    }

    public void setUnionName(String unionName) {
        this.unionName = unionName;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getReviewTextStatus() {
        return reviewTextStatus;
    }

    public void setReviewTextStatus(String reviewTextStatus) {
        this.reviewTextStatus = reviewTextStatus;
    }

    @Override
    public String toString() {
        return "UserAuditStatus{" +
                "reviewStatus='" + reviewStatus + '\'' +
                ", reviewTextStatus='" + reviewTextStatus + '\'' +
                ", roleType='" + roleType + '\'' +
                ", code=" + code +
                ", unionName='" + unionName + '\'' +
                ", unionId='" + unionId + '\'' +
                '}';
    }


}
