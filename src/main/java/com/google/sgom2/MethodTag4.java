/*
 * Documented annotation for methods, retained at runtime for reflection, with one optional string
 * value that defaults to empty.
 */
package com.google.sgom2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MethodTag4 {
	String value() default "";
}
