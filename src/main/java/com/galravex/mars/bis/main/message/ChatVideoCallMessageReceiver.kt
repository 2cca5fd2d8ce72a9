/*
 * Declares ChatVideoCallMessageReceiver as an empty class with no members.
 */
package com.galravex.mars.bis.main.message

class ChatVideoCallMessageReceiver
