/*
 * Carries an int status, a gold amount and countdown prompt text.
 */
package com.galravex.mars.bis.videocall.data;

public class UserAccountBalanceInsufficientBean {

    public int status;
    public int goldNum;
    public String countdownPrompt;
}
