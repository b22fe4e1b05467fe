package dev.deeplink.feature.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class StartupReport extends
		GeneratedMessageLite<StartupReport, StartupReport.Builder> implements
		MessageLiteOrBuilder {
	public static final int FINGERPRINT_FIELD_NUMBER = 1;
	private String fingerprint_ = "";
	public static final int LOCALID_FIELD_NUMBER = 2;
	private String localId_ = "";
	public static final int BOOTTIME_FIELD_NUMBER = 3;
	private long bootTime_;
	public static final int SYSTEM_FIELD_NUMBER = 4;
	private String system_ = "";
	public static final int SYSTEMVER_FIELD_NUMBER = 5;
	private String systemVer_ = "";
	public static final int SYSTEMKERNEL_FIELD_NUMBER = 6;
	private String systemKernel_ = "";
	public static final int BASEBAND_FIELD_NUMBER = 7;
	private String baseband_ = "";
	public static final int MODEL_FIELD_NUMBER = 8;
	private String model_ = "";
	public static final int MEMORYTOTAL_FIELD_NUMBER = 9;
	private long memoryTotal_;
	public static final int MEMORYUSE_FIELD_NUMBER = 10;
	private long memoryUse_;
	public static final int MEMORYFREE_FIELD_NUMBER = 11;
	private long memoryFree_;
	public static final int DISKTOTAL_FIELD_NUMBER = 12;
	private long diskTotal_;
	public static final int DISKUSE_FIELD_NUMBER = 13;
	private long diskUse_;
	public static final int DISKFREE_FIELD_NUMBER = 14;
	private long diskFree_;
	public static final int CPU_FIELD_NUMBER = 15;
	private String cpu_ = "";
	public static final int RESOLUTIONPHY_FIELD_NUMBER = 16;
	private String resolutionPhy_ = "";
	public static final int RESOLUTIONLOGIC_FIELD_NUMBER = 17;
	private String resolutionLogic_ = "";
	public static final int ORIENTATION_FIELD_NUMBER = 18;
	private int orientation_;
	public static final int LOCATION_FIELD_NUMBER = 19;
	private String location_ = "";
	public static final int BATTERY_FIELD_NUMBER = 20;
	private int battery_;
	public static final int BRIGHTNESS_FIELD_NUMBER = 21;
	private int brightness_;
	public static final int USBSTATE_FIELD_NUMBER = 22;
	private int usbState_;
	public static final int ANGLE_FIELD_NUMBER = 23;
	private float angle_;
	public static final int SENSOR_FIELD_NUMBER = 24;
	private String sensor_ = "";
	public static final int DIRTIME_FIELD_NUMBER = 25;
	private long dirTime_;
	public static final int APPLIBS_FIELD_NUMBER = 26;
	private String appLibs_ = "";
	public static final int ROOT_FIELD_NUMBER = 27;
	private boolean root_;
	public static final int SIMULATOR_FIELD_NUMBER = 28;
	private boolean simulator_;
	public static final int TOOLS_FIELD_NUMBER = 29;
	private String tools_ = "";
	public static final int DEBUG_FIELD_NUMBER = 30;
	private boolean debug_;
	public static final int MULTI_FIELD_NUMBER = 31;
	private boolean multi_;
	public static final int LANGUAGE_FIELD_NUMBER = 32;
	private String language_ = "";
	public static final int TIMEZONE_FIELD_NUMBER = 33;
	private String timezone_ = "";
	public static final int IP_FIELD_NUMBER = 34;
	private String ip_ = "";
	public static final int NETTYPE_FIELD_NUMBER = 35;
	private String nettype_ = "";
	public static final int CARRIER_FIELD_NUMBER = 36;
	private String carrier_ = "";
	public static final int SIMCNT_FIELD_NUMBER = 37;
	private int simCnt_;
	public static final int APPID_FIELD_NUMBER = 38;
	private String appId_ = "";
	public static final int SDKVER_FIELD_NUMBER = 39;
	private String sdkVer_ = "";
	public static final int APPVER_FIELD_NUMBER = 40;
	private String appVer_ = "";
	public static final int PROTOCOLVER_FIELD_NUMBER = 41;
	private String protocolVer_ = "";
	public static final int CLIENTTS_FIELD_NUMBER = 42;
	private long clientTs_;
	public static final int LAUNCHID_FIELD_NUMBER = 43;
	private String launchId_ = "";
	public static final int REQID_FIELD_NUMBER = 44;
	private String reqId_ = "";
	public static final int VERIFY_FIELD_NUMBER = 45;
	private String verify_ = "";
	public static final int BUNDLEID_FIELD_NUMBER = 46;
	private String bundleId_ = "";
	public static final int SIGNID_FIELD_NUMBER = 47;
	private String signId_ = "";

	private StartupReport() {
	}

	public final String getFingerprint() {
		return fingerprint_;
	}

	public final ByteString getFingerprintBytes() {
		return ByteString.copyFromUtf8(fingerprint_);
	}

	private void setFingerprint(String value) {
		if (value == null) {
			throw new NullPointerException();
		}

		fingerprint_ = value;
	}

	@SuppressWarnings("unused")
	private void setFingerprintBytes(ByteString value) {
		checkByteStringIsUtf8(value);
		fingerprint_ = value.toStringUtf8();
	}

	@SuppressWarnings("unused")
	private void clearFingerprint() {

		fingerprint_ = getDefaultInstance().getFingerprint();
	}

	public final String getLocalId() {
		return localId_;
	}

	public final ByteString getLocalIdBytes() {
		return ByteString.copyFromUtf8(localId_);
	}

	private void setLocalId(String value) {
		if (value == null) {
			throw new NullPointerException();
		}

		localId_ = value;
	}

	@SuppressWarnings("unused")
	private void setLocalIdBytes(ByteString value) {
		checkByteStringIsUtf8(value);
		localId_ = value.toStringUtf8();
	}

	@SuppressWarnings("unused")
	private void clearLocalId() {

		localId_ = getDefaultInstance().getLocalId();
	}

	public final long getBootTime() {
		return bootTime_;
	}

	private void setBootTime(long value) {

		bootTime_ = value;
	}

	@SuppressWarnings("unused")
	private void clearBootTime() {

		bootTime_ = 0L;
	}

	public final String getSystem() {
		return system_;
	}

	public final ByteString getSystemBytes() {
		return ByteString.copyFromUtf8(system_);
	}

	private void setSystem(String value) {
		if (value == null) {
			throw new NullPointerException();
		}

		system_ = value;
	}

	@SuppressWarnings("unused")
	private void setSystemBytes(ByteString value) {
		checkByteStringIsUtf8(value);
		system_ = value.toStringUtf8();
	}

	@SuppressWarnings("unused")
	private void clearSystem() {

		system_ = getDefaultInstance().getSystem();
	}

	public final String getSystemVer() {
		return systemVer_;
	}

	public final ByteString getSystemVerBytes() {
		return ByteString.copyFromUtf8(systemVer_);
	}

	private void setSystemVer(String value) {
		if (value == null) {
			throw new NullPointerException();
		}

		systemVer_ = value;
	}

	@SuppressWarnings("unused")
	private void setSystemVerBytes(ByteString value) {
		checkByteStringIsUtf8(value);
		systemVer_ = value.toStringUtf8();
	}

	@SuppressWarnings("unused")
	private void clearSystemVer() {

		systemVer_ = getDefaultInstance().getSystemVer();
	}

	public final String getSystemKernel() {
		return systemKernel_;
	}

	public final ByteString getSystemKernelBytes() {
		return ByteString.copyFromUtf8(systemKernel_);
	}

	private void setSystemKernel(String value) {
		if (value == null) {
			throw new NullPointerException();
		}

		systemKernel_ = value;
	}

	@SuppressWarnings("unused")
	private void setSystemKernelBytes(ByteString value) {
		checkByteStringIsUtf8(value);
		systemKernel_ = value.toStringUtf8();
	}

	@SuppressWarnings("unused")
	private void clearSystemKernel() {

		systemKernel_ = getDefaultInstance().getSystemKernel();
	}

	public final String getBaseband() {
		return baseband_;
	}

	public final ByteString getBasebandBytes() {
		return ByteString.copyFromUtf8(baseband_);
	}

	private void setBaseband(String value) {
		if (value == null) {
			throw new NullPointerException();
		}

		baseband_ = value;
	}

	@SuppressWarnings("unused")
	private void setBasebandBytes(ByteString value) {
		checkByteStringIsUtf8(value);
		baseband_ = value.toStringUtf8();
	}

	@SuppressWarnings("unused")
	private void clearBaseband() {

		baseband_ = getDefaultInstance().getBaseband();
	}

	public final String getModel() {
		return model_;
	}

	public final ByteString getModelBytes() {
		return ByteString.copyFromUtf8(model_);
	}

	private void setModel(String value) {
		if (value == null) {
			throw new NullPointerException();
		}

		model_ = value;
	}

	@SuppressWarnings("unused")
	private void setModelBytes(ByteString value) {
		checkByteStringIsUtf8(value);
		model_ = value.toStringUtf8();
	}

	@SuppressWarnings("unused")
	private void clearModel() {

		model_ = getDefaultInstance().getModel();
	}

	public final long getMemoryTotal() {
		return memoryTotal_;
	}

	private void setMemoryTotal(long value) {

		memoryTotal_ = value;
	}

	@SuppressWarnings("unused")
	private void clearMemoryTotal() {

		memoryTotal_ = 0L;
	}

	public final long getMemoryUse() {
		return memoryUse_;
	}

	private void setMemoryUse(long value) {

		memoryUse_ = value;
	}

	@SuppressWarnings("unused")
	private void clearMemoryUse() {

		memoryUse_ = 0L;
	}

	public final long getMemoryFree() {
		return memoryFree_;
	}

	private void setMemoryFree(long value) {

		memoryFree_ = value;
	}

	@SuppressWarnings("unused")
	private void clearMemoryFree() {

		memoryFree_ = 0L;
	}

	public final long getDiskTotal() {
		return diskTotal_;
	}

	private void setDiskTotal(long value) {

		diskTotal_ = value;
	}

	@SuppressWarnings("unused")
	private void clearDiskTotal() {

		diskTotal_ = 0L;
	}

	public final long getDiskUse() {
		return diskUse_;
	}

	private void setDiskUse(long value) {

		diskUse_ = value;
	}

	@SuppressWarnings("unused")
	private void clearDiskUse() {

		diskUse_ = 0L;
	}

	public final long getDiskFree() {
		return diskFree_;
	}

	private void setDiskFree(long value) {

		diskFree_ = value;
	}

	@SuppressWarnings("unused")
	private void clearDiskFree() {

		diskFree_ = 0L;
	}

	public final String getCpu() {
		return cpu_;
	}

	public final ByteString getCpuBytes() {
		return ByteString.copyFromUtf8(cpu_);
	}

	private void setCpu(String value) {
		if (value == null) {
			throw new NullPointerException();
		}

		cpu_ = value;
	}

	@SuppressWarnings("unused")
	private void setCpuBytes(ByteString value) {
		checkByteStringIsUtf8(value);
		cpu_ = value.toStringUtf8();
	}

	@SuppressWarnings("unused")
	private void clearCpu() {

		cpu_ = getDefaultInstance().getCpu();
	}

	public final String getResolutionPhy() {
		return resolutionPhy_;
	}

	public final ByteString getResolutionPhyBytes() {
		return ByteString.copyFromUtf8(resolutionPhy_);
	}

	private void setResolutionPhy(String value) {
		if (value == null) {
			throw new NullPointerException();
		}

		resolutionPhy_ = value;
	}

	@SuppressWarnings("unused")
	private void setResolutionPhyBytes(ByteString value) {
		checkByteStringIsUtf8(value);
		resolutionPhy_ = value.toStringUtf8();
	}

	@SuppressWarnings("unused")
	private void clearResolutionPhy() {

		resolutionPhy_ = getDefaultInstance().getResolutionPhy();
	}

	public final String getResolutionLogic() {
		return resolutionLogic_;
	}

	public final ByteString getResolutionLogicBytes() {
		return ByteString.copyFromUtf8(resolutionLogic_);
	}

	private void setResolutionLogic(String value) {
		if (value == null) {
			throw new NullPointerException();
		}

		resolutionLogic_ = value;
	}

	@SuppressWarnings("unused")
	private void setResolutionLogicBytes(ByteString value) {
		checkByteStringIsUtf8(value);
		resolutionLogic_ = value.toStringUtf8();
	}

	@SuppressWarnings("unused")
	private void clearResolutionLogic() {

		resolutionLogic_ = getDefaultInstance().getResolutionLogic();
	}

	public final int getOrientation() {
		return orientation_;
	}

	private void setOrientation(int value) {

		orientation_ = value;
	}

	@SuppressWarnings("unused")
	private void clearOrientation() {

		orientation_ = 0;
	}

	public final String getLocation() {
		return location_;
	}

	public final ByteString getLocationBytes() {
		return ByteString.copyFromUtf8(location_);
	}

	private void setLocation(String value) {
		if (value == null) {
			throw new NullPointerException();
		}

		location_ = value;
	}

	@SuppressWarnings("unused")
	private void setLocationBytes(ByteString value) {
		checkByteStringIsUtf8(value);
		location_ = value.toStringUtf8();
	}

	@SuppressWarnings("unused")
	private void clearLocation() {

		location_ = getDefaultInstance().getLocation();
	}

	public final int getBattery() {
		return battery_;
	}

	private void setBattery(int value) {

		battery_ = value;
	}

	@SuppressWarnings("unused")
	private void clearBattery() {

		battery_ = 0;
	}

	public final int getBrightness() {
		return brightness_;
	}

	private void setBrightness(int value) {

		brightness_ = value;
	}

	@SuppressWarnings("unused")
	private void clearBrightness() {

		brightness_ = 0;
	}

	public final int getUsbState() {
		return usbState_;
	}

	private void setUsbState(int value) {

		usbState_ = value;
	}

	@SuppressWarnings("unused")
	private void clearUsbState() {

		usbState_ = 0;
	}

	public final float getAngle() {
		return angle_;
	}

	private void setAngle(float value) {

		angle_ = value;
	}

	@SuppressWarnings("unused")
	private void clearAngle() {

		angle_ = 0F;
	}

	public final String getSensor() {
		return sensor_;
	}

	public final ByteString getSensorBytes() {
		return ByteString.copyFromUtf8(sensor_);
	}

	private void setSensor(String value) {
		if (value == null) {
			throw new NullPointerException();
		}

		sensor_ = value;
	}

	@SuppressWarnings("unused")
	private void setSensorBytes(ByteString value) {
		checkByteStringIsUtf8(value);
		sensor_ = value.toStringUtf8();
	}

	@SuppressWarnings("unused")
	private void clearSensor() {

		sensor_ = getDefaultInstance().getSensor();
	}

	public final long getDirTime() {
		return dirTime_;
	}

	private void setDirTime(long value) {

		dirTime_ = value;
	}

	@SuppressWarnings("unused")
	private void clearDirTime() {

		dirTime_ = 0L;
	}

	public final String getAppLibs() {
		return appLibs_;
	}

	public final ByteString getAppLibsBytes() {
		return ByteString.copyFromUtf8(appLibs_);
	}

	private void setAppLibs(String value) {
		if (value == null) {
			throw new NullPointerException();
		}

		appLibs_ = value;
	}

	@SuppressWarnings("unused")
	private void setAppLibsBytes(ByteString value) {
		checkByteStringIsUtf8(value);
		appLibs_ = value.toStringUtf8();
	}

	@SuppressWarnings("unused")
	private void clearAppLibs() {

		appLibs_ = getDefaultInstance().getAppLibs();
	}

	public final boolean getRoot() {
		return root_;
	}

	private void setRoot(boolean value) {

		root_ = value;
	}

	@SuppressWarnings("unused")
	private void clearRoot() {

		root_ = false;
	}

	public final boolean getSimulator() {
		return simulator_;
	}

	private void setSimulator(boolean value) {

		simulator_ = value;
	}

	@SuppressWarnings("unused")
	private void clearSimulator() {

		simulator_ = false;
	}

	public final String getTools() {
		return tools_;
	}

	public final ByteString getToolsBytes() {
		return ByteString.copyFromUtf8(tools_);
	}

	private void setTools(String value) {
		if (value == null) {
			throw new NullPointerException();
		}

		tools_ = value;
	}

	@SuppressWarnings("unused")
	private void setToolsBytes(ByteString value) {
		checkByteStringIsUtf8(value);
		tools_ = value.toStringUtf8();
	}

	@SuppressWarnings("unused")
	private void clearTools() {

		tools_ = getDefaultInstance().getTools();
	}

	public final boolean getDebug() {
		return debug_;
	}

	private void setDebug(boolean value) {

		debug_ = value;
	}

	@SuppressWarnings("unused")
	private void clearDebug() {

		debug_ = false;
	}

	public final boolean getMulti() {
		return multi_;
	}

	private void setMulti(boolean value) {

		multi_ = value;
	}

	@SuppressWarnings("unused")
	private void clearMulti() {

		multi_ = false;
	}

	public final String getLanguage() {
		return language_;
	}

	public final ByteString getLanguageBytes() {
		return ByteString.copyFromUtf8(language_);
	}

	private void setLanguage(String value) {
		if (value == null) {
			throw new NullPointerException();
		}

		language_ = value;
	}

	@SuppressWarnings("unused")
	private void setLanguageBytes(ByteString value) {
		checkByteStringIsUtf8(value);
		language_ = value.toStringUtf8();
	}

	@SuppressWarnings("unused")
	private void clearLanguage() {

		language_ = getDefaultInstance().getLanguage();
	}

	public final String getTimezone() {
		return timezone_;
	}

	public final ByteString getTimezoneBytes() {
		return ByteString.copyFromUtf8(timezone_);
	}

	private void setTimezone(String value) {
		if (value == null) {
			throw new NullPointerException();
		}

		timezone_ = value;
	}

	@SuppressWarnings("unused")
	private void setTimezoneBytes(ByteString value) {
		checkByteStringIsUtf8(value);
		timezone_ = value.toStringUtf8();
	}

	@SuppressWarnings("unused")
	private void clearTimezone() {

		timezone_ = getDefaultInstance().getTimezone();
	}

	public final String getIp() {
		return ip_;
	}

	public final ByteString getIpBytes() {
		return ByteString.copyFromUtf8(ip_);
	}

	private void setIp(String value) {
		if (value == null) {
			throw new NullPointerException();
		}

		ip_ = value;
	}

	@SuppressWarnings("unused")
	private void setIpBytes(ByteString value) {
		checkByteStringIsUtf8(value);
		ip_ = value.toStringUtf8();
	}

	@SuppressWarnings("unused")
	private void clearIp() {

		ip_ = getDefaultInstance().getIp();
	}

	public final String getNettype() {
		return nettype_;
	}

	public final ByteString getNettypeBytes() {
		return ByteString.copyFromUtf8(nettype_);
	}

	private void setNettype(String value) {
		if (value == null) {
			throw new NullPointerException();
		}

		nettype_ = value;
	}

	@SuppressWarnings("unused")
	private void setNettypeBytes(ByteString value) {
		checkByteStringIsUtf8(value);
		nettype_ = value.toStringUtf8();
	}

	@SuppressWarnings("unused")
	private void clearNettype() {

		nettype_ = getDefaultInstance().getNettype();
	}

	public final String getCarrier() {
		return carrier_;
	}

	public final ByteString getCarrierBytes() {
		return ByteString.copyFromUtf8(carrier_);
	}

	private void setCarrier(String value) {
		if (value == null) {
			throw new NullPointerException();
		}

		carrier_ = value;
	}

	@SuppressWarnings("unused")
	private void setCarrierBytes(ByteString value) {
		checkByteStringIsUtf8(value);
		carrier_ = value.toStringUtf8();
	}

	@SuppressWarnings("unused")
	private void clearCarrier() {

		carrier_ = getDefaultInstance().getCarrier();
	}

	public final int getSimCnt() {
		return simCnt_;
	}

	private void setSimCnt(int value) {

		simCnt_ = value;
	}

	@SuppressWarnings("unused")
	private void clearSimCnt() {

		simCnt_ = 0;
	}

	public final String getAppId() {
		return appId_;
	}

	public final ByteString getAppIdBytes() {
		return ByteString.copyFromUtf8(appId_);
	}

	private void setAppId(String value) {
		if (value == null) {
			throw new NullPointerException();
		}

		appId_ = value;
	}

	@SuppressWarnings("unused")
	private void setAppIdBytes(ByteString value) {
		checkByteStringIsUtf8(value);
		appId_ = value.toStringUtf8();
	}

	@SuppressWarnings("unused")
	private void clearAppId() {

		appId_ = getDefaultInstance().getAppId();
	}

	public final String getSdkVer() {
		return sdkVer_;
	}

	public final ByteString getSdkVerBytes() {
		return ByteString.copyFromUtf8(sdkVer_);
	}

	private void setSdkVer(String value) {
		if (value == null) {
			throw new NullPointerException();
		}

		sdkVer_ = value;
	}

	@SuppressWarnings("unused")
	private void setSdkVerBytes(ByteString value) {
		checkByteStringIsUtf8(value);
		sdkVer_ = value.toStringUtf8();
	}

	@SuppressWarnings("unused")
	private void clearSdkVer() {

		sdkVer_ = getDefaultInstance().getSdkVer();
	}

	public final String getAppVer() {
		return appVer_;
	}

	public final ByteString getAppVerBytes() {
		return ByteString.copyFromUtf8(appVer_);
	}

	private void setAppVer(String value) {
		if (value == null) {
			throw new NullPointerException();
		}

		appVer_ = value;
	}

	@SuppressWarnings("unused")
	private void setAppVerBytes(ByteString value) {
		checkByteStringIsUtf8(value);
		appVer_ = value.toStringUtf8();
	}

	@SuppressWarnings("unused")
	private void clearAppVer() {

		appVer_ = getDefaultInstance().getAppVer();
	}

	public final String getProtocolVer() {
		return protocolVer_;
	}

	public final ByteString getProtocolVerBytes() {
		return ByteString.copyFromUtf8(protocolVer_);
	}

	private void setProtocolVer(String value) {
		if (value == null) {
			throw new NullPointerException();
		}

		protocolVer_ = value;
	}

	@SuppressWarnings("unused")
	private void setProtocolVerBytes(ByteString value) {
		checkByteStringIsUtf8(value);
		protocolVer_ = value.toStringUtf8();
	}

	@SuppressWarnings("unused")
	private void clearProtocolVer() {

		protocolVer_ = getDefaultInstance().getProtocolVer();
	}

	public final long getClientTs() {
		return clientTs_;
	}

	private void setClientTs(long value) {

		clientTs_ = value;
	}

	@SuppressWarnings("unused")
	private void clearClientTs() {

		clientTs_ = 0L;
	}

	public final String getLaunchId() {
		return launchId_;
	}

	public final ByteString getLaunchIdBytes() {
		return ByteString.copyFromUtf8(launchId_);
	}

	private void setLaunchId(String value) {
		if (value == null) {
			throw new NullPointerException();
		}

		launchId_ = value;
	}

	@SuppressWarnings("unused")
	private void setLaunchIdBytes(ByteString value) {
		checkByteStringIsUtf8(value);
		launchId_ = value.toStringUtf8();
	}

	@SuppressWarnings("unused")
	private void clearLaunchId() {

		launchId_ = getDefaultInstance().getLaunchId();
	}

	public final String getReqId() {
		return reqId_;
	}

	public final ByteString getReqIdBytes() {
		return ByteString.copyFromUtf8(reqId_);
	}

	private void setReqId(String value) {
		if (value == null) {
			throw new NullPointerException();
		}

		reqId_ = value;
	}

	@SuppressWarnings("unused")
	private void setReqIdBytes(ByteString value) {
		checkByteStringIsUtf8(value);
		reqId_ = value.toStringUtf8();
	}

	@SuppressWarnings("unused")
	private void clearReqId() {

		reqId_ = getDefaultInstance().getReqId();
	}

	public final String getVerify() {
		return verify_;
	}

	public final ByteString getVerifyBytes() {
		return ByteString.copyFromUtf8(verify_);
	}

	private void setVerify(String value) {
		if (value == null) {
			throw new NullPointerException();
		}

		verify_ = value;
	}

	@SuppressWarnings("unused")
	private void setVerifyBytes(ByteString value) {
		checkByteStringIsUtf8(value);
		verify_ = value.toStringUtf8();
	}

	@SuppressWarnings("unused")
	private void clearVerify() {

		verify_ = getDefaultInstance().getVerify();
	}

	public final String getBundleId() {
		return bundleId_;
	}

	public final ByteString getBundleIdBytes() {
		return ByteString.copyFromUtf8(bundleId_);
	}

	private void setBundleId(String value) {
		if (value == null) {
			throw new NullPointerException();
		}

		bundleId_ = value;
	}

	@SuppressWarnings("unused")
	private void setBundleIdBytes(ByteString value) {
		checkByteStringIsUtf8(value);
		bundleId_ = value.toStringUtf8();
	}

	@SuppressWarnings("unused")
	private void clearBundleId() {

		bundleId_ = getDefaultInstance().getBundleId();
	}

	public final String getSignId() {
		return signId_;
	}

	public final ByteString getSignIdBytes() {
		return ByteString.copyFromUtf8(signId_);
	}

	private void setSignId(String value) {
		if (value == null) {
			throw new NullPointerException();
		}

		signId_ = value;
	}

	@SuppressWarnings("unused")
	private void setSignIdBytes(ByteString value) {
		checkByteStringIsUtf8(value);
		signId_ = value.toStringUtf8();
	}

	@SuppressWarnings("unused")
	private void clearSignId() {

		signId_ = getDefaultInstance().getSignId();
	}

	public static StartupReport parseFrom(ByteBuffer data)
			throws InvalidProtocolBufferException {
		return parseFrom(DEFAULT_INSTANCE, data);
	}

	public static StartupReport parseFrom(ByteBuffer data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
	}

	public static StartupReport parseFrom(ByteString data)
			throws InvalidProtocolBufferException {
		return parseFrom(DEFAULT_INSTANCE, data);
	}

	public static StartupReport parseFrom(ByteString data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
	}

	public static StartupReport parseFrom(byte[] data)
			throws InvalidProtocolBufferException {
		return parseFrom(DEFAULT_INSTANCE, data);
	}

	public static StartupReport parseFrom(byte[] data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
	}

	public static StartupReport parseFrom(InputStream input)
			throws InvalidProtocolBufferException {
		return parseFrom(DEFAULT_INSTANCE, input);
	}

	public static StartupReport parseFrom(InputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
	}

	public static StartupReport parseDelimitedFrom(InputStream input)
			throws InvalidProtocolBufferException {
		return parseDelimitedFrom(DEFAULT_INSTANCE, input);
	}

	public static StartupReport parseDelimitedFrom(InputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
	}

	public static StartupReport parseFrom(CodedInputStream input)
			throws InvalidProtocolBufferException {
		return parseFrom(DEFAULT_INSTANCE, input);
	}

	public static StartupReport parseFrom(CodedInputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
	}

	public static Builder newBuilder() {
		return DEFAULT_INSTANCE.createBuilder();
	}

	public static Builder newBuilder(StartupReport prototype) {
		return DEFAULT_INSTANCE.createBuilder(prototype);
	}

	public static final class Builder extends GeneratedMessageLite.Builder<StartupReport, Builder> implements
			MessageLiteOrBuilder {
		public Builder() {
			super(DEFAULT_INSTANCE);
		}

		public final Builder setTools(String value) {
			copyOnWrite();
			instance.setTools(value);
			return this;
		}

		public final Builder setVerify(String value) {
			copyOnWrite();
			instance.setVerify(value);
			return this;
		}

		public final Builder setAngle(float value) {
			copyOnWrite();
			instance.setAngle(value);
			return this;
		}

		public final Builder setBattery(int value) {
			copyOnWrite();
			instance.setBattery(value);
			return this;
		}

		public final Builder setBootTime(long value) {
			copyOnWrite();
			instance.setBootTime(value);
			return this;
		}

		public final Builder setAppId(String value) {
			copyOnWrite();
			instance.setAppId(value);
			return this;
		}

		public final Builder setDebug(boolean value) {
			copyOnWrite();
			instance.setDebug(value);
			return this;
		}

		public final Builder setBrightness(int value) {
			copyOnWrite();
			instance.setBrightness(value);
			return this;
		}

		public final Builder setClientTs(long value) {
			copyOnWrite();
			instance.setClientTs(value);
			return this;
		}

		public final Builder setAppLibs(String value) {
			copyOnWrite();
			instance.setAppLibs(value);
			return this;
		}

		public final Builder setMulti(boolean value) {
			copyOnWrite();
			instance.setMulti(value);
			return this;
		}

		public final Builder setOrientation(int value) {
			copyOnWrite();
			instance.setOrientation(value);
			return this;
		}

		public final Builder setDirTime(long value) {
			copyOnWrite();
			instance.setDirTime(value);
			return this;
		}

		public final Builder setAppVer(String value) {
			copyOnWrite();
			instance.setAppVer(value);
			return this;
		}

		public final Builder setRoot(boolean value) {
			copyOnWrite();
			instance.setRoot(value);
			return this;
		}

		public final Builder setSimCnt(int value) {
			copyOnWrite();
			instance.setSimCnt(value);
			return this;
		}

		public final Builder setDiskFree(long value) {
			copyOnWrite();
			instance.setDiskFree(value);
			return this;
		}

		public final Builder setBaseband(String value) {
			copyOnWrite();
			instance.setBaseband(value);
			return this;
		}

		public final Builder setSimulator(boolean value) {
			copyOnWrite();
			instance.setSimulator(value);
			return this;
		}

		public final Builder setUsbState(int value) {
			copyOnWrite();
			instance.setUsbState(value);
			return this;
		}

		public final Builder setDiskTotal(long value) {
			copyOnWrite();
			instance.setDiskTotal(value);
			return this;
		}

		public final Builder setBundleId(String value) {
			copyOnWrite();
			instance.setBundleId(value);
			return this;
		}

		public final Builder setDiskUse(long value) {
			copyOnWrite();
			instance.setDiskUse(value);
			return this;
		}

		public final Builder setCarrier(String value) {
			copyOnWrite();
			instance.setCarrier(value);
			return this;
		}

		public final Builder setMemoryFree(long value) {
			copyOnWrite();
			instance.setMemoryFree(value);
			return this;
		}

		public final Builder setCpu(String value) {
			copyOnWrite();
			instance.setCpu(value);
			return this;
		}

		public final Builder setMemoryTotal(long value) {
			copyOnWrite();
			instance.setMemoryTotal(value);
			return this;
		}

		public final Builder setFingerprint(String value) {
			copyOnWrite();
			instance.setFingerprint(value);
			return this;
		}

		public final Builder setMemoryUse(long value) {
			copyOnWrite();
			instance.setMemoryUse(value);
			return this;
		}

		public final Builder setIp(String value) {
			copyOnWrite();
			instance.setIp(value);
			return this;
		}

		public final Builder setLanguage(String value) {
			copyOnWrite();
			instance.setLanguage(value);
			return this;
		}

		public final Builder setLaunchId(String value) {
			copyOnWrite();
			instance.setLaunchId(value);
			return this;
		}

		public final Builder setLocalId(String value) {
			copyOnWrite();
			instance.setLocalId(value);
			return this;
		}

		public final Builder setLocation(String value) {
			copyOnWrite();
			instance.setLocation(value);
			return this;
		}

		public final Builder setModel(String value) {
			copyOnWrite();
			instance.setModel(value);
			return this;
		}

		public final Builder setNettype(String value) {
			copyOnWrite();
			instance.setNettype(value);
			return this;
		}

		public final Builder setProtocolVer(String value) {
			copyOnWrite();
			instance.setProtocolVer(value);
			return this;
		}

		public final Builder setReqId(String value) {
			copyOnWrite();
			instance.setReqId(value);
			return this;
		}

		public final Builder setResolutionLogic(String value) {
			copyOnWrite();
			instance.setResolutionLogic(value);
			return this;
		}

		public final Builder setResolutionPhy(String value) {
			copyOnWrite();
			instance.setResolutionPhy(value);
			return this;
		}

		public final Builder setSdkVer(String value) {
			copyOnWrite();
			instance.setSdkVer(value);
			return this;
		}

		public final Builder setSensor(String value) {
			copyOnWrite();
			instance.setSensor(value);
			return this;
		}

		public final Builder setSignId(String value) {
			copyOnWrite();
			instance.setSignId(value);
			return this;
		}

		public final Builder setSystem(String value) {
			copyOnWrite();
			instance.setSystem(value);
			return this;
		}

		public final Builder setSystemKernel(String value) {
			copyOnWrite();
			instance.setSystemKernel(value);
			return this;
		}

		public final Builder setSystemVer(String value) {
			copyOnWrite();
			instance.setSystemVer(value);
			return this;
		}

		public final Builder setTimezone(String value) {
			copyOnWrite();
			instance.setTimezone(value);
			return this;
		}

	}

	@Override
	public final Object dynamicMethod(MethodToInvoke method, Object arg0,
			Object arg1) {
		switch (method) {
		case NEW_MUTABLE_INSTANCE:
			return new StartupReport();

		case NEW_BUILDER: {
			return new Builder();
		}
		case BUILD_MESSAGE_INFO: {
			// Field names in field-number order, matching the encoded field info below
			Object[] objects = { "fingerprint_", "localId_", "bootTime_",
					"system_", "systemVer_", "systemKernel_", "baseband_",
					"model_", "memoryTotal_", "memoryUse_", "memoryFree_",
					"diskTotal_", "diskUse_", "diskFree_", "cpu_",
					"resolutionPhy_", "resolutionLogic_", "orientation_",
					"location_", "battery_", "brightness_", "usbState_",
					"angle_", "sensor_", "dirTime_", "appLibs_", "root_",
					"simulator_", "tools_", "debug_", "multi_", "language_",
					"timezone_", "ip_", "nettype_", "carrier_", "simCnt_",
					"appId_", "sdkVer_", "appVer_", "protocolVer_",
					"clientTs_", "launchId_", "reqId_", "verify_",
					"bundleId_", "signId_" };
			return newMessageInfo(DEFAULT_INSTANCE,
					"\0/\0\0\u0001//\0\0\0\u0001\u0208\u0002\u0208\u0003\u0002\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0208\b\u0208\t\u0002\n\u0002\u000b\u0002\f\u0002\r\u0002\u000e\u0002\u000f\u0208\u0010\u0208\u0011\u0208\u0012\u0004\u0013\u0208\u0014\u0004\u0015\u0004\u0016\u0004\u0017\u0001\u0018\u0208\u0019\u0002\u001a\u0208\u001b\u0007\u001c\u0007\u001d\u0208\u001e\u0007\u001f\u0007 \u0208!\u0208\"\u0208#\u0208$\u0208%\u0004&\u0208'\u0208(\u0208)\u0208*\u0002+\u0208,\u0208-\u0208.\u0208/\u0208",
					objects);
		}
		case GET_DEFAULT_INSTANCE: {
			return DEFAULT_INSTANCE;
		}
		case GET_PARSER: {
			if (PARSER == null) {
				synchronized (StartupReport.class) {
					if (PARSER == null) {
						PARSER = new DefaultInstanceBasedParser<StartupReport>(DEFAULT_INSTANCE);
					}
				}
			}
			return PARSER;
		}
		case GET_MEMOIZED_IS_INITIALIZED: {
			return Byte.valueOf((byte) 1);
		}
		case SET_MEMOIZED_IS_INITIALIZED: {
			return null;
		}
		}
		throw new UnsupportedOperationException();
	}

	private static final StartupReport DEFAULT_INSTANCE;
	static {
		DEFAULT_INSTANCE = new StartupReport();
		GeneratedMessageLite.registerDefaultInstance(StartupReport.class,
				DEFAULT_INSTANCE);
	}

	public static StartupReport getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	private static volatile Parser<StartupReport> PARSER;

	public static Parser<StartupReport> parser() {
		return DEFAULT_INSTANCE.getParserForType();
	}
}
