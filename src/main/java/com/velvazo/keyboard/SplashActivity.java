/*
 * Shows a fullscreen splash screen, then after a fixed delay routes the user to HomeActivity or
 * MainActivity. The choice depends on whether the system's default input method belongs to this
 * app. At the same time it opens an asynchronous connection to the install referrer service. That
 * connection reports back through onInstallReferrerSetupFinished, which logs the referrer details
 * and closes the connection on success.
 */
package com.velvazo.keyboard;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.provider.Settings;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.velvazo.keyboard.softKeys.HomeActivity;
import com.velvazo.keyboard.utils.PreferenceUtils;

public class SplashActivity extends AppCompatActivity
        implements InstallReferrerStateListener {
    /**
     * Posts the delayed routing task on the thread that creates it, here the main thread.
     */
    Handler handler;
    InstallReferrerClient mReferrerClient;
    private String TAG = "SplashActivity";
    /**
     * Delay in milliseconds between creating the splash screen and opening the next screen.
     */
    private final int SPLASH_TIMEOUT = 2000;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initApp();
    }

    private void initApp() {
        mReferrerClient = InstallReferrerClient.newBuilder(this).build();
        // The connection result arrives later in onInstallReferrerSetupFinished, because this
        // activity is passed as the listener.
        mReferrerClient.startConnection(this);
        // Locks portrait orientation only on API levels below 26 (Android O).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        PreferenceUtils.getInstance(SplashActivity.this)
                .getStringValue("test", null);
        handler = new Handler();
        // Read once at creation, so a keyboard change made during the splash delay is not seen by
        // the routing task.
        final String currentKeyboardName =
                Settings.Secure.getString(getContentResolver(),
                        Settings.Secure.DEFAULT_INPUT_METHOD);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Settings.Secure.getString can return null when no default input method is
                // recorded, and then the setup screen opens.
                if (currentKeyboardName != null && currentKeyboardName.contains(getPackageName())) {
                    startActivity(new Intent(getApplicationContext(),
                            HomeActivity.class));
                } else {
                    startActivity(new Intent(getApplicationContext(),
                            MainActivity.class));
                }
                // Finishing removes the splash from the back stack, so Back from the next screen
                // does not return here.
                finish();
            }
        }, SPLASH_TIMEOUT);
    }

    /**
     * Only the OK case reads referrer details. The finally block ends the connection even when
     * getInstallReferrer throws RemoteException. The other response codes are only logged.
     */
    public void onInstallReferrerSetupFinished(int responseCode) {
        switch (responseCode) {
            case InstallReferrerClient.InstallReferrerResponse.OK:
                try {
                    Log.v(TAG, "InstallReferrer conneceted");
                    ReferrerDetails response = mReferrerClient.getInstallReferrer();
                    Log.v(TAG, "Referrer Response = " + response);
                } catch (RemoteException e) {
                    e.printStackTrace();
                } finally {
                    mReferrerClient.endConnection();
                }
                break;
            case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                Log.w(TAG, "InstallReferrer not supported");
                break;
            case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                Log.w(TAG, "Unable to connect to the service");
                break;
            default:
                Log.w(TAG, "responseCode not found.");
        }
    }

    public void onInstallReferrerServiceDisconnected() {
    }
}
