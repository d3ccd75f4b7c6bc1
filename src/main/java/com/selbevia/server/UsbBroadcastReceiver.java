/*
 * Handles USB attach and detach broadcasts and keeps the resulting Usb object in the static usb
 * field that OtgHid sends through.
 */
package com.selbevia.server;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbManager;

public class UsbBroadcastReceiver extends BroadcastReceiver {

    public static Usb usb;

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
            Tools.toast("usb\u8bbe\u5907\u8fde\u63a5\u6210\u529f");
            // Each attach builds a new Usb and connects using the fixed vendor and product IDs
            // below, whichever device raised the broadcast.
            usb = new Usb(Dexloader.activity);
            int vendorId = 0x4348; // 设备的 Vendor ID
            int productId = 0x5537; // 设备的 Product ID
            usb.connection(vendorId, productId);
        } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
            Tools.toast("usb\u8bbe\u5907\u65ad\u5f00");
            // After a detach, usb stays null until the next attach, so callers that use it in
            // between get a NullPointerException.
            usb = null;
        }
    }
}
