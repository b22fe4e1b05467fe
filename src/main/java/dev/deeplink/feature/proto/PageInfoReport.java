package dev.deeplink.feature.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class PageInfoReport
        extends GeneratedMessageLite<PageInfoReport, PageInfoReport.Builder>
        implements MessageLiteOrBuilder {
    public static final int APPID_FIELD_NUMBER = 4;
    public static final int APPVER_FIELD_NUMBER = 6;
    public static final int CLIENTTS_FIELD_NUMBER = 8;
    private static final PageInfoReport DEFAULT_INSTANCE;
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
    private Internal.ProtobufList<PageInfo> pageInfoList_ = GeneratedMessageLite.emptyProtobufList();
    private String protocolVer_ = "";
    private String reqId_ = "";
    private String sdkVer_ = "";
    private String verify_ = "";

    static {
        PageInfoReport report = new PageInfoReport();
        DEFAULT_INSTANCE = report;
        GeneratedMessageLite.registerDefaultInstance(PageInfoReport.class, report);
    }

    private PageInfoReport() {
    }

    private void addAllPageInfoList(Iterable<? extends PageInfo> iterable) {
        ensurePageInfoListIsMutable();
        AbstractMessageLite.addAll(iterable, this.pageInfoList_);
    }

    private void addPageInfoList(PageInfo value) {
        value.getClass();
        ensurePageInfoListIsMutable();
        this.pageInfoList_.add(value);
    }

    private void addPageInfoList(int index, PageInfo value) {
        value.getClass();
        ensurePageInfoListIsMutable();
        this.pageInfoList_.add(index, value);
    }

    private void clearAppId() {
        this.appId_ = getDefaultInstance().getAppId();
    }

    private void clearAppVer() {
        this.appVer_ = getDefaultInstance().getAppVer();
    }

    private void clearClientTs() {
        this.clientTs_ = 0;
    }

    private void clearFingerprint() {
        this.fingerprint_ = getDefaultInstance().getFingerprint();
    }

    private void clearLaunchId() {
        this.launchId_ = getDefaultInstance().getLaunchId();
    }

    private void clearLocalId() {
        this.localId_ = getDefaultInstance().getLocalId();
    }

    private void clearPageInfoList() {
        this.pageInfoList_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void clearProtocolVer() {
        this.protocolVer_ = getDefaultInstance().getProtocolVer();
    }

    private void clearReqId() {
        this.reqId_ = getDefaultInstance().getReqId();
    }

    private void clearSdkVer() {
        this.sdkVer_ = getDefaultInstance().getSdkVer();
    }

    private void clearVerify() {
        this.verify_ = getDefaultInstance().getVerify();
    }

    private void ensurePageInfoListIsMutable() {
        Internal.ProtobufList<PageInfo> pageInfoList = this.pageInfoList_;
        if (!pageInfoList.isModifiable()) {
            this.pageInfoList_ = GeneratedMessageLite.mutableCopy(pageInfoList);
        }
    }

    public static PageInfoReport getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static PageInfoReport.Builder newBuilder() {
        return (PageInfoReport.Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static PageInfoReport.Builder newBuilder(PageInfoReport prototype) {
        return (PageInfoReport.Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static PageInfoReport parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static PageInfoReport parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static PageInfoReport parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static PageInfoReport parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static PageInfoReport parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static PageInfoReport parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static PageInfoReport parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static PageInfoReport parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static PageInfoReport parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static PageInfoReport parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static PageInfoReport parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static PageInfoReport parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }

    public static Parser<PageInfoReport> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void removePageInfoList(int index) {
        ensurePageInfoListIsMutable();
        this.pageInfoList_.remove(index);
    }

    private void setAppId(String value) {
        value.getClass();
        this.appId_ = value;
    }

    private void setAppIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.appId_ = value.toStringUtf8();
    }

    private void setAppVer(String value) {
        value.getClass();
        this.appVer_ = value;
    }

    private void setAppVerBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.appVer_ = value.toStringUtf8();
    }

    private void setClientTs(long value) {
        this.clientTs_ = value;
    }

    private void setFingerprint(String value) {
        value.getClass();
        this.fingerprint_ = value;
    }

    private void setFingerprintBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.fingerprint_ = value.toStringUtf8();
    }

    private void setLaunchId(String value) {
        value.getClass();
        this.launchId_ = value;
    }

    private void setLaunchIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.launchId_ = value.toStringUtf8();
    }

    private void setLocalId(String value) {
        value.getClass();
        this.localId_ = value;
    }

    private void setLocalIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.localId_ = value.toStringUtf8();
    }

    private void setPageInfoList(int index, PageInfo value) {
        value.getClass();
        ensurePageInfoListIsMutable();
        this.pageInfoList_.set(index, value);
    }

    private void setProtocolVer(String value) {
        value.getClass();
        this.protocolVer_ = value;
    }

    private void setProtocolVerBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.protocolVer_ = value.toStringUtf8();
    }

    private void setReqId(String value) {
        value.getClass();
        this.reqId_ = value;
    }

    private void setReqIdBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.reqId_ = byteString.toStringUtf8();
    }

    private void setSdkVer(String value) {
        value.getClass();
        this.sdkVer_ = value;
    }

    private void setSdkVerBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.sdkVer_ = byteString.toStringUtf8();
    }

    private void setVerify(String value) {
        value.getClass();
        this.verify_ = value;
    }

    private void setVerifyBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.verify_ = byteString.toStringUtf8();
    }

    public String getAppId() {
        return this.appId_;
    }

    public ByteString getAppIdBytes() {
        return ByteString.copyFromUtf8(this.appId_);
    }

    public String getAppVer() {
        return this.appVer_;
    }

    public ByteString getAppVerBytes() {
        return ByteString.copyFromUtf8(this.appVer_);
    }

    public long getClientTs() {
        return this.clientTs_;
    }

    public String getFingerprint() {
        return this.fingerprint_;
    }

    public ByteString getFingerprintBytes() {
        return ByteString.copyFromUtf8(this.fingerprint_);
    }

    public String getLaunchId() {
        return this.launchId_;
    }

    public ByteString getLaunchIdBytes() {
        return ByteString.copyFromUtf8(this.launchId_);
    }

    public String getLocalId() {
        return this.localId_;
    }

    public ByteString getLocalIdBytes() {
        return ByteString.copyFromUtf8(this.localId_);
    }

    public PageInfo getPageInfoList(int index) {
        return this.pageInfoList_.get(index);
    }

    public int getPageInfoListCount() {
        return this.pageInfoList_.size();
    }

    public List<PageInfo> getPageInfoListList() {
        return this.pageInfoList_;
    }

    public PageInfoOrBuilder getPageInfoListOrBuilder(int index) {
        return this.pageInfoList_.get(index);
    }

    public List<? extends PageInfoOrBuilder> getPageInfoListOrBuilderList() {
        return this.pageInfoList_;
    }

    public String getProtocolVer() {
        return this.protocolVer_;
    }

    public ByteString getProtocolVerBytes() {
        return ByteString.copyFromUtf8(this.protocolVer_);
    }

    public String getReqId() {
        return this.reqId_;
    }

    public ByteString getReqIdBytes() {
        return ByteString.copyFromUtf8(this.reqId_);
    }

    public String getSdkVer() {
        return this.sdkVer_;
    }

    public ByteString getSdkVerBytes() {
        return ByteString.copyFromUtf8(this.sdkVer_);
    }

    public String getVerify() {
        return this.verify_;
    }

    public ByteString getVerifyBytes() {
        return ByteString.copyFromUtf8(this.verify_);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new PageInfoReport();
            case NEW_BUILDER:
                return new PageInfoReport.Builder();
            case BUILD_MESSAGE_INFO: {
                // Field names in declaration order plus the encoded schema for the lite runtime
                Object[] objects = {"fingerprint_", "localId_", "pageInfoList_", PageInfo.class, "appId_", "sdkVer_", "appVer_", "protocolVer_", "clientTs_", "launchId_", "reqId_", "verify_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "\0\u000b\0\0\u0001\u000b\u000b\0\u0001\0\u0001\u0208\u0002\u0208\u0003\u001b\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0208\b\u0002\t\u0208\n\u0208\u000b\u0208",
                        objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<PageInfoReport> parser = PARSER;
                if (parser == null) {
                    synchronized (PageInfoReport.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<PageInfoReport, PageInfoReport.Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(PageInfoReport.DEFAULT_INSTANCE);
        }

        public Builder addAllPageInfoList(Iterable<? extends PageInfo> iterable) {
            copyOnWrite();
            ((PageInfoReport) this.instance).addAllPageInfoList(iterable);
            return this;
        }

        public Builder setAppId(String value) {
            copyOnWrite();
            ((PageInfoReport) this.instance).setAppId(value);
            return this;
        }

        public Builder setAppVer(String value) {
            copyOnWrite();
            ((PageInfoReport) this.instance).setAppVer(value);
            return this;
        }

        public Builder setClientTs(long value) {
            copyOnWrite();
            ((PageInfoReport) this.instance).setClientTs(value);
            return this;
        }

        public Builder setFingerprint(String value) {
            copyOnWrite();
            ((PageInfoReport) this.instance).setFingerprint(value);
            return this;
        }

        public Builder setLaunchId(String value) {
            copyOnWrite();
            ((PageInfoReport) this.instance).setLaunchId(value);
            return this;
        }

        public Builder setLocalId(String value) {
            copyOnWrite();
            ((PageInfoReport) this.instance).setLocalId(value);
            return this;
        }

        public Builder setProtocolVer(String value) {
            copyOnWrite();
            ((PageInfoReport) this.instance).setProtocolVer(value);
            return this;
        }

        public Builder setReqId(String value) {
            copyOnWrite();
            ((PageInfoReport) this.instance).setReqId(value);
            return this;
        }

        public Builder setSdkVer(String value) {
            copyOnWrite();
            ((PageInfoReport) this.instance).setSdkVer(value);
            return this;
        }

        public Builder setVerify(String value) {
            copyOnWrite();
            ((PageInfoReport) this.instance).setVerify(value);
            return this;
        }
    }
}
