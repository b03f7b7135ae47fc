/*
 * Hosts three pages (themes, keyboard size and settings) in the framFrag container, switched from
 * a side slider menu whose icons and labels are recolored to mark the active page. The slider, the
 * dim overlay, the small reopen handle and the handler are static, so fragments can call
 * showSlider and hideSlider; those calls need onCreate to have run init and created the handler
 * first. The static check flag drives back handling: the first back press toggles the slider and
 * sets check to 1, the next opens the exit dialog, and every page switch resets it to 0. When
 * started with isFromKeyboard, the static slider methods do nothing and the menu, dim and handle
 * stay hidden.
 */
package com.velvazo.keyboard.softKeys;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velvazo.keyboard.R;
import com.velvazo.keyboard.softKeys.fragment.ResizeFragment;
import com.velvazo.keyboard.softKeys.fragment.SettingFragment;
import com.velvazo.keyboard.softKeys.fragment.ThemeFragment;
import com.velvazo.keyboard.softKeys.gestue.OnSwipeTouchListener;
import com.velvazo.keyboard.utils.AdsManager;
import com.velvazo.keyboard.utils.HomeActivityAdClass;

public class HomeActivity extends AppCompatActivity {

    private ImageView imgTheme;
    private  ImageView imgResize;
    private  ImageView imgSetting;
    FragmentTransaction transaction;
    ResizeFragment resizeFragment;
    SettingFragment settingFragment;
    ThemeFragment themeFragment;
    /**
     * 0 means the next back press toggles the slider, 1 means it opens the exit dialog; static so
     * ResizeFragment can read and reset it.
     */
    public static int  check=0;
    static View dim;
    /**
     * Time of the last hide that scheduled the handle; a second hide within 500 ms skips the
     * scheduling, and showSlider resets it to 0.
     */
    private  static long mLastClickTime;
    boolean isUp;
    FrameLayout framFrag;
  /**
   * Static because the static hideSlider and showSlider test it; set from the launching intent in
   * onCreate.
   */
  public static   boolean isFromKeyboard;
    private   TextView txtResize;
    private   TextView txtSetting;
    private   TextView txtTheme;
    static LinearLayout lnSlider , lnHide_;
      private  ImageView imghide_show;
    private ImageView imgHide_;
    LinearLayout show ;
    /**
     * Created in onCreate; showSlider removes every pending post on it, including a queued handle
     * reveal.
     */
    static Handler handler ;
    boolean isFromResize ,isFromSetting;
    private long mLastClickTimehide = 0;
    HomeActivityAdClass mAdClass;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is forced only below Android O (API 26); newer versions keep the orientation
        // the manifest or system gives.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_home);
        handler = new Handler();
        isFromKeyboard = getIntent().getBooleanExtra("isFromKeyboard", false);
        isFromSetting = getIntent().getBooleanExtra("isFromSetting",false);
        isFromResize = getIntent().getBooleanExtra("isFromResize" ,false);
        AdsManager.getSharedInstance().loadAds(getApplicationContext());

