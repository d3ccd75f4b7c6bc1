/*
 * Supplies a live wallpaper: each onCreateEngine call returns a new engine that only passes
 * visibility and surface changes on to the base Engine and draws nothing itself.
 */
package com.selbevia.server;

import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

public class MyLiveWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new MyWallpaperEngine();
    }

    private class MyWallpaperEngine extends Engine {

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
        }
    }
}
