/*
 * Switches the connected device between usb, ble and otg modes by sending a JSON command such as
 * {"action":"model","model":"usb"} through hid, and checks the link with a plain "ping" text
 * message. Each method returns the boolean from hid.sendMessage, or false when the JSON cannot be
 * built.
 */
package com.selbevia.server;

import org.json.JSONObject;

public class UsbHid implements HidInterface {
    public UsbHid() {
    }

    @Override
    public boolean setUSBModel() {
        JSONObject model = new JSONObject();
        try {
            model.put("action", "model");
            model.put("model", "usb");
        } catch (Exception e) {
            return false;
        }
        return hid.sendMessage(model.toString());
    }

    @Override
    public boolean setBLEModel() {
        JSONObject model = new JSONObject();
        try {
            model.put("action", "model");
            model.put("model", "ble");
        } catch (Exception e) {
            return false;
        }
        return hid.sendMessage(model.toString());
    }

    @Override
    public boolean setOTGModel() {
        JSONObject model = new JSONObject();
        try {
            model.put("action", "model");
            model.put("model", "otg");
        } catch (Exception e) {
            return false;
        }
        return hid.sendMessage(model.toString());
    }

    /**
     * Power control returns false without sending anything, and powerOff does the same.
     */
    @Override
    public boolean powerOn() {
        return false;
    }

    @Override
    public boolean powerOff() {
        return false;
    }

    @Override
    public boolean ping() {
        // Unlike the mode setters, ping sends a bare string rather than JSON.
        return hid.sendMessage("ping");
    }
}
