/*
 * Declares no members; being final, it cannot be subclassed.
 */
package com.galravex.mars.bis.main.home;

public final class MainRouterPath {
}
