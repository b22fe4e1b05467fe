package com.dalnotor.wea.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.b1_2;
import com.google.protobuf.c1_2;

/**
 * Read side shared by PageInfo and its Builder.
 */
public interface PageInfoOrBuilder extends c1_2 {
    @Override
    b1_2 getDefaultInstanceForType();

    String getPageId();

    /**
     * UTF-8 encoding of getPageId().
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
