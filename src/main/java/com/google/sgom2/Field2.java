/*
 * An annotation kept at runtime for method parameters, with a required string value and an encoded
 * flag that defaults to false.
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
public @interface Field2 {
    String value();

    boolean encoded() default false;
}
