/*
 * Runs a heartbeat on one background thread through a singleton that owns the scheduler and the
 * isTaskRunning flag. Once started, ping runs immediately and then every five seconds through
 * hid.getHid(). After more than three consecutive failures it calls hid.connetDevice.
 */
package com.selbevia.server;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class PingTaskManager {

    private static PingTaskManager instance;
    private final ScheduledExecutorService scheduler;
    private boolean isTaskRunning;

    private static int errCount = 0;

    /**
     * 私有构造方法，防止外部直接实例化
     */
    private PingTaskManager() {
        // 创建单线程定时执行器
        scheduler = Executors.newSingleThreadScheduledExecutor();
        isTaskRunning = false;
    }

    /**
     * 获取 PingTaskManager 的单例实例
     *
     * @return PingTaskManager 的单例实例
     */
    public static synchronized PingTaskManager getInstance() {
        if (instance == null) {
            instance = new PingTaskManager();
        }
        return instance;
    }

    /**
     * 启动 ping() 方法的定时执行任务
     * 如果任务已经在运行，则不执行任何操作
     */
    public synchronized void startPingTask() {
        if (isTaskRunning) {
            return;
        }
        scheduler.scheduleAtFixedRate(this::ping, 0, 5, TimeUnit.SECONDS);
        isTaskRunning = true;
    }

    /**
     * 停止 ping() 方法的定时执行任务
     */
    public synchronized void stopPingTask() {
        // shutdownNow ends the executor itself, not only this task, and tries to interrupt a ping
        // that is in progress.
        scheduler.shutdownNow();
        isTaskRunning = false;
    }

    /**
     * 发送心跳包，连续失败超过3次则重新连接设备
     */
    private void ping() {
        // Everything is caught because an exception escaping a scheduleAtFixedRate task would
        // cancel all later runs. A tick that throws leaves errCount unchanged.
        try {
            boolean ret = hid.getHid().ping();
            if (!ret) {
                errCount++;
            } else {
                errCount = 0;
            }
            // Three false results leave errCount at 3 and nothing happens. The fourth makes it 4
            // and triggers a reconnect, and because the count is not cleared, each later failure
            // reconnects again until a ping succeeds.
            if (errCount > 3) {
                hid.connetDevice();
            }
        } catch (Exception e) {
        }
    }

}
