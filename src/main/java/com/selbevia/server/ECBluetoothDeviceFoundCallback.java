package com.selbevia.server;

/**
 * 用于监听周围蓝牙设备回调函数的接口
 */
public interface ECBluetoothDeviceFoundCallback {
    /**
     * 用于监听周围蓝牙设备回调函数的接口
     * @param deviceName 蓝牙设备名称
     * @param address 蓝牙设备地址
     */
    void callback(String deviceName, String address, String deviceClass, int detail);
}
