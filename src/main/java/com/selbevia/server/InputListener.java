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
    private Integer touchscreenId;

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
                touchscreenId = deviceId;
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
            // A removed device is gone from the manager's list by now, so its id is matched against
            // the touchscreen's id remembered when it was added.
            if (Integer.valueOf(deviceId).equals(touchscreenId)) {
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
