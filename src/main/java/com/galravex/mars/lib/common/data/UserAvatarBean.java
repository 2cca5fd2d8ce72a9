/*
 * An empty class with no fields or methods, so its instances carry no data.
 */
package com.galravex.mars.lib.common.data;

public class UserAvatarBean {
}
