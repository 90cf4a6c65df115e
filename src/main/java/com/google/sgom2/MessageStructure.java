/*
 * Plain holder for a message's structure, default instance, message-set flag, field entries and
 * offsets; isOpen returns the message-set flag, and the getters return the stored arrays
 * themselves.
 */
package com.google.sgom2;

public final class MessageStructure implements ConnectionHandle {
    public w30 structure;
    public boolean messageSetFlag;
    public j30 defaultInstance;
    public FieldEntry[] fieldInfos;
    public int[] fieldOffsets;

    @Override
    public w30 getResponse() {
        return structure;
    }

    @Override
    public j30 getRequest() {
        return defaultInstance;
    }

    @Override
    public boolean isOpen() {
        return messageSetFlag;
    }

    public int[] getFieldOffsets() {
        return fieldOffsets;
    }

    public FieldEntry[] getFieldInfos() {
        return fieldInfos;
    }
}
