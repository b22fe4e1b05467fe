package dev.deeplink.feature.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;


public final class PageInfo extends GeneratedMessageLite<PageInfo, PageInfo.Builder> implements PageInfoOrBuilder {
    public static final int PAGEID_FIELD_NUMBER = 1;
    public static final int PAGELIFETIME_FIELD_NUMBER = 5;
    public static final int PAGETITLE_FIELD_NUMBER = 2;
    private static volatile Parser<PageInfo> PARSER;
    public static final int SHOWINDEX_FIELD_NUMBER = 3;
    public static final int SHOWTS_FIELD_NUMBER = 4;
    private static final PageInfo DEFAULT_INSTANCE;
    private int pageLifeTime_;
    private String pageId_ = "";
    private String pageTitle_ = "";
    private int showIndex_;
    private long showTs_;

    private PageInfo() {
    }

    static {
        PageInfo pageInfo = new PageInfo();
        DEFAULT_INSTANCE = pageInfo;
        GeneratedMessageLite.registerDefaultInstance(PageInfo.class, pageInfo);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0004\u0004\u0002\u0005\u0004", new Object[]{"pageId_", "pageTitle_", "showIndex_", "showTs_", "pageLifeTime_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<PageInfo> parser = PARSER;
                if (parser != null) {
                    return parser;
                }
                synchronized (PageInfo.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        PARSER = parser;
                    }
                }
                return parser;
            case NEW_MUTABLE_INSTANCE:
                return new PageInfo();
            case NEW_BUILDER:
                return new Builder();
            default:
                throw new UnsupportedOperationException();
        }
    }

    public String getPageId() {
        return this.pageId_;
    }

    public ByteString getPageIdBytes() {
        return ByteString.copyFromUtf8(this.pageId_);
    }

    private void setPageId(String value) {
        value.getClass();
        this.pageId_ = value;
    }

    private void setPageIdBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.pageId_ = byteString.toStringUtf8();
    }

    private void clearPageId() {
        this.pageId_ = getDefaultInstance().getPageId();
    }

    public String getPageTitle() {
        return this.pageTitle_;
    }

    public ByteString getPageTitleBytes() {
        return ByteString.copyFromUtf8(this.pageTitle_);
    }

    private void setPageTitle(String value) {
        value.getClass();
        this.pageTitle_ = value;
    }

    private void setPageTitleBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.pageTitle_ = byteString.toStringUtf8();
    }

    private void clearPageTitle() {
        this.pageTitle_ = getDefaultInstance().getPageTitle();
    }

    public int getShowIndex() {
        return this.showIndex_;
    }

    private void setShowIndex(int value) {
        this.showIndex_ = value;
    }

    private void clearShowIndex() {
        this.showIndex_ = 0;
    }

    public long getShowTs() {
        return this.showTs_;
    }

    private void setShowTs(long value) {
        this.showTs_ = value;
    }

    private void clearShowTs() {
        this.showTs_ = 0;
    }

    public int getPageLifeTime() {
        return this.pageLifeTime_;
    }

    private void setPageLifeTime(int value) {
        this.pageLifeTime_ = value;
    }

    private void clearPageLifeTime() {
        this.pageLifeTime_ = 0;
    }

    public static PageInfo parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static PageInfo parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static PageInfo parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static PageInfo parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static PageInfo parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static PageInfo parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistry);
    }

    public static PageInfo parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static PageInfo parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static PageInfo parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static PageInfo parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static PageInfo parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PageInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(PageInfo pageInfo) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(pageInfo);
    }

    public static PageInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<PageInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<PageInfo, PageInfo.Builder> implements PageInfoOrBuilder {
        public Builder() {
            super(PageInfo.DEFAULT_INSTANCE);
        }

        public Builder setPageId(String value) {
            copyOnWrite();
            ((PageInfo) this.instance).setPageId(value);
            return this;
        }

        public Builder setPageTitle(String value) {
            copyOnWrite();
            ((PageInfo) this.instance).setPageTitle(value);
            return this;
        }

        public Builder setShowIndex(int value) {
            copyOnWrite();
            ((PageInfo) this.instance).setShowIndex(value);
            return this;
        }

        public Builder setShowTs(long value) {
            copyOnWrite();
            ((PageInfo) this.instance).setShowTs(value);
            return this;
        }

        public Builder setPageLifeTime(int value) {
            copyOnWrite();
            ((PageInfo) this.instance).setPageLifeTime(value);
            return this;
        }
    }
}
