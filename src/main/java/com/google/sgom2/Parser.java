/*
 * Generic contract for building a message from a byte source, stream or ByteString, some overloads
 * taking an extension registry; failures surface as ParseException2.
 */
package com.google.sgom2;

import java.io.InputStream;

public interface Parser<MessageType> {
    MessageType parseDelimitedFrom(ByteSource context, ExtensionRegistryLite extensionRegistry) throws ParseException2;

    MessageType parseFrom(InputStream inputStream) throws ParseException2;

    MessageType parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws ParseException2;

    MessageType parsePartialFrom(ByteString context, ExtensionRegistryLite extensionRegistry) throws ParseException2;
}
