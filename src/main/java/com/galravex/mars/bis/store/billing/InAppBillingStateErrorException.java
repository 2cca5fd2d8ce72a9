package com.galravex.mars.bis.store.billing;

/**
 * Checked exception with no members; callers must catch or declare it.
 */
public class InAppBillingStateErrorException extends Exception {
}
