/*
 * Settings screen for the soft keyboard that turns stored sound, vibration and suggestion
 * preferences into switches and seek bars. Each change is written back through PreferenceUtils,
 * and MyApplication.onUpdateKeyboardSettings is then called so the keyboard applies it.
 * onCreateView inflates the layout, reads the isFromKeyboard argument and loads a native banner
 * ad; onActivityCreated must run after it, because it binds the views through init, restores the
 * saved values and only then attaches listeners. Back navigation reads and writes the static
 * HomeActivity.check flag and the host's slider visibility, and can end in exitDialog, which
 * finishes the host activity.
 */
package com.velvazo.keyboard.softKeys.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Switch;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAdLayout;
import com.velvazo.keyboard.HelpActivity;
import com.velvazo.keyboard.MyApplication;
import com.velvazo.keyboard.R;
import com.velvazo.keyboard.softKeys.HomeActivity;
import com.velvazo.keyboard.softKeys.gestue.OnSwipeTouchListener;
import com.velvazo.keyboard.utils.AdsManager;
import com.velvazo.keyboard.utils.Constants;
import com.velvazo.keyboard.utils.PreferenceUtils;

import java.util.Objects;

/**
 * Implements View.OnClickListener so the header rows registered in init all route their taps to
 * the single onClick switch below.
 */
public class SettingFragment extends Fragment implements View.OnClickListener {

