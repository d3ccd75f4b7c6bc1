/*
 * init stores the activity, registers an InputListener whose callbacks reconnect the box or drop
 * the link, starts FloatingIconService, connects once and starts the heartbeat. The activity must
 * be stored first because connetDevice builds its Usb from Dexloader.activity. Senders reach the
 * box through UsbBroadcastReceiver.usb, which connetDevice replaces and the listener's onOff
 * clears.
 */
package com.selbevia.server;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.input.InputManager;

import java.nio.charset.StandardCharsets;

/**
 * Joins the parts at start-up and hands out the link that drives the box.
 */
public class hid {
    /**
     * True while the box's touchscreen is plugged into this phone.
     */
    public static boolean conneted = false;
    /**
     * With "host", OtgHid's model setters return false, as UsbTest checks; Box.reset puts back
     * "device".
     */
    public static String HIDModel = "device";

    public static void init(Activity activity) {
        Dexloader.activity = activity;
        InputListener listener = new InputListener(new UsbChange() {
            @Override
            public void onSuccess() {
                connetDevice();
            }

            @Override
            public void onOff() {
                UsbBroadcastReceiver.usb = null;
            }
        });
        // The manager field is filled in before registration; a null handler delivers the
        // callbacks on the calling thread's looper.
        listener.manager = (InputManager) activity.getSystemService(Context.INPUT_SERVICE);
        listener.manager.registerInputDeviceListener(listener, null);
        activity.startService(new Intent(activity, FloatingIconService.class));
        // A box that is already attached sends no attach broadcast.
        connetDevice();
        PingTaskManager.getInstance().startPingTask();
    }

    public static HidInterface getHid() {
        // Decided on each call from conneted, so a caller that keeps the returned object keeps the
        // link type chosen at that moment.
        return conneted ? new OtgHid() : new UsbHid();
    }

    public static boolean sendMessage(String message) {
        // Reads the shared link once, so a clear between the null check and the send cannot cause
        // a NullPointerException.
        Usb usb = UsbBroadcastReceiver.usb;
        return usb != null && usb.sendData(message.getBytes(StandardCharsets.UTF_8));
    }

    public static void connetDevice() {
        Usb usb = new Usb(Dexloader.activity);
        usb.connection(0x4348, 0x5537);
        // Published whatever connection returned, so a link that did not open still replaces the
        // old one; its sends return false while its connection is null.
        UsbBroadcastReceiver.usb = usb;
    }
}
