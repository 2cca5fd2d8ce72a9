/*
 * Runtime annotation on a type that chooses its HTTP method; when value is omitted, POST is used.
 */
package com.galravex.mars.lib.http.lib.request;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Method {

    HttpMethodType value() default HttpMethodType.POST;

}
