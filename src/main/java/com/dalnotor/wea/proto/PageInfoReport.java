package com.dalnotor.wea.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Parser;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class PageInfoReport extends GeneratedMessageLite<PageInfoReport, PageInfoReport.Builder> implements PageInfoReportOrBuilder {
    public static final int APPID_FIELD_NUMBER = 4;
    public static final int APPVER_FIELD_NUMBER = 6;
    public static final int CLIENTTS_FIELD_NUMBER = 8;
    private static final PageInfoReport DEFAULT_INSTANCE = new PageInfoReport();
    public static final int FINGERPRINT_FIELD_NUMBER = 1;
    public static final int LAUNCHID_FIELD_NUMBER = 9;
    public static final int LOCALID_FIELD_NUMBER = 2;
    public static final int PAGEINFOLIST_FIELD_NUMBER = 3;
    private static volatile Parser<PageInfoReport> PARSER = null;
    public static final int PROTOCOLVER_FIELD_NUMBER = 7;
    public static final int REQID_FIELD_NUMBER = 10;
    public static final int SDKVER_FIELD_NUMBER = 5;
    public static final int VERIFY_FIELD_NUMBER = 11;
    private String appId_ = "";
    private String appVer_ = "";
    private long clientTs_;
    private String fingerprint_ = "";
    private String launchId_ = "";
    private String localId_ = "";
    private String protocolVer_ = "";
    private Internal.ProtobufList<PageInfo> pageInfoList_ = emptyProtobufList();
    private String reqId_ = "";
    private String sdkVer_ = "";
    private String verify_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder<PageInfoReport, Builder> implements PageInfoReportOrBuilder {
        private Builder() {
            super(PageInfoReport.DEFAULT_INSTANCE);
        }

        public String getFingerprint() {
            return ((PageInfoReport) this.instance).getFingerprint();
        }

        public ByteString getFingerprintBytes() {
            return ((PageInfoReport) this.instance).getFingerprintBytes();
        }

        public Builder setFingerprint(String value) {
            copyOnWrite();
            ((PageInfoReport) this.instance).setFingerprint(value);
            return this;
        }

        public Builder setFingerprintBytes(ByteString value) {
            copyOnWrite();
            ((PageInfoReport) this.instance).setFingerprintBytes(value);
            return this;
        }

        public Builder clearFingerprint() {
            copyOnWrite();
            ((PageInfoReport) this.instance).clearFingerprint();
            return this;
        }

        public String getLocalId() {
            return ((PageInfoReport) this.instance).getLocalId();
        }

        public ByteString getLocalIdBytes() {
            return ((PageInfoReport) this.instance).getLocalIdBytes();
        }

        public Builder setLocalId(String value) {
            copyOnWrite();
            ((PageInfoReport) this.instance).setLocalId(value);
            return this;
        }

        public Builder setLocalIdBytes(ByteString value) {
            copyOnWrite();
            ((PageInfoReport) this.instance).setLocalIdBytes(value);
            return this;
        }

        public Builder clearLocalId() {
            copyOnWrite();
            ((PageInfoReport) this.instance).clearLocalId();
            return this;
        }

        public List<PageInfo> getPageInfoListList() {
            return Collections.unmodifiableList(((PageInfoReport) this.instance).getPageInfoListList());
        }

        public int getPageInfoListCount() {
            return ((PageInfoReport) this.instance).getPageInfoListCount();
        }

        public PageInfo getPageInfoList(int index) {
            return ((PageInfoReport) this.instance).getPageInfoList(index);
        }

        public Builder setPageInfoList(int index, PageInfo value) {
            copyOnWrite();
            ((PageInfoReport) this.instance).setPageInfoList(index, value);
            return this;
        }

        public Builder setPageInfoList(int index, PageInfo.Builder builderForValue) {
            copyOnWrite();
            ((PageInfoReport) this.instance).setPageInfoList(index, (PageInfo) builderForValue.build());
            return this;
        }

        public Builder addPageInfoList(PageInfo value) {
            copyOnWrite();
            ((PageInfoReport) this.instance).addPageInfoList(value);
            return this;
        }

        public Builder addPageInfoList(int index, PageInfo value) {
            copyOnWrite();
            ((PageInfoReport) this.instance).addPageInfoList(index, value);
            return this;
        }

        public Builder addPageInfoList(PageInfo.Builder builderForValue) {
            copyOnWrite();
            ((PageInfoReport) this.instance).addPageInfoList((PageInfo) builderForValue.build());
            return this;
        }

        public Builder addPageInfoList(int index, PageInfo.Builder builderForValue) {
            copyOnWrite();
            ((PageInfoReport) this.instance).addPageInfoList(index, (PageInfo) builderForValue.build());
            return this;
        }

        public Builder addAllPageInfoList(Iterable<? extends PageInfo> values) {
            copyOnWrite();
            ((PageInfoReport) this.instance).addAllPageInfoList(values);
            return this;
        }

        public Builder clearPageInfoList() {
            copyOnWrite();
            ((PageInfoReport) this.instance).clearPageInfoList();
            return this;
        }

        public Builder removePageInfoList(int index) {
            copyOnWrite();
            ((PageInfoReport) this.instance).removePageInfoList(index);
            return this;
        }

        public String getAppId() {
            return ((PageInfoReport) this.instance).getAppId();
        }

        public ByteString getAppIdBytes() {
            return ((PageInfoReport) this.instance).getAppIdBytes();
        }

        public Builder setAppId(String value) {
            copyOnWrite();
            ((PageInfoReport) this.instance).setAppId(value);
            return this;
        }

        public Builder setAppIdBytes(ByteString value) {
            copyOnWrite();
            ((PageInfoReport) this.instance).setAppIdBytes(value);
            return this;
        }

        public Builder clearAppId() {
            copyOnWrite();
            ((PageInfoReport) this.instance).clearAppId();
            return this;
        }

        public String getSdkVer() {
            return ((PageInfoReport) this.instance).getSdkVer();
        }

        public ByteString getSdkVerBytes() {
            return ((PageInfoReport) this.instance).getSdkVerBytes();
        }

        public Builder setSdkVer(String value) {
            copyOnWrite();
            ((PageInfoReport) this.instance).setSdkVer(value);
            return this;
        }

        public Builder setSdkVerBytes(ByteString value) {
            copyOnWrite();
            ((PageInfoReport) this.instance).setSdkVerBytes(value);
            return this;
        }

        public Builder clearSdkVer() {
            copyOnWrite();
            ((PageInfoReport) this.instance).clearSdkVer();
            return this;
        }

        public String getAppVer() {
            return ((PageInfoReport) this.instance).getAppVer();
        }

        public ByteString getAppVerBytes() {
            return ((PageInfoReport) this.instance).getAppVerBytes();
        }

        public Builder setAppVer(String value) {
            copyOnWrite();
            ((PageInfoReport) this.instance).setAppVer(value);
            return this;
        }

        public Builder setAppVerBytes(ByteString value) {
            copyOnWrite();
            ((PageInfoReport) this.instance).setAppVerBytes(value);
            return this;
        }

        public Builder clearAppVer() {
            copyOnWrite();
            ((PageInfoReport) this.instance).clearAppVer();
            return this;
        }

        public String getProtocolVer() {
            return ((PageInfoReport) this.instance).getProtocolVer();
        }

        public ByteString getProtocolVerBytes() {
            return ((PageInfoReport) this.instance).getProtocolVerBytes();
        }

        public Builder setProtocolVer(String value) {
            copyOnWrite();
            ((PageInfoReport) this.instance).setProtocolVer(value);
            return this;
        }

        public Builder setProtocolVerBytes(ByteString value) {
            copyOnWrite();
            ((PageInfoReport) this.instance).setProtocolVerBytes(value);
            return this;
        }

        public Builder clearProtocolVer() {
            copyOnWrite();
            ((PageInfoReport) this.instance).clearProtocolVer();
            return this;
        }

        public long getClientTs() {
            return ((PageInfoReport) this.instance).getClientTs();
        }

        public Builder setClientTs(long value) {
            copyOnWrite();
            ((PageInfoReport) this.instance).setClientTs(value);
            return this;
        }

        public Builder clearClientTs() {
            copyOnWrite();
            ((PageInfoReport) this.instance).clearClientTs();
            return this;
        }

        public String getLaunchId() {
            return ((PageInfoReport) this.instance).getLaunchId();
        }

        public ByteString getLaunchIdBytes() {
            return ((PageInfoReport) this.instance).getLaunchIdBytes();
        }

        public Builder setLaunchId(String value) {
            copyOnWrite();
            ((PageInfoReport) this.instance).setLaunchId(value);
            return this;
        }

        public Builder setLaunchIdBytes(ByteString value) {
            copyOnWrite();
            ((PageInfoReport) this.instance).setLaunchIdBytes(value);
            return this;
        }

        public Builder clearLaunchId() {
            copyOnWrite();
            ((PageInfoReport) this.instance).clearLaunchId();
            return this;
        }

        public String getReqId() {
            return ((PageInfoReport) this.instance).getReqId();
        }

        public ByteString getReqIdBytes() {
            return ((PageInfoReport) this.instance).getReqIdBytes();
        }

        public Builder setReqId(String value) {
            copyOnWrite();
            ((PageInfoReport) this.instance).setReqId(value);
            return this;
        }

        public Builder setReqIdBytes(ByteString value) {
            copyOnWrite();
            ((PageInfoReport) this.instance).setReqIdBytes(value);
            return this;
        }

        public Builder clearReqId() {
            copyOnWrite();
            ((PageInfoReport) this.instance).clearReqId();
            return this;
        }

        public String getVerify() {
            return ((PageInfoReport) this.instance).getVerify();
        }

        public ByteString getVerifyBytes() {
            return ((PageInfoReport) this.instance).getVerifyBytes();
        }

        public Builder setVerify(String value) {
            copyOnWrite();
            ((PageInfoReport) this.instance).setVerify(value);
            return this;
        }

        public Builder setVerifyBytes(ByteString value) {
            copyOnWrite();
            ((PageInfoReport) this.instance).setVerifyBytes(value);
            return this;
        }

        public Builder clearVerify() {
            copyOnWrite();
            ((PageInfoReport) this.instance).clearVerify();
            return this;
        }
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    private PageInfoReport() {
    }

    public String getFingerprint() {
        return this.fingerprint_;
    }

    public ByteString getFingerprintBytes() {
        return ByteString.copyFromUtf8(this.fingerprint_);
    }

    private void setFingerprint(String value) {
        if (value != null) {
            this.fingerprint_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setFingerprintBytes(ByteString value) {
        if (value != null) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.fingerprint_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    private void clearFingerprint() {
        this.fingerprint_ = getDefaultInstance().getFingerprint();
    }

    public String getLocalId() {
        return this.localId_;
    }

    public ByteString getLocalIdBytes() {
        return ByteString.copyFromUtf8(this.localId_);
    }

    private void setLocalId(String value) {
        if (value != null) {
            this.localId_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setLocalIdBytes(ByteString value) {
        if (value != null) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.localId_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    private void clearLocalId() {
        this.localId_ = getDefaultInstance().getLocalId();
    }

    public List<PageInfo> getPageInfoListList() {
        return this.pageInfoList_;
    }

    public List<? extends PageInfoOrBuilder> getPageInfoListOrBuilderList() {
        return this.pageInfoList_;
    }

    public int getPageInfoListCount() {
        return this.pageInfoList_.size();
    }

    public PageInfo getPageInfoList(int index) {
        return (PageInfo) this.pageInfoList_.get(index);
    }

    public PageInfoOrBuilder getPageInfoListOrBuilder(int index) {
        return (PageInfoOrBuilder) this.pageInfoList_.get(index);
    }

    private void ensurePageInfoListIsMutable() {
        Internal.ProtobufList<PageInfo> tmp = this.pageInfoList_;
        if (!tmp.isModifiable()) {
            this.pageInfoList_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setPageInfoList(int index, PageInfo value) {
        if (value != null) {
            ensurePageInfoListIsMutable();
            this.pageInfoList_.set(index, value);
            return;
        }
        throw new NullPointerException();
    }

    private void addPageInfoList(PageInfo value) {
        if (value != null) {
            ensurePageInfoListIsMutable();
            this.pageInfoList_.add(value);
            return;
        }
        throw new NullPointerException();
    }

    private void addPageInfoList(int index, PageInfo value) {
        if (value != null) {
            ensurePageInfoListIsMutable();
            this.pageInfoList_.add(index, value);
            return;
        }
        throw new NullPointerException();
    }

    private void addAllPageInfoList(Iterable<? extends PageInfo> values) {
        ensurePageInfoListIsMutable();
        AbstractMessageLite.addAll(values, this.pageInfoList_);
    }

    private void clearPageInfoList() {
        this.pageInfoList_ = emptyProtobufList();
    }

    private void removePageInfoList(int index) {
        ensurePageInfoListIsMutable();
        this.pageInfoList_.remove(index);
    }

    public String getAppId() {
        return this.appId_;
    }

    public ByteString getAppIdBytes() {
        return ByteString.copyFromUtf8(this.appId_);
    }

    private void setAppId(String value) {
        if (value != null) {
            this.appId_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setAppIdBytes(ByteString value) {
        if (value != null) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.appId_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    private void clearAppId() {
        this.appId_ = getDefaultInstance().getAppId();
    }

    public String getSdkVer() {
        return this.sdkVer_;
    }

    public ByteString getSdkVerBytes() {
        return ByteString.copyFromUtf8(this.sdkVer_);
    }

    private void setSdkVer(String value) {
        if (value != null) {
            this.sdkVer_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setSdkVerBytes(ByteString value) {
        if (value != null) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.sdkVer_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    private void clearSdkVer() {
        this.sdkVer_ = getDefaultInstance().getSdkVer();
    }

    public String getAppVer() {
        return this.appVer_;
    }

    public ByteString getAppVerBytes() {
        return ByteString.copyFromUtf8(this.appVer_);
    }

    private void setAppVer(String value) {
        if (value != null) {
            this.appVer_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setAppVerBytes(ByteString value) {
        if (value != null) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.appVer_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    private void clearAppVer() {
        this.appVer_ = getDefaultInstance().getAppVer();
    }

    public String getProtocolVer() {
        return this.protocolVer_;
    }

    public ByteString getProtocolVerBytes() {
        return ByteString.copyFromUtf8(this.protocolVer_);
    }

    private void setProtocolVer(String value) {
        if (value != null) {
            this.protocolVer_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setProtocolVerBytes(ByteString value) {
        if (value != null) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.protocolVer_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    private void clearProtocolVer() {
        this.protocolVer_ = getDefaultInstance().getProtocolVer();
    }

    public long getClientTs() {
        return this.clientTs_;
    }

    private void setClientTs(long value) {
        this.clientTs_ = value;
    }

    private void clearClientTs() {
        this.clientTs_ = 0;
    }

    public String getLaunchId() {
        return this.launchId_;
    }

    public ByteString getLaunchIdBytes() {
        return ByteString.copyFromUtf8(this.launchId_);
    }

    private void setLaunchId(String value) {
        if (value != null) {
            this.launchId_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setLaunchIdBytes(ByteString value) {
        if (value != null) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.launchId_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    private void clearLaunchId() {
        this.launchId_ = getDefaultInstance().getLaunchId();
    }

    public String getReqId() {
        return this.reqId_;
    }

    public ByteString getReqIdBytes() {
        return ByteString.copyFromUtf8(this.reqId_);
    }

    private void setReqId(String value) {
        if (value != null) {
            this.reqId_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setReqIdBytes(ByteString value) {
        if (value != null) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.reqId_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    private void clearReqId() {
        this.reqId_ = getDefaultInstance().getReqId();
    }

    public String getVerify() {
        return this.verify_;
    }

    public ByteString getVerifyBytes() {
        return ByteString.copyFromUtf8(this.verify_);
    }

    private void setVerify(String value) {
        if (value != null) {
            this.verify_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setVerifyBytes(ByteString value) {
        if (value != null) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.verify_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    private void clearVerify() {
        this.verify_ = getDefaultInstance().getVerify();
    }

    public static PageInfoReport parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (PageInfoReport) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PageInfoReport parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (PageInfoReport) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PageInfoReport parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (PageInfoReport) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PageInfoReport parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (PageInfoReport) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PageInfoReport parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (PageInfoReport) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PageInfoReport parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (PageInfoReport) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PageInfoReport parseFrom(InputStream input) throws IOException {
        return (PageInfoReport) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PageInfoReport parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (PageInfoReport) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PageInfoReport parseDelimitedFrom(InputStream input) throws IOException {
        return (PageInfoReport) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static PageInfoReport parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (PageInfoReport) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PageInfoReport parseFrom(CodedInputStream input) throws IOException {
        return (PageInfoReport) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PageInfoReport parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (PageInfoReport) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder(PageInfoReport prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static PageInfoReport getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<PageInfoReport> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        MethodToInvoke methodToInvoke = method;
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new PageInfoReport();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[12];
                objects[0] = "fingerprint_";
                objects[1] = "localId_";
                objects[2] = "pageInfoList_";
                objects[3] = PageInfo.class;
                objects[4] = "appId_";
                objects[5] = "sdkVer_";
                objects[6] = "appVer_";
                objects[7] = "protocolVer_";
                objects[8] = "clientTs_";
                objects[9] = "launchId_";
                objects[10] = "reqId_";
                objects[11] = "verify_";
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u000b\u0000\u0000\u0001\u000b\u000b\u0000\u0001\u0000\u0001Ȉ\u0002Ȉ\u0003\u001b\u0004Ȉ\u0005Ȉ\u0006Ȉ\u0007Ȉ\b\u0002\tȈ\nȈ\u000bȈ", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<PageInfoReport> tmp = PARSER;
                if (tmp == null) {
                    synchronized (PageInfoReport.class) {
                        tmp = PARSER;
                        if (tmp == null) {
                            tmp = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = tmp;
                        }
                    }
                }
                return tmp;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(PageInfoReport.class, DEFAULT_INSTANCE);
    }
}
