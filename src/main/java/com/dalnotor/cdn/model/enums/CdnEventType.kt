package com.dalnotor.cdn.model.enums

/**
 * Each constant carries the lowercase type string sent with reported data.
 */
enum class CdnEventType(val type: String) {
    Time("time"), // 上报数据
    Fail("fail"), // 上报数据 加载失败
    Caton("caton"), // 上报数据 卡顿
    Firstframe("firstframe") // 上报数据 第一帧
}
