/*
 * Holds whether matching may go ahead, plus an int dur value.
 */
package com.galravex.mars.bis.videocall.data;

public class CheckBothMatchBean {
    /**
     * 是否可以开始匹配
     */
    public boolean canNext;
    public int     dur;
}
