/*
 * Declares two no-argument callbacks, onSuccess and onOff, for implementers to supply.
 */
package com.selbevia.server;

public interface UsbChange {
    void onSuccess();

    void onOff();
}
