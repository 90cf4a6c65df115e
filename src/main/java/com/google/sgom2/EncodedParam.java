/*
 * Runtime-retained marker for method parameters, giving an optional name and an encoding label
 * that defaults to "binary".
 */
package com.google.sgom2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface EncodedParam {
  String value() default "";

  String encoding() default "binary";
}
