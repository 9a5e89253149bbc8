/*
 * Refreshes ChatFragment's lists from the database when ClientManager reports an event. A message
 * reloads every conversation into the conversation adapter. A contact change reloads the contacts,
 * sorts them with the fragment's pinyin comparator, and gives them to the contact adapter.
 */
package com.zallaro.runedu.fragment;

import com.zallaro.runedu.client.MessageListener;
import com.zallaro.runedu.db.ContactDao;
import com.zallaro.runedu.db.ConversationDao;
import com.zallaro.runedu.vo.ChatMessage;
import com.zallaro.runedu.vo.ContactChangeModel;
import com.zallaro.runedu.vo.StudentModel;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Reloads the conversations on a message and the contacts on a contact change.
 */
class ChatMessageListener implements MessageListener {
    private final ChatFragment fragment;

    ChatMessageListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(ChatMessage message) {
        fragment.conversations = ConversationDao.getInstance(fragment.getActivity()).queryAll();
        fragment.conversationAdapter.setData(fragment.conversations);
    }

    @Override
    public void onContactChange(ContactChangeModel change) {
        // The cast holds because ContactDao's query method builds its result as an ArrayList.
        fragment.students = (ArrayList<StudentModel>) ContactDao.getInstance(fragment.getActivity()).queryAll();
        Collections.sort(fragment.students, fragment.pinyinComparator);
        fragment.contactAdapter.setData(fragment.students);
    }
}
