/*
 * Shows the keyboard size choices as a two-column grid and ties its gestures and back key to the
 * static slider, check flag and handle of HomeActivity. The list holds four sizes, plus a fifth
 * only when both screen dimensions exceed 500 pixels, and is handed to _KeyboardSizeAdapter with a
 * listener whose onclickAd does nothing. The isFromKeyboard argument decides whether back goes
 * through the activity's toggle-then-exit handling or straight to this fragment's own exit dialog.
 * The host layout must contain lnSlider, and arguments must be set before the view is created.
 */
package com.velvazo.keyboard.softKeys.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAdLayout;
import com.velvazo.keyboard.R;
import com.velvazo.keyboard.softKeys.HomeActivity;
import com.velvazo.keyboard.softKeys._KeyboardSizeAdapter;
import com.velvazo.keyboard.softKeys.gestue.OnSwipeTouchListener;
import com.velvazo.keyboard.softKeys.listener;
import com.velvazo.keyboard.utils.AdsManager;
import com.velvazo.keyboard.utils.ImageIDAndName;

import java.util.ArrayList;
import java.util.Objects;

public class ResizeFragment extends Fragment {
    private   ArrayList<ImageIDAndName> sizeImages = new ArrayList<>();
    private RecyclerView.LayoutManager mLayoutManager;
    private  RecyclerView  mRecyclerView;
    private  _KeyboardSizeAdapter mAdapter;
    private View view;
    private View lnSlider;
    /**
     * Boxed Boolean, filled from the arguments in onCreateView and unboxed in the click and key
     * handlers.
     */
    private Boolean isFromKeyboard;
    private AdView adView;

