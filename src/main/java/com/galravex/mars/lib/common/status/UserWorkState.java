/*
 * A source-only annotation with two work states, offline 0 and online 1, matching the first two
 * values of UserState.
 */
package com.galravex.mars.lib.common.status;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface UserWorkState {
  int OFFLINE = 0;
  int ONLINE = 1;
}
