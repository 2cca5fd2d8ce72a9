/*
 * Serializable record of a user's review state, held in public fields and lists of
 * UserFileInfoBean for media and text items. toString prints every field, and the lists appear
 * through each element's own toString.
 */
package com.galravex.mars.lib.common.data;

import java.io.Serializable;
import java.util.List;

public class UserAuditInfoBean implements Serializable {
    public String roleType;
    public String unionId;
    public String unionName;
    public String userId;
    public String userName;
    public  int reviewStatus;
    public  int reviewTextStatus;
    public List<UserFileInfoBean> userImageVideoList;
    public List<UserFileInfoBean> userText;

    @Override
    public String toString() {
        return "UserAuditInfoBean{" +
                "roleType='" + roleType + '\'' +
                ", unionName='" + unionName + '\'' +
                ", unionId='" + unionId + '\'' +
                ", userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", reviewStatus=" + reviewStatus +
                ", reviewTextStatus=" + reviewTextStatus +
                ", userImageVideoList=" + userImageVideoList +
                ", userText=" + userText +
                '}';
    }
}
