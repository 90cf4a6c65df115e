/*
 * Contract for reading a stream of tagged fields: readTag and getTag give the field tag, and the
 * caller then picks the read method for that field's type or calls skipField. Scalar reads return
 * one value, and every read is declared to throw IOException. Each list variant appends into the
 * list the caller supplies, and readMap fills the caller's map using the entry metadata for key
 * and value types. Nested messages are read through either a schema or a class, together with an
 * extension registry.
 */
package com.google.sgom2;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public interface MessageReader {

  int getTag();

  double readDouble() throws IOException;

  float readFloat() throws IOException;

  long readUInt64() throws IOException;

  long readInt64() throws IOException;

  int readInt32() throws IOException;

  long readFixed64() throws IOException;

  int readFixed32() throws IOException;

  boolean readBool() throws IOException;

  String readString() throws IOException;

  String readStringRequireUtf8() throws IOException;

  /**
   * Group reads are marked deprecated; readMessage and readMessageOfType take the same schema or
   * class and registry.
   */
  @Deprecated
  <T> T readGroup(ParsingSchema<T> schema, MessageExtensionRegistry extensionRegistry)
          throws IOException;

  @Deprecated
  <T> T readGroupOfType(Class<T> type, MessageExtensionRegistry extensionRegistry)
          throws IOException;


  <T> T readMessage(ParsingSchema<T> schema, MessageExtensionRegistry extensionRegistry)
          throws IOException;

  <T> T readMessageOfType(Class<T> type, MessageExtensionRegistry extensionRegistry)
          throws IOException;

  /**
   * Byte fields come back as a ByteSequence rather than an array.
   */
  ByteSequence readBytes() throws IOException;

  int readUInt32() throws IOException;

  int readEnum() throws IOException;

  int readSFixed32() throws IOException;

  long readSFixed64() throws IOException;

  int readSInt32() throws IOException;

  long readSInt64() throws IOException;

  /**
   * The list methods return nothing; results appear only in the list passed in.
   */
  void readDoubleList(List<Double> list) throws IOException;

  void readFloatList(List<Float> list) throws IOException;

  void readUInt64List(List<Long> list) throws IOException;

  void readInt64List(List<Long> list) throws IOException;

  void readInt32List(List<Integer> list) throws IOException;

  void readFixed64List(List<Long> list) throws IOException;

  void readFixed32List(List<Integer> list) throws IOException;

  void readBoolList(List<Boolean> list) throws IOException;

  void readStringList(List<String> list) throws IOException;

  void readStringListRequireUtf8(List<String> list) throws IOException;

  <T> void readMessageList(
          List<T> list, ParsingSchema<T> schema, MessageExtensionRegistry extensionRegistry)
          throws IOException;

  @Deprecated
  <T> void readGroupList(List<T> list,
                         ParsingSchema<T> schema, MessageExtensionRegistry extensionRegistry) throws IOException;

  void readBytesList(List<ByteSequence> list) throws IOException;

  void readUInt32List(List<Integer> list) throws IOException;

  void readEnumList(List<Integer> list) throws IOException;

  void readSFixed32List(List<Integer> list) throws IOException;

  void readSFixed64List(List<Long> list) throws IOException;

  void readSInt32List(List<Integer> list) throws IOException;

  void readSInt64List(List<Long> list) throws IOException;

  <K, V> void readMap(
          Map<K, V> map, MapEntryType.Metadata<K, V> defaultEntry, MessageExtensionRegistry extensionRegistry)
          throws IOException;

  int readTag() throws IOException;

  boolean skipField() throws IOException;
}
