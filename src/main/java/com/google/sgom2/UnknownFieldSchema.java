/*
 * Reads unknown protocol fields into a builder of type B and leaves storage, merging, sizing and
 * writing of the field set T to subclasses. mergeFrom reads tags until the reader reports the end
 * sentinel or a group ends, and hands each field to mergeFromReader. mergeFromReader adds the
 * field to the builder through the abstract add methods according to its wire type. For a group it
 * recurses through mergeFrom into a new builder and checks the closing tag.
 */
package com.google.sgom2;

import java.io.IOException;

public abstract class UnknownFieldSchema<T, B> {
    public abstract void setToMessage(Object message, T fields);

    public abstract T toMessage(B builder);

    public abstract void setBuilderToMessage(Object message, B builder);

    public abstract B newBuilder(Object defaultMessage);

    public abstract void addVarintField(B fields, int fieldNumber, int value);

    public abstract void addVarintFieldLong(B fields, int fieldNumber, long value);

    public abstract void addFixed64Field(B fields, int fieldNumber, long value);

    public abstract void addLengthDelimitedField(B fields, int fieldNumber, T value);

    public abstract void addBytesField(B fields, int fieldNumber, ByteString value);

    public abstract T toUnknownFields(Object message);

    public abstract int getSerializedSize(T fields);

    public abstract int getSerializedSizeAsMessageSet(T fields);

    public abstract void writeUnknownFieldsTo(T fields, FieldWriter writer) throws IOException;

    public abstract void writeAsMessageSetTo(T fields, FieldWriter writer) throws IOException;

    public abstract void discardUnknownFields(Object message);

    public abstract T merge(T fields1, T fields2);

    public abstract B newBuilderInstance();

    public abstract boolean shouldDiscardUnknownFields(MessageReader reader);

    // Reads one field by its wire type; returns false on an end-group tag.
    public final boolean mergeFromReader(B fields, MessageReader reader) throws IOException {
        int tag = reader.getTag();
        int fieldNumber = WireFormat.getTagFieldNumber(tag);
        switch (WireFormat.getTagWireType(tag)) {
            case 0:
                // Wire type 0, a varint, is read as an unsigned 64-bit value held in a long.
                addVarintFieldLong(fields, fieldNumber, reader.readUInt64());
                return true;
            case 1:
                // Wire type 1 is a 64-bit fixed-width value.
                addFixed64Field(fields, fieldNumber, reader.readSFixed64());
                return true;
            case 2:
                addBytesField(fields, fieldNumber, reader.readBytes());
                return true;
            case 3:
                // Wire type 3 starts a group: its fields are read into a fresh builder until the
                // nested mergeFrom stops on the group's end tag, and the finished set is then
                // stored as one length-delimited field.
                B subFields = newBuilderInstance();
                int endGroupTag = WireFormat.makeTag(fieldNumber, 4);
                mergeFrom(subFields, reader);
                // The nested read must have stopped on the end tag for this same field number; a
                // different tag, or the end of input, is rejected.
                if (endGroupTag != reader.getTag()) {
                    throw ParseException2.invalidEndGroup();
                }
                addLengthDelimitedField(fields, fieldNumber, toMessage(subFields));
                return true;
            case 4:
                // Wire type 4 ends a group, so it returns false and leaves that tag as the
                // reader's current tag for the caller's check.
                return false;
            case 5:
                // Wire type 5, a 32-bit fixed value, is passed to addVarintField as an int.
                addVarintField(fields, fieldNumber, reader.readFixed32());
                return true;
            default:
                throw ParseException2.invalidWireType();
        }
    }

    // Reads fields until the reader reports Integer.MAX_VALUE or a group ends.
    public final void mergeFrom(B fields, MessageReader reader) throws IOException {
        do {
            // Integer.MAX_VALUE is the reader's end-of-input value. A false from mergeFromReader,
            // which means an end-group tag, also ends the loop.
            if (reader.readTag() == Integer.MAX_VALUE) {
                return;
            }
        } while (mergeFromReader(fields, reader));
    }
}
