/*
 * Node subclass with no fields or methods of its own.
 */
package com.google.sgom2;

public class PlaceholderToken extends Node
{
}
