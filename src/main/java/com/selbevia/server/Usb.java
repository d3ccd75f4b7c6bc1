/*
 * Finds the attached device whose vendor and product ids match, opens it, force-claims its first
 * interface and keeps that interface's OUT endpoint, so sendData can push bulk transfers to it and
 * setModel can wrap a model number in a fixed seven-byte frame. connection must succeed before
 * anything is sent: until then connection and endpoint stay null and sendData returns false. Each
 * hid.connetDevice call builds a fresh instance and publishes it through UsbBroadcastReceiver.usb,
 * where the senders read it.
 */
package com.selbevia.server;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

/**
 * The USB host link to the box: its first interface, claimed, and that interface's OUT endpoint.
 */
public class Usb {
    private final Context context;
    private final UsbManager manager;
    /**
     * Set by openDevice inside connection; Box.sent in the tests reads this private field by name
     * through reflection, so renaming it breaks that helper.
     */
    private UsbDeviceConnection connection;
    /**
     * Stays null while permission is not granted, because connection returns before the endpoint
     * scan.
     */
    private UsbEndpoint endpoint;

    public Usb(Context context) {
        this.context = context;
        manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
    }

    public boolean connection(int vendorId, int productId) {
        for (UsbDevice device : manager.getDeviceList().values()) {
            if (device.getVendorId() != vendorId || device.getProductId() != productId) {
                continue;
            }
            if (!manager.hasPermission(device)) {
                // Asks the user; the heartbeat's reconnect tries again later.
                manager.requestPermission(device, PendingIntent.getBroadcast(context, 0,
                        new Intent("com.selbevia.server.USB_PERMISSION"), PendingIntent.FLAG_IMMUTABLE));
                return false;
            }
            UsbInterface usbInterface = device.getInterface(0);
            // Keeps the last OUT endpoint on interface 0; of the test box's endpoints 0x81 and
            // 0x02, only 0x02 has the OUT direction, so it is chosen.
            for (int i = 0; i < usbInterface.getEndpointCount(); i++) {
                if (usbInterface.getEndpoint(i).getDirection() == UsbConstants.USB_DIR_OUT) {
                    endpoint = usbInterface.getEndpoint(i);
                }
            }
            connection = manager.openDevice(device);
            // Passing true makes Android detach any kernel driver bound to the interface first;
            // the result is false if the device could not be opened or the claim failed, and the
            // loop ends at the first matching device either way.
            return connection != null && connection.claimInterface(usbInterface, true);
        }
        return false;
    }

    public boolean sendData(byte[] data) {
        if (connection == null || endpoint == null) {
            return false;
        }
        // bulkTransfer returns the byte count, or a negative value on failure, and waits at most
        // 1000 ms, so a timeout also reports false.
        return connection.bulkTransfer(endpoint, data, data.length, 1000) >= 0;
    }

    public void setModel(int model) {
        // The model goes in the second byte and is cast, so only its low eight bits are sent: 257
        // goes out as 1. UsbTest expects the same frame shape from OtgHid's model setters with 1,
        // 2 and 3.
        sendData(new byte[]{(byte) 0x82, (byte) model, 0x00, 0x00, 0x00, 0x00, 0x04});
    }
}
