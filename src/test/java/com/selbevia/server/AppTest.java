/*
 * Starts the app through Robolectric as the launcher would, and checks the wiring that start-up
 * sets up, the floating icon's overlay window and its size rules, and the live wallpaper
 * declaration. Box supplies the attached USB device and restores the shared static state after
 * every test, since statics outlive each test in the same JVM.
 */
package com.selbevia.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.service.wallpaper.WallpaperService;
import android.view.WindowManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @After
    public void tearDown() throws Exception {
        Box.reset();
    }

    @Test
    public void startFromTheManifestShowsTheLayoutAndJoinsTheParts() throws Exception {
        // Attached with permission before launch, so the connetDevice call inside init finds and
        // opens it without any attach broadcast.
        Box.attach(true);
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        // setup() runs the activity through create, start and resume; the assertions below show
        // that this reaches hid.init with this activity.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        assertSame(app, MyApplication.staContext);
        // Two shadows: one for the activity to get its content view, one for that view to get the
        // layout it was inflated from.
        assertEquals(R.layout.activity_main3, shadowOf(shadowOf(activity).getContentView()).getSourceLayoutResId());
        assertSame(activity, Dexloader.activity);
        assertEquals(FloatingIconService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The box already attached is connected, and the heartbeat's first ping reaches it at once.
        assertArrayEquals("ping".getBytes(StandardCharsets.UTF_8), Box.sent());
        assertEquals("1.0", MyApplication.getLocalVerName());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-hdpi")
    public void floatingIconOverlaysTheCornerAndResizes() {
        ServiceController<FloatingIconService> controller = Robolectric.buildService(FloatingIconService.class).create();
        FloatingIconService service = controller.get();
        ShadowWindowManagerImpl windows = (ShadowWindowManagerImpl) shadowOf((WindowManager) service.getSystemService(Context.WINDOW_SERVICE));

        assertEquals(1, windows.getViews().size());
        assertSame(FloatingIconService.floatingIcon, windows.getViews().get(0));
        assertEquals(540, service.getScreenWidth());
        assertEquals(960, service.getScreenHeight());
        WindowManager.LayoutParams params = FloatingIconService.params;
        // The icon starts with the screen's width and height as its x and y.
        assertEquals(540, params.x);
        assertEquals(960, params.y);
        assertEquals(0.5F, params.alpha, 0);
        assertEquals(23, params.width);
        assertEquals(23, params.height);

        // hide and show only change the view's size; it stays added to the window manager until
        // the service is destroyed.
        FloatingIconService.hide();
        assertEquals(0, params.width);
        assertEquals(0, params.height);
        FloatingIconService.show();
        assertEquals(23, params.width);

        controller.destroy();
        assertTrue(windows.getViews().isEmpty());
    }

    @Test
    public void floatingIconIsZeroSizedWhenFloatIsOff() {
        // commit writes synchronously, so the setting is in place before the service's onCreate
        // reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("seting", Context.MODE_PRIVATE)
                .edit().putBoolean("float", false).commit();
        Robolectric.buildService(FloatingIconService.class).create();
        assertEquals(0, FloatingIconService.params.width);
        assertEquals(0, FloatingIconService.params.height);
    }

    @Test
    public void liveWallpaperIsDeclaredAndGivesAFreshEngineEachTime() {
        // Resolving the wallpaper action within this package proves the manifest declares
        // MyLiveWallpaperService for it.
        Intent intent = new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MyLiveWallpaperService.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0).serviceInfo.name);
        MyLiveWallpaperService service = Robolectric.buildService(MyLiveWallpaperService.class).create().get();
        assertNotSame(service.onCreateEngine(), service.onCreateEngine());
    }
}
