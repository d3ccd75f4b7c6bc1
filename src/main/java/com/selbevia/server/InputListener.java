package com.selbevia.server;

import android.hardware.input.InputManager;
import android.view.InputDevice;

public class InputListener implements InputManager.InputDeviceListener {

    /**
     * The caller must assign manager before any events arrive. With a null manager, every handler
     * throws, and the catch swallows it silently.
     */
    InputManager manager = null;
    private UsbChange change;

    public InputListener(UsbChange change) {
        this.change = change;
    }

    @Override
    public void onInputDeviceAdded(final int deviceId) {
        try {
            final InputDevice device = manager.getInputDevice(deviceId);
            // Only touchscreen sources change the connection flag and fire callbacks; other input
            // devices are ignored.
            if ((device.getSources() & InputDevice.SOURCE_TOUCHSCREEN) != 0) {
                // 这是一个触摸屏设备
                hid.conneted = true;
                Tools.toast("设备已插入");
                change.onSuccess();
            }
        }catch (Exception e){

        }
    }

    @Override
    public void onInputDeviceRemoved(final int deviceId) {
        try {
            // A removed device may no longer be found. The resulting exception is swallowed, so no
            // flag change or callback happens.
            final InputDevice device = manager.getInputDevice(deviceId);
            if ((device.getSources() & InputDevice.SOURCE_TOUCHSCREEN) != 0) {
                hid.conneted = false;
                // 这是一个触摸屏设备
                Tools.toast("设备已拔出");
                change.onOff();
            }
        }catch (Exception e){

        }
    }

    @Override
    public void onInputDeviceChanged(final int deviceId) {
        Tools.toast("设备更换");
    }
}
