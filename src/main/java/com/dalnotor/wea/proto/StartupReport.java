package com.dalnotor.wea.proto;

public final class StartupReport extends
        com.google.protobuf.GeneratedMessageLite<
                StartupReport, StartupReport.Builder> implements
        StartupReportOrBuilder {
    private StartupReport() {
        fingerprint_ = "";
        localId_ = "";
        system_ = "";
        systemVer_ = "";
        systemKernel_ = "";
        baseband_ = "";
        model_ = "";
        cpu_ = "";
        resolutionPhy_ = "";
        resolutionLogic_ = "";
        location_ = "";
        sensor_ = "";
        appLibs_ = "";
        tools_ = "";
        language_ = "";
        timezone_ = "";
        ip_ = "";
        nettype_ = "";
        carrier_ = "";
        appId_ = "";
        sdkVer_ = "";
        appVer_ = "";
        protocolVer_ = "";
        launchId_ = "";
        reqId_ = "";
        verify_ = "";
        bundleId_ = "";
        signId_ = "";
    }

    public static final int FINGERPRINT_FIELD_NUMBER = 1;
    private String fingerprint_;

    /**
     * <code>string fingerprint = 1;</code>
     */
    @Override
    public String getFingerprint() {
        return fingerprint_;
    }

    /**
     * <code>string fingerprint = 1;</code>
     */
    @Override
    public com.google.protobuf.ByteString
    getFingerprintBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(fingerprint_);
    }

    /**
     * <code>string fingerprint = 1;</code>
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
     */
    private void setFingerprintBytes(
            com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);

        fingerprint_ = value.toStringUtf8();
    }

    public static final int LOCALID_FIELD_NUMBER = 2;
    private String localId_;

    /**
     * <code>string localId = 2;</code>
     */
    @Override
    public String getLocalId() {
        return localId_;
    }

    /**
     * <code>string localId = 2;</code>
     */
    @Override
    public com.google.protobuf.ByteString
    getLocalIdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(localId_);
    }

    /**
     * <code>string localId = 2;</code>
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
     */
    private void setLocalIdBytes(
            com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);

        localId_ = value.toStringUtf8();
    }

    public static final int BOOTTIME_FIELD_NUMBER = 3;
    private long bootTime_;

    /**
     * <code>int64 bootTime = 3;</code>
     */
    @Override
    public long getBootTime() {
        return bootTime_;
    }

    /**
     * <code>int64 bootTime = 3;</code>
     */
    private void setBootTime(long value) {

        bootTime_ = value;
    }

    /**
     * <code>int64 bootTime = 3;</code>
     */
    private void clearBootTime() {

        bootTime_ = 0L;
    }

    public static final int SYSTEM_FIELD_NUMBER = 4;
    private String system_;

    /**
     * <code>string system = 4;</code>
     */
    @Override
    public String getSystem() {
        return system_;
    }

    /**
     * <code>string system = 4;</code>
     */
    @Override
    public com.google.protobuf.ByteString
    getSystemBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(system_);
    }

    /**
     * <code>string system = 4;</code>
     */
    private void setSystem(
            String value) {
        value.getClass();

        system_ = value;
    }

    /**
     * <code>string system = 4;</code>
     */
    private void clearSystem() {

        system_ = getDefaultInstance().getSystem();
    }

    /**
     * <code>string system = 4;</code>
     */
    private void setSystemBytes(
            com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);

        system_ = value.toStringUtf8();
    }

    public static final int SYSTEMVER_FIELD_NUMBER = 5;
    private String systemVer_;

    /**
     * <code>string systemVer = 5;</code>
     */
    @Override
    public String getSystemVer() {
        return systemVer_;
    }

    /**
     * <code>string systemVer = 5;</code>
     */
    @Override
    public com.google.protobuf.ByteString
    getSystemVerBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(systemVer_);
    }

    /**
     * <code>string systemVer = 5;</code>
     */
    private void setSystemVer(
            String value) {
        value.getClass();

        systemVer_ = value;
    }

    /**
     * <code>string systemVer = 5;</code>
     */
    private void clearSystemVer() {

        systemVer_ = getDefaultInstance().getSystemVer();
    }

    /**
     * <code>string systemVer = 5;</code>
     */
    private void setSystemVerBytes(
            com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);

        systemVer_ = value.toStringUtf8();
    }

    public static final int SYSTEMKERNEL_FIELD_NUMBER = 6;
    private String systemKernel_;

    /**
     * <code>string systemKernel = 6;</code>
     */
    @Override
    public String getSystemKernel() {
        return systemKernel_;
    }

    /**
     * <code>string systemKernel = 6;</code>
     */
    @Override
    public com.google.protobuf.ByteString
    getSystemKernelBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(systemKernel_);
    }

    /**
     * <code>string systemKernel = 6;</code>
     */
    private void setSystemKernel(
            String value) {
        value.getClass();

        systemKernel_ = value;
    }

    /**
     * <code>string systemKernel = 6;</code>
     */
    private void clearSystemKernel() {

        systemKernel_ = getDefaultInstance().getSystemKernel();
    }

    /**
     * <code>string systemKernel = 6;</code>
     */
    private void setSystemKernelBytes(
            com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);

        systemKernel_ = value.toStringUtf8();
    }

    public static final int BASEBAND_FIELD_NUMBER = 7;
    private String baseband_;

    /**
     * <code>string baseband = 7;</code>
     */
    @Override
    public String getBaseband() {
        return baseband_;
    }

    /**
     * <code>string baseband = 7;</code>
     */
    @Override
    public com.google.protobuf.ByteString
    getBasebandBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(baseband_);
    }

    /**
     * <code>string baseband = 7;</code>
     */
    private void setBaseband(
            String value) {
        value.getClass();

        baseband_ = value;
    }

    /**
     * <code>string baseband = 7;</code>
     */
    private void clearBaseband() {

        baseband_ = getDefaultInstance().getBaseband();
    }

    /**
     * <code>string baseband = 7;</code>
     */
    private void setBasebandBytes(
            com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);

        baseband_ = value.toStringUtf8();
    }

    public static final int MODEL_FIELD_NUMBER = 8;
    private String model_;

    /**
     * <code>string model = 8;</code>
     */
    @Override
    public String getModel() {
        return model_;
    }

    /**
     * <code>string model = 8;</code>
     */
    @Override
    public com.google.protobuf.ByteString
    getModelBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(model_);
    }

    /**
     * <code>string model = 8;</code>
     */
    private void setModel(
            String value) {
        value.getClass();

        model_ = value;
    }

    /**
     * <code>string model = 8;</code>
     */
    private void clearModel() {

        model_ = getDefaultInstance().getModel();
    }

    /**
     * <code>string model = 8;</code>
     */
    private void setModelBytes(
            com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);

        model_ = value.toStringUtf8();
    }

    public static final int MEMORYTOTAL_FIELD_NUMBER = 9;
    private long memoryTotal_;

    /**
     * <code>int64 memoryTotal = 9;</code>
     */
    @Override
    public long getMemoryTotal() {
        return memoryTotal_;
    }

    /**
     * <code>int64 memoryTotal = 9;</code>
     */
    private void setMemoryTotal(long value) {

        memoryTotal_ = value;
    }

    /**
     * <code>int64 memoryTotal = 9;</code>
     */
    private void clearMemoryTotal() {

        memoryTotal_ = 0L;
    }

    public static final int MEMORYUSE_FIELD_NUMBER = 10;
    private long memoryUse_;

    /**
     * <code>int64 memoryUse = 10;</code>
     */
    @Override
    public long getMemoryUse() {
        return memoryUse_;
    }

    /**
     * <code>int64 memoryUse = 10;</code>
     */
    private void setMemoryUse(long value) {

        memoryUse_ = value;
    }

    /**
     * <code>int64 memoryUse = 10;</code>
     */
    private void clearMemoryUse() {

        memoryUse_ = 0L;
    }

    public static final int MEMORYFREE_FIELD_NUMBER = 11;
    private long memoryFree_;

    /**
     * <code>int64 memoryFree = 11;</code>
     */
    @Override
    public long getMemoryFree() {
        return memoryFree_;
    }

    /**
     * <code>int64 memoryFree = 11;</code>
     */
    private void setMemoryFree(long value) {

        memoryFree_ = value;
    }

    /**
     * <code>int64 memoryFree = 11;</code>
     */
    private void clearMemoryFree() {

        memoryFree_ = 0L;
    }

    public static final int DISKTOTAL_FIELD_NUMBER = 12;
    private long diskTotal_;

    /**
     * <code>int64 diskTotal = 12;</code>
     */
    @Override
    public long getDiskTotal() {
        return diskTotal_;
    }

    /**
     * <code>int64 diskTotal = 12;</code>
     */
    private void setDiskTotal(long value) {

        diskTotal_ = value;
    }

    /**
     * <code>int64 diskTotal = 12;</code>
     */
    private void clearDiskTotal() {

        diskTotal_ = 0L;
    }

    public static final int DISKUSE_FIELD_NUMBER = 13;
    private long diskUse_;

    /**
     * <code>int64 diskUse = 13;</code>
     */
    @Override
    public long getDiskUse() {
        return diskUse_;
    }

    /**
     * <code>int64 diskUse = 13;</code>
     */
    private void setDiskUse(long value) {

        diskUse_ = value;
    }

    /**
     * <code>int64 diskUse = 13;</code>
     */
    private void clearDiskUse() {

        diskUse_ = 0L;
    }

    public static final int DISKFREE_FIELD_NUMBER = 14;
    private long diskFree_;

    /**
     * <code>int64 diskFree = 14;</code>
     */
    @Override
    public long getDiskFree() {
        return diskFree_;
    }

    /**
     * <code>int64 diskFree = 14;</code>
     */
    private void setDiskFree(long value) {

        diskFree_ = value;
    }

    /**
     * <code>int64 diskFree = 14;</code>
     */
    private void clearDiskFree() {

        diskFree_ = 0L;
    }

    public static final int CPU_FIELD_NUMBER = 15;
    private String cpu_;

    /**
     * <code>string cpu = 15;</code>
     */
    @Override
    public String getCpu() {
        return cpu_;
    }

    /**
     * <code>string cpu = 15;</code>
     */
    @Override
    public com.google.protobuf.ByteString
    getCpuBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(cpu_);
    }

    /**
     * <code>string cpu = 15;</code>
     */
    private void setCpu(
            String value) {
        value.getClass();

        cpu_ = value;
    }

    /**
     * <code>string cpu = 15;</code>
     */
    private void clearCpu() {

        cpu_ = getDefaultInstance().getCpu();
    }

    /**
     * <code>string cpu = 15;</code>
     */
    private void setCpuBytes(
            com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);

        cpu_ = value.toStringUtf8();
    }

    public static final int RESOLUTIONPHY_FIELD_NUMBER = 16;
    private String resolutionPhy_;

    /**
     * <code>string resolutionPhy = 16;</code>
     */
    @Override
    public String getResolutionPhy() {
        return resolutionPhy_;
    }

    /**
     * <code>string resolutionPhy = 16;</code>
     */
    @Override
    public com.google.protobuf.ByteString
    getResolutionPhyBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(resolutionPhy_);
    }

    /**
     * <code>string resolutionPhy = 16;</code>
     */
    private void setResolutionPhy(
            String value) {
        value.getClass();

        resolutionPhy_ = value;
    }

    /**
     * <code>string resolutionPhy = 16;</code>
     */
    private void clearResolutionPhy() {

        resolutionPhy_ = getDefaultInstance().getResolutionPhy();
    }

    /**
     * <code>string resolutionPhy = 16;</code>
     */
    private void setResolutionPhyBytes(
            com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);

        resolutionPhy_ = value.toStringUtf8();
    }

    public static final int RESOLUTIONLOGIC_FIELD_NUMBER = 17;
    private String resolutionLogic_;

    /**
     * <code>string resolutionLogic = 17;</code>
     */
    @Override
    public String getResolutionLogic() {
        return resolutionLogic_;
    }

    /**
     * <code>string resolutionLogic = 17;</code>
     */
    @Override
    public com.google.protobuf.ByteString
    getResolutionLogicBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(resolutionLogic_);
    }

    /**
     * <code>string resolutionLogic = 17;</code>
     */
    private void setResolutionLogic(
            String value) {
        value.getClass();

        resolutionLogic_ = value;
    }

    /**
     * <code>string resolutionLogic = 17;</code>
     */
    private void clearResolutionLogic() {

        resolutionLogic_ = getDefaultInstance().getResolutionLogic();
    }

    /**
     * <code>string resolutionLogic = 17;</code>
     */
    private void setResolutionLogicBytes(
            com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);

        resolutionLogic_ = value.toStringUtf8();
    }

    public static final int ORIENTATION_FIELD_NUMBER = 18;
    private int orientation_;

    /**
     * <code>int32 orientation = 18;</code>
     */
    @Override
    public int getOrientation() {
        return orientation_;
    }

    /**
     * <code>int32 orientation = 18;</code>
     */
    private void setOrientation(int value) {

        orientation_ = value;
    }

    /**
     * <code>int32 orientation = 18;</code>
     */
    private void clearOrientation() {

        orientation_ = 0;
    }

    public static final int LOCATION_FIELD_NUMBER = 19;
    private String location_;

    /**
     * <code>string location = 19;</code>
     */
    @Override
    public String getLocation() {
        return location_;
    }

    /**
     * <code>string location = 19;</code>
     */
    @Override
    public com.google.protobuf.ByteString
    getLocationBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(location_);
    }

    /**
     * <code>string location = 19;</code>
     */
    private void setLocation(
            String value) {
        value.getClass();

        location_ = value;
    }

    /**
     * <code>string location = 19;</code>
     */
    private void clearLocation() {

        location_ = getDefaultInstance().getLocation();
    }

    /**
     * <code>string location = 19;</code>
     */
    private void setLocationBytes(
            com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);

        location_ = value.toStringUtf8();
    }

    public static final int BATTERY_FIELD_NUMBER = 20;
    private int battery_;

    /**
     * <code>int32 battery = 20;</code>
     */
    @Override
    public int getBattery() {
        return battery_;
    }

    /**
     * <code>int32 battery = 20;</code>
     */
    private void setBattery(int value) {

        battery_ = value;
    }

    /**
     * <code>int32 battery = 20;</code>
     */
    private void clearBattery() {

        battery_ = 0;
    }

    public static final int BRIGHTNESS_FIELD_NUMBER = 21;
    private int brightness_;

    /**
     * <code>int32 brightness = 21;</code>
     */
    @Override
    public int getBrightness() {
        return brightness_;
    }

    /**
     * <code>int32 brightness = 21;</code>
     */
    private void setBrightness(int value) {

        brightness_ = value;
    }

    /**
     * <code>int32 brightness = 21;</code>
     */
    private void clearBrightness() {

        brightness_ = 0;
    }

    public static final int USBSTATE_FIELD_NUMBER = 22;
    private int usbState_;

    /**
     * <code>int32 usbState = 22;</code>
     */
    @Override
    public int getUsbState() {
        return usbState_;
    }

    /**
     * <code>int32 usbState = 22;</code>
     */
    private void setUsbState(int value) {

        usbState_ = value;
    }

    /**
     * <code>int32 usbState = 22;</code>
     */
    private void clearUsbState() {

        usbState_ = 0;
    }

    public static final int ANGLE_FIELD_NUMBER = 23;
    private float angle_;

    /**
     * <code>float angle = 23;</code>
     */
    @Override
    public float getAngle() {
        return angle_;
    }

    /**
     * <code>float angle = 23;</code>
     */
    private void setAngle(float value) {

        angle_ = value;
    }

    /**
     * <code>float angle = 23;</code>
     */
    private void clearAngle() {

        angle_ = 0F;
    }

    public static final int SENSOR_FIELD_NUMBER = 24;
    private String sensor_;

    /**
     * <code>string sensor = 24;</code>
     */
    @Override
    public String getSensor() {
        return sensor_;
    }

    /**
     * <code>string sensor = 24;</code>
     */
    @Override
    public com.google.protobuf.ByteString
    getSensorBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(sensor_);
    }

    /**
     * <code>string sensor = 24;</code>
     */
    private void setSensor(
            String value) {
        value.getClass();

        sensor_ = value;
    }

    /**
     * <code>string sensor = 24;</code>
     */
    private void clearSensor() {

        sensor_ = getDefaultInstance().getSensor();
    }

    /**
     * <code>string sensor = 24;</code>
     */
    private void setSensorBytes(
            com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);

        sensor_ = value.toStringUtf8();
    }

    public static final int DIRTIME_FIELD_NUMBER = 25;
    private long dirTime_;

    /**
     * <code>int64 dirTime = 25;</code>
     */
    @Override
    public long getDirTime() {
        return dirTime_;
    }

    /**
     * <code>int64 dirTime = 25;</code>
     */
    private void setDirTime(long value) {

        dirTime_ = value;
    }

    /**
     * <code>int64 dirTime = 25;</code>
     */
    private void clearDirTime() {

        dirTime_ = 0L;
    }

    public static final int APPLIBS_FIELD_NUMBER = 26;
    private String appLibs_;

    /**
     * <code>string appLibs = 26;</code>
     */
    @Override
    public String getAppLibs() {
        return appLibs_;
    }

    /**
     * <code>string appLibs = 26;</code>
     */
    @Override
    public com.google.protobuf.ByteString
    getAppLibsBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(appLibs_);
    }

    /**
     * <code>string appLibs = 26;</code>
     */
    private void setAppLibs(
            String value) {
        value.getClass();

        appLibs_ = value;
    }

    /**
     * <code>string appLibs = 26;</code>
     */
    private void clearAppLibs() {

        appLibs_ = getDefaultInstance().getAppLibs();
    }

    /**
     * <code>string appLibs = 26;</code>
     */
    private void setAppLibsBytes(
            com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);

        appLibs_ = value.toStringUtf8();
    }

    public static final int ROOT_FIELD_NUMBER = 27;
    private boolean root_;

    /**
     * <code>bool root = 27;</code>
     */
    @Override
    public boolean getRoot() {
        return root_;
    }

    /**
     * <code>bool root = 27;</code>
     */
    private void setRoot(boolean value) {

        root_ = value;
    }

    /**
     * <code>bool root = 27;</code>
     */
    private void clearRoot() {

        root_ = false;
    }

    public static final int SIMULATOR_FIELD_NUMBER = 28;
    private boolean simulator_;

    /**
     * <code>bool simulator = 28;</code>
     */
    @Override
    public boolean getSimulator() {
        return simulator_;
    }

    /**
     * <code>bool simulator = 28;</code>
     */
    private void setSimulator(boolean value) {

        simulator_ = value;
    }

    /**
     * <code>bool simulator = 28;</code>
     */
    private void clearSimulator() {

        simulator_ = false;
    }

    public static final int TOOLS_FIELD_NUMBER = 29;
    private String tools_;

    /**
     * <code>string tools = 29;</code>
     */
    @Override
    public String getTools() {
        return tools_;
    }

    /**
     * <code>string tools = 29;</code>
     */
    @Override
    public com.google.protobuf.ByteString
    getToolsBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(tools_);
    }

    /**
     * <code>string tools = 29;</code>
     */
    private void setTools(
            String value) {
        value.getClass();

        tools_ = value;
    }

    /**
     * <code>string tools = 29;</code>
     */
    private void clearTools() {

        tools_ = getDefaultInstance().getTools();
    }

    /**
     * <code>string tools = 29;</code>
     */
    private void setToolsBytes(
            com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);

        tools_ = value.toStringUtf8();
    }

    public static final int DEBUG_FIELD_NUMBER = 30;
    private boolean debug_;

    /**
     * <code>bool debug = 30;</code>
     */
    @Override
    public boolean getDebug() {
        return debug_;
    }

    /**
     * <code>bool debug = 30;</code>
     */
    private void setDebug(boolean value) {

        debug_ = value;
    }

    /**
     * <code>bool debug = 30;</code>
     */
    private void clearDebug() {

        debug_ = false;
    }

    public static final int MULTI_FIELD_NUMBER = 31;
    private boolean multi_;

    /**
     * <code>bool multi = 31;</code>
     */
    @Override
    public boolean getMulti() {
        return multi_;
    }

    /**
     * <code>bool multi = 31;</code>
     */
    private void setMulti(boolean value) {

        multi_ = value;
    }

    /**
     * <code>bool multi = 31;</code>
     */
    private void clearMulti() {

        multi_ = false;
    }

    public static final int LANGUAGE_FIELD_NUMBER = 32;
    private String language_;

    /**
     * <code>string language = 32;</code>
     */
    @Override
    public String getLanguage() {
        return language_;
    }

    /**
     * <code>string language = 32;</code>
     */
    @Override
    public com.google.protobuf.ByteString
    getLanguageBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(language_);
    }

    /**
     * <code>string language = 32;</code>
     */
    private void setLanguage(
            String value) {
        value.getClass();

        language_ = value;
    }

    /**
     * <code>string language = 32;</code>
     */
    private void clearLanguage() {

        language_ = getDefaultInstance().getLanguage();
    }

    /**
     * <code>string language = 32;</code>
     */
    private void setLanguageBytes(
            com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);

        language_ = value.toStringUtf8();
    }

    public static final int TIMEZONE_FIELD_NUMBER = 33;
    private String timezone_;

    /**
     * <code>string timezone = 33;</code>
     */
    @Override
    public String getTimezone() {
        return timezone_;
    }

    /**
     * <code>string timezone = 33;</code>
     */
    @Override
    public com.google.protobuf.ByteString
    getTimezoneBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(timezone_);
    }

    /**
     * <code>string timezone = 33;</code>
     */
    private void setTimezone(
            String value) {
        value.getClass();

        timezone_ = value;
    }

    /**
     * <code>string timezone = 33;</code>
     */
    private void clearTimezone() {

        timezone_ = getDefaultInstance().getTimezone();
    }

    /**
     * <code>string timezone = 33;</code>
     */
    private void setTimezoneBytes(
            com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);

        timezone_ = value.toStringUtf8();
    }

    public static final int IP_FIELD_NUMBER = 34;
    private String ip_;

    /**
     * <code>string ip = 34;</code>
     */
    @Override
    public String getIp() {
        return ip_;
    }

    /**
     * <code>string ip = 34;</code>
     */
    @Override
    public com.google.protobuf.ByteString
    getIpBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(ip_);
    }

    /**
     * <code>string ip = 34;</code>
     */
    private void setIp(
            String value) {
        value.getClass();

        ip_ = value;
    }

    /**
     * <code>string ip = 34;</code>
     */
    private void clearIp() {

        ip_ = getDefaultInstance().getIp();
    }

    /**
     * <code>string ip = 34;</code>
     */
    private void setIpBytes(
            com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);

        ip_ = value.toStringUtf8();
    }

    public static final int NETTYPE_FIELD_NUMBER = 35;
    private String nettype_;

    /**
     * <code>string nettype = 35;</code>
     */
    @Override
    public String getNettype() {
        return nettype_;
    }

    /**
     * <code>string nettype = 35;</code>
     */
    @Override
    public com.google.protobuf.ByteString
    getNettypeBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(nettype_);
    }

    /**
     * <code>string nettype = 35;</code>
     */
    private void setNettype(
            String value) {
        value.getClass();

        nettype_ = value;
    }

    /**
     * <code>string nettype = 35;</code>
     */
    private void clearNettype() {

        nettype_ = getDefaultInstance().getNettype();
    }

    /**
     * <code>string nettype = 35;</code>
     */
    private void setNettypeBytes(
            com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);

        nettype_ = value.toStringUtf8();
    }

    public static final int CARRIER_FIELD_NUMBER = 36;
    private String carrier_;

    /**
     * <code>string carrier = 36;</code>
     */
    @Override
    public String getCarrier() {
        return carrier_;
    }

    /**
     * <code>string carrier = 36;</code>
     */
    @Override
    public com.google.protobuf.ByteString
    getCarrierBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(carrier_);
    }

    /**
     * <code>string carrier = 36;</code>
     */
    private void setCarrier(
            String value) {
        value.getClass();

        carrier_ = value;
    }

    /**
     * <code>string carrier = 36;</code>
     */
    private void clearCarrier() {

        carrier_ = getDefaultInstance().getCarrier();
    }

    /**
     * <code>string carrier = 36;</code>
     */
    private void setCarrierBytes(
            com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);

        carrier_ = value.toStringUtf8();
    }

    public static final int SIMCNT_FIELD_NUMBER = 37;
    private int simCnt_;

    /**
     * <code>int32 simCnt = 37;</code>
     */
    @Override
    public int getSimCnt() {
        return simCnt_;
    }

    /**
     * <code>int32 simCnt = 37;</code>
     */
    private void setSimCnt(int value) {

        simCnt_ = value;
    }

    /**
     * <code>int32 simCnt = 37;</code>
     */
    private void clearSimCnt() {

        simCnt_ = 0;
    }

    public static final int APPID_FIELD_NUMBER = 38;
    private String appId_;

    /**
     * <code>string appId = 38;</code>
     */
    @Override
    public String getAppId() {
        return appId_;
    }

    /**
     * <code>string appId = 38;</code>
     */
    @Override
    public com.google.protobuf.ByteString
    getAppIdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(appId_);
    }

    /**
     * <code>string appId = 38;</code>
     */
    private void setAppId(
            String value) {
        value.getClass();

        appId_ = value;
    }

    /**
     * <code>string appId = 38;</code>
     */
    private void clearAppId() {

        appId_ = getDefaultInstance().getAppId();
    }

    /**
     * <code>string appId = 38;</code>
     */
    private void setAppIdBytes(
            com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);

        appId_ = value.toStringUtf8();
    }

    public static final int SDKVER_FIELD_NUMBER = 39;
    private String sdkVer_;

    /**
     * <code>string sdkVer = 39;</code>
     */
    @Override
    public String getSdkVer() {
        return sdkVer_;
    }

    /**
     * <code>string sdkVer = 39;</code>
     */
    @Override
    public com.google.protobuf.ByteString
    getSdkVerBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(sdkVer_);
    }

    /**
     * <code>string sdkVer = 39;</code>
     */
    private void setSdkVer(
            String value) {
        value.getClass();

        sdkVer_ = value;
    }

    /**
     * <code>string sdkVer = 39;</code>
     */
    private void clearSdkVer() {

        sdkVer_ = getDefaultInstance().getSdkVer();
    }

    /**
     * <code>string sdkVer = 39;</code>
     */
    private void setSdkVerBytes(
            com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);

        sdkVer_ = value.toStringUtf8();
    }

    public static final int APPVER_FIELD_NUMBER = 40;
    private String appVer_;

    /**
     * <code>string appVer = 40;</code>
     */
    @Override
    public String getAppVer() {
        return appVer_;
    }

    /**
     * <code>string appVer = 40;</code>
     */
    @Override
    public com.google.protobuf.ByteString
    getAppVerBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(appVer_);
    }

    /**
     * <code>string appVer = 40;</code>
     */
    private void setAppVer(
            String value) {
        value.getClass();

        appVer_ = value;
    }

    /**
     * <code>string appVer = 40;</code>
     */
    private void clearAppVer() {

        appVer_ = getDefaultInstance().getAppVer();
    }

    /**
     * <code>string appVer = 40;</code>
     */
    private void setAppVerBytes(
            com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);

        appVer_ = value.toStringUtf8();
    }

    public static final int PROTOCOLVER_FIELD_NUMBER = 41;
    private String protocolVer_;

    /**
     * <code>string protocolVer = 41;</code>
     */
    @Override
    public String getProtocolVer() {
        return protocolVer_;
    }

    /**
     * <code>string protocolVer = 41;</code>
     */
    @Override
    public com.google.protobuf.ByteString
    getProtocolVerBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(protocolVer_);
    }

    /**
     * <code>string protocolVer = 41;</code>
     */
    private void setProtocolVer(
            String value) {
        value.getClass();

        protocolVer_ = value;
    }

    /**
     * <code>string protocolVer = 41;</code>
     */
    private void clearProtocolVer() {

        protocolVer_ = getDefaultInstance().getProtocolVer();
    }

    /**
     * <code>string protocolVer = 41;</code>
     */
    private void setProtocolVerBytes(
            com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);

        protocolVer_ = value.toStringUtf8();
    }

    public static final int CLIENTTS_FIELD_NUMBER = 42;
    private long clientTs_;

    /**
     * <code>int64 clientTs = 42;</code>
     */
    @Override
    public long getClientTs() {
        return clientTs_;
    }

    /**
     * <code>int64 clientTs = 42;</code>
     */
    private void setClientTs(long value) {

        clientTs_ = value;
    }

    /**
     * <code>int64 clientTs = 42;</code>
     */
    private void clearClientTs() {

        clientTs_ = 0L;
    }

    public static final int LAUNCHID_FIELD_NUMBER = 43;
    private String launchId_;

    /**
     * <code>string launchId = 43;</code>
     */
    @Override
    public String getLaunchId() {
        return launchId_;
    }

    /**
     * <code>string launchId = 43;</code>
     */
    @Override
    public com.google.protobuf.ByteString
    getLaunchIdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(launchId_);
    }

    /**
     * <code>string launchId = 43;</code>
     */
    private void setLaunchId(
            String value) {
        value.getClass();

        launchId_ = value;
    }

    /**
     * <code>string launchId = 43;</code>
     */
    private void clearLaunchId() {

        launchId_ = getDefaultInstance().getLaunchId();
    }

    /**
     * <code>string launchId = 43;</code>
     */
    private void setLaunchIdBytes(
            com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);

        launchId_ = value.toStringUtf8();
    }

    public static final int REQID_FIELD_NUMBER = 44;
    private String reqId_;

    /**
     * <code>string reqId = 44;</code>
     */
    @Override
    public String getReqId() {
        return reqId_;
    }

    /**
     * <code>string reqId = 44;</code>
     */
    @Override
    public com.google.protobuf.ByteString
    getReqIdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(reqId_);
    }

    /**
     * <code>string reqId = 44;</code>
     */
    private void setReqId(
            String value) {
        value.getClass();

        reqId_ = value;
    }

    /**
     * <code>string reqId = 44;</code>
     */
    private void clearReqId() {

        reqId_ = getDefaultInstance().getReqId();
    }

    /**
     * <code>string reqId = 44;</code>
     */
    private void setReqIdBytes(
            com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);

        reqId_ = value.toStringUtf8();
    }

    public static final int VERIFY_FIELD_NUMBER = 45;
    private String verify_;

    /**
     * <code>string verify = 45;</code>
     */
    @Override
    public String getVerify() {
        return verify_;
    }

    /**
     * <code>string verify = 45;</code>
     */
    @Override
    public com.google.protobuf.ByteString
    getVerifyBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(verify_);
    }

    /**
     * <code>string verify = 45;</code>
     */
    private void setVerify(
            String value) {
        value.getClass();

        verify_ = value;
    }

    /**
     * <code>string verify = 45;</code>
     */
    private void clearVerify() {

        verify_ = getDefaultInstance().getVerify();
    }

    /**
     * <code>string verify = 45;</code>
     */
    private void setVerifyBytes(
            com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);

        verify_ = value.toStringUtf8();
    }

    public static final int BUNDLEID_FIELD_NUMBER = 46;
    private String bundleId_;

    /**
     * <code>string bundleId = 46;</code>
     */
    @Override
    public String getBundleId() {
        return bundleId_;
    }

    /**
     * <code>string bundleId = 46;</code>
     */
    @Override
    public com.google.protobuf.ByteString
    getBundleIdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(bundleId_);
    }

    /**
     * <code>string bundleId = 46;</code>
     */
    private void setBundleId(
            String value) {
        value.getClass();

        bundleId_ = value;
    }

    /**
     * <code>string bundleId = 46;</code>
     */
    private void clearBundleId() {

        bundleId_ = getDefaultInstance().getBundleId();
    }

    /**
     * <code>string bundleId = 46;</code>
     */
    private void setBundleIdBytes(
            com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);

        bundleId_ = value.toStringUtf8();
    }

    public static final int SIGNID_FIELD_NUMBER = 47;
    private String signId_;

    /**
     * <code>string signId = 47;</code>
     */
    @Override
    public String getSignId() {
        return signId_;
    }

    /**
     * <code>string signId = 47;</code>
     */
    @Override
    public com.google.protobuf.ByteString
    getSignIdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(signId_);
    }

    /**
     * <code>string signId = 47;</code>
     */
    private void setSignId(
            String value) {
        value.getClass();

        signId_ = value;
    }

    /**
     * <code>string signId = 47;</code>
     */
    private void clearSignId() {

        signId_ = getDefaultInstance().getSignId();
    }

    /**
     * <code>string signId = 47;</code>
     */
    private void setSignIdBytes(
            com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);

        signId_ = value.toStringUtf8();
    }

    public static StartupReport parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static StartupReport parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static StartupReport parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static StartupReport parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static StartupReport parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static StartupReport parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static StartupReport parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static StartupReport parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static StartupReport parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static StartupReport parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static StartupReport parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static StartupReport parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(StartupReport prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code StartupReport}
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    StartupReport, Builder> implements
            StartupReportOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public String getFingerprint() {
            return instance.getFingerprint();
        }

        @Override
        public com.google.protobuf.ByteString
        getFingerprintBytes() {
            return instance.getFingerprintBytes();
        }

        public Builder setFingerprint(
                String value) {
            copyOnWrite();
            instance.setFingerprint(value);
            return this;
        }

        public Builder clearFingerprint() {
            copyOnWrite();
            instance.clearFingerprint();
            return this;
        }

        public Builder setFingerprintBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setFingerprintBytes(value);
            return this;
        }

        @Override
        public String getLocalId() {
            return instance.getLocalId();
        }

        @Override
        public com.google.protobuf.ByteString
        getLocalIdBytes() {
            return instance.getLocalIdBytes();
        }

        public Builder setLocalId(
                String value) {
            copyOnWrite();
            instance.setLocalId(value);
            return this;
        }

        public Builder clearLocalId() {
            copyOnWrite();
            instance.clearLocalId();
            return this;
        }

        public Builder setLocalIdBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setLocalIdBytes(value);
            return this;
        }

        @Override
        public long getBootTime() {
            return instance.getBootTime();
        }

        public Builder setBootTime(long value) {
            copyOnWrite();
            instance.setBootTime(value);
            return this;
        }

        public Builder clearBootTime() {
            copyOnWrite();
            instance.clearBootTime();
            return this;
        }

        @Override
        public String getSystem() {
            return instance.getSystem();
        }

        @Override
        public com.google.protobuf.ByteString
        getSystemBytes() {
            return instance.getSystemBytes();
        }

        public Builder setSystem(
                String value) {
            copyOnWrite();
            instance.setSystem(value);
            return this;
        }

        public Builder clearSystem() {
            copyOnWrite();
            instance.clearSystem();
            return this;
        }

        public Builder setSystemBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setSystemBytes(value);
            return this;
        }

        @Override
        public String getSystemVer() {
            return instance.getSystemVer();
        }

        @Override
        public com.google.protobuf.ByteString
        getSystemVerBytes() {
            return instance.getSystemVerBytes();
        }

        public Builder setSystemVer(
                String value) {
            copyOnWrite();
            instance.setSystemVer(value);
            return this;
        }

        public Builder clearSystemVer() {
            copyOnWrite();
            instance.clearSystemVer();
            return this;
        }

        public Builder setSystemVerBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setSystemVerBytes(value);
            return this;
        }

        @Override
        public String getSystemKernel() {
            return instance.getSystemKernel();
        }

        @Override
        public com.google.protobuf.ByteString
        getSystemKernelBytes() {
            return instance.getSystemKernelBytes();
        }

        public Builder setSystemKernel(
                String value) {
            copyOnWrite();
            instance.setSystemKernel(value);
            return this;
        }

        public Builder clearSystemKernel() {
            copyOnWrite();
            instance.clearSystemKernel();
            return this;
        }

        public Builder setSystemKernelBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setSystemKernelBytes(value);
            return this;
        }

        @Override
        public String getBaseband() {
            return instance.getBaseband();
        }

        @Override
        public com.google.protobuf.ByteString
        getBasebandBytes() {
            return instance.getBasebandBytes();
        }

        public Builder setBaseband(
                String value) {
            copyOnWrite();
            instance.setBaseband(value);
            return this;
        }

        public Builder clearBaseband() {
            copyOnWrite();
            instance.clearBaseband();
            return this;
        }

        public Builder setBasebandBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setBasebandBytes(value);
            return this;
        }

        @Override
        public String getModel() {
            return instance.getModel();
        }

        @Override
        public com.google.protobuf.ByteString
        getModelBytes() {
            return instance.getModelBytes();
        }

        public Builder setModel(
                String value) {
            copyOnWrite();
            instance.setModel(value);
            return this;
        }

        public Builder clearModel() {
            copyOnWrite();
            instance.clearModel();
            return this;
        }

        public Builder setModelBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setModelBytes(value);
            return this;
        }

        @Override
        public long getMemoryTotal() {
            return instance.getMemoryTotal();
        }

        public Builder setMemoryTotal(long value) {
            copyOnWrite();
            instance.setMemoryTotal(value);
            return this;
        }

        public Builder clearMemoryTotal() {
            copyOnWrite();
            instance.clearMemoryTotal();
            return this;
        }

        @Override
        public long getMemoryUse() {
            return instance.getMemoryUse();
        }

        public Builder setMemoryUse(long value) {
            copyOnWrite();
            instance.setMemoryUse(value);
            return this;
        }

        public Builder clearMemoryUse() {
            copyOnWrite();
            instance.clearMemoryUse();
            return this;
        }

        @Override
        public long getMemoryFree() {
            return instance.getMemoryFree();
        }

        public Builder setMemoryFree(long value) {
            copyOnWrite();
            instance.setMemoryFree(value);
            return this;
        }

        public Builder clearMemoryFree() {
            copyOnWrite();
            instance.clearMemoryFree();
            return this;
        }

        @Override
        public long getDiskTotal() {
            return instance.getDiskTotal();
        }

        public Builder setDiskTotal(long value) {
            copyOnWrite();
            instance.setDiskTotal(value);
            return this;
        }

        public Builder clearDiskTotal() {
            copyOnWrite();
            instance.clearDiskTotal();
            return this;
        }

        @Override
        public long getDiskUse() {
            return instance.getDiskUse();
        }

        public Builder setDiskUse(long value) {
            copyOnWrite();
            instance.setDiskUse(value);
            return this;
        }

        public Builder clearDiskUse() {
            copyOnWrite();
            instance.clearDiskUse();
            return this;
        }

        @Override
        public long getDiskFree() {
            return instance.getDiskFree();
        }

        public Builder setDiskFree(long value) {
            copyOnWrite();
            instance.setDiskFree(value);
            return this;
        }

        public Builder clearDiskFree() {
            copyOnWrite();
            instance.clearDiskFree();
            return this;
        }

        @Override
        public String getCpu() {
            return instance.getCpu();
        }

        @Override
        public com.google.protobuf.ByteString
        getCpuBytes() {
            return instance.getCpuBytes();
        }

        public Builder setCpu(
                String value) {
            copyOnWrite();
            instance.setCpu(value);
            return this;
        }

        public Builder clearCpu() {
            copyOnWrite();
            instance.clearCpu();
            return this;
        }

        public Builder setCpuBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setCpuBytes(value);
            return this;
        }

        @Override
        public String getResolutionPhy() {
            return instance.getResolutionPhy();
        }

        @Override
        public com.google.protobuf.ByteString
        getResolutionPhyBytes() {
            return instance.getResolutionPhyBytes();
        }

        public Builder setResolutionPhy(
                String value) {
            copyOnWrite();
            instance.setResolutionPhy(value);
            return this;
        }

        public Builder clearResolutionPhy() {
            copyOnWrite();
            instance.clearResolutionPhy();
            return this;
        }

        public Builder setResolutionPhyBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setResolutionPhyBytes(value);
            return this;
        }

        @Override
        public String getResolutionLogic() {
            return instance.getResolutionLogic();
        }

        @Override
        public com.google.protobuf.ByteString
        getResolutionLogicBytes() {
            return instance.getResolutionLogicBytes();
        }

        public Builder setResolutionLogic(
                String value) {
            copyOnWrite();
            instance.setResolutionLogic(value);
            return this;
        }

        public Builder clearResolutionLogic() {
            copyOnWrite();
            instance.clearResolutionLogic();
            return this;
        }

        public Builder setResolutionLogicBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setResolutionLogicBytes(value);
            return this;
        }

        @Override
        public int getOrientation() {
            return instance.getOrientation();
        }

        public Builder setOrientation(int value) {
            copyOnWrite();
            instance.setOrientation(value);
            return this;
        }

        public Builder clearOrientation() {
            copyOnWrite();
            instance.clearOrientation();
            return this;
        }

        @Override
        public String getLocation() {
            return instance.getLocation();
        }

        @Override
        public com.google.protobuf.ByteString
        getLocationBytes() {
            return instance.getLocationBytes();
        }

        public Builder setLocation(
                String value) {
            copyOnWrite();
            instance.setLocation(value);
            return this;
        }

        public Builder clearLocation() {
            copyOnWrite();
            instance.clearLocation();
            return this;
        }

        public Builder setLocationBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setLocationBytes(value);
            return this;
        }

        @Override
        public int getBattery() {
            return instance.getBattery();
        }

        public Builder setBattery(int value) {
            copyOnWrite();
            instance.setBattery(value);
            return this;
        }

        public Builder clearBattery() {
            copyOnWrite();
            instance.clearBattery();
            return this;
        }

        @Override
        public int getBrightness() {
            return instance.getBrightness();
        }

        public Builder setBrightness(int value) {
            copyOnWrite();
            instance.setBrightness(value);
            return this;
        }

        public Builder clearBrightness() {
            copyOnWrite();
            instance.clearBrightness();
            return this;
        }

        @Override
        public int getUsbState() {
            return instance.getUsbState();
        }

        public Builder setUsbState(int value) {
            copyOnWrite();
            instance.setUsbState(value);
            return this;
        }

        public Builder clearUsbState() {
            copyOnWrite();
            instance.clearUsbState();
            return this;
        }

        @Override
        public float getAngle() {
            return instance.getAngle();
        }

        public Builder setAngle(float value) {
            copyOnWrite();
            instance.setAngle(value);
            return this;
        }

        public Builder clearAngle() {
            copyOnWrite();
            instance.clearAngle();
            return this;
        }

        @Override
        public String getSensor() {
            return instance.getSensor();
        }

        @Override
        public com.google.protobuf.ByteString
        getSensorBytes() {
            return instance.getSensorBytes();
        }

        public Builder setSensor(
                String value) {
            copyOnWrite();
            instance.setSensor(value);
            return this;
        }

        public Builder clearSensor() {
            copyOnWrite();
            instance.clearSensor();
            return this;
        }

        public Builder setSensorBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setSensorBytes(value);
            return this;
        }

        @Override
        public long getDirTime() {
            return instance.getDirTime();
        }

        public Builder setDirTime(long value) {
            copyOnWrite();
            instance.setDirTime(value);
            return this;
        }

        public Builder clearDirTime() {
            copyOnWrite();
            instance.clearDirTime();
            return this;
        }

        @Override
        public String getAppLibs() {
            return instance.getAppLibs();
        }

        @Override
        public com.google.protobuf.ByteString
        getAppLibsBytes() {
            return instance.getAppLibsBytes();
        }

        public Builder setAppLibs(
                String value) {
            copyOnWrite();
            instance.setAppLibs(value);
            return this;
        }

        public Builder clearAppLibs() {
            copyOnWrite();
            instance.clearAppLibs();
            return this;
        }

        public Builder setAppLibsBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setAppLibsBytes(value);
            return this;
        }

        @Override
        public boolean getRoot() {
            return instance.getRoot();
        }

        public Builder setRoot(boolean value) {
            copyOnWrite();
            instance.setRoot(value);
            return this;
        }

        public Builder clearRoot() {
            copyOnWrite();
            instance.clearRoot();
            return this;
        }

        @Override
        public boolean getSimulator() {
            return instance.getSimulator();
        }

        public Builder setSimulator(boolean value) {
            copyOnWrite();
            instance.setSimulator(value);
            return this;
        }

        public Builder clearSimulator() {
            copyOnWrite();
            instance.clearSimulator();
            return this;
        }

        @Override
        public String getTools() {
            return instance.getTools();
        }

        @Override
        public com.google.protobuf.ByteString
        getToolsBytes() {
            return instance.getToolsBytes();
        }

        public Builder setTools(
                String value) {
            copyOnWrite();
            instance.setTools(value);
            return this;
        }

        public Builder clearTools() {
            copyOnWrite();
            instance.clearTools();
            return this;
        }

        public Builder setToolsBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setToolsBytes(value);
            return this;
        }

        @Override
        public boolean getDebug() {
            return instance.getDebug();
        }

        public Builder setDebug(boolean value) {
            copyOnWrite();
            instance.setDebug(value);
            return this;
        }

        public Builder clearDebug() {
            copyOnWrite();
            instance.clearDebug();
            return this;
        }

        @Override
        public boolean getMulti() {
            return instance.getMulti();
        }

        public Builder setMulti(boolean value) {
            copyOnWrite();
            instance.setMulti(value);
            return this;
        }

        public Builder clearMulti() {
            copyOnWrite();
            instance.clearMulti();
            return this;
        }

        @Override
        public String getLanguage() {
            return instance.getLanguage();
        }

        @Override
        public com.google.protobuf.ByteString
        getLanguageBytes() {
            return instance.getLanguageBytes();
        }

        public Builder setLanguage(
                String value) {
            copyOnWrite();
            instance.setLanguage(value);
            return this;
        }

        public Builder clearLanguage() {
            copyOnWrite();
            instance.clearLanguage();
            return this;
        }

        public Builder setLanguageBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setLanguageBytes(value);
            return this;
        }

        @Override
        public String getTimezone() {
            return instance.getTimezone();
        }

        @Override
        public com.google.protobuf.ByteString
        getTimezoneBytes() {
            return instance.getTimezoneBytes();
        }

        public Builder setTimezone(
                String value) {
            copyOnWrite();
            instance.setTimezone(value);
            return this;
        }

        public Builder clearTimezone() {
            copyOnWrite();
            instance.clearTimezone();
            return this;
        }

        public Builder setTimezoneBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setTimezoneBytes(value);
            return this;
        }

        @Override
        public String getIp() {
            return instance.getIp();
        }

        @Override
        public com.google.protobuf.ByteString
        getIpBytes() {
            return instance.getIpBytes();
        }

        public Builder setIp(
                String value) {
            copyOnWrite();
            instance.setIp(value);
            return this;
        }

        public Builder clearIp() {
            copyOnWrite();
            instance.clearIp();
            return this;
        }

        public Builder setIpBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setIpBytes(value);
            return this;
        }

        @Override
        public String getNettype() {
            return instance.getNettype();
        }

        @Override
        public com.google.protobuf.ByteString
        getNettypeBytes() {
            return instance.getNettypeBytes();
        }

        public Builder setNettype(
                String value) {
            copyOnWrite();
            instance.setNettype(value);
            return this;
        }

        public Builder clearNettype() {
            copyOnWrite();
            instance.clearNettype();
            return this;
        }

        public Builder setNettypeBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setNettypeBytes(value);
            return this;
        }

        @Override
        public String getCarrier() {
            return instance.getCarrier();
        }

        @Override
        public com.google.protobuf.ByteString
        getCarrierBytes() {
            return instance.getCarrierBytes();
        }

        public Builder setCarrier(
                String value) {
            copyOnWrite();
            instance.setCarrier(value);
            return this;
        }

        public Builder clearCarrier() {
            copyOnWrite();
            instance.clearCarrier();
            return this;
        }

        public Builder setCarrierBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setCarrierBytes(value);
            return this;
        }

        @Override
        public int getSimCnt() {
            return instance.getSimCnt();
        }

        public Builder setSimCnt(int value) {
            copyOnWrite();
            instance.setSimCnt(value);
            return this;
        }

        public Builder clearSimCnt() {
            copyOnWrite();
            instance.clearSimCnt();
            return this;
        }

        @Override
        public String getAppId() {
            return instance.getAppId();
        }

        @Override
        public com.google.protobuf.ByteString
        getAppIdBytes() {
            return instance.getAppIdBytes();
        }

        public Builder setAppId(
                String value) {
            copyOnWrite();
            instance.setAppId(value);
            return this;
        }

        public Builder clearAppId() {
            copyOnWrite();
            instance.clearAppId();
            return this;
        }

        public Builder setAppIdBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setAppIdBytes(value);
            return this;
        }

        @Override
        public String getSdkVer() {
            return instance.getSdkVer();
        }

        @Override
        public com.google.protobuf.ByteString
        getSdkVerBytes() {
            return instance.getSdkVerBytes();
        }

        public Builder setSdkVer(
                String value) {
            copyOnWrite();
            instance.setSdkVer(value);
            return this;
        }

        public Builder clearSdkVer() {
            copyOnWrite();
            instance.clearSdkVer();
            return this;
        }

        public Builder setSdkVerBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setSdkVerBytes(value);
            return this;
        }

        @Override
        public String getAppVer() {
            return instance.getAppVer();
        }

        @Override
        public com.google.protobuf.ByteString
        getAppVerBytes() {
            return instance.getAppVerBytes();
        }

        public Builder setAppVer(
                String value) {
            copyOnWrite();
            instance.setAppVer(value);
            return this;
        }

        public Builder clearAppVer() {
            copyOnWrite();
            instance.clearAppVer();
            return this;
        }

        public Builder setAppVerBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setAppVerBytes(value);
            return this;
        }

        @Override
        public String getProtocolVer() {
            return instance.getProtocolVer();
        }

        @Override
        public com.google.protobuf.ByteString
        getProtocolVerBytes() {
            return instance.getProtocolVerBytes();
        }

        public Builder setProtocolVer(
                String value) {
            copyOnWrite();
            instance.setProtocolVer(value);
            return this;
        }

        public Builder clearProtocolVer() {
            copyOnWrite();
            instance.clearProtocolVer();
            return this;
        }

        public Builder setProtocolVerBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setProtocolVerBytes(value);
            return this;
        }

        @Override
        public long getClientTs() {
            return instance.getClientTs();
        }

        public Builder setClientTs(long value) {
            copyOnWrite();
            instance.setClientTs(value);
            return this;
        }

        public Builder clearClientTs() {
            copyOnWrite();
            instance.clearClientTs();
            return this;
        }

        @Override
        public String getLaunchId() {
            return instance.getLaunchId();
        }

        @Override
        public com.google.protobuf.ByteString
        getLaunchIdBytes() {
            return instance.getLaunchIdBytes();
        }

        public Builder setLaunchId(
                String value) {
            copyOnWrite();
            instance.setLaunchId(value);
            return this;
        }

        public Builder clearLaunchId() {
            copyOnWrite();
            instance.clearLaunchId();
            return this;
        }

        public Builder setLaunchIdBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setLaunchIdBytes(value);
            return this;
        }

        @Override
        public String getReqId() {
            return instance.getReqId();
        }

        @Override
        public com.google.protobuf.ByteString
        getReqIdBytes() {
            return instance.getReqIdBytes();
        }

        public Builder setReqId(
                String value) {
            copyOnWrite();
            instance.setReqId(value);
            return this;
        }

        public Builder clearReqId() {
            copyOnWrite();
            instance.clearReqId();
            return this;
        }

        public Builder setReqIdBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setReqIdBytes(value);
            return this;
        }

        @Override
        public String getVerify() {
            return instance.getVerify();
        }

        @Override
        public com.google.protobuf.ByteString
        getVerifyBytes() {
            return instance.getVerifyBytes();
        }

        public Builder setVerify(
                String value) {
            copyOnWrite();
            instance.setVerify(value);
            return this;
        }

        public Builder clearVerify() {
            copyOnWrite();
            instance.clearVerify();
            return this;
        }

        public Builder setVerifyBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setVerifyBytes(value);
            return this;
        }

        @Override
        public String getBundleId() {
            return instance.getBundleId();
        }

        @Override
        public com.google.protobuf.ByteString
        getBundleIdBytes() {
            return instance.getBundleIdBytes();
        }

        public Builder setBundleId(
                String value) {
            copyOnWrite();
            instance.setBundleId(value);
            return this;
        }

        public Builder clearBundleId() {
            copyOnWrite();
            instance.clearBundleId();
            return this;
        }

        public Builder setBundleIdBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setBundleIdBytes(value);
            return this;
        }

        @Override
        public String getSignId() {
            return instance.getSignId();
        }

        @Override
        public com.google.protobuf.ByteString
        getSignIdBytes() {
            return instance.getSignIdBytes();
        }

        public Builder setSignId(
                String value) {
            copyOnWrite();
            instance.setSignId(value);
            return this;
        }

        public Builder clearSignId() {
            copyOnWrite();
            instance.clearSignId();
            return this;
        }

        public Builder setSignIdBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setSignIdBytes(value);
            return this;
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new StartupReport();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "fingerprint_",
                        "localId_",
                        "bootTime_",
                        "system_",
                        "systemVer_",
                        "systemKernel_",
                        "baseband_",
                        "model_",
                        "memoryTotal_",
                        "memoryUse_",
                        "memoryFree_",
                        "diskTotal_",
                        "diskUse_",
                        "diskFree_",
                        "cpu_",
                        "resolutionPhy_",
                        "resolutionLogic_",
                        "orientation_",
                        "location_",
                        "battery_",
                        "brightness_",
                        "usbState_",
                        "angle_",
                        "sensor_",
                        "dirTime_",
                        "appLibs_",
                        "root_",
                        "simulator_",
                        "tools_",
                        "debug_",
                        "multi_",
                        "language_",
                        "timezone_",
                        "ip_",
                        "nettype_",
                        "carrier_",
                        "simCnt_",
                        "appId_",
                        "sdkVer_",
                        "appVer_",
                        "protocolVer_",
                        "clientTs_",
                        "launchId_",
                        "reqId_",
                        "verify_",
                        "bundleId_",
                        "signId_",
                };
                String info =
                        "\0/\0\0\u0001//\0\0\0\u0001\u0208\u0002\u0208\u0003\u0002\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0208\b\u0208\t\u0002\n\u0002\u000b\u0002\f\u0002\r\u0002\u000e\u0002\u000f\u0208\u0010\u0208\u0011\u0208\u0012\u0004\u0013\u0208\u0014\u0004\u0015\u0004\u0016\u0004\u0017\u0001\u0018\u0208\u0019\u0002\u001a\u0208\u001b\u0007\u001c\u0007\u001d\u0208\u001e\u0007\u001f\u0007 \u0208!\u0208\"\u0208#\u0208$\u0208%\u0004&\u0208'\u0208(\u0208)\u0208*\u0002+\u0208,\u0208-\u0208.\u0208/\u0208";
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(
                        DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<StartupReport> parser =
                        PARSER;
                if (parser == null) {
                    synchronized (StartupReport.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<StartupReport>(DEFAULT_INSTANCE);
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


    private static final StartupReport DEFAULT_INSTANCE;

    static {
        StartupReport defaultInstance = new StartupReport();
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                StartupReport.class, defaultInstance);
    }

    public static StartupReport getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<StartupReport> PARSER;

    public static com.google.protobuf.Parser<StartupReport> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
