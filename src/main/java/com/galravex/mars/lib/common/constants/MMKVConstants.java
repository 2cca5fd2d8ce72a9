package com.galravex.mars.lib.common.constants;

/**
 * describe：This is MMKV Constants Class
 */
public class MMKVConstants {

    /**
     * Storage key. A changed string stops reading values saved under the old one.
     */
    public static final String LOCAL_AVATAR_INFO = "local_avatar_info";
}
