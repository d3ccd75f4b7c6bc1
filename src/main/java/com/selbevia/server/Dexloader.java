/*
 * Static activity slot read by hid.connetDevice and Tools; tests set it directly.
 */
package com.selbevia.server;

import android.app.Activity;

/**
 * Holds the activity that hid.init was given: the context of the static helpers.
 */
public class Dexloader {
    public static Activity activity;
}
