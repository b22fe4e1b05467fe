package com.dalnotor.wea.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read view shared by the PeriodicReport message and its builder. Each String getter is paired
 * with a ByteString getter, and both must carry the same field as text and as its UTF-8 bytes.
 */
public interface PeriodicReportOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * <pre>
     * 上报消息体协议版本
     * </pre>
     */
    java.lang.String getProtocolVer();

    /**
     * <pre>
     * 上报消息体协议版本
     * </pre>
     */
    com.google.protobuf.ByteString
    getProtocolVerBytes();

    java.lang.String getVerify();

    com.google.protobuf.ByteString
    getVerifyBytes();

    java.lang.String getAppId();

    com.google.protobuf.ByteString
    getAppIdBytes();

    /**
     * <pre>
     * 该请求ID
     * </pre>
     */
    java.lang.String getReqId();

    /**
     * <pre>
     * 该请求ID
     * </pre>
     */
    com.google.protobuf.ByteString
    getReqIdBytes();

    /**
     * <pre>
     * 启动ID
     * </pre>
     */
    java.lang.String getLaunchId();

    /**
     * <pre>
     * 启动ID
     * </pre>
     */
    com.google.protobuf.ByteString
    getLaunchIdBytes();

    /**
     * <pre>
     * 客户端本地时间戳
     * </pre>
     */
    long getClientTs();

    /**
     * App and SDK versions are plain strings. Nothing here parses, orders or validates them.
     */
    java.lang.String getAppVer();

    com.google.protobuf.ByteString
    getAppVerBytes();

    java.lang.String getSdkVer();

    com.google.protobuf.ByteString
    getSdkVerBytes();

    /**
     * <pre>
     * 应用列表
     * </pre>
     */
    java.lang.String getApplist();

    /**
     * <pre>
     * 应用列表
     * </pre>
     */
    com.google.protobuf.ByteString
    getApplistBytes();

    java.lang.String getCarrier();

    com.google.protobuf.ByteString
    getCarrierBytes();

    /**
     * <pre>
     * 网络类型
     * </pre>
     */
    java.lang.String getNettype();

    /**
     * <pre>
     * 网络类型
     * </pre>
     */
    com.google.protobuf.ByteString
    getNettypeBytes();

    /**
     * <pre>
     * ip地址
     * </pre>
     */
    java.lang.String getIp();

    /**
     * <pre>
     * ip地址
     * </pre>
     */
    com.google.protobuf.ByteString
    getIpBytes();

    java.lang.String getProxy();

    com.google.protobuf.ByteString
    getProxyBytes();

    java.lang.String getLocation();

    com.google.protobuf.ByteString
    getLocationBytes();

    java.lang.String getLocalId();

    com.google.protobuf.ByteString
    getLocalIdBytes();

    /**
     * <pre>
     * 设备指纹标识
     * </pre>
     */
    java.lang.String getFingerprint();

    /**
     * <pre>
     * 设备指纹标识
     * </pre>
     */
    com.google.protobuf.ByteString
    getFingerprintBytes();

    /**
     * <pre>
     * debug 调试模式
     * </pre>
     */
    boolean getDebug();

    /**
     * Unlike the startup report, the periodic report carries this flag but no simulator, root or
     * multi flags.
     */
    boolean getHook();

    /**
     * <pre>
     * 角度
     * </pre>
     */
    float getAngle();

    /**
     * <pre>
     * 设备方向
     * </pre>
     */
    int getOrientation();

    /**
     * <pre>
     * 电量
     * </pre>
     */
    int getBattery();

    /**
     * <pre>
     * 亮度
     * </pre>
     */
    int getBrightness();

    /**
     * <pre>
     * 检测到几张sim卡
     * </pre>
     */
    int getSimCnt();

    /**
     * <pre>
     * usb连接状态
     * </pre>
     */
    int getUsbState();

    /**
     * Sensor detail is a single string here. The startup report carries its sensor data under a
     * differently named field.
     */
    java.lang.String getSensorDetail();

    com.google.protobuf.ByteString
    getSensorDetailBytes();

    /**
     * The return type is narrowed only to MessageLite, so reaching PeriodicReport getters from it
     * needs a cast.
     */
    @java.lang.Override
    MessageLite getDefaultInstanceForType();

    @java.lang.Override
    boolean isInitialized();
}
