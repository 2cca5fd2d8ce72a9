/*
 * Serializable pair of a user id and an int status, with a toString that lists both fields.
 */
package com.galravex.mars.lib.common.data;

import java.io.Serializable;

public class UserStatusBean implements Serializable {
    public String userId;
    public int status;

    @Override
    public String toString() {
        return "UserStatusBean{" +
                "userId='" + userId + '\'' +
                ", status=" + status +
                '}';
    }
}
