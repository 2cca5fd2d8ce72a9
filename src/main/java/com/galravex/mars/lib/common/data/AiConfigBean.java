/*
 * Plain holder for AI settings: one AiInfoData whose profile fields are all strings, age included,
 * plus a list of strings named as a whitelist.
 */
package com.galravex.mars.lib.common.data;

import java.util.List;

public class AiConfigBean {

    public AiInfoData aiInfo;
    public List<String> userWhiteList;

    public static class AiInfoData {

        public String aiUrl;
        public String aiName;
        public String aiAge;
        public String aiHead;
        public String aiCountry;
    }
}
