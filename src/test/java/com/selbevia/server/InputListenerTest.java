/*
 * Drives InputListener with input-device changes and checks that only a touchscreen matters: its
 * arrival sets hid.conneted, toasts and makes getHid return OtgHid, and its removal clears the
 * flag, toasts and drops the USB link, while a second keyboard does nothing. present feeds the
 * change path the full list of ids now present, so a device is removed by leaving its id out.
 */
package com.selbevia.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.input.InputManagerGlobal;
import android.os.Looper;
import android.util.SparseArray;
import android.view.InputDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.InputDeviceBuilder;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Devices come and go through InputManagerGlobal's own device-change path, which drops a removed
 * device from its list before it tells the listeners.
 */
@RunWith(RobolectricTestRunner.class)
public class InputListenerTest {
    private static final int KEYBOARD = 1;
    private static final int TOUCHSCREEN = 2;
    private static final int KEYBOARD2 = 3;
    private SparseArray<InputDevice> devices;

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() throws Exception {
        // Launching MainActivity runs hid.init, which registers the listener under test with the
        // input manager.
        Robolectric.buildActivity(MainActivity.class).setup();
        Field field = InputManagerGlobal.class.getDeclaredField("mInputDevices");
        field.setAccessible(true);
        devices = (SparseArray<InputDevice>) field.get(InputManagerGlobal.getInstance());
        // The keyboard is present from the start, so every later list must include its id.
        devices.put(KEYBOARD, device(KEYBOARD, InputDevice.SOURCE_KEYBOARD));
    }

    @After
    public void tearDown() throws Exception {
        Box.reset();
    }

    private static InputDevice device(int id, int sources) {
        return InputDeviceBuilder.newBuilder().setId(id).setName("d" + id).setSources(sources).build();
    }

    /** The devices now present, as the input service reports them; the new one is looked up later. */
    private void present(InputDevice added, int... ids) throws Exception {
        // Pairs of id and generation, with generation left 0: ids 1 and 2 give {1, 0, 2, 0}.
        int[] idAndGeneration = new int[ids.length * 2];
        for (int i = 0; i < ids.length; i++) {
            idAndGeneration[2 * i] = ids[i];
        }
        Method changed = InputManagerGlobal.class.getDeclaredMethod("onInputDevicesChanged", int[].class);
        changed.setAccessible(true);
        changed.invoke(InputManagerGlobal.getInstance(), idAndGeneration);
        if (added != null) {
            devices.put(added.getId(), added);
        }
        // The listener callbacks are posted to the main looper and only run here, after the new
        // device is in the list.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void touchscreenPlugSwitchesTheLink() throws Exception {
        present(device(TOUCHSCREEN, InputDevice.SOURCE_TOUCHSCREEN), KEYBOARD, TOUCHSCREEN);
        assertTrue(hid.conneted);
        assertEquals("设备已插入", Box.toast());
        assertTrue(hid.getHid() instanceof OtgHid);
        // Clears the count so Box.toast below waits for the removal toast instead of returning at
        // once with the first one.
        ShadowToast.reset();

        present(null, KEYBOARD);
        assertFalse(hid.conneted);
        assertEquals("设备已拔出", Box.toast());
        assertTrue(hid.getHid() instanceof UsbHid);
        assertNull(UsbBroadcastReceiver.usb);
    }

    @Test
    public void otherDevicesAreIgnored() throws Exception {
        present(device(KEYBOARD2, InputDevice.SOURCE_KEYBOARD), KEYBOARD, KEYBOARD2);
        present(null, KEYBOARD);
        assertFalse(hid.conneted);
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
