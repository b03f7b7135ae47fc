package com.velvazo.keyboard.softKeys;

/**
 * Called by _KeyboardSizeAdapter after a size is chosen.
 */
public interface listener {
    /**
     * Called after the chosen size is stored and the tiles are redrawn.
     */
    void onclickAd();
}
