package com.velvazo.keyboard.listener;

/**
 * Handed to CustomSuggestionAdapter by the keyboard that shows the suggestion strip.
 */
public interface OnCustomSuggestionListener {
    /**
     * Receives the object paired with the tapped word, not the word itself.
     */
    void onSelectSuggestion(Object suggestion);
}
