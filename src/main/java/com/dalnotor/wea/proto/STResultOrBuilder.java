package com.dalnotor.wea.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read view of STResult shared by the message and its builder. The string getters never return
 * null: they start empty and the setters reject null.
 */
public interface STResultOrBuilder extends MessageLiteOrBuilder {

  /**
   * <pre>
   * 错误码
   * </pre>
   *
   * <code>int32 code = 1;</code>
   */
  int getCode();

  /**
   * <pre>
   * 返回数据
   * </pre>
   *
   * <code>string data = 2;</code>
   */
  String getData();
  /**
   * <pre>
   * 返回数据
   * </pre>
   *
   * <code>string data = 2;</code>
   */
  ByteString
      getDataBytes();

  /**
   * <pre>
   * 错误码描述
   * </pre>
   *
   * <code>string errorMsg = 3;</code>
   */
  String getErrorMsg();
  /**
   * <pre>
   * 错误码描述
   * </pre>
   *
   * <code>string errorMsg = 3;</code>
   */
  ByteString
      getErrorMsgBytes();

  @Override
  MessageLite getDefaultInstanceForType();

  /**
   * STResult always reports true here.
   */
  @Override
  boolean isInitialized();
}
