/*
 * Gives a connection's request, its response, and whether it is open.
 */
package com.google.sgom2;

public interface ConnectionHandle {

  public MessageLite getRequest();

  public ProtoSyntax getResponse();

  public boolean isOpen();

}
