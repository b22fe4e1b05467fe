package com.dalnotor.wea.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Parser;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/*
    页面的详细信息
 */
public final class PageInfo extends GeneratedMessageLite<PageInfo, PageInfo.Builder> implements PageInfoOrBuilder {
    private static final PageInfo DEFAULT_INSTANCE = new PageInfo();
    public static final int PAGEID_FIELD_NUMBER = 1;
    private static volatile Parser<PageInfo> PARSER = null;
    public static final int PAGELIFETIME_FIELD_NUMBER = 5;
    public static final int PAGETITLE_FIELD_NUMBER = 2;
    private String pageId_ = "";
    private int pageLifeTime_;
    private String pageTitle_ = "";
    public static final int SHOWINDEX_FIELD_NUMBER = 3;
    private int showIndex_;
    public static final int SHOWTS_FIELD_NUMBER = 4;
    private long showTs_;

    static {
        GeneratedMessageLite.registerDefaultInstance(PageInfo.class, DEFAULT_INSTANCE);
    }

    private PageInfo() {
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

    
    public long getShowTs() {
        return this.showTs_;
    }

    private void setShowTs(long value) {
        this.showTs_ = value;
    }

    private void clearShowTs() {
        this.showTs_ = 0;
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

    private void clearPageTitle() {
        this.pageTitle_ = getDefaultInstance().getPageTitle();
    }

    private void setPageTitleBytes(ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        this.pageTitle_ = value.toStringUtf8();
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

    private void clearPageId() {
        this.pageId_ = getDefaultInstance().getPageId();
    }

    private void setPageIdBytes(ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        this.pageId_ = value.toStringUtf8();
    }

    public static PageInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (PageInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PageInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (PageInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PageInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (PageInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PageInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (PageInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PageInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (PageInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PageInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (PageInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PageInfo parseFrom(InputStream input) throws IOException {
        return (PageInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PageInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (PageInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PageInfo parseDelimitedFrom(InputStream input) throws IOException {
        return (PageInfo) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static PageInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (PageInfo) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PageInfo parseFrom(CodedInputStream input) throws IOException {
        return (PageInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PageInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (PageInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(PageInfo prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<PageInfo, Builder> implements PageInfoOrBuilder {
        private Builder() {
            super(PageInfo.DEFAULT_INSTANCE);
        }

        
        public int getPageLifeTime() {
            return ((PageInfo) this.instance).getPageLifeTime();
        }

        public Builder setPageLifeTime(int value) {
            copyOnWrite();
            ((PageInfo) this.instance).setPageLifeTime(value);
            return this;
        }

        public Builder clearPageLifeTime() {
            copyOnWrite();
            ((PageInfo) this.instance).clearPageLifeTime();
            return this;
        }

        
        public long getShowTs() {
            return ((PageInfo) this.instance).getShowTs();
        }

        public Builder setShowTs(long value) {
            copyOnWrite();
            ((PageInfo) this.instance).setShowTs(value);
            return this;
        }

        public Builder clearShowTs() {
            copyOnWrite();
            ((PageInfo) this.instance).clearShowTs();
            return this;
        }

        
        public int getShowIndex() {
            return ((PageInfo) this.instance).getShowIndex();
        }

        public Builder setShowIndex(int value) {
            copyOnWrite();
            ((PageInfo) this.instance).setShowIndex(value);
            return this;
        }

        public Builder clearShowIndex() {
            copyOnWrite();
            ((PageInfo) this.instance).clearShowIndex();
            return this;
        }

        
        public String getPageTitle() {
            return ((PageInfo) this.instance).getPageTitle();
        }

        
        public ByteString getPageTitleBytes() {
            return ((PageInfo) this.instance).getPageTitleBytes();
        }

        public Builder setPageTitle(String value) {
            copyOnWrite();
            ((PageInfo) this.instance).setPageTitle(value);
            return this;
        }

        public Builder clearPageTitle() {
            copyOnWrite();
            ((PageInfo) this.instance).clearPageTitle();
            return this;
        }

        public Builder setPageTitleBytes(ByteString value) {
            copyOnWrite();
            ((PageInfo) this.instance).setPageTitleBytes(value);
            return this;
        }

        
        public String getPageId() {
            return ((PageInfo) this.instance).getPageId();
        }

        
        public ByteString getPageIdBytes() {
            return ((PageInfo) this.instance).getPageIdBytes();
        }

        public Builder setPageId(String value) {
            copyOnWrite();
            ((PageInfo) this.instance).setPageId(value);
            return this;
        }

        public Builder clearPageId() {
            copyOnWrite();
            ((PageInfo) this.instance).clearPageId();
            return this;
        }

        public Builder setPageIdBytes(ByteString value) {
            copyOnWrite();
            ((PageInfo) this.instance).setPageIdBytes(value);
            return this;
        }
    }

    @Override
    
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PageInfo();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"pageId_", "pageTitle_", "showIndex_", "showTs_", "pageLifeTime_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001Ȉ\u0002Ȉ\u0003\u0004\u0004\u0002\u0005\u0004", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<PageInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (PageInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static PageInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<PageInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
