/*
 * Activity that shows the help screen by inflating the activity_help layout and nothing else.
 */
package com.dorvatec.malik.bloodsugartestprank;

import android.app.Activity;
import android.os.Bundle;

public class help extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
    }
}
