/*
 * Declares an empty public class with no fields or methods.
 */
package com.galravex.mars.bis.frame.gift.api;

public class SendGifRes_$$ExternalSynthetic0 {}
