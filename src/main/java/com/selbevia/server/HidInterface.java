/*
 * Boolean operations to switch connection mode, power on or off, and ping.
 */
package com.selbevia.server;

public interface HidInterface {
    boolean setUSBModel();
    boolean setOTGModel();
    boolean setBLEModel();
    boolean powerOn();
    boolean powerOff();
    boolean ping();
}
