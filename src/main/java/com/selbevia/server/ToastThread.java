/*
 * Shows toasts from any thread. showToast wraps the text and the application context in a
 * ToastData and queues it on a dedicated HandlerThread, whose handler then posts the
 * Toast.makeText call to the main looper. The singleton creates and starts that thread once, on
 * the first getInstance call.
 */
package com.selbevia.server;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

public class ToastThread {
    private static ToastThread instance;
    private HandlerThread handlerThread;
    private Handler backgroundHandler;

    // 自定义消息类型
    private static final int TOAST_MESSAGE_WHAT = 1;

    private ToastThread() {
        handlerThread = new HandlerThread("ToastHandlerThread");
        // start must come first because getLooper returns null for a thread that has not been
        // started, and the handler below needs a looper.
        handlerThread.start();
        backgroundHandler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == TOAST_MESSAGE_WHAT) {
                    // Only showToast sends messages with this what value, so obj is a ToastData
                    // here.
                    ToastData data = (ToastData) msg.obj;
                    // 在主线程中显示Toast
                    new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(data.context, data.message, Toast.LENGTH_SHORT).show());
                }
            }
        };
    }

    // 单例获取方法
    public static synchronized ToastThread getInstance() {
        if (instance == null) {
            instance = new ToastThread();
        }
        return instance;
    }

    // 通过后台线程显示Toast
    public void showToast(Context context, String message) {
        // Storing the application context instead of the caller's means the queued message does
        // not hold on to an activity. A null context throws here, on the calling thread.
        ToastData data = new ToastData(context.getApplicationContext(), message);
        Message msg = backgroundHandler.obtainMessage(TOAST_MESSAGE_WHAT, data);
        backgroundHandler.sendMessage(msg);
    }

    // Toast数据类
    static class ToastData {
        final Context context;
        final String message;

        ToastData(Context context, String message) {
            this.context = context;
            this.message = message;
        }
    }
}
