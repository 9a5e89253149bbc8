/*
 * Gives every swipe row of the chat list a single delete item, labelled 删除.
 */
package com.zallaro.runedu.fragment;

import com.zallaro.runedu.view.swipe.SwipeMenuListView;

import java.util.List;

class MenuCreator implements SwipeMenuListView.MenuCreator {
    private final ChatFragment fragment;

    MenuCreator(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void create(List<String> menu) {
        menu.add("删除");
    }
}
