/*
 * Read-only view shared by PageInfo and its Builder, so code can read page fields from either a
 * built message or one in progress.
 */
package com.dalnotor.wea.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface PageInfoOrBuilder extends MessageLiteOrBuilder {
    @Override
    MessageLite getDefaultInstanceForType();

    String getPageId();

    /**
     * Returns the UTF-8 encoding of getPageId().
     */
    ByteString getPageIdBytes();

    int getPageLifeTime();

    String getPageTitle();

    ByteString getPageTitleBytes();

    int getShowIndex();

    long getShowTs();

    @Override
    boolean isInitialized();
}
