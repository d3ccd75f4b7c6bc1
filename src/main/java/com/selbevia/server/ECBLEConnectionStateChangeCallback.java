package com.selbevia.server;

/**
 * 用于监听蓝牙设备状态的回调函数
 */
public interface ECBLEConnectionStateChangeCallback {
    /**
     * 用于监听蓝牙设备连接状态回调函数的接口
     * @param connected 是否有设备连接成功
     * @param status 连接状态码
     * @param message 扩展信息
     */
    void callback(boolean connected, int status, String message);
}
