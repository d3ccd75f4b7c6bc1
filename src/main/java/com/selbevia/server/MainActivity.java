/*
 * On creation, shows the activity_main3 layout, then passes this activity to hid.init.
 */
package com.selbevia.server;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main3);
        hid.init(this);

    }


}
