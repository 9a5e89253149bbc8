/*
 * Opens ChatDetailActivity for the tapped conversation. It looks up the contact by the
 * conversation's target id and passes that StudentModel under key_chat_student_model.
 */
package com.zallaro.runedu.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zallaro.runedu.activity.ChatDetailActivity;
import com.zallaro.runedu.db.StudentDao;
import com.zallaro.runedu.vo.Conversation;
import com.zallaro.runedu.vo.StudentModel;

/**
 * A conversation opens the chat with its contact.
 */
class ConversationClickListener implements AdapterView.OnItemClickListener {
    private final ChatFragment fragment;

    ConversationClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Conversation conversation = (Conversation) parent.getItemAtPosition(position);
        StudentModel student = StudentDao.getInstance(fragment.getActivity()).findById(conversation.getTargetId());
        // If the conversation's contact is not in the student table, nothing opens, so the chat
        // screen never receives a null student.
        if (student != null) {
            Intent i = new Intent(fragment.getActivity(), ChatDetailActivity.class);
            i.putExtra("key_chat_student_model", student);
            fragment.startActivity(i);
        }
    }
}