    private View view;
    private String TAG = "SettingFragment";
    private SeekBar mSoundSeekbar;
    private SeekBar mVibrationSeekbar;
    private Switch mSoundSwitch;
    private Switch mVibrationSwitch;
    private Switch mSuggesstionSwitch;
    private LinearLayout mSoundSeekbarLayout;
    private LinearLayout mVibrationSeekbarLayout;
    private AdView adView;
    private LinearLayout lnSoundVib, lnDictionary, lnSuggestion, lnSoundLayout, lnHelp;
    /**
     * Read from the fragment arguments in onCreateView, defaulting to false; when true, back and
     * the back arrow ask for confirmation through exitDialog instead of using the activity's
     * normal back handling.
     */
    Boolean isFromKeyboard;
    MyApplication myApplication;
    private ImageView imgArrow, imgArrowUserDic, imgArrowSuggestion;
    /**
     * View owned by the host activity, so it stays null until onActivityCreated looks it up.
     */
    private View lnSlider;
    private ScrollView lnMain;
    private LinearLayout user_dictionaryLayout, user_SuggestionLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * One listener is shared by both seek bars and branches on the view id; only
     * onStopTrackingTouch acts, so each value is saved once when the finger is lifted rather than
     * at every progress step.
     */
    SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            switch (seekBar.getId()) {
                case R.id.vibration_seekbar: {
                    // The raw progress is both the stored vibration amount and the vibrate
                    // duration in milliseconds, so releasing at progress 40 stores 40 and plays a
                    // 40 ms pulse as a preview.
                    int i = seekBar.getProgress();

                    PreferenceUtils.getInstance(getContext())
                            .setValue(Constants.VIBRATION_AMOUNT_KEY, i);
                    Vibrator v = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
                    v.vibrate(i);
                    myApplication.onUpdateKeyboardSettings();
                }
                break;
                case R.id.sound_seekbar: {
                    AudioManager am =
                            (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                    float set = seekBar.getProgress();
                    // Progress is divided by 100 to get a playSoundEffect volume, for example
                    // progress 75 becomes 0.75f, which is stored as a float and played once so the
                    // user hears the chosen level.
                    set = set / 100;

                    PreferenceUtils.getInstance(getContext()).setValue(Constants.SOUND_AMOUNT_KEY, set);
                    if (am != null) {
                        am.playSoundEffect(AudioManager.FX_KEY_CLICK, set);
                    }
                    myApplication.onUpdateKeyboardSettings();
                }
                break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_setting, container, false);
        // getArguments() is dereferenced directly, so the fragment must be created with an
        // arguments Bundle.
        isFromKeyboard = getArguments().getBoolean("isFromKeyboard", false);
        if (isFromKeyboard) {
            AdsManager.getSharedInstance().showads_(getContext());
            // The root view must be focusable and focused to receive key events through the
            // OnKeyListener attached just below.
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            view.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Only ACTION_UP of the back key does anything, but every event returns true,
                    // so all key events reaching this view are consumed, including the matching
                    // ACTION_DOWN.
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            if (isFromKeyboard) {
                                exitDialog();
                            } else {
                               // Same two-step rule as onBack: with check at 0 the press toggles
                               // the slider and sets check to 1; after that, a press hides a
                               // visible slider and opens the exit dialog.
                               if(HomeActivity.check==0){
                                if(lnSlider.getVisibility()==View.VISIBLE){
                                     HomeActivity.hideSlider();
                                    HomeActivity.check=1;
                                }else {
                                    HomeActivity.showSlider();
                                    HomeActivity.check=1;
                                }

                            }
                            else {
                                if (lnSlider.getVisibility() == View.VISIBLE) {
                                    HomeActivity.hideSlider();
                                }
                                exitDialog();
                            }

                            }
                        }
                        return true;
                    }
                    return true;
                }
            });
        }
        // The native banner is loaded into banner_container on every creation, whether or not the
        // screen was opened from the keyboard.
        NativeAdLayout nativeAdLayout=view.findViewById(R.id.banner_container);
        AdsManager.getSharedInstance().loadNativeBannerAd(getContext(),nativeAdLayout);
        return view;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // init binds every field used below, so it has to come before any of them is read.
        init();
        // myApplication must be set before the switch and seekbar listeners can fire, since each of
        // them calls onUpdateKeyboardSettings on it.
        myApplication = (MyApplication) getContext().getApplicationContext();
        // The sound section always starts collapsed with its arrow at 0 degrees, matching the
        // collapsed state in toggleSection.
        lnSoundLayout.setVisibility(View.GONE);
        imgArrow.setRotation(0);

        float f = PreferenceUtils.getInstance(getContext()).getFloatValue(Constants.SOUND_AMOUNT_KEY, 1.0f);
        // The sound amount is stored as a 0..1 float and the seek bar works in whole steps, so it
        // is scaled by 100 and truncated: the default 1.0 gives 100, and 0.755 gives 75.
        int amount = (int) (f * 100);
        mSoundSeekbar.setProgress(amount);
        // Vibration is stored as the raw progress int, so it is restored without scaling.
        amount = PreferenceUtils.getInstance(getContext())
                .getIntValue(Constants.VIBRATION_AMOUNT_KEY, Constants.VIBRATION_AMOUNT_DEFAULT); //we get saved int
        mVibrationSeekbar.setProgress(amount);


        // Checked states are restored before the switch listeners are attached further down, so
        // restoring does not write the preferences back or call onUpdateKeyboardSettings.
        boolean value = PreferenceUtils.getInstance(getContext()).getBoolanValue(Constants.VIBRATION_KEY, false);
        if (value) {
            mVibrationSwitch.setChecked(true);
            mVibrationSeekbarLayout.setVisibility(View.VISIBLE);
        } else {
            mVibrationSwitch.setChecked(false);
            mVibrationSeekbarLayout.setVisibility(View.GONE);
        }
        value = PreferenceUtils.getInstance(getContext()).getBoolanValue(Constants.SOUND_KEY, false);
        if (value) {
            mSoundSwitch.setChecked(true);
            mSoundSeekbarLayout.setVisibility(View.VISIBLE);
        } else {
            mSoundSwitch.setChecked(false);
            mSoundSeekbarLayout.setVisibility(View.GONE);
        }
        mSoundSeekbar.setOnSeekBarChangeListener(onSeekBarChangeListener);
        mVibrationSeekbar.setOnSeekBarChangeListener(onSeekBarChangeListener);

        mSoundSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isSound) {
                // The switch both saves the on/off preference and shows or hides its seek bar row,
                // keeping the row visible only while the feature is on.
                if (isSound) {
                    PreferenceUtils.getInstance(getContext()).setValue(Constants.SOUND_KEY, true);
                    mSoundSeekbarLayout.setVisibility(View.VISIBLE);
                } else {
                    PreferenceUtils.getInstance(getContext()).setValue(Constants.SOUND_KEY, false);
                    mSoundSeekbarLayout.setVisibility(View.GONE);
                }
                myApplication.onUpdateKeyboardSettings();
            }
        });
        mVibrationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isVibration) {
                if (isVibration) {
                    PreferenceUtils.getInstance(getContext()).setValue(Constants.VIBRATION_KEY, true);
                    mVibrationSeekbarLayout.setVisibility(View.VISIBLE);
                } else {
                    PreferenceUtils.getInstance(getContext()).setValue(Constants.VIBRATION_KEY, false);
                    mVibrationSeekbarLayout.setVisibility(View.GONE);
                }
                myApplication.onUpdateKeyboardSettings();
            }
        });
        // Suggestions default to on when no preference is saved yet, while sound and vibration
        // default to off.
        boolean isSuggestionEnable = PreferenceUtils.getInstance(getContext()).getBoolanValue(Constants.SUGGESTIONS_KEY, true);
        mSuggesstionSwitch.setChecked(isSuggestionEnable);
        mSuggesstionSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isVisible) {
                if (isVisible) {
                    PreferenceUtils.getInstance(getContext()).setValue(Constants.SUGGESTIONS_KEY, true);

                } else {
                    PreferenceUtils.getInstance(getContext()).setValue(Constants.SUGGESTIONS_KEY, false);
                }
                myApplication.onUpdateKeyboardSettings();
            }
        });
        view.findViewById(R.id.layout_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no installed app can open the link, the exception is caught and the tap does
                // nothing.
                try {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://keyboard-app.example/privacy-policy.html"));
                    startActivity(browserIntent);
                } catch (ActivityNotFoundException anf) {
                    // No app can open the link; ignore
                }
            }
        });
        view.findViewById(R.id.lnshare_us).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Soft keyboard");
                    String sAux = "\nLet me recommend you this application\n\n";
                    // The shared text ends with a store listing URL built from the running package
                    // name, so it always points at the installed application's id.
                    sAux = sAux + "https://play.google.com/store/apps/details?id=" + Objects.requireNonNull(getContext()).getPackageName();
                    sendIntent.putExtra(Intent.EXTRA_TEXT, sAux);
                    startActivity(Intent.createChooser(sendIntent, "choose one"));
                } catch (Exception e) {

                }
            }
        });


        view.findViewById(R.id.lnrate_us).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String appPackageName = Objects.requireNonNull(getContext()).getPackageName();
                // The market: scheme opens the store app directly; if nothing handles it, the web
                // listing is opened instead, and that second call is not wrapped in its own catch.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });


        // The slider belongs to the host activity, so it can only be looked up once the activity
        // is created. The back handling reads lnSlider's visibility.
        lnSlider = getActivity().findViewById(R.id.lnSlider);

        // A right swipe over the main scroll area opens the host's slider; a left swipe is
        // ignored.
        lnMain.setOnTouchListener(new OnSwipeTouchListener(getContext()) {
            public void onSwipeRight() {

                HomeActivity.showSlider();
            }

            public void onSwipeLeft() {
            }


        });
        view.findViewById(R.id.imgBackSetting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outside the keyboard the back arrow defers to the activity's back handling; from
                // the keyboard it asks for confirmation through exitDialog.
                if(!isFromKeyboard) {
                    Objects.requireNonNull(getActivity()).onBackPressed();
                }else{
                    exitDialog();
                }
            }
        });
    }

    /**
     * Binds the views from the inflated layout, so it must run after onCreateView has set view,
     * and registers this fragment as the click listener of the sound, dictionary, suggestion and
     * help rows.
     */
    void init() {
        lnSoundVib = view.findViewById(R.id.lnSoundVib);
        lnSoundVib.setOnClickListener(this);
        lnDictionary = view.findViewById(R.id.lnDictionary);
        lnDictionary.setOnClickListener(this);
        imgArrowUserDic = view.findViewById(R.id.imgArrowUserDic);
        lnSuggestion = view.findViewById(R.id.lnSuggestion);
        lnSuggestion.setOnClickListener(this);
        imgArrowSuggestion = view.findViewById(R.id.imgArrowSuggestion);
        lnSoundLayout = view.findViewById(R.id.lnSoundLayout);
        imgArrow = view.findViewById(R.id.imgArrow);
        mSoundSwitch = view.findViewById(R.id.switch_sound);
        mVibrationSwitch = view.findViewById(R.id.switch_vibration);
        mSoundSeekbar = view.findViewById(R.id.sound_seekbar);
        mVibrationSeekbar = view.findViewById(R.id.vibration_seekbar);
        mSoundSeekbarLayout = view.findViewById(R.id.layout_sound_seekbar);
        mVibrationSeekbarLayout = view.findViewById(R.id.layout_vibration_seekbar);
        mSuggesstionSwitch = view.findViewById(R.id.switch_show_suggestions);
        user_dictionaryLayout = view.findViewById(R.id.user_dictionaryLayout);
        user_SuggestionLayout = view.findViewById(R.id.user_SuggestionLayout);
        lnHelp = view.findViewById(R.id.lnHelp);
        lnHelp.setOnClickListener(this);
        lnMain = view.findViewById(R.id.lnMain);
    }

    @Override
    public void onClick(View v) {
        // The three section rows expand or collapse their own content and arrow; the help row
        // opens HelpActivity instead.
        switch (v.getId()) {
            case R.id.lnDictionary:
                toggleSection(user_dictionaryLayout, imgArrowUserDic);
                break;
            case R.id.lnSoundVib:
                toggleSection(lnSoundLayout, imgArrow);
                break;
            case R.id.lnSuggestion:
                toggleSection(user_SuggestionLayout, imgArrowSuggestion);
                break;
            case R.id.lnHelp:
                getContext().startActivity(new Intent(getContext(), HelpActivity.class));
                break;
        }

    }

    /**
     * Anything not VISIBLE, whether GONE or INVISIBLE, counts as collapsed and gets expanded; the
     * arrow shows the state, 0 degrees when collapsed and 90 when expanded.
     */
    void toggleSection(LinearLayout lnLayout, ImageView imgArrow) {
        if (lnLayout.getVisibility() == View.VISIBLE) {
            lnLayout.setVisibility(View.GONE);
            imgArrow.setRotation(0);
        } else {
            lnLayout.setVisibility(View.VISIBLE);
            imgArrow.setRotation(90);
        }
    }

    /**
     * Non-cancelable, so back or an outside touch cannot close it and only the two buttons can;
     * the transparent window background lets the exit_dialog layout supply its own shape.
     */
    public void exitDialog() {
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.exit_dialog);

        Button btnNo = dialog.findViewById(R.id.btn_no);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From the keyboard, No only closes the dialog; otherwise it also hides the slider
                // and resets check to 0, so the next back press toggles the slider again instead
                // of reopening this dialog.
                if (isFromKeyboard) {
                    dialog.dismiss();

                } else {
                    dialog.dismiss();
                    HomeActivity.hideSlider();
                    HomeActivity.check=0;
                }
            }
        });
        Button btnYes = dialog.findViewById(R.id.btn_yes);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Yes finishes the host activity and then dismisses the dialog.
                getActivity().finish();
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Back handling based on HomeActivity.check: at 0, the first press only toggles the slider and
     * sets check to 1; once check is 1, a press hides a visible slider and then opens the exit
     * dialog.
     */
    void onBack() {
        if(HomeActivity.check==0){

            if(lnSlider.getVisibility()==View.VISIBLE){
                HomeActivity.hideSlider();
                HomeActivity.check=1;
            }
            else{
                HomeActivity.showSlider();
                HomeActivity.check=1;
            }

        }
        else{
            if(lnSlider.getVisibility()==View.VISIBLE){
                HomeActivity.hideSlider();
            }
            exitDialog();
        }
    }
    /**
     * Creates a 50 dp high banner AdView, adds it to banner_container in the given view and starts
     * loading it.
     */
    private void bannerAds(View view) {
        adView = new AdView(getContext(), "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = view.findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
    }

}
