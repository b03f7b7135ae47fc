package com.velvazo.keyboard;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.velvazo.keyboard.softKeys.HomeActivity;

/**
 * Keyboard setup, for a device where this keyboard is not the default: enable it, choose it, and
 * go on to HomeActivity once it is the default.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btnEnable).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only opens the system list; enabling a keyboard there brings this screen back
                // through onResume.
                startActivity(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS));
            }
        });
        findViewById(R.id.btnChoose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showInputMethodPicker();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        openHomeIfDefault();
    }

    // The input method picker is a window over this screen, so choosing there brings back focus
    // without a resume.
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            openHomeIfDefault();
        }
    }

    private void openHomeIfDefault() {
        String keyboard = Settings.Secure.getString(getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        // Matches the package name anywhere in the stored id, e.g. "com.velvazo.keyboard/.Ime",
        // and is null when no keyboard is set. Both a resume and a focus change can call this, and
        // isFinishing() keeps the second call from starting HomeActivity again.
        if (keyboard != null && keyboard.contains(getPackageName()) && !isFinishing()) {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        }
    }
}
