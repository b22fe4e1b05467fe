package com.dalnotor.wea.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class STResult extends
        GeneratedMessageLite<STResult, STResult.Builder> implements
        // @@protoc_insertion_point(message_implements:STResult)
        STResultOrBuilder {
    private STResult() {
        data_ = "";
        errorMsg_ = "";
    }

    public static final int CODE_FIELD_NUMBER = 1;
    private int code_;

    /**
     * <pre>
     * 错误码
     * </pre>
     *
     * <code>int32 code = 1;</code>
     */
    @java.lang.Override
    public int getCode() {
        return code_;
    }

    /**
     * <pre>
     * 错误码
     * </pre>
     *
     * <code>int32 code = 1;</code>
     */
    private void setCode(int value) {

        code_ = value;
    }

    /**
     * <pre>
     * 错误码
     * </pre>
     *
     * <code>int32 code = 1;</code>
     */
    private void clearCode() {

        code_ = 0;
    }

    public static final int DATA_FIELD_NUMBER = 2;
    private java.lang.String data_;

    /**
     * <pre>
     * 返回数据
     * </pre>
     *
     * <code>string data = 2;</code>
     */
    @java.lang.Override
    public java.lang.String getData() {
        return data_;
    }

    /**
     * <pre>
     * 返回数据
     * </pre>
     *
     * <code>string data = 2;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getDataBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(data_);
    }

    /**
     * <pre>
     * 返回数据
     * </pre>
     *
     * <code>string data = 2;</code>
     */
    private void setData(
            java.lang.String value) {
        value.getClass();

        data_ = value;
    }

    /**
     * <pre>
     * 返回数据
     * </pre>
     *
     * <code>string data = 2;</code>
     */
    private void clearData() {

        data_ = getDefaultInstance().getData();
    }

    /**
     * <pre>
     * 返回数据
     * </pre>
     *
     * <code>string data = 2;</code>
     */
    private void setDataBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        data_ = value.toStringUtf8();

    }

    public static final int ERRORMSG_FIELD_NUMBER = 3;
    private java.lang.String errorMsg_;

    /**
     * <pre>
     * 错误码描述
     * </pre>
     *
     * <code>string errorMsg = 3;</code>
     */
    @java.lang.Override
    public java.lang.String getErrorMsg() {
        return errorMsg_;
    }

    /**
     * <pre>
     * 错误码描述
     * </pre>
     *
     * <code>string errorMsg = 3;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getErrorMsgBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(errorMsg_);
    }

    /**
     * <pre>
     * 错误码描述
     * </pre>
     *
     * <code>string errorMsg = 3;</code>
     */
    private void setErrorMsg(
            java.lang.String value) {
        value.getClass();

        errorMsg_ = value;
    }

    /**
     * <pre>
     * 错误码描述
     * </pre>
     *
     * <code>string errorMsg = 3;</code>
     */
    private void clearErrorMsg() {

        errorMsg_ = getDefaultInstance().getErrorMsg();
    }

    /**
     * <pre>
     * 错误码描述
     * </pre>
     *
     * <code>string errorMsg = 3;</code>
     */
    private void setErrorMsgBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        errorMsg_ = value.toStringUtf8();

    }

    public static STResult parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static STResult parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static STResult parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    private static final STResult DEFAULT_INSTANCE;

    static {
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = new STResult();
        GeneratedMessageLite.registerDefaultInstance(
                STResult.class, DEFAULT_INSTANCE);
    }

    public static STResult getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<STResult> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @java.lang.Override
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new STResult();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "code_",
                        "data_",
                        "errorMsg_",
                };
                java.lang.String info =
                        "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0004"
                                +
                                "\u0002\u0208\u0003\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<STResult> parser = PARSER;
                if (parser == null) {
                    synchronized (STResult.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }

    /**
     * Protobuf type {@code STResult}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    STResult, Builder> implements
            // @@protoc_insertion_point(builder_implements:STResult)
            STResultOrBuilder {
        // Construct using STResult.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <pre>
         * 错误码
         * </pre>
         *
         * <code>int32 code = 1;</code>
         */
        @java.lang.Override
        public int getCode() {
            return instance.getCode();
        }

        /**
         * <pre>
         * 错误码
         * </pre>
         *
         * <code>int32 code = 1;</code>
         */
        public Builder setCode(int value) {
            copyOnWrite();
            instance.setCode(value);
            return this;
        }

        /**
         * <pre>
         * 错误码
         * </pre>
         *
         * <code>int32 code = 1;</code>
         */
        public Builder clearCode() {
            copyOnWrite();
            instance.clearCode();
            return this;
        }

        /**
         * <pre>
         * 返回数据
         * </pre>
         *
         * <code>string data = 2;</code>
         */
        @java.lang.Override
        public java.lang.String getData() {
            return instance.getData();
        }

        /**
         * <pre>
         * 返回数据
         * </pre>
         *
         * <code>string data = 2;</code>
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getDataBytes() {
            return instance.getDataBytes();
        }

        /**
         * <pre>
         * 返回数据
         * </pre>
         *
         * <code>string data = 2;</code>
         */
        public Builder setData(
                java.lang.String value) {
            copyOnWrite();
            instance.setData(value);
            return this;
        }

        /**
         * <pre>
         * 返回数据
         * </pre>
         *
         * <code>string data = 2;</code>
         */
        public Builder clearData() {
            copyOnWrite();
            instance.clearData();
            return this;
        }

        /**
         * <pre>
         * 返回数据
         * </pre>
         *
         * <code>string data = 2;</code>
         */
        public Builder setDataBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setDataBytes(value);
            return this;
        }

        /**
         * <pre>
         * 错误码描述
         * </pre>
         *
         * <code>string errorMsg = 3;</code>
         */
        @java.lang.Override
        public java.lang.String getErrorMsg() {
            return instance.getErrorMsg();
        }

        /**
         * <pre>
         * 错误码描述
         * </pre>
         *
         * <code>string errorMsg = 3;</code>
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getErrorMsgBytes() {
            return instance.getErrorMsgBytes();
        }

        /**
         * <pre>
         * 错误码描述
         * </pre>
         *
         * <code>string errorMsg = 3;</code>
         */
        public Builder setErrorMsg(
                java.lang.String value) {
            copyOnWrite();
            instance.setErrorMsg(value);
            return this;
        }

        /**
         * <pre>
         * 错误码描述
         * </pre>
         *
         * <code>string errorMsg = 3;</code>
         */
        public Builder clearErrorMsg() {
            copyOnWrite();
            instance.clearErrorMsg();
            return this;
        }

        /**
         * <pre>
         * 错误码描述
         * </pre>
         *
         * <code>string errorMsg = 3;</code>
         */
        public Builder setErrorMsgBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setErrorMsgBytes(value);
            return this;
        }

        // @@protoc_insertion_point(builder_scope:STResult)
    }

    private static volatile com.google.protobuf.Parser<STResult> PARSER;

    public static STResult.Builder newBuilder() {
        return (STResult.Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static STResult.Builder newBuilder(STResult prototype) {
        return (STResult.Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static STResult parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static STResult parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static STResult parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static STResult parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static STResult parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static STResult parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static STResult parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static STResult parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static STResult parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
}
