/*
 * Marks methods with an optional string value, defaulting to empty, that is kept at runtime so
 * reflection can read it.
 */
package com.google.sgom2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface MethodTag {
    String value() default "";
}