        init();
        setSwip();
        // One bundle is shared by all three fragments, passing isFromKeyboard, which
        // ResizeFragment reads in onCreateView.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromKeyboard", isFromKeyboard);
        resizeFragment = new ResizeFragment();
        resizeFragment.setArguments(bundle);
        settingFragment = new SettingFragment();
        settingFragment.setArguments(bundle);
        themeFragment = new ThemeFragment();
        themeFragment.setArguments(bundle);
        // The theme page is committed first; showSlider does nothing from the keyboard, so the
        // block below hides the slider, handle and dim explicitly.
        themeFragment();
        showSlider();
        if (isFromKeyboard) {
            lnSlider.setVisibility(View.GONE);
            lnHide_.setVisibility(View.GONE);
            dim.setVisibility(View.GONE);
        }
        // If both extras are set, the resize switch runs last and its replace decides the page
        // shown.
        if (isFromSetting) {
            settingOnclick(null);
        }
        if(isFromResize){
            resizeOnclick(null);
        }

    }

    void init() {
        transaction = getSupportFragmentManager().beginTransaction();

        dim = findViewById(R.id.dim);
        framFrag = findViewById(R.id.framFrag);

        lnSlider = findViewById(R.id.lnSlider);

        // Slider and handle start hidden; the showSlider call in onCreate brings the slider in
        // with its animation.
        lnSlider.setVisibility(View.GONE);

        imghide_show = findViewById(R.id.imgHide_show);

        lnHide_ = findViewById(R.id.lnHide_);
        lnHide_.setVisibility(View.GONE);
        // Tapping the handle reopens the slider.
        lnHide_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showSlider();
            }
        });
        imgTheme = findViewById(R.id.imgTheme);
        imgResize = findViewById(R.id.imgResize);
        imgSetting = findViewById(R.id.imgSetting);

        txtResize = findViewById(R.id.txtResize);
        txtSetting = findViewById(R.id.txtSetting);
        txtTheme = findViewById(R.id.txtTheme);
        show = findViewById(R.id.show);

    }

    @SuppressLint("ClickableViewAccessibility")
     void setSwip() {

        // A right swipe on the page area opens the slider only when it is not already visible, so
        // repeated swipes do not restart the slide-in.
        framFrag.setOnTouchListener(new OnSwipeTouchListener(HomeActivity.this) {

            public void onSwipeRight() {
                if (lnSlider.getVisibility() != View.VISIBLE) {
                    showSlider();
                }
            }


        });
    }

    public void themeOnclick(View view) {
       hideSlider();
        themeFragment();
    }

    /**
     * Each page switch follows the same steps: show an ad, mark its own icon and label selected
     * and the other two normal, replace the content of framFrag, reset check to 0.
     */
    private void themeFragment() {
        AdsManager.getSharedInstance().showAds(getApplicationContext());

            imgTheme.setImageDrawable(getResources().getDrawable(R.drawable.ic_themes_selector));
            imgResize.setImageDrawable(getResources().getDrawable(R.drawable.ic_resize_normal));
            imgSetting.setImageDrawable(getResources().getDrawable(R.drawable.ic_settngs_normal));

            txtTheme.setTextColor(getResources().getColor(R.color.slide_txt_select_color));
            txtResize.setTextColor(getResources().getColor(R.color.slide_txt_color));
            txtSetting.setTextColor(getResources().getColor(R.color.slide_txt_color));
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.framFrag, themeFragment);
            ft.commit();

        check = 0;
    }

    public void resizeOnclick(View view) {
        AdsManager.getSharedInstance().showAds(getApplicationContext());

            imgTheme.setImageDrawable(getResources().getDrawable(R.drawable.ic_themes_normal));
            imgResize.setImageDrawable(getResources().getDrawable(R.drawable.ic_resize_seleter));
            imgSetting.setImageDrawable(getResources().getDrawable(R.drawable.ic_settngs_normal));

            txtTheme.setTextColor(getResources().getColor(R.color.slide_txt_color));
            txtResize.setTextColor(getResources().getColor(R.color.slide_txt_select_color));
            txtSetting.setTextColor(getResources().getColor(R.color.slide_txt_color));

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.framFrag, resizeFragment);
            ft.commit();

        hideSlider();
        // From the keyboard the menu views are hidden outright; otherwise hideSlider animates them
        // out.
        if (isFromKeyboard) {
            lnSlider.setVisibility(View.GONE);
            lnHide_.setVisibility(View.GONE);
            dim.setVisibility(View.GONE);
        } else {
            hideSlider();
        }
        check = 0;

    }

    public void settingOnclick(View view) {
        AdsManager.getSharedInstance().showAds(getApplicationContext());

            imgTheme.setImageDrawable(getResources().getDrawable(R.drawable.ic_themes_normal));
            imgResize.setImageDrawable(getResources().getDrawable(R.drawable.ic_resize_normal));
            imgSetting.setImageDrawable(getResources().getDrawable(R.drawable.ic_settings_selecter));

            txtTheme.setTextColor(getResources().getColor(R.color.slide_txt_color));
            txtResize.setTextColor(getResources().getColor(R.color.slide_txt_color));
            txtSetting.setTextColor(getResources().getColor(R.color.slide_txt_select_color));

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.framFrag, settingFragment);
            // Unlike the theme and resize switches, this transaction is put on the back stack.
            ft.addToBackStack(null);

            ft.commit();
        if (isFromKeyboard) {
            lnSlider.setVisibility(View.GONE);
            lnHide_.setVisibility(View.GONE);
            dim.setVisibility(View.GONE);
        } else {
            hideSlider();
        }

        check = 0;

    }

    public void ExitOnclick(View view) {
        exitDialog();
    }

    /**
     * Slides the dim and slider out and hides them, then shows the handle 500 ms later once the
     * slide-out ends. Example: a hide at t=1000 schedules the handle for t=1500; a second hide at
     * t=1300 still hides the views but returns before scheduling again.
     */
    public static void hideSlider() {
        if (!isFromKeyboard) {
            slideUp(dim);
            slideUp(lnSlider);
            lnSlider.setVisibility(View.GONE);
            dim.setVisibility(View.GONE);
            if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    slideDown(lnHide_);
                    lnHide_.setVisibility(View.VISIBLE);
                }
            }, 500);

        }

    }

    public static void showSlider() {

        if (!isFromKeyboard) {
            // Menu children are disabled for the 500 ms slide-in and re-enabled by the delayed
            // post, so a tap during the animation does not pick a page.
            disableEnableControls(false, lnSlider);
            // A hide handle still pending from a hide within the last 500 ms would land on top of
            // the open slider, so it is dropped, and the next hide schedules it again.
            handler.removeCallbacksAndMessages(null);
            mLastClickTime = 0;
            slideDown(dim);
            slideDown(lnSlider);
            // INVISIBLE rather than GONE, so the handle keeps its space in the layout.
            lnHide_.setVisibility(View.INVISIBLE);
            dim.setVisibility(View.VISIBLE);
            lnSlider.setVisibility(View.VISIBLE);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    disableEnableControls(true, lnSlider);

                }
            }, 500);
        }
    }
    /**
     * Walks all nested groups; only descendants change, the group passed in keeps its own enabled
     * state.
     */
    private static void disableEnableControls(boolean enable, ViewGroup vg){
        for (int i = 0; i < vg.getChildCount(); i++){
            View child = vg.getChildAt(i);
            child.setEnabled(enable);
            if (child instanceof ViewGroup){
                disableEnableControls(enable, (ViewGroup)child);
            }
        }
    }
    /**
     * Moves the view left by its own width over 500 ms; with fillAfter false it returns to place
     * when done, so callers set it GONE themselves. A view not yet laid out has width 0 and does
     * not move.
     */
    public static void slideUp(View view){
        view.setVisibility(View.VISIBLE);
        TranslateAnimation animate = new TranslateAnimation(0,-view.getWidth(),0,0);
        animate.setDuration(500);
        animate.setFillAfter(false);
        view.startAnimation(animate);
    }

    // slide the view in from the left to its current position
    public static void slideDown(View view){
        TranslateAnimation animate = new TranslateAnimation(-view.getWidth(), 0,0, 0);
        animate.setDuration(500);
        animate.setFillAfter(false);
        view.startAnimation(animate);
    }

    /**
     * Closes the menu like hideSlider but without the 500 ms debounce, and the handle appears
     * after 1000 ms instead of 500.
     */
    public void dimOnclick(View view){
        if(dim.getVisibility()!=View.GONE) {
            slideUp(view);
            slideUp(lnSlider);
            lnSlider.setVisibility(View.GONE);
            dim.setVisibility(View.GONE);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    slideDown(lnHide_);
                    lnHide_.setVisibility(View.VISIBLE);
                }
            }, 1000);
        }
    }

    /**
     * Not cancelable, so only its two buttons close it.
     */
    public void exitDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setContentView(R.layout.exit_dialog);
        }
        Button btn_no = dialog.findViewById(R.id.btn_no);
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outside the keyboard flow, "no" also closes the menu and resets check, so the
                // next back press toggles the slider again.
                if (isFromKeyboard) {
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    hideSlider();
                    check = 0;
                }

            }
        });
        Button btn_yes = dialog.findViewById(R.id.btn_yes);
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

                dialog.dismiss();

            }
        });
        dialog.show();
    }


    /**
     * super is never called, so back never finishes the activity directly; leaving goes through
     * the exit dialog. From the keyboard the slider calls do nothing, so the first press only sets
     * check to 1 and the second opens the dialog.
     */
    @Override
    public void onBackPressed() {

        if (check == 0) {
            Log.d("CHECKKKK", String.valueOf(check));
            if (lnSlider.getVisibility() == View.VISIBLE) {
                hideSlider();

                check = 1;

            } else  {

                showSlider();
                check=1;

            }
        } else {
            if (lnSlider.getVisibility() == View.VISIBLE) {
                hideSlider();

            }
            exitDialog();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Ads are reloaded each time the activity returns to the foreground, not just in onCreate.
        AdsManager.getSharedInstance().loadAds(getApplicationContext());
    }

    public void hideOnclick(View view) {
        hideSlider();
    }
}
