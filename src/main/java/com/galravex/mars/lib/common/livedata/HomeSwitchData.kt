/*
 * Declares an empty class with no fields or methods.
 */
package com.galravex.mars.lib.common.livedata

class HomeSwitchData { }
