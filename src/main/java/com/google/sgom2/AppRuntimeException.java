/*
 * An unchecked exception that adds no fields, message or constructors of its own.
 */
package com.google.sgom2;

public class AppRuntimeException extends RuntimeException
{
}
