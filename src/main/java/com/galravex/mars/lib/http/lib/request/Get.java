/*
 * Marker for fields, kept at runtime so reflection can find it; it holds no values.
 */
package com.galravex.mars.lib.http.lib.request;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Get {
}
