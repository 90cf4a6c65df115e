/*
 * Documented parameter annotation, kept at runtime, that carries one string value readable through
 * reflection.
 */
package com.google.sgom2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.PARAMETER})
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ParamTag {
    String value();
}
