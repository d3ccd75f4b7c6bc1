/*
 * Exercises the static helpers in Tools: toasts with a cap of six and a closeToast switch, file
 * copy, listing and unzip with their failure results, cutString's cases, the permission check and
 * MAC storage that both go through Dexloader.activity, the battery level, and keyMap from
 * characters to keycode's usage values.
 */
package com.selbevia.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.BatteryManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() {
        // A fresh plain activity per test, since the permission check and the MAC preferences go
        // through Dexloader.activity.
        Dexloader.activity = Robolectric.buildActivity(Activity.class).get();
    }

    @After
    public void tearDown() throws Exception {
        Box.reset();
    }

    @Test
    public void toastShowsTheText() throws Exception {
        Tools.toast("hello");
        assertEquals("hello", Box.toast());
    }

    @Test
    public void toastsStopAfterSixAndCloseToastHoldsThemBack() throws Exception {
        Tools.closeToast = true;
        Tools.toast("held");
        // A toast held back by closeToast leaves the counter at 0 here.
        assertEquals(0, Tools.toastNum);
        Tools.closeToast = false;
        for (int i = 1; i <= 7; i++) {
            Tools.toast(String.valueOf(i));
        }
        // Seven calls but only six shown, and the latest is "6", so the seventh was dropped.
        assertEquals(6, Box.toasts(6));
        assertEquals("6", Box.toast());
        Tools.closeToast = true;
        Tools.toast("still dropped");
        // The counter still grows past the cap: seven counted calls plus this held one make 8,
        // though the earlier held call did not count.
        assertEquals(8, Tools.toastNum);
    }

    @Test
    public void filesAreCopiedListedAndUnzipped() throws Exception {
        File source = folder.newFile("a.txt");
        Files.write(source.toPath(), "abc".getBytes());
        // Neither x nor x/y exists yet, so copy has to create the parent folders.
        String copy = folder.getRoot() + "/x/y/b.txt";
        assertTrue(Tools.copy(source.getPath(), copy));
        assertEquals("abc", new String(Files.readAllBytes(new File(copy).toPath())));
        assertTrue(Tools.createFloder(folder.getRoot() + "/x/z"));
        // Only the direct children y and z are named, not the file inside y; the order is not
        // fixed, hence the sort.
        String[] names = Tools.GetFilesAllName(folder.getRoot() + "/x").toArray(new String[0]);
        Arrays.sort(names);
        assertArrayEquals(new String[]{"y", "z"}, names);

        File zip = folder.newFile("in.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // The entry sits in folder d, so unZipFile must create that folder under the target.
            out.putNextEntry(new ZipEntry("d/e.txt"));
            out.write("zipped".getBytes());
        }
        String target = folder.getRoot() + "/out";
        assertTrue(Tools.unZipFile(zip.getPath(), target));
        assertEquals("zipped", new String(Files.readAllBytes(new File(target, "d/e.txt").toPath())));
    }

    @Test
    public void fileErrorsGiveFalseOrNull() throws Exception {
        // Bad input gives false or null here, not an exception.
        assertFalse(Tools.copy(folder.getRoot() + "/missing", folder.getRoot() + "/out.txt"));
        assertNull(Tools.GetFilesAllName(folder.getRoot() + "/missing"));
        File notZip = folder.newFile();
        Files.write(notZip.toPath(), "not a zip".getBytes());
        assertFalse(Tools.unZipFile(notZip.getPath(), folder.getRoot() + "/out"));
    }

    @Test
    public void cutStringTakesTheTextBetweenTheMarks() {
        // Text between the marks: "a[b]c" gives "b".
        assertEquals("b", Tools.cutString("a[b]c", "[", "]", false));
        // With no start mark and false, the text runs from the beginning up to the end mark.
        assertEquals("ab", Tools.cutString("ab]c", "[", "]", false));
        // With no start mark and true, the result is empty instead.
        assertEquals("", Tools.cutString("ab]c", "[", "]", true));
        // With no end mark, the text runs to the end of the string.
        assertEquals("bc", Tools.cutString("a[bc", "[", "]", false));
        // An empty end mark also means the rest of the string after the start mark.
        assertEquals("b]c", Tools.cutString("a[b]c", "[", "", false));
        // A null flag returns the input unchanged when the start mark is absent.
        assertEquals("ab]c", Tools.cutString("ab]c", "[", "]", null));
    }

    @Test
    public void permissionCheckAsksTheActivity() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // CAMERA was granted above and RECORD_AUDIO was not.
        assertTrue(Tools.checkPermissionWithReflection(Manifest.permission.CAMERA));
        assertFalse(Tools.checkPermissionWithReflection(Manifest.permission.RECORD_AUDIO));
        Dexloader.activity = null;
        // Without an activity the check answers false instead of throwing.
        assertFalse(Tools.checkPermissionWithReflection(Manifest.permission.CAMERA));
    }

    @Test
    public void batteryLevelIsTheCapacity() {
        BatteryManager battery = (BatteryManager) RuntimeEnvironment.getApplication().getSystemService(Context.BATTERY_SERVICE);
        shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 57);
        assertEquals(57, Tools.getBatteryLevel());
    }

    @Test
    public void macIsKeptInBluetoothPrefs() {
        Activity activity = Dexloader.activity;
        Dexloader.activity = null;
        assertFalse(Tools.setMac("AA:BB:CC:DD:EE:FF"));
        // Without an activity, setMac fails and getMac returns an empty string, not null.
        assertEquals("", Tools.getMac());
        Dexloader.activity = activity;
        // With an activity but nothing stored yet, getMac returns null.
        assertNull(Tools.getMac());
        assertTrue(Tools.setMac("AA:BB:CC:DD:EE:FF"));
        assertEquals("AA:BB:CC:DD:EE:FF", Tools.getMac());
        // Stored in the BluetoothPrefs preferences under MAC_ADDRESS.
        assertEquals("AA:BB:CC:DD:EE:FF", RuntimeEnvironment.getApplication()
                .getSharedPreferences("BluetoothPrefs", Context.MODE_PRIVATE).getString("MAC_ADDRESS", null));
    }

    @Test
    public void keyMapGivesTheHidUsagesOfKeycode() {
        // Lower and upper case letters map to the same usage value.
        assertEquals(keycode.A(), (int) Tools.keyMap.get('a'));
        assertEquals(keycode.Z(), (int) Tools.keyMap.get('Z'));
        assertEquals(keycode.Num1(), (int) Tools.keyMap.get('1'));
        assertEquals(keycode.Num0(), (int) Tools.keyMap.get('0'));
        assertEquals(keycode.Enter(), (int) Tools.keyMap.get('\n'));
        assertEquals(keycode.Backspace(), (int) Tools.keyMap.get('\b'));
        assertEquals(keycode.Quote(), (int) Tools.keyMap.get('\''));
        assertEquals(keycode.Slash(), (int) Tools.keyMap.get('/'));
        // Shifted symbols such as '!' have no entry.
        assertNull(Tools.keyMap.get('!'));
        assertEquals(0x52, keycode.UpArrow());
        assertEquals(0x22, keycode.LShift() | keycode.RShift());
    }
}