    /**
     * Passed to the adapter; its onclickAd callback is empty, so the adapter's ad callback has no
     * effect here.
     */
    com.velvazo.keyboard.softKeys.listener listener =new listener() {
        @Override
        public void onclickAd() {
        }
    };
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view =  inflater.inflate(R.layout.fragment_resize, container, false);
        // getArguments must not be null here; HomeActivity always sets a bundle before using this
        // fragment.
        isFromKeyboard = getArguments().getBoolean("isFromKeyboard", false);
        NativeAdLayout native_ad_container = view.findViewById(R.id.banner_container);
        AdsManager.getSharedInstance().loadNativeBannerAd(getContext(), native_ad_container);
        return view;
    }
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mRecyclerView = view.findViewById(R.id.rvResize);
        // HomeActivity keeps one instance of this fragment and replaces it in again on each visit,
        // so this method can run again on the same list; clearing first stops the sizes from
        // doubling.
        if (sizeImages.size() > 0) {
            sizeImages.clear();
        }
        sizeImages.add(new ImageIDAndName(R.drawable.ic_smallest, "Smallest"));
        sizeImages.add(new ImageIDAndName(R.drawable.ic_small, "Small"));
        sizeImages.add(new ImageIDAndName(R.drawable.ic_medium, "Medium"));
        sizeImages.add(new ImageIDAndName(R.drawable.ic_large, "Large"));

        DisplayMetrics metrics = getResources().getDisplayMetrics();

        // Example: a 480x800 screen gets four sizes, a 720x1280 screen gets five.
        if (metrics.widthPixels > 500 && metrics.heightPixels > 500){
            sizeImages.add(new ImageIDAndName(R.drawable.ic_largest, "Largest"));
        }
        if (getActivity() != null) {
            mAdapter = new _KeyboardSizeAdapter(listener, getActivity(), sizeImages);
            mLayoutManager = new GridLayoutManager(getContext(), 2);
            mRecyclerView.setLayoutManager(mLayoutManager);
            mRecyclerView.setAdapter(mAdapter);

            // The activity's slider view, whose visibility drives the back-key branches below.
            lnSlider = getActivity().findViewById(R.id.lnSlider);
            // A right swipe over the grid opens the menu; left swipes are ignored.
            mRecyclerView.setOnTouchListener(new OnSwipeTouchListener(getContext()) {

                public void onSwipeRight() {

                    HomeActivity.showSlider();
                }

                public void onSwipeLeft() {

                }

            });


            view.findViewById(R.id.imgBackResize).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Outside the keyboard flow the back image reuses the activity's back
                    // handling; from the keyboard it opens the exit dialog at once.
                    if (!isFromKeyboard) {
                        Objects.requireNonNull(getActivity()).onBackPressed();
                    } else {
                        exitDialog();
                    }

                }
            });
            enableSwipe();

            // From the keyboard the root view takes focus so it receives key events. The listener
            // returns true for every key, both down and up, so the activity's own back handling
            // does not run as well, and acting only on ACTION_UP opens one dialog per press.
            if (isFromKeyboard) {
                AdsManager.getSharedInstance().showads_(getContext());
                view.setFocusableInTouchMode(true);
                view.requestFocus();
                view.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {

                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                if (isFromKeyboard) {
                                    exitDialog();
                                } else {
                                    if (HomeActivity.check == 0) {
                                        if (lnSlider.getVisibility() == View.VISIBLE) {
                                            HomeActivity.hideSlider();

                                            HomeActivity.check = 1;
                                        } else {
                                            HomeActivity.showSlider();
                                            HomeActivity.check = 1;
                                        }
                                    } else {
                                        if (lnSlider.getVisibility() == View.VISIBLE) {
                                            HomeActivity.hideSlider();

                                        }
                                        exitDialog();
                                    }
                                }
                            }
                        }
                        return true;
                    }
                });
            }
        }

    }
    private void enableSwipe(){

        // No drag directions (0); left and right swipes on grid items are detected.
        ItemTouchHelper.SimpleCallback simpleCallback = new ItemTouchHelper.SimpleCallback(0,
                ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

                // Any swipe other than left, which can only be right here, opens the menu.
                if (direction!=ItemTouchHelper. LEFT)
                {
                    HomeActivity.showSlider();
                }

                // Rebinding the item brings it back from the swiped state.
                mAdapter.notifyItemChanged(viewHolder.getAdapterPosition());
            }

            @Override
            public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

                // Zero offsets are passed so the item stays in place while it is being swiped.
                super.onChildDraw(c, recyclerView, viewHolder, 0, 0, actionState, isCurrentlyActive);

            }
        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleCallback);

        itemTouchHelper.attachToRecyclerView(mRecyclerView);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the list when the fragment is destroyed; onActivityCreated rebuilds it.
        sizeImages.clear();
    }

    /**
     * Same dialog as the activity's, but "no" always closes the menu and resets check, and "yes"
     * finishes the host activity.
     */
    public void exitDialog() {
            if(getActivity()!=null) {
                final Dialog dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                if (dialog.getWindow() != null) {
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                }
                dialog.setContentView(R.layout.exit_dialog);

                dialog.findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        HomeActivity.hideSlider();
                        HomeActivity.check = 0;
                    }
                });

                dialog.findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getActivity() != null) {
                            getActivity().finish();
                        }

                        dialog.dismiss();

                    }
                });
                dialog.show();
            }
    }

    /**
     * Same toggle-then-exit order as HomeActivity.onBackPressed; it needs lnSlider, which is only
     * set in onActivityCreated.
     */
    void onBack(){
        if (HomeActivity.check == 0) {
            if (lnSlider.getVisibility() == View.VISIBLE) {
                HomeActivity.hideSlider();

                HomeActivity.check = 1;

            } else  {

                HomeActivity.showSlider();
                HomeActivity.check=1;

            }
        } else {
            if (lnSlider.getVisibility() == View.VISIBLE) {
                HomeActivity.hideSlider();

            }
            exitDialog();
        }

    }

    /**
     * Puts a 50-dp-high banner AdView into banner_container, the container onCreateView also gives
     * to the native banner, and keeps it in adView.
     */
    private void bannerAds(View view) {
        adView = new AdView(getContext(), "YOUR_PLACEMENT_ID",
                AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = view.findViewById(R.id.banner_container);

        // Add the ad view to the layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();
    }
}
