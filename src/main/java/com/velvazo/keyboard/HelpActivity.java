package com.velvazo.keyboard;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Tells how to enable, choose and use the keyboard.
 */
public class HelpActivity extends AppCompatActivity {

    /**
     * Only shows its layout; the screen has no behaviour of its own.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
    }
}
