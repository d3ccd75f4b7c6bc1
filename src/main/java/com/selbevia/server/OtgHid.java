/*
 * Implements HidInterface by forwarding each call to the shared Usb object in
 * UsbBroadcastReceiver.usb. The three mode setters act only while hid.HIDModel equals "device" and
 * otherwise return false without touching USB. The power and ping calls always send a frame, so
 * usb must already be set by an attach broadcast.
 */
package com.selbevia.server;

public class OtgHid implements HidInterface{
    @Override
    public boolean setUSBModel() {
        if(hid.HIDModel.equals("device")) {
            UsbBroadcastReceiver.usb.setModel(1);
            return true;
        }
        return false;
    }

    @Override
    public boolean setOTGModel() {
        if(hid.HIDModel.equals("device")) {
            UsbBroadcastReceiver.usb.setModel(2);
            return true;
        }
        return false;
    }

    @Override
    public boolean powerOn() {
        // powerOn and powerOff send the same seven-byte frame except for the second byte, which is
        // 0x00 here and 0x01 in powerOff. Both return true whatever sendData reports.
        byte[] data = {(byte) 0x83, 0x00, 0x00, 0x00, 0x00, 0x00, 0x04};
        UsbBroadcastReceiver.usb.sendData(data);
        return true;
    }

    @Override
    public boolean powerOff() {
        byte[] data = {(byte) 0x83, 0x01, 0x00, 0x00, 0x00, 0x00, 0x04};
        UsbBroadcastReceiver.usb.sendData(data);
        return true;
    }

    @Override
    public boolean ping() {
        byte[] data = {0x00};
        return  UsbBroadcastReceiver.usb.sendData(data);
    }

    @Override
    public boolean setBLEModel() {
        if(hid.HIDModel.equals("device")) {
            UsbBroadcastReceiver.usb.setModel(3);
            return true;
        }
        return false;
    }
}
