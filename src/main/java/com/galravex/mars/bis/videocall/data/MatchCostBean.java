/*
 * Serializable holder of a user id, gold amount and cost for matching.
 */
package com.galravex.mars.bis.videocall.data;

import java.io.Serializable;

public class MatchCostBean implements Serializable {
    public int userId;
    public int goldNum;
    public int cost;
}
