package com.selbevia.server;

/**
 * 用于特征变化,监听回调函数的接口
 */
public interface ECBLECharacteristicValueChangeCallback {
    /**
     * 用于特征变化,监听回调函数的接口
     * @param result 接收到的蓝牙设备数据，#hex开头时为16进制
     * @param uuid uuid信息
     */
    void callback(String result,String uuid);
}
