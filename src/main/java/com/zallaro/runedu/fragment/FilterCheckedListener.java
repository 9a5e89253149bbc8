/*
 * Switches ChatFragment between its conversation list and its contact list with the letter bar,
 * then runs the search filter again on the current text so the newly shown list is filtered too.
 */
package com.zallaro.runedu.fragment;

import android.view.View;
import android.widget.RadioGroup;

/**
 * The conversation radio (layout id "contact") shows the conversation list, the other one the
 * contacts with the letter bar.
 */
class FilterCheckedListener implements RadioGroup.OnCheckedChangeListener {
    private final ChatFragment fragment;

    FilterCheckedListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The choice is read from the conversation radio rather than from checkedId, so any change
        // in the group re-checks it.
        boolean conversations = fragment.conversationRadio.isChecked();
        fragment.conversationList.setVisibility(conversations ? View.VISIBLE : View.GONE);
        fragment.contactList.setVisibility(conversations ? View.GONE : View.VISIBLE);
        fragment.sideBar.setVisibility(conversations ? View.GONE : View.VISIBLE);
        ChatFragment.filter(fragment, fragment.searchEdit.getText().toString());
    }
}
