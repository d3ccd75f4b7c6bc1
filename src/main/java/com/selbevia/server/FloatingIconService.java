/*
 * Shows a small half-transparent image as an overlay window that neither takes focus nor receives
 * touches. onCreate builds the view and its layout parameters into static fields, which the static
 * show and hide then resize, so those need the service created first.
 */
package com.selbevia.server;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;

public class FloatingIconService extends Service {
    public static WindowManager windowManager;
    public static ImageView floatingIcon;
    public static WindowManager.LayoutParams params;

    /**
     * Uses getRealMetrics, so system bars count in the size; relies on MyApplication's static
     * context being set.
     */
    public DisplayMetrics getDisplayMetrics() {
        // 获取系统服务
        WindowManager wm = (WindowManager) MyApplication.staContext.getSystemService(Context.WINDOW_SERVICE);

        // 创建 DisplayMetrics 对象
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(metrics);

        return metrics;
    }

    @MySDK(
            desc="获取屏幕宽度"
    )
    public int getScreenWidth() {

        return getDisplayMetrics().widthPixels; // 屏幕宽度
    }

    @MySDK(
            desc="获取屏幕高度"
    )
    public int getScreenHeight() {

        return getDisplayMetrics().heightPixels; // 屏幕高度
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 在 Service 创建时执行初始化操作
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        // 创建悬浮图标
        floatingIcon = new ImageView(this);
        floatingIcon.setImageResource(R.drawable.ic_hid_device); // 设置图标图片
        // 设置悬浮图标的 LayoutParams
        params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT
        );
        params.gravity = Gravity.TOP | Gravity.START; // 以左上角为坐标原点
        // Offsetting by the full width and height from the top-left origin pushes the icon into
        // the bottom-right corner.
        params.x = getScreenWidth(); // 设置 x 坐标
        params.alpha = 0.5F;
        params.y = getScreenHeight(); // 设置 y 坐标
        SharedPreferences settings = getSharedPreferences("seting", MODE_PRIVATE);

        // The "float" flag defaults to true when unset; when false the view is still added at zero
        // size, so show can enlarge it later.
        boolean isRunning = settings.getBoolean("float",true);
        if(isRunning){
            params.width = dip2px(15);
            params.height = dip2px(15);
        }else{
            params.width = 0;
            params.height = 0;
        }
        // 将悬浮图标添加到 WindowManager 中
        windowManager.addView(floatingIcon, params);
    }

    /**
     * Adds 0.5 before truncating to round to nearest: at density 3.5, 15 dip gives 52.5 + 0.5 =
     * 53.
     */
    public static int dip2px(float dip)
    {
        float density = MyApplication.staContext.getResources().getDisplayMetrics().density;
        return (int)(dip * density + 0.5F);
    }
    /**
     * Hiding by zero size instead of removing keeps the view attached, so show and hide only
     * update its layout.
     */
    public static void show(){
        params.width = dip2px(15);
        params.height = dip2px(15);
        // 更新悬浮图标的布局
        windowManager.updateViewLayout(floatingIcon , params);
    }

    public static void hide(){
        params.width = 0;
        params.height = 0;
        // 更新悬浮图标的布局
        windowManager.updateViewLayout(floatingIcon , params);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null; // 不支持绑定
    }

    @Override
    public void onDestroy(){
        // 在 Service 销毁时执行资源释放操作
        super.onDestroy();
        if (floatingIcon != null) {
            windowManager.removeView(floatingIcon);
        }

    }
}
