/*
 * Callback interface with one argument-free method, over(), for listeners tied to engine
 * destruction.
 */
package com.galravex.mars.lib_rtc.interfaces

interface RTCEngineDestroyListenerI {
	fun over();
}
