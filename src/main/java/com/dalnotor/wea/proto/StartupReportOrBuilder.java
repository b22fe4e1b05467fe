package com.dalnotor.wea.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read view shared by the StartupReport message and its builder. Each String getter is paired with
 * a ByteString getter, and both must carry the same field as text and as its UTF-8 bytes.
 */
public interface StartupReportOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * <pre>
   * 上报消息体协议版本
   * </pre>
   */
  String getProtocolVer();
  /**
   * <pre>
   * 上报消息体协议版本
   * </pre>
   */
  ByteString
      getProtocolVerBytes();

  String getVerify();
  ByteString
      getVerifyBytes();

  String getAppId();
  ByteString
      getAppIdBytes();

  /**
   * <pre>
   * 该请求ID
   * </pre>
   */
  String getReqId();
  /**
   * <pre>
   * 该请求ID
   * </pre>
   */
  ByteString
      getReqIdBytes();

  /**
   * <pre>
   * 启动ID
   * </pre>
   */
  String getLaunchId();
  /**
   * <pre>
   * 启动ID
   * </pre>
   */
  ByteString
      getLaunchIdBytes();

  /**
   * <pre>
   * 客户端本地时间戳
   * </pre>
   */
  long getClientTs();

  String getAppVer();
  ByteString
      getAppVerBytes();

  String getSdkVer();
  ByteString
      getSdkVerBytes();

  /**
   * The periodic report carries an application list, while the startup report carries this field
   * in its place.
   */
  String getAppLibs();
  ByteString
      getAppLibsBytes();

  String getCarrier();
  ByteString
      getCarrierBytes();

  /**
   * <pre>
   * 网络类型
   * </pre>
   */
  String getNettype();
  /**
   * <pre>
   * 网络类型
   * </pre>
   */
  ByteString
      getNettypeBytes();

  /**
   * <pre>
   * ip地址
   * </pre>
   */
  String getIp();
  /**
   * <pre>
   * ip地址
   * </pre>
   */
  ByteString
      getIpBytes();

  String getLocation();
  ByteString
      getLocationBytes();

  String getLocalId();
  ByteString
      getLocalIdBytes();

  /**
   * <pre>
   * 设备指纹标识
   * </pre>
   */
  String getFingerprint();
  /**
   * <pre>
   * 设备指纹标识
   * </pre>
   */
  ByteString
      getFingerprintBytes();

  /**
   * <pre>
   * debug 调试模式
   * </pre>
   */
  boolean getDebug();

  /**
   * The startup report adds this flag along with root and multi, but has no hook flag. Keep the
   * two report layouts distinct when mapping fields between them.
   */
  boolean getSimulator();

  /**
   * <pre>
   * 是否root
   * </pre>
   */
  boolean getRoot();

  boolean getMulti();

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
   * <pre>
   * 逻辑分辨率
   * </pre>
   */
  String getResolutionLogic();
  /**
   * <pre>
   * 逻辑分辨率
   * </pre>
   */
  ByteString
      getResolutionLogicBytes();

  /**
   * <pre>
   * 物理分辨率
   * </pre>
   */
  String getResolutionPhy();
  /**
   * <pre>
   * 物理分辨率
   * </pre>
   */
  ByteString
      getResolutionPhyBytes();

  /**
   * <pre>
   * 型号
   * </pre>
   */
  String getModel();
  /**
   * <pre>
   * 型号
   * </pre>
   */
  ByteString
      getModelBytes();

  /**
   * <pre>
   * 系统版本
   * </pre>
   */
  String getSystemVer();
  /**
   * <pre>
   * 系统版本
   * </pre>
   */
  ByteString
      getSystemVerBytes();

  /**
   * <pre>
   * 系统内核
   * </pre>
   */
  String getSystemKernel();
  /**
   * <pre>
   * 系统内核
   * </pre>
   */
  ByteString
      getSystemKernelBytes();

  /**
   * <pre>
   * 系统类型
   * </pre>
   */
  String getSystem();
  /**
   * <pre>
   * 系统类型
   * </pre>
   */
  ByteString
      getSystemBytes();

  /**
   * <pre>
   * 时区
   * </pre>
   */
  String getTimezone();
  /**
   * <pre>
   * 时区
   * </pre>
   */
  ByteString
      getTimezoneBytes();

  /**
   * Language is a plain string, like timezone, and nothing here constrains its format.
   */
  String getLanguage();
  ByteString
      getLanguageBytes();

  /**
   * <pre>
   * 开机时间
   * </pre>
   */
  long getBootTime();

  String getCpu();
  ByteString
      getCpuBytes();

  /**
   * <pre>
   * 内存总大小
   * </pre>
   */
  long getMemoryTotal();

  /**
   * <pre>
   * 内存可用大小
   * </pre>
   */
  long getMemoryFree();

  /**
   * <pre>
   * 内存已用大小
   * </pre>
   */
  long getMemoryUse();

  /**
   * <pre>
   * 硬盘总大小
   * </pre>
   */
  long getDiskTotal();

  /**
   * <pre>
   * 硬盘可用大小
   * </pre>
   */
  long getDiskFree();

  /**
   * <pre>
   * 硬盘已用大小
   * </pre>
   */
  long getDiskUse();

  String getTools();
  ByteString
      getToolsBytes();

  String getBaseband();
  ByteString
      getBasebandBytes();

  String getBundleId();
  ByteString
      getBundleIdBytes();

  String getSignId();
  ByteString
      getSignIdBytes();

  /**
   * <pre>
   * Sensor信息
   * </pre>
   */
  String getSensor();
  /**
   * <pre>
   * Sensor信息
   * </pre>
   */
  ByteString
      getSensorBytes();

  /**
   * <pre>
   * 目录更新时间
   * </pre>
   */
  long getDirTime();

  /**
   * The return type is narrowed only to MessageLite, so reaching StartupReport getters from it
   * needs a cast.
   */
  @Override
  MessageLite getDefaultInstanceForType();

  @Override
  boolean isInitialized();
}
