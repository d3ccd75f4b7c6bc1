/*
 * Builds the box as a UsbDevice with one interface and registers it with Robolectric's shadow
 * UsbManager, with permission granted or not. sent drains the bytes the current link wrote, toast
 * and toasts poll while pumping the main looper, and reset stops the heartbeat and returns the
 * app's statics to their defaults. Tests call reset from @After so nothing leaks into the next
 * test.
 */
package com.selbevia.server;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.os.Parcelable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;

/**
 * Test helper: the box (USB 0x4348:0x5537) on Robolectric's USB host, what reached it, the toasts
 * shown, and the app's static state put back after each test.
 */
final class Box {
    static UsbDevice attach(boolean allowed) {
        UsbInterface usbInterface = new UsbInterface(0, 0, "hid", 3, 0, 0);
        // Endpoint 0x81 is IN and 0x02 is OUT by the address's top bit, so Usb.connection picks
        // 0x02 for its sends.
        usbInterface.setEndpoints(new Parcelable[]{
                new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_INT, 64, 1),
                new UsbEndpoint(0x02, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0)});
        UsbConfiguration configuration = new UsbConfiguration(1, "box", 0, 50);
        configuration.setInterfaces(new Parcelable[]{usbInterface});
        UsbDevice device = new UsbDevice.Builder("/dev/bus/usb/001/002", 0x4348, 0x5537, 0, 0, 0,
                "box", "box", "1.0", new UsbConfiguration[]{configuration}, null,
                false, false, false, false, false).build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "1";
                    }
                });
        UsbManager manager = (UsbManager) RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE);
        // allowed becomes what UsbManager.hasPermission answers for this device.
        shadowOf(manager).addOrUpdateUsbDevice(device, allowed);
        return device;
    }

    /** The bytes sent so far over the current link, waiting up to 2 s for the first. */
    static byte[] sent() throws Exception {
        Field field = Usb.class.getDeclaredField("connection");
        field.setAccessible(true);
        // Goes through UsbBroadcastReceiver.usb, so it reads whichever link hid.connetDevice
        // published last.
        InputStream wire = shadowOf((UsbDeviceConnection) field.get(UsbBroadcastReceiver.usb)).getOutgoingDataStream();
        // Waits only for the first bytes; anything sent after the wait ends is left for the next
        // call.
        for (int i = 0; i < 200 && wire.available() == 0; i++) {
            Thread.sleep(10);
        }
        // Reading everything available drains the stream, so each call returns only what was sent
        // since the previous one.
        return wire.readNBytes(wire.available());
    }

    /** The text of the latest toast, once the toast thread has handed it to the main looper. */
    static String toast() throws Exception {
        toasts(1);
        return ShadowToast.getTextOfLatestToast();
    }

    /** How many toasts were shown, waiting up to 2 s for the expected count. */
    static int toasts(int expected) throws Exception {
        for (int i = 0; i < 200 && ShadowToast.shownToastCount() < expected; i++) {
            Thread.sleep(10);
            // Idling the main looper each round lets the posted toasts be shown, so the count can
            // grow.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.shownToastCount();
    }

    static void reset() throws Exception {
        // Stopping comes before the instance is cleared; afterwards no handle would be left to
        // stop the old scheduler.
        PingTaskManager.getInstance().stopPingTask();
        setStatic(PingTaskManager.class, "instance", null);
        setStatic(ToastThread.class, "instance", null);
        UsbBroadcastReceiver.usb = null;
        hid.conneted = false;
        hid.HIDModel = "device";
        Tools.toastNum = 0;
        Tools.closeToast = false;
    }

    static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
