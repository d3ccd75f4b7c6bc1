/*
 * Covers the USB link from both ends: attach and detach broadcasts handled by
 * UsbBroadcastReceiver, refusal without permission, OtgHid's binary frames while hid.conneted is
 * true, UsbHid's JSON text otherwise, and the heartbeat's reconnect rule. Each test reads what
 * reached the box with Box.sent, which drains the stream, so every check sees only the bytes since
 * the last one.
 */
package com.selbevia.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class UsbTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // connetDevice builds its Usb from Dexloader.activity, so it must be set first.
        Dexloader.activity = Robolectric.buildActivity(android.app.Activity.class).get();
    }

    @After
    public void tearDown() throws Exception {
        Box.reset();
    }

    private void broadcast(String action, UsbDevice device) {
        app.sendBroadcast(new Intent(action).putExtra(UsbManager.EXTRA_DEVICE, device));
        // The broadcast reaches the receiver only when the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void attachConnectsTheBoxAndDetachDropsIt() throws Exception {
        UsbDevice device = Box.attach(true);
        broadcast(UsbManager.ACTION_USB_DEVICE_ATTACHED, device);
        assertEquals("usb\u8bbe\u5907\u8fde\u63a5\u6210\u529f", Box.toast());
        // The receiver's attach handling published a working link.
        assertTrue(UsbBroadcastReceiver.usb.sendData(new byte[]{1, 2}));
        assertArrayEquals(new byte[]{1, 2}, Box.sent());

        broadcast(UsbManager.ACTION_USB_DEVICE_DETACHED, device);
        assertNull(UsbBroadcastReceiver.usb);
    }

    @Test
    public void withoutPermissionTheLinkAsksAndSendsNothing() {
        Box.attach(false);
        Usb usb = new Usb(app);
        // No permission: connection asks for it and returns before taking an endpoint, so sendData
        // has nothing to send on.
        assertFalse(usb.connection(0x4348, 0x5537));
        assertFalse(usb.sendData(new byte[]{0}));
        // The product id differs, so no device matches.
        assertFalse(new Usb(app).connection(0x4348, 0x1234));
    }

    @Test
    public void otgHidDrivesTheBoxWhileItsTouchscreenIsPlugged() throws Exception {
        Box.attach(true);
        hid.connetDevice();
        // Set by hand in place of a touchscreen plug, which is what normally sets it.
        hid.conneted = true;
        HidInterface otg = hid.getHid();
        assertTrue(otg instanceof OtgHid);

        assertTrue(otg.powerOn());
        assertArrayEquals(new byte[]{(byte) 0x83, 0, 0, 0, 0, 0, 0x04}, Box.sent());
        assertTrue(otg.powerOff());
        assertArrayEquals(new byte[]{(byte) 0x83, 1, 0, 0, 0, 0, 0x04}, Box.sent());
        assertTrue(otg.setUSBModel());
        assertTrue(otg.setOTGModel());
        assertTrue(otg.setBLEModel());
        // Three frames of the same seven-byte shape, models 1, 2 and 3, read together because
        // nothing drained the stream between the calls.
        assertArrayEquals(new byte[]{
                (byte) 0x82, 1, 0, 0, 0, 0, 0x04,
                (byte) 0x82, 2, 0, 0, 0, 0, 0x04,
                (byte) 0x82, 3, 0, 0, 0, 0, 0x04}, Box.sent());
        assertTrue(otg.ping());
        assertArrayEquals(new byte[]{0}, Box.sent());

        hid.HIDModel = "host";
        // All three return false, so the || chain calls each of them.
        assertFalse(otg.setUSBModel() || otg.setOTGModel() || otg.setBLEModel());
    }

    @Test
    public void usbHidSendsJsonModesAndPing() throws Exception {
        HidInterface usbHid = hid.getHid();
        assertTrue(usbHid instanceof UsbHid);
        // getHid picked UsbHid because conneted is false; with no link yet its ping fails.
        assertFalse(usbHid.ping());

        Box.attach(true);
        hid.connetDevice();
        assertTrue(usbHid.setUSBModel());
        assertEquals("{\"action\":\"model\",\"model\":\"usb\"}", new String(Box.sent(), StandardCharsets.UTF_8));
        assertTrue(usbHid.setBLEModel());
        assertTrue(usbHid.setOTGModel());
        assertTrue(usbHid.ping());
        assertEquals("{\"action\":\"model\",\"model\":\"ble\"}{\"action\":\"model\",\"model\":\"otg\"}ping",
                new String(Box.sent(), StandardCharsets.UTF_8));
        // UsbHid has no power commands and reports false.
        assertFalse(usbHid.powerOn());
        assertFalse(usbHid.powerOff());
    }

    @Test
    public void heartbeatReconnectsFromTheFourthFailureInARow() throws Exception {
        PingTaskManager manager = PingTaskManager.getInstance();
        // Calling the private ping by reflection runs one heartbeat step at once, with no wait on
        // the schedule.
        Method ping = PingTaskManager.class.getDeclaredMethod("ping");
        ping.setAccessible(true);
        Box.attach(true);
        hid.connetDevice();
        ping.invoke(manager);
        assertEquals("ping", new String(Box.sent(), StandardCharsets.UTF_8));

        UsbBroadcastReceiver.usb = null;
        // Three failed pings in a row leave the link unset.
        for (int i = 0; i < 3; i++) {
            ping.invoke(manager);
            assertNull(UsbBroadcastReceiver.usb);
        }
        // The fourth failure in a row reconnects through connetDevice.
        ping.invoke(manager);
        Usb reconnected = UsbBroadcastReceiver.usb;
        assertNotNull(reconnected);
        // The link is back, so this ping goes and resets the count.
        ping.invoke(manager);
        assertSame(reconnected, UsbBroadcastReceiver.usb);

        manager.startPingTask();
        manager.stopPingTask();
        Field scheduler = PingTaskManager.class.getDeclaredField("scheduler");
        scheduler.setAccessible(true);
        // stopPingTask shut down the scheduler that startPingTask used.
        assertTrue(((java.util.concurrent.ExecutorService) scheduler.get(manager)).isShutdown());
    }
}
