package dev.deeplink.feature.proto;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read view of a PageInfo, shared by the message and its builder. The builder has no getters, so
 * the view declares none beyond MessageLiteOrBuilder.
 */
public interface PageInfoOrBuilder extends MessageLiteOrBuilder {
}
