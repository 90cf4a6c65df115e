/*
 * Runtime method annotation giving an HTTP method name, an optional path (empty by default) and
 * whether a body is sent (false by default).
 */
package com.google.sgom2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface RequestMapping {
	String path() default "";
	String method();
	boolean hasBody() default false;
}
