package com.selbevia.server;

/**
 * 监听蓝牙适配器变化的回调函数接口
 */
public interface ECBluetoothAdapterStateChangeCallback {
    /**
     * 适配器状态变化回调函数
     * @param available 蓝牙适配器是否可用
     * @param status 状态码
     * @param message 状态码对应的信息详情
     */
    void callback (boolean available,int status,String message);
}
