/*
 * Declares an empty public class with no fields or methods.
 */
package com.galravex.mars.bis.frame.config;

public class MatchPriceConfig {
}
