/*
 * Public-field record for one reviewed image, video or text item. Its numeric fields are boxed, so
 * values missing from the data stay null, and toString prints every field. Unlike
 * UserAuditInfoBean it does not implement Serializable.
 */
package com.galravex.mars.lib.common.data;

public class UserFileInfoBean {
    public Integer position;
    public Integer reviewId;
    public String roleType;
    public Integer status;
    public Integer type;
    public String imageUrl;
    public String userId;
    public String text;
    public String videoLengthTime;
    @Override
    public String toString() {
        return "UserFileInfoBean{" +
                "position=" + position +
                ", reviewId=" + reviewId +
                ", roleType='" + roleType + '\'' +
                ", status=" + status +
                ", type=" + type +
                ", imageUrl='" + imageUrl + '\'' +
                ", userId='" + userId + '\'' +
                ", text='" + text + '\'' +
                ", videoLengthTime='" + videoLengthTime + '\'' +
                '}';
    }
}
