/*
 * Shows the start screen; starton opens MainActivity, where the pretend scan runs.
 */
package com.dorvatec.malik.bloodsugartestprank;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;

public class Start extends AppCompatActivity {
    ImageButton btn03;



    /**
     * Takes a View so it can serve as a click handler that launches the scan screen.
     */
    public void starton(View view){

        Intent intent = new Intent(this,MainActivity.class);
        startActivity(intent);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

       btn03 = findViewById(R.id.btn03);

    }
}
