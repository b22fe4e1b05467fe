package com.dalnotor.wea.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

/**
 * Protobuf type {@code PeriodicReport}
 */
public  final class PeriodicReport extends
        GeneratedMessageLite<PeriodicReport,
                PeriodicReport.Builder> implements
        // @@protoc_insertion_point(message_implements:PeriodicReport)
        PeriodicReportOrBuilder {
    private PeriodicReport() {
        fingerprint_ = "";
        localId_ = "";
        location_ = "";
        sensorDetail_ = "";
        applist_ = "";
        ip_ = "";
        nettype_ = "";
        carrier_ = "";
        proxy_ = "";
        appId_ = "";
        sdkVer_ = "";
        appVer_ = "";
        protocolVer_ = "";
        launchId_ = "";
        reqId_ = "";
        verify_ = "";
    }
    public static final int FINGERPRINT_FIELD_NUMBER = 1;
    private String fingerprint_;
    /**
     * <code>string fingerprint = 1;</code>
     * @return The fingerprint.
     */
    @Override
    public String getFingerprint() {
        return fingerprint_;
    }
    /**
     * <code>string fingerprint = 1;</code>
     * @return The bytes for fingerprint.
     */
    @Override
    public ByteString
    getFingerprintBytes() {
        return ByteString.copyFromUtf8(fingerprint_);
    }
    /**
     * <code>string fingerprint = 1;</code>
     * @param value The fingerprint to set.
     */
    private void setFingerprint(
            String value) {
        value.getClass();
        fingerprint_ = value;
    }
    /**
     * <code>string fingerprint = 1;</code>
     */
    private void clearFingerprint() {

        fingerprint_ = getDefaultInstance().getFingerprint();
    }
    /**
     * <code>string fingerprint = 1;</code>
     * @param value The bytes for fingerprint to set.
     */
    private void setFingerprintBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        fingerprint_ = value.toStringUtf8();

    }

    public static final int LOCALID_FIELD_NUMBER = 2;
    private String localId_;
    /**
     * <code>string localId = 2;</code>
     * @return The localId.
     */
    @Override
    public String getLocalId() {
        return localId_;
    }
    /**
     * <code>string localId = 2;</code>
     * @return The bytes for localId.
     */
    @Override
    public ByteString
    getLocalIdBytes() {
        return ByteString.copyFromUtf8(localId_);
    }
    /**
     * <code>string localId = 2;</code>
     * @param value The localId to set.
     */
    private void setLocalId(
            String value) {
        value.getClass();
        localId_ = value;
    }
    /**
     * <code>string localId = 2;</code>
     */
    private void clearLocalId() {

        localId_ = getDefaultInstance().getLocalId();
    }
    /**
     * <code>string localId = 2;</code>
     * @param value The bytes for localId to set.
     */
    private void setLocalIdBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        localId_ = value.toStringUtf8();

    }

    public static final int ORIENTATION_FIELD_NUMBER = 3;
    private int orientation_;
    /**
     * <code>int32 orientation = 3;</code>
     * @return The orientation.
     */
    @Override
    public int getOrientation() {
        return orientation_;
    }
    /**
     * <code>int32 orientation = 3;</code>
     * @param value The orientation to set.
     */
    private void setOrientation(int value) {

        orientation_ = value;
    }
    /**
     * <code>int32 orientation = 3;</code>
     */
    private void clearOrientation() {

        orientation_ = 0;
    }

    public static final int LOCATION_FIELD_NUMBER = 4;
    private String location_;
    /**
     * <code>string location = 4;</code>
     * @return The location.
     */
    @Override
    public String getLocation() {
        return location_;
    }
    /**
     * <code>string location = 4;</code>
     * @return The bytes for location.
     */
    @Override
    public ByteString
    getLocationBytes() {
        return ByteString.copyFromUtf8(location_);
    }
    /**
     * <code>string location = 4;</code>
     * @param value The location to set.
     */
    private void setLocation(
            String value) {
        value.getClass();
        location_ = value;
    }
    /**
     * <code>string location = 4;</code>
     */
    private void clearLocation() {

        location_ = getDefaultInstance().getLocation();
    }
    /**
     * <code>string location = 4;</code>
     * @param value The bytes for location to set.
     */
    private void setLocationBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        location_ = value.toStringUtf8();

    }

    public static final int BATTERY_FIELD_NUMBER = 5;
    private int battery_;
    /**
     * <code>int32 battery = 5;</code>
     * @return The battery.
     */
    @Override
    public int getBattery() {
        return battery_;
    }
    /**
     * <code>int32 battery = 5;</code>
     * @param value The battery to set.
     */
    private void setBattery(int value) {

        battery_ = value;
    }
    /**
     * <code>int32 battery = 5;</code>
     */
    private void clearBattery() {

        battery_ = 0;
    }

    public static final int BRIGHTNESS_FIELD_NUMBER = 6;
    private int brightness_;
    /**
     * <code>int32 brightness = 6;</code>
     * @return The brightness.
     */
    @Override
    public int getBrightness() {
        return brightness_;
    }
    /**
     * <code>int32 brightness = 6;</code>
     * @param value The brightness to set.
     */
    private void setBrightness(int value) {

        brightness_ = value;
    }
    /**
     * <code>int32 brightness = 6;</code>
     */
    private void clearBrightness() {

        brightness_ = 0;
    }

    public static final int USBSTATE_FIELD_NUMBER = 7;
    private int usbState_;
    /**
     * <code>int32 usbState = 7;</code>
     * @return The usbState.
     */
    @Override
    public int getUsbState() {
        return usbState_;
    }
    /**
     * <code>int32 usbState = 7;</code>
     * @param value The usbState to set.
     */
    private void setUsbState(int value) {

        usbState_ = value;
    }
    /**
     * <code>int32 usbState = 7;</code>
     */
    private void clearUsbState() {

        usbState_ = 0;
    }

    public static final int ANGLE_FIELD_NUMBER = 8;
    private float angle_;
    /**
     * <code>float angle = 8;</code>
     * @return The angle.
     */
    @Override
    public float getAngle() {
        return angle_;
    }
    /**
     * <code>float angle = 8;</code>
     * @param value The angle to set.
     */
    private void setAngle(float value) {

        angle_ = value;
    }
    /**
     * <code>float angle = 8;</code>
     */
    private void clearAngle() {

        angle_ = 0F;
    }

    public static final int SENSORDETAIL_FIELD_NUMBER = 9;
    private String sensorDetail_;
    /**
     * <code>string sensorDetail = 9;</code>
     * @return The sensorDetail.
     */
    @Override
    public String getSensorDetail() {
        return sensorDetail_;
    }
    /**
     * <code>string sensorDetail = 9;</code>
     * @return The bytes for sensorDetail.
     */
    @Override
    public ByteString
    getSensorDetailBytes() {
        return ByteString.copyFromUtf8(sensorDetail_);
    }
    /**
     * <code>string sensorDetail = 9;</code>
     * @param value The sensorDetail to set.
     */
    private void setSensorDetail(
            String value) {
        value.getClass();
        sensorDetail_ = value;
    }
    /**
     * <code>string sensorDetail = 9;</code>
     */
    private void clearSensorDetail() {

        sensorDetail_ = getDefaultInstance().getSensorDetail();
    }
    /**
     * <code>string sensorDetail = 9;</code>
     * @param value The bytes for sensorDetail to set.
     */
    private void setSensorDetailBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        sensorDetail_ = value.toStringUtf8();

    }

    public static final int APPLIST_FIELD_NUMBER = 10;
    private String applist_;
    /**
     * <code>string applist = 10;</code>
     * @return The applist.
     */
    @Override
    public String getApplist() {
        return applist_;
    }
    /**
     * <code>string applist = 10;</code>
     * @return The bytes for applist.
     */
    @Override
    public ByteString
    getApplistBytes() {
        return ByteString.copyFromUtf8(applist_);
    }
    /**
     * <code>string applist = 10;</code>
     * @param value The applist to set.
     */
    private void setApplist(
            String value) {
        value.getClass();
        applist_ = value;
    }
    /**
     * <code>string applist = 10;</code>
     */
    private void clearApplist() {

        applist_ = getDefaultInstance().getApplist();
    }
    /**
     * <code>string applist = 10;</code>
     * @param value The bytes for applist to set.
     */
    private void setApplistBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        applist_ = value.toStringUtf8();

    }

    public static final int HOOK_FIELD_NUMBER = 11;
    private boolean hook_;
    /**
     * <code>bool hook = 11;</code>
     * @return The hook.
     */
    @Override
    public boolean getHook() {
        return hook_;
    }
    /**
     * <code>bool hook = 11;</code>
     * @param value The hook to set.
     */
    private void setHook(boolean value) {

        hook_ = value;
    }
    /**
     * <code>bool hook = 11;</code>
     */
    private void clearHook() {

        hook_ = false;
    }

    public static final int DEBUG_FIELD_NUMBER = 12;
    private boolean debug_;
    /**
     * <code>bool debug = 12;</code>
     * @return The debug.
     */
    @Override
    public boolean getDebug() {
        return debug_;
    }
    /**
     * <code>bool debug = 12;</code>
     * @param value The debug to set.
     */
    private void setDebug(boolean value) {

        debug_ = value;
    }
    /**
     * <code>bool debug = 12;</code>
     */
    private void clearDebug() {

        debug_ = false;
    }

    public static final int IP_FIELD_NUMBER = 13;
    private String ip_;
    /**
     * <code>string ip = 13;</code>
     * @return The ip.
     */
    @Override
    public String getIp() {
        return ip_;
    }
    /**
     * <code>string ip = 13;</code>
     * @return The bytes for ip.
     */
    @Override
    public ByteString
    getIpBytes() {
        return ByteString.copyFromUtf8(ip_);
    }
    /**
     * <code>string ip = 13;</code>
     * @param value The ip to set.
     */
    private void setIp(
            String value) {
        value.getClass();
        ip_ = value;
    }
    /**
     * <code>string ip = 13;</code>
     */
    private void clearIp() {

        ip_ = getDefaultInstance().getIp();
    }
    /**
     * <code>string ip = 13;</code>
     * @param value The bytes for ip to set.
     */
    private void setIpBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        ip_ = value.toStringUtf8();

    }

    public static final int NETTYPE_FIELD_NUMBER = 14;
    private String nettype_;
    /**
     * <code>string nettype = 14;</code>
     * @return The nettype.
     */
    @Override
    public String getNettype() {
        return nettype_;
    }
    /**
     * <code>string nettype = 14;</code>
     * @return The bytes for nettype.
     */
    @Override
    public ByteString
    getNettypeBytes() {
        return ByteString.copyFromUtf8(nettype_);
    }
    /**
     * <code>string nettype = 14;</code>
     * @param value The nettype to set.
     */
    private void setNettype(
            String value) {
        value.getClass();
        nettype_ = value;
    }
    /**
     * <code>string nettype = 14;</code>
     */
    private void clearNettype() {

        nettype_ = getDefaultInstance().getNettype();
    }
    /**
     * <code>string nettype = 14;</code>
     * @param value The bytes for nettype to set.
     */
    private void setNettypeBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        nettype_ = value.toStringUtf8();

    }

    public static final int CARRIER_FIELD_NUMBER = 15;
    private String carrier_;
    /**
     * <code>string carrier = 15;</code>
     * @return The carrier.
     */
    @Override
    public String getCarrier() {
        return carrier_;
    }
    /**
     * <code>string carrier = 15;</code>
     * @return The bytes for carrier.
     */
    @Override
    public ByteString
    getCarrierBytes() {
        return ByteString.copyFromUtf8(carrier_);
    }
    /**
     * <code>string carrier = 15;</code>
     * @param value The carrier to set.
     */
    private void setCarrier(
            String value) {
        value.getClass();
        carrier_ = value;
    }
    /**
     * <code>string carrier = 15;</code>
     */
    private void clearCarrier() {

        carrier_ = getDefaultInstance().getCarrier();
    }
    /**
     * <code>string carrier = 15;</code>
     * @param value The bytes for carrier to set.
     */
    private void setCarrierBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        carrier_ = value.toStringUtf8();

    }

    public static final int SIMCNT_FIELD_NUMBER = 16;
    private int simCnt_;
    /**
     * <code>int32 simCnt = 16;</code>
     * @return The simCnt.
     */
    @Override
    public int getSimCnt() {
        return simCnt_;
    }
    /**
     * <code>int32 simCnt = 16;</code>
     * @param value The simCnt to set.
     */
    private void setSimCnt(int value) {

        simCnt_ = value;
    }
    /**
     * <code>int32 simCnt = 16;</code>
     */
    private void clearSimCnt() {

        simCnt_ = 0;
    }

    public static final int PROXY_FIELD_NUMBER = 17;
    private String proxy_;
    /**
     * <code>string proxy = 17;</code>
     * @return The proxy.
     */
    @Override
    public String getProxy() {
        return proxy_;
    }
    /**
     * <code>string proxy = 17;</code>
     * @return The bytes for proxy.
     */
    @Override
    public ByteString
    getProxyBytes() {
        return ByteString.copyFromUtf8(proxy_);
    }
    /**
     * <code>string proxy = 17;</code>
     * @param value The proxy to set.
     */
    private void setProxy(
            String value) {
        value.getClass();
        proxy_ = value;
    }
    /**
     * <code>string proxy = 17;</code>
     */
    private void clearProxy() {

        proxy_ = getDefaultInstance().getProxy();
    }
    /**
     * <code>string proxy = 17;</code>
     * @param value The bytes for proxy to set.
     */
    private void setProxyBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        proxy_ = value.toStringUtf8();

    }

    public static final int APPID_FIELD_NUMBER = 18;
    private String appId_;
    /**
     * <code>string appId = 18;</code>
     * @return The appId.
     */
    @Override
    public String getAppId() {
        return appId_;
    }
    /**
     * <code>string appId = 18;</code>
     * @return The bytes for appId.
     */
    @Override
    public ByteString
    getAppIdBytes() {
        return ByteString.copyFromUtf8(appId_);
    }
    /**
     * <code>string appId = 18;</code>
     * @param value The appId to set.
     */
    private void setAppId(
            String value) {
        value.getClass();
        appId_ = value;
    }
    /**
     * <code>string appId = 18;</code>
     */
    private void clearAppId() {

        appId_ = getDefaultInstance().getAppId();
    }
    /**
     * <code>string appId = 18;</code>
     * @param value The bytes for appId to set.
     */
    private void setAppIdBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        appId_ = value.toStringUtf8();

    }

    public static final int SDKVER_FIELD_NUMBER = 19;
    private String sdkVer_;
    /**
     * <code>string sdkVer = 19;</code>
     * @return The sdkVer.
     */
    @Override
    public String getSdkVer() {
        return sdkVer_;
    }
    /**
     * <code>string sdkVer = 19;</code>
     * @return The bytes for sdkVer.
     */
    @Override
    public ByteString
    getSdkVerBytes() {
        return ByteString.copyFromUtf8(sdkVer_);
    }
    /**
     * <code>string sdkVer = 19;</code>
     * @param value The sdkVer to set.
     */
    private void setSdkVer(
            String value) {
        value.getClass();
        sdkVer_ = value;
    }
    /**
     * <code>string sdkVer = 19;</code>
     */
    private void clearSdkVer() {

        sdkVer_ = getDefaultInstance().getSdkVer();
    }
    /**
     * <code>string sdkVer = 19;</code>
     * @param value The bytes for sdkVer to set.
     */
    private void setSdkVerBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        sdkVer_ = value.toStringUtf8();

    }

    public static final int APPVER_FIELD_NUMBER = 20;
    private String appVer_;
    /**
     * <code>string appVer = 20;</code>
     * @return The appVer.
     */
    @Override
    public String getAppVer() {
        return appVer_;
    }
    /**
     * <code>string appVer = 20;</code>
     * @return The bytes for appVer.
     */
    @Override
    public ByteString
    getAppVerBytes() {
        return ByteString.copyFromUtf8(appVer_);
    }
    /**
     * <code>string appVer = 20;</code>
     * @param value The appVer to set.
     */
    private void setAppVer(
            String value) {
        value.getClass();
        appVer_ = value;
    }
    /**
     * <code>string appVer = 20;</code>
     */
    private void clearAppVer() {

        appVer_ = getDefaultInstance().getAppVer();
    }
    /**
     * <code>string appVer = 20;</code>
     * @param value The bytes for appVer to set.
     */
    private void setAppVerBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        appVer_ = value.toStringUtf8();

    }

    public static final int PROTOCOLVER_FIELD_NUMBER = 21;
    private String protocolVer_;
    /**
     * <code>string protocolVer = 21;</code>
     * @return The protocolVer.
     */
    @Override
    public String getProtocolVer() {
        return protocolVer_;
    }
    /**
     * <code>string protocolVer = 21;</code>
     * @return The bytes for protocolVer.
     */
    @Override
    public ByteString
    getProtocolVerBytes() {
        return ByteString.copyFromUtf8(protocolVer_);
    }
    /**
     * <code>string protocolVer = 21;</code>
     * @param value The protocolVer to set.
     */
    private void setProtocolVer(
            String value) {
        value.getClass();
        protocolVer_ = value;
    }
    /**
     * <code>string protocolVer = 21;</code>
     */
    private void clearProtocolVer() {

        protocolVer_ = getDefaultInstance().getProtocolVer();
    }
    /**
     * <code>string protocolVer = 21;</code>
     * @param value The bytes for protocolVer to set.
     */
    private void setProtocolVerBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        protocolVer_ = value.toStringUtf8();

    }

    public static final int CLIENTTS_FIELD_NUMBER = 22;
    private long clientTs_;
    /**
     * <code>int64 clientTs = 22;</code>
     * @return The clientTs.
     */
    @Override
    public long getClientTs() {
        return clientTs_;
    }
    /**
     * <code>int64 clientTs = 22;</code>
     * @param value The clientTs to set.
     */
    private void setClientTs(long value) {

        clientTs_ = value;
    }
    /**
     * <code>int64 clientTs = 22;</code>
     */
    private void clearClientTs() {

        clientTs_ = 0L;
    }

    public static final int LAUNCHID_FIELD_NUMBER = 23;
    private String launchId_;
    /**
     * <code>string launchId = 23;</code>
     * @return The launchId.
     */
    @Override
    public String getLaunchId() {
        return launchId_;
    }
    /**
     * <code>string launchId = 23;</code>
     * @return The bytes for launchId.
     */
    @Override
    public ByteString
    getLaunchIdBytes() {
        return ByteString.copyFromUtf8(launchId_);
    }
    /**
     * <code>string launchId = 23;</code>
     * @param value The launchId to set.
     */
    private void setLaunchId(
            String value) {
        value.getClass();
        launchId_ = value;
    }
    /**
     * <code>string launchId = 23;</code>
     */
    private void clearLaunchId() {

        launchId_ = getDefaultInstance().getLaunchId();
    }
    /**
     * <code>string launchId = 23;</code>
     * @param value The bytes for launchId to set.
     */
    private void setLaunchIdBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        launchId_ = value.toStringUtf8();

    }

    public static final int REQID_FIELD_NUMBER = 24;
    private String reqId_;
    /**
     * <code>string reqId = 24;</code>
     * @return The reqId.
     */
    @Override
    public String getReqId() {
        return reqId_;
    }
    /**
     * <code>string reqId = 24;</code>
     * @return The bytes for reqId.
     */
    @Override
    public ByteString
    getReqIdBytes() {
        return ByteString.copyFromUtf8(reqId_);
    }
    /**
     * <code>string reqId = 24;</code>
     * @param value The reqId to set.
     */
    private void setReqId(
            String value) {
        value.getClass();
        reqId_ = value;
    }
    /**
     * <code>string reqId = 24;</code>
     */
    private void clearReqId() {

        reqId_ = getDefaultInstance().getReqId();
    }
    /**
     * <code>string reqId = 24;</code>
     * @param value The bytes for reqId to set.
     */
    private void setReqIdBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        reqId_ = value.toStringUtf8();

    }

    public static final int VERIFY_FIELD_NUMBER = 25;
    private String verify_;
    /**
     * <code>string verify = 25;</code>
     * @return The verify.
     */
    @Override
    public String getVerify() {
        return verify_;
    }
    /**
     * <code>string verify = 25;</code>
     * @return The bytes for verify.
     */
    @Override
    public ByteString
    getVerifyBytes() {
        return ByteString.copyFromUtf8(verify_);
    }
    /**
     * <code>string verify = 25;</code>
     * @param value The verify to set.
     */
    private void setVerify(
            String value) {
        value.getClass();
        verify_ = value;
    }
    /**
     * <code>string verify = 25;</code>
     */
    private void clearVerify() {

        verify_ = getDefaultInstance().getVerify();
    }
    /**
     * <code>string verify = 25;</code>
     * @param value The bytes for verify to set.
     */
    private void setVerifyBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        verify_ = value.toStringUtf8();

    }

    public static PeriodicReport parseFrom(
            java.nio.ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static PeriodicReport parseFrom(
            java.nio.ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PeriodicReport parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static PeriodicReport parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PeriodicReport parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static PeriodicReport parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PeriodicReport parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static PeriodicReport parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PeriodicReport parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static PeriodicReport parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PeriodicReport parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static PeriodicReport parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(PeriodicReport prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code PeriodicReport}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    PeriodicReport, Builder> implements
            // @@protoc_insertion_point(builder_implements:PeriodicReport)
            PeriodicReportOrBuilder {
        // Construct using com.dalnotor.wea.proto.PeriodicReport.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>string fingerprint = 1;</code>
         * @return The fingerprint.
         */
        @Override
        public String getFingerprint() {
            return instance.getFingerprint();
        }
        /**
         * <code>string fingerprint = 1;</code>
         * @return The bytes for fingerprint.
         */
        @Override
        public ByteString
        getFingerprintBytes() {
            return instance.getFingerprintBytes();
        }
        /**
         * <code>string fingerprint = 1;</code>
         * @param value The fingerprint to set.
         * @return This builder for chaining.
         */
        public Builder setFingerprint(
                String value) {
            copyOnWrite();
            instance.setFingerprint(value);
            return this;
        }
        /**
         * <code>string fingerprint = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearFingerprint() {
            copyOnWrite();
            instance.clearFingerprint();
            return this;
        }
        /**
         * <code>string fingerprint = 1;</code>
         * @param value The bytes for fingerprint to set.
         * @return This builder for chaining.
         */
        public Builder setFingerprintBytes(
                ByteString value) {
            copyOnWrite();
            instance.setFingerprintBytes(value);
            return this;
        }

        /**
         * <code>string localId = 2;</code>
         * @return The localId.
         */
        @Override
        public String getLocalId() {
            return instance.getLocalId();
        }
        /**
         * <code>string localId = 2;</code>
         * @return The bytes for localId.
         */
        @Override
        public ByteString
        getLocalIdBytes() {
            return instance.getLocalIdBytes();
        }
        /**
         * <code>string localId = 2;</code>
         * @param value The localId to set.
         * @return This builder for chaining.
         */
        public Builder setLocalId(
                String value) {
            copyOnWrite();
            instance.setLocalId(value);
            return this;
        }
        /**
         * <code>string localId = 2;</code>
         * @return This builder for chaining.
         */
        public Builder clearLocalId() {
            copyOnWrite();
            instance.clearLocalId();
            return this;
        }
        /**
         * <code>string localId = 2;</code>
         * @param value The bytes for localId to set.
         * @return This builder for chaining.
         */
        public Builder setLocalIdBytes(
                ByteString value) {
            copyOnWrite();
            instance.setLocalIdBytes(value);
            return this;
        }

        /**
         * <code>int32 orientation = 3;</code>
         * @return The orientation.
         */
        @Override
        public int getOrientation() {
            return instance.getOrientation();
        }
        /**
         * <code>int32 orientation = 3;</code>
         * @param value The orientation to set.
         * @return This builder for chaining.
         */
        public Builder setOrientation(int value) {
            copyOnWrite();
            instance.setOrientation(value);
            return this;
        }
        /**
         * <code>int32 orientation = 3;</code>
         * @return This builder for chaining.
         */
        public Builder clearOrientation() {
            copyOnWrite();
            instance.clearOrientation();
            return this;
        }

        /**
         * <code>string location = 4;</code>
         * @return The location.
         */
        @Override
        public String getLocation() {
            return instance.getLocation();
        }
        /**
         * <code>string location = 4;</code>
         * @return The bytes for location.
         */
        @Override
        public ByteString
        getLocationBytes() {
            return instance.getLocationBytes();
        }
        /**
         * <code>string location = 4;</code>
         * @param value The location to set.
         * @return This builder for chaining.
         */
        public Builder setLocation(
                String value) {
            copyOnWrite();
            instance.setLocation(value);
            return this;
        }
        /**
         * <code>string location = 4;</code>
         * @return This builder for chaining.
         */
        public Builder clearLocation() {
            copyOnWrite();
            instance.clearLocation();
            return this;
        }
        /**
         * <code>string location = 4;</code>
         * @param value The bytes for location to set.
         * @return This builder for chaining.
         */
        public Builder setLocationBytes(
                ByteString value) {
            copyOnWrite();
            instance.setLocationBytes(value);
            return this;
        }

        /**
         * <code>int32 battery = 5;</code>
         * @return The battery.
         */
        @Override
        public int getBattery() {
            return instance.getBattery();
        }
        /**
         * <code>int32 battery = 5;</code>
         * @param value The battery to set.
         * @return This builder for chaining.
         */
        public Builder setBattery(int value) {
            copyOnWrite();
            instance.setBattery(value);
            return this;
        }
        /**
         * <code>int32 battery = 5;</code>
         * @return This builder for chaining.
         */
        public Builder clearBattery() {
            copyOnWrite();
            instance.clearBattery();
            return this;
        }

        /**
         * <code>int32 brightness = 6;</code>
         * @return The brightness.
         */
        @Override
        public int getBrightness() {
            return instance.getBrightness();
        }
        /**
         * <code>int32 brightness = 6;</code>
         * @param value The brightness to set.
         * @return This builder for chaining.
         */
        public Builder setBrightness(int value) {
            copyOnWrite();
            instance.setBrightness(value);
            return this;
        }
        /**
         * <code>int32 brightness = 6;</code>
         * @return This builder for chaining.
         */
        public Builder clearBrightness() {
            copyOnWrite();
            instance.clearBrightness();
            return this;
        }

        /**
         * <code>int32 usbState = 7;</code>
         * @return The usbState.
         */
        @Override
        public int getUsbState() {
            return instance.getUsbState();
        }
        /**
         * <code>int32 usbState = 7;</code>
         * @param value The usbState to set.
         * @return This builder for chaining.
         */
        public Builder setUsbState(int value) {
            copyOnWrite();
            instance.setUsbState(value);
            return this;
        }
        /**
         * <code>int32 usbState = 7;</code>
         * @return This builder for chaining.
         */
        public Builder clearUsbState() {
            copyOnWrite();
            instance.clearUsbState();
            return this;
        }

        /**
         * <code>float angle = 8;</code>
         * @return The angle.
         */
        @Override
        public float getAngle() {
            return instance.getAngle();
        }
        /**
         * <code>float angle = 8;</code>
         * @param value The angle to set.
         * @return This builder for chaining.
         */
        public Builder setAngle(float value) {
            copyOnWrite();
            instance.setAngle(value);
            return this;
        }
        /**
         * <code>float angle = 8;</code>
         * @return This builder for chaining.
         */
        public Builder clearAngle() {
            copyOnWrite();
            instance.clearAngle();
            return this;
        }

        /**
         * <code>string sensorDetail = 9;</code>
         * @return The sensorDetail.
         */
        @Override
        public String getSensorDetail() {
            return instance.getSensorDetail();
        }
        /**
         * <code>string sensorDetail = 9;</code>
         * @return The bytes for sensorDetail.
         */
        @Override
        public ByteString
        getSensorDetailBytes() {
            return instance.getSensorDetailBytes();
        }
        /**
         * <code>string sensorDetail = 9;</code>
         * @param value The sensorDetail to set.
         * @return This builder for chaining.
         */
        public Builder setSensorDetail(
                String value) {
            copyOnWrite();
            instance.setSensorDetail(value);
            return this;
        }
        /**
         * <code>string sensorDetail = 9;</code>
         * @return This builder for chaining.
         */
        public Builder clearSensorDetail() {
            copyOnWrite();
            instance.clearSensorDetail();
            return this;
        }
        /**
         * <code>string sensorDetail = 9;</code>
         * @param value The bytes for sensorDetail to set.
         * @return This builder for chaining.
         */
        public Builder setSensorDetailBytes(
                ByteString value) {
            copyOnWrite();
            instance.setSensorDetailBytes(value);
            return this;
        }

        /**
         * <code>string applist = 10;</code>
         * @return The applist.
         */
        @Override
        public String getApplist() {
            return instance.getApplist();
        }
        /**
         * <code>string applist = 10;</code>
         * @return The bytes for applist.
         */
        @Override
        public ByteString
        getApplistBytes() {
            return instance.getApplistBytes();
        }
        /**
         * <code>string applist = 10;</code>
         * @param value The applist to set.
         * @return This builder for chaining.
         */
        public Builder setApplist(
                String value) {
            copyOnWrite();
            instance.setApplist(value);
            return this;
        }
        /**
         * <code>string applist = 10;</code>
         * @return This builder for chaining.
         */
        public Builder clearApplist() {
            copyOnWrite();
            instance.clearApplist();
            return this;
        }
        /**
         * <code>string applist = 10;</code>
         * @param value The bytes for applist to set.
         * @return This builder for chaining.
         */
        public Builder setApplistBytes(
                ByteString value) {
            copyOnWrite();
            instance.setApplistBytes(value);
            return this;
        }

        /**
         * <code>bool hook = 11;</code>
         * @return The hook.
         */
        @Override
        public boolean getHook() {
            return instance.getHook();
        }
        /**
         * <code>bool hook = 11;</code>
         * @param value The hook to set.
         * @return This builder for chaining.
         */
        public Builder setHook(boolean value) {
            copyOnWrite();
            instance.setHook(value);
            return this;
        }
        /**
         * <code>bool hook = 11;</code>
         * @return This builder for chaining.
         */
        public Builder clearHook() {
            copyOnWrite();
            instance.clearHook();
            return this;
        }

        /**
         * <code>bool debug = 12;</code>
         * @return The debug.
         */
        @Override
        public boolean getDebug() {
            return instance.getDebug();
        }
        /**
         * <code>bool debug = 12;</code>
         * @param value The debug to set.
         * @return This builder for chaining.
         */
        public Builder setDebug(boolean value) {
            copyOnWrite();
            instance.setDebug(value);
            return this;
        }
        /**
         * <code>bool debug = 12;</code>
         * @return This builder for chaining.
         */
        public Builder clearDebug() {
            copyOnWrite();
            instance.clearDebug();
            return this;
        }

        /**
         * <code>string ip = 13;</code>
         * @return The ip.
         */
        @Override
        public String getIp() {
            return instance.getIp();
        }
        /**
         * <code>string ip = 13;</code>
         * @return The bytes for ip.
         */
        @Override
        public ByteString
        getIpBytes() {
            return instance.getIpBytes();
        }
        /**
         * <code>string ip = 13;</code>
         * @param value The ip to set.
         * @return This builder for chaining.
         */
        public Builder setIp(
                String value) {
            copyOnWrite();
            instance.setIp(value);
            return this;
        }
        /**
         * <code>string ip = 13;</code>
         * @return This builder for chaining.
         */
        public Builder clearIp() {
            copyOnWrite();
            instance.clearIp();
            return this;
        }
        /**
         * <code>string ip = 13;</code>
         * @param value The bytes for ip to set.
         * @return This builder for chaining.
         */
        public Builder setIpBytes(
                ByteString value) {
            copyOnWrite();
            instance.setIpBytes(value);
            return this;
        }

        /**
         * <code>string nettype = 14;</code>
         * @return The nettype.
         */
        @Override
        public String getNettype() {
            return instance.getNettype();
        }
        /**
         * <code>string nettype = 14;</code>
         * @return The bytes for nettype.
         */
        @Override
        public ByteString
        getNettypeBytes() {
            return instance.getNettypeBytes();
        }
        /**
         * <code>string nettype = 14;</code>
         * @param value The nettype to set.
         * @return This builder for chaining.
         */
        public Builder setNettype(
                String value) {
            copyOnWrite();
            instance.setNettype(value);
            return this;
        }
        /**
         * <code>string nettype = 14;</code>
         * @return This builder for chaining.
         */
        public Builder clearNettype() {
            copyOnWrite();
            instance.clearNettype();
            return this;
        }
        /**
         * <code>string nettype = 14;</code>
         * @param value The bytes for nettype to set.
         * @return This builder for chaining.
         */
        public Builder setNettypeBytes(
                ByteString value) {
            copyOnWrite();
            instance.setNettypeBytes(value);
            return this;
        }

        /**
         * <code>string carrier = 15;</code>
         * @return The carrier.
         */
        @Override
        public String getCarrier() {
            return instance.getCarrier();
        }
        /**
         * <code>string carrier = 15;</code>
         * @return The bytes for carrier.
         */
        @Override
        public ByteString
        getCarrierBytes() {
            return instance.getCarrierBytes();
        }
        /**
         * <code>string carrier = 15;</code>
         * @param value The carrier to set.
         * @return This builder for chaining.
         */
        public Builder setCarrier(
                String value) {
            copyOnWrite();
            instance.setCarrier(value);
            return this;
        }
        /**
         * <code>string carrier = 15;</code>
         * @return This builder for chaining.
         */
        public Builder clearCarrier() {
            copyOnWrite();
            instance.clearCarrier();
            return this;
        }
        /**
         * <code>string carrier = 15;</code>
         * @param value The bytes for carrier to set.
         * @return This builder for chaining.
         */
        public Builder setCarrierBytes(
                ByteString value) {
            copyOnWrite();
            instance.setCarrierBytes(value);
            return this;
        }

        /**
         * <code>int32 simCnt = 16;</code>
         * @return The simCnt.
         */
        @Override
        public int getSimCnt() {
            return instance.getSimCnt();
        }
        /**
         * <code>int32 simCnt = 16;</code>
         * @param value The simCnt to set.
         * @return This builder for chaining.
         */
        public Builder setSimCnt(int value) {
            copyOnWrite();
            instance.setSimCnt(value);
            return this;
        }
        /**
         * <code>int32 simCnt = 16;</code>
         * @return This builder for chaining.
         */
        public Builder clearSimCnt() {
            copyOnWrite();
            instance.clearSimCnt();
            return this;
        }

        /**
         * <code>string proxy = 17;</code>
         * @return The proxy.
         */
        @Override
        public String getProxy() {
            return instance.getProxy();
        }
        /**
         * <code>string proxy = 17;</code>
         * @return The bytes for proxy.
         */
        @Override
        public ByteString
        getProxyBytes() {
            return instance.getProxyBytes();
        }
        /**
         * <code>string proxy = 17;</code>
         * @param value The proxy to set.
         * @return This builder for chaining.
         */
        public Builder setProxy(
                String value) {
            copyOnWrite();
            instance.setProxy(value);
            return this;
        }
        /**
         * <code>string proxy = 17;</code>
         * @return This builder for chaining.
         */
        public Builder clearProxy() {
            copyOnWrite();
            instance.clearProxy();
            return this;
        }
        /**
         * <code>string proxy = 17;</code>
         * @param value The bytes for proxy to set.
         * @return This builder for chaining.
         */
        public Builder setProxyBytes(
                ByteString value) {
            copyOnWrite();
            instance.setProxyBytes(value);
            return this;
        }

        /**
         * <code>string appId = 18;</code>
         * @return The appId.
         */
        @Override
        public String getAppId() {
            return instance.getAppId();
        }
        /**
         * <code>string appId = 18;</code>
         * @return The bytes for appId.
         */
        @Override
        public ByteString
        getAppIdBytes() {
            return instance.getAppIdBytes();
        }
        /**
         * <code>string appId = 18;</code>
         * @param value The appId to set.
         * @return This builder for chaining.
         */
        public Builder setAppId(
                String value) {
            copyOnWrite();
            instance.setAppId(value);
            return this;
        }
        /**
         * <code>string appId = 18;</code>
         * @return This builder for chaining.
         */
        public Builder clearAppId() {
            copyOnWrite();
            instance.clearAppId();
            return this;
        }
        /**
         * <code>string appId = 18;</code>
         * @param value The bytes for appId to set.
         * @return This builder for chaining.
         */
        public Builder setAppIdBytes(
                ByteString value) {
            copyOnWrite();
            instance.setAppIdBytes(value);
            return this;
        }

        /**
         * <code>string sdkVer = 19;</code>
         * @return The sdkVer.
         */
        @Override
        public String getSdkVer() {
            return instance.getSdkVer();
        }
        /**
         * <code>string sdkVer = 19;</code>
         * @return The bytes for sdkVer.
         */
        @Override
        public ByteString
        getSdkVerBytes() {
            return instance.getSdkVerBytes();
        }
        /**
         * <code>string sdkVer = 19;</code>
         * @param value The sdkVer to set.
         * @return This builder for chaining.
         */
        public Builder setSdkVer(
                String value) {
            copyOnWrite();
            instance.setSdkVer(value);
            return this;
        }
        /**
         * <code>string sdkVer = 19;</code>
         * @return This builder for chaining.
         */
        public Builder clearSdkVer() {
            copyOnWrite();
            instance.clearSdkVer();
            return this;
        }
        /**
         * <code>string sdkVer = 19;</code>
         * @param value The bytes for sdkVer to set.
         * @return This builder for chaining.
         */
        public Builder setSdkVerBytes(
                ByteString value) {
            copyOnWrite();
            instance.setSdkVerBytes(value);
            return this;
        }

        /**
         * <code>string appVer = 20;</code>
         * @return The appVer.
         */
        @Override
        public String getAppVer() {
            return instance.getAppVer();
        }
        /**
         * <code>string appVer = 20;</code>
         * @return The bytes for appVer.
         */
        @Override
        public ByteString
        getAppVerBytes() {
            return instance.getAppVerBytes();
        }
        /**
         * <code>string appVer = 20;</code>
         * @param value The appVer to set.
         * @return This builder for chaining.
         */
        public Builder setAppVer(
                String value) {
            copyOnWrite();
            instance.setAppVer(value);
            return this;
        }
        /**
         * <code>string appVer = 20;</code>
         * @return This builder for chaining.
         */
        public Builder clearAppVer() {
            copyOnWrite();
            instance.clearAppVer();
            return this;
        }
        /**
         * <code>string appVer = 20;</code>
         * @param value The bytes for appVer to set.
         * @return This builder for chaining.
         */
        public Builder setAppVerBytes(
                ByteString value) {
            copyOnWrite();
            instance.setAppVerBytes(value);
            return this;
        }

        /**
         * <code>string protocolVer = 21;</code>
         * @return The protocolVer.
         */
        @Override
        public String getProtocolVer() {
            return instance.getProtocolVer();
        }
        /**
         * <code>string protocolVer = 21;</code>
         * @return The bytes for protocolVer.
         */
        @Override
        public ByteString
        getProtocolVerBytes() {
            return instance.getProtocolVerBytes();
        }
        /**
         * <code>string protocolVer = 21;</code>
         * @param value The protocolVer to set.
         * @return This builder for chaining.
         */
        public Builder setProtocolVer(
                String value) {
            copyOnWrite();
            instance.setProtocolVer(value);
            return this;
        }
        /**
         * <code>string protocolVer = 21;</code>
         * @return This builder for chaining.
         */
        public Builder clearProtocolVer() {
            copyOnWrite();
            instance.clearProtocolVer();
            return this;
        }
        /**
         * <code>string protocolVer = 21;</code>
         * @param value The bytes for protocolVer to set.
         * @return This builder for chaining.
         */
        public Builder setProtocolVerBytes(
                ByteString value) {
            copyOnWrite();
            instance.setProtocolVerBytes(value);
            return this;
        }

        /**
         * <code>int64 clientTs = 22;</code>
         * @return The clientTs.
         */
        @Override
        public long getClientTs() {
            return instance.getClientTs();
        }
        /**
         * <code>int64 clientTs = 22;</code>
         * @param value The clientTs to set.
         * @return This builder for chaining.
         */
        public Builder setClientTs(long value) {
            copyOnWrite();
            instance.setClientTs(value);
            return this;
        }
        /**
         * <code>int64 clientTs = 22;</code>
         * @return This builder for chaining.
         */
        public Builder clearClientTs() {
            copyOnWrite();
            instance.clearClientTs();
            return this;
        }

        /**
         * <code>string launchId = 23;</code>
         * @return The launchId.
         */
        @Override
        public String getLaunchId() {
            return instance.getLaunchId();
        }
        /**
         * <code>string launchId = 23;</code>
         * @return The bytes for launchId.
         */
        @Override
        public ByteString
        getLaunchIdBytes() {
            return instance.getLaunchIdBytes();
        }
        /**
         * <code>string launchId = 23;</code>
         * @param value The launchId to set.
         * @return This builder for chaining.
         */
        public Builder setLaunchId(
                String value) {
            copyOnWrite();
            instance.setLaunchId(value);
            return this;
        }
        /**
         * <code>string launchId = 23;</code>
         * @return This builder for chaining.
         */
        public Builder clearLaunchId() {
            copyOnWrite();
            instance.clearLaunchId();
            return this;
        }
        /**
         * <code>string launchId = 23;</code>
         * @param value The bytes for launchId to set.
         * @return This builder for chaining.
         */
        public Builder setLaunchIdBytes(
                ByteString value) {
            copyOnWrite();
            instance.setLaunchIdBytes(value);
            return this;
        }

        /**
         * <code>string reqId = 24;</code>
         * @return The reqId.
         */
        @Override
        public String getReqId() {
            return instance.getReqId();
        }
        /**
         * <code>string reqId = 24;</code>
         * @return The bytes for reqId.
         */
        @Override
        public ByteString
        getReqIdBytes() {
            return instance.getReqIdBytes();
        }
        /**
         * <code>string reqId = 24;</code>
         * @param value The reqId to set.
         * @return This builder for chaining.
         */
        public Builder setReqId(
                String value) {
            copyOnWrite();
            instance.setReqId(value);
            return this;
        }
        /**
         * <code>string reqId = 24;</code>
         * @return This builder for chaining.
         */
        public Builder clearReqId() {
            copyOnWrite();
            instance.clearReqId();
            return this;
        }
        /**
         * <code>string reqId = 24;</code>
         * @param value The bytes for reqId to set.
         * @return This builder for chaining.
         */
        public Builder setReqIdBytes(
                ByteString value) {
            copyOnWrite();
            instance.setReqIdBytes(value);
            return this;
        }

        /**
         * <code>string verify = 25;</code>
         * @return The verify.
         */
        @Override
        public String getVerify() {
            return instance.getVerify();
        }
        /**
         * <code>string verify = 25;</code>
         * @return The bytes for verify.
         */
        @Override
        public ByteString
        getVerifyBytes() {
            return instance.getVerifyBytes();
        }
        /**
         * <code>string verify = 25;</code>
         * @param value The verify to set.
         * @return This builder for chaining.
         */
        public Builder setVerify(
                String value) {
            copyOnWrite();
            instance.setVerify(value);
            return this;
        }
        /**
         * <code>string verify = 25;</code>
         * @return This builder for chaining.
         */
        public Builder clearVerify() {
            copyOnWrite();
            instance.clearVerify();
            return this;
        }
        /**
         * <code>string verify = 25;</code>
         * @param value The bytes for verify to set.
         * @return This builder for chaining.
         */
        public Builder setVerifyBytes(
                ByteString value) {
            copyOnWrite();
            instance.setVerifyBytes(value);
            return this;
        }

        // @@protoc_insertion_point(builder_scope:PeriodicReport)
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new PeriodicReport();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "fingerprint_",
                        "localId_",
                        "orientation_",
                        "location_",
                        "battery_",
                        "brightness_",
                        "usbState_",
                        "angle_",
                        "sensorDetail_",
                        "applist_",
                        "hook_",
                        "debug_",
                        "ip_",
                        "nettype_",
                        "carrier_",
                        "simCnt_",
                        "proxy_",
                        "appId_",
                        "sdkVer_",
                        "appVer_",
                        "protocolVer_",
                        "clientTs_",
                        "launchId_",
                        "reqId_",
                        "verify_",
                };
                String info =
                        "\u0000\u0019\u0000\u0000\u0001\u0019\u0019\u0000\u0000\u0000\u0001\u0208\u0002" +
                                "\u0208\u0003\u0004\u0004\u0208\u0005\u0004\u0006\u0004\u0007\u0004" +
                                "\b\u0001\t\u0208\n\u0208\u000b\u0007\f\u0007\r\u0208\u000e\u0208\u000f\u0208" +
                                "\u0010\u0004\u0011\u0208\u0012\u0208\u0013\u0208\u0014\u0208\u0015" +
                                "\u0208\u0016\u0002\u0017\u0208\u0018\u0208\u0019\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<PeriodicReport> parser = PARSER;
                if (parser == null) {
                    synchronized (PeriodicReport.class) {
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
        }
        throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:PeriodicReport)
    private static final PeriodicReport DEFAULT_INSTANCE;
    static {
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = new PeriodicReport();
        GeneratedMessageLite.registerDefaultInstance(
                PeriodicReport.class, DEFAULT_INSTANCE);
    }

    public static PeriodicReport getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<PeriodicReport> PARSER;

    public static Parser<PeriodicReport> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
