/*
 * Holds a default instance, an encoded info string and its objects, and decodes a flags value from
 * the start of the string. Flag bit 0 selects PROTO2, and bit 1 drives isOpen.
 */
package com.google.sgom2;

public final class RawMessageInfo implements com.google.sgom2.ConnectionHandle {
  public final MessageLite defaultInstance;
  public final String info;
  public final Object[] objects;
  public final int flags;

  public RawMessageInfo(MessageLite defaultInstance, String info, Object[] objects) {
    this.defaultInstance = defaultInstance;
    this.info = info;
    this.objects = objects;

    int position = 0;
    // Read the flags.
    int value = info.charAt(position++);
    // A first char below 0xD800 is the whole value. Otherwise each following char at or above
    // 0xD800 adds 13 low bits, least significant first, until a lower char ends the value. For
    // example, 0xE001 then 0x0002 gives 1 | (2 << 13) = 16385.
    if (value < 0xD800) {
      this.flags = value;
    } else {
      int result = value & 0x1FFF;
      int shift = 13;
      while ((value = info.charAt(position++)) >= 0xD800) {
        result |= (value & 0x1FFF) << shift;
        shift += 13;
      }
      this.flags = result | (value << shift);
    }
  }

  public String getInfo() {
    return info;
  }

  public Object[] getObjects() {
    return objects;
  }

  @Override
  public MessageLite getRequest() {
    return defaultInstance;
  }

  @Override
  public ProtoSyntax getResponse() {
    return (flags & 0x1) == 0x1 ? ProtoSyntax.PROTO2 : ProtoSyntax.PROTO3;
  }

  @Override
  public boolean isOpen() {
    return (flags & 0x2) == 0x2;
  }
}
