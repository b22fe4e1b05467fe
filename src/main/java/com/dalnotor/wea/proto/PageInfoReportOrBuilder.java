/*
 * Read-only accessors for the report's fields, implemented by both the message and its builder, so
 * callers read either one the same way; each string field has a Bytes twin that returns its UTF-8
 * encoding.
 */
package com.dalnotor.wea.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface PageInfoReportOrBuilder extends MessageLiteOrBuilder {
    String getAppId();

    ByteString getAppIdBytes();

    String getAppVer();

    ByteString getAppVerBytes();

    long getClientTs();

    MessageLite getDefaultInstanceForType();

    String getFingerprint();

    ByteString getFingerprintBytes();

    String getLaunchId();

    ByteString getLaunchIdBytes();

    String getLocalId();

    ByteString getLocalIdBytes();

    /**
     * Index must lie between 0 and getPageInfoListCount() minus 1, or the list's get throws.
     */
    PageInfo getPageInfoList(int index);

    int getPageInfoListCount();

    List<PageInfo> getPageInfoListList();

    String getProtocolVer();

    ByteString getProtocolVerBytes();

    String getReqId();

    ByteString getReqIdBytes();

    String getSdkVer();

    ByteString getSdkVerBytes();

    String getVerify();

    ByteString getVerifyBytes();

    boolean isInitialized();
}
