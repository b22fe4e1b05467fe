package dev.deeplink.feature.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code dev.deeplink.feature.proto.STResult}
 */
public final class STResult extends
        GeneratedMessageLite<STResult, STResult.Builder> implements
        MessageLiteOrBuilder {
  private STResult() {
    data_ = "";
    errorMsg_ = "";
  }
  public static final int CODE_FIELD_NUMBER = 1;
  private int code_;
  /**
   * <code>int32 code = 1;</code>
   * @return The code.
   */
  public int getCode() {
    return code_;
  }
  /**
   * <pre>
   *返回码
   * </pre>
   *
   * <code>int32 code = 1;</code>
   * @param value The code to set.
   */
  private void setCode(int value) {
    
    code_ = value;
  }
  /**
   * <pre>
   *返回码
   * </pre>
   *
   * <code>int32 code = 1;</code>
   */
  private void clearCode() {
    
    code_ = 0;
  }

  public static final int DATA_FIELD_NUMBER = 2;
  private String data_;
  /**
   * <pre>
   *返回结果
   * </pre>
   *
   * <code>string data = 2;</code>
   * @return The data.
   */
  public String getData() {
    return data_;
  }
  /**
   * <pre>
   *返回结果
   * </pre>
   *
   * <code>string data = 2;</code>
   * @return The bytes for data.
   */
  public ByteString
      getDataBytes() {
    return ByteString.copyFromUtf8(data_);
  }
  /**
   * <pre>
   *返回结果
   * </pre>
   *
   * <code>string data = 2;</code>
   * @param value The data to set.
   */
  private void setData(
      String value) {
    // throws on null
    value.getClass();
    
    data_ = value;
  }
  /**
   * <pre>
   *返回结果
   * </pre>
   *
   * <code>string data = 2;</code>
   */
  private void clearData() {
    
    data_ = getDefaultInstance().getData();
  }
  /**
   * <pre>
   *返回结果
   * </pre>
   *
   * <code>string data = 2;</code>
   * @param value The bytes for data to set.
   */
  private void setDataBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    data_ = value.toStringUtf8();
    
  }

  public static final int ERRORMSG_FIELD_NUMBER = 3;
  private String errorMsg_;
  /**
   * <pre>
   *错误原因
   * </pre>
   *
   * <code>string errorMsg = 3;</code>
   * @return The errorMsg.
   */
  public String getErrorMsg() {
    return errorMsg_;
  }
  /**
   * <pre>
   *错误原因
   * </pre>
   *
   * <code>string errorMsg = 3;</code>
   * @return The bytes for errorMsg.
   */
  public ByteString
      getErrorMsgBytes() {
    return ByteString.copyFromUtf8(errorMsg_);
  }
  /**
   * <pre>
   *错误原因
   * </pre>
   *
   * <code>string errorMsg = 3;</code>
   * @param value The errorMsg to set.
   */
  private void setErrorMsg(
      String value) {
    // throws on null
    value.getClass();
    
    errorMsg_ = value;
  }
  /**
   * <pre>
   *错误原因
   * </pre>
   *
   * <code>string errorMsg = 3;</code>
   */
  private void clearErrorMsg() {
    
    errorMsg_ = getDefaultInstance().getErrorMsg();
  }
  /**
   * <pre>
   *错误原因
   * </pre>
   *
   * <code>string errorMsg = 3;</code>
   * @param value The bytes for errorMsg to set.
   */
  private void setErrorMsgBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    errorMsg_ = value.toStringUtf8();
    
  }

  public static STResult parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static STResult parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static STResult parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static STResult parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static STResult parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static STResult parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static STResult parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static STResult parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static STResult parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static STResult parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static STResult parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static STResult parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(STResult prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code dev.deeplink.feature.proto.STResult}
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        STResult, Builder> implements
      MessageLiteOrBuilder {
    // Construct using dev.deeplink.feature.proto.STResult.newBuilder()
    public Builder() {
      super(DEFAULT_INSTANCE);
    }

  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new STResult();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "code_",
            "data_",
            "errorMsg_",
          };
          String info =
              "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0004\u0002\u0208" +
              "\u0003\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<STResult> parser = PARSER;
        if (parser == null) {
          synchronized (STResult.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<STResult>(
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
    }
    throw new UnsupportedOperationException();
  }


  private static final STResult DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new STResult();
    GeneratedMessageLite.registerDefaultInstance(STResult.class, DEFAULT_INSTANCE);
  }

  public static STResult getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<STResult> PARSER;

  public static Parser<STResult> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
