/*
 * Opens ContactDetailActivity for the tapped contact and passes its StudentModel under
 * key_chat_student_model.
 */
package com.zallaro.runedu.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zallaro.runedu.activity.ContactDetailActivity;
import com.zallaro.runedu.vo.StudentModel;

/**
 * A contact opens its details.
 */
class ContactClickListener implements AdapterView.OnItemClickListener {
    private final ChatFragment fragment;

    ContactClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent i = new Intent(fragment.getActivity(), ContactDetailActivity.class);
        // The student is taken from the list's adapter rather than from the fragment's own list,
        // so it is whatever the list shows at that position.
        i.putExtra("key_chat_student_model", (StudentModel) parent.getItemAtPosition(position));
        fragment.startActivity(i);
    }
}
