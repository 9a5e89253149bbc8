/*
 * Chat tab with two lists switched by a radio group: recent conversations read from
 * ConversationDao, and contacts read from ContactDao. It also has a search box, an alphabet side
 * bar and swipe menus on the conversation rows. When the view is created, contacts are requested
 * from "/contact/list" unless a preference flag says they were stored earlier and students is
 * already filled. onSuccess gives each student a pinyin sort key and an index letter, saves the
 * students with their subject names, and then reloads the contacts from the database. onResume
 * registers a message listener and refreshes both lists; onPause removes the listener and resets
 * loadCount. The listener helper classes each get this fragment and reach back into its fields,
 * and filter narrows whichever list is selected.
 */
package com.zallaro.runedu.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zallaro.runedu.R;
import com.zallaro.runedu.adapter.ContactAdapter;
import com.zallaro.runedu.adapter.ConversationAdapter;
import com.zallaro.runedu.client.ClientManager;
import com.zallaro.runedu.client.MessageListener;
import com.zallaro.runedu.db.ContactDao;
import com.zallaro.runedu.db.ConversationDao;
import com.zallaro.runedu.upload.ApiRequester;
import com.zallaro.runedu.upload.TypedApiCallback;
import com.zallaro.runedu.utils.PinyinComparator;
import com.zallaro.runedu.utils.PinyinUtils;
import com.zallaro.runedu.utils.PreferenceUtils;
import com.zallaro.runedu.utils.UrlUtils;
import com.zallaro.runedu.view.SideBar;
import com.zallaro.runedu.view.ToastUtils;
import com.zallaro.runedu.view.swipe.SwipeMenuListView;
import com.zallaro.runedu.vo.Conversation;
import com.zallaro.runedu.vo.Msg;
import com.zallaro.runedu.vo.StudentModel;
import com.zallaro.runedu.vo.SubjectModel;

import java.lang.reflect.Type;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import roboguice.inject.InjectView;

// 聊天界面
public class ChatFragment extends BaseFragment implements TypedApiCallback<Object> {
    @InjectView(R.id.filter_group)
    RadioGroup filterGroup;
    /**
     * Bound to the view with id contact. filter uses its checked state to choose between the
     * conversation adapter (checked) and the contact adapter (not checked).
     */
    @InjectView(R.id.contact)
    RadioButton conversationRadio;
    @InjectView(R.id.conversation)
    RadioButton contactRadio;
    @InjectView(R.id.text_clear)
    View clearButton;
    @InjectView(R.id.edit)
    EditText searchEdit;
    @InjectView(R.id.empty_view)
    View emptyView;
    @InjectView(R.id.contact_list)
    SwipeMenuListView conversationList;
    @InjectView(R.id.list)
    ListView contactList;
    @InjectView(R.id.sidebar)
    SideBar sideBar;
    @InjectView(R.id.position)
    View overlayView;

    ContactAdapter contactAdapter;
    ConversationAdapter conversationAdapter;
    PinyinComparator pinyinComparator;

    /**
     * Full contact list as read from the database, sorted with pinyinComparator.
     */
    ArrayList<StudentModel> students;
    /**
     * Students matching the current search. While it is non-empty, loadContacts does not replace
     * the shown list.
     */
    ArrayList<StudentModel> filteredStudents;
    ArrayList<Conversation> conversations;
    ArrayList<Conversation> filteredConversations;

    private Gson gson = new Gson();
    /**
     * Filter state: lastQuery decides whether a new query can be skipped. matchText is emptied on
     * each call and then filled with the matched text that is handed to the adapter with the
     * result.
     */
    StringBuilder lastQuery;
    StringBuilder matchText;
    /**
     * True once the contacts were saved to the database. It is stored under
     * key_chat_contact_load_flag so later views can skip the server request.
     */
    private boolean contactsLoaded;
    /**
     * Counts database reloads since the last pause; loadContacts stops reloading after two.
     */
    private int loadCount;
    /**
     * Kept in a field so that onDestroyView removes the same instance that initListener added.
     */
    private KeyboardLayoutListener keyboardListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chat, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    // 注册各控件的监听
    private void initListener() {

        filterGroup.setOnCheckedChangeListener(new FilterCheckedListener(this));
        clearButton.setOnClickListener(new ClearTextListener(this));

        final ShowOverlayTask showOverlayTask = new ShowOverlayTask(this);
        // The first child of the activity's content frame is observed for layout changes, which
        // lets KeyboardLayoutListener react to the keyboard opening and closing using the overlay
        // task.
        View content = ((ViewGroup) getActivity().findViewById(android.R.id.content)).getChildAt(0);
        keyboardListener = new KeyboardLayoutListener(this, content, showOverlayTask);
        content.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);

        MenuCreator creator = new MenuCreator(this);
        conversationList.setMenuCreator(creator);
        conversationList.setOnSwipeListener(new SwipeStateListener(this));

        // Each listener gets this fragment so it can reach the lists and adapters.
        conversationList.setOnItemClickListener(new ConversationClickListener(this));

        sideBar.setOnLetterChangedListener(new LetterChangedListener(this));

        contactList.setOnItemClickListener(new ContactClickListener(this));
        searchEdit.addTextChangedListener(new SearchWatcher(this));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The flag comes from preferences, but students lives on the fragment instance, so a fresh
        // fragment always requests from the server.
        contactsLoaded = PreferenceUtils.getBoolean(getActivity(),
                "key_chat_contact_load_flag");

        conversationAdapter = new ConversationAdapter(this.getActivity());
        conversationList.setAdapter(conversationAdapter);
        pinyinComparator = new PinyinComparator();

        if (!contactsLoaded || students == null || students.size() == 0) {
            Log.i("Runedu", "loadContactFromServer");

            ApiRequester r = new ApiRequester();
            HashMap<String, String> map = new HashMap<String, String>();

            // These two parameters are added to the URL by UrlUtils.buildUrl.
            map.put("type", "0");
            map.put("ut", "2");
            final String url = UrlUtils.buildUrl("/contact/list", map);

            // This fragment is the callback. The reply reaches onSuccess as a JSON string.
            r.request(getActivity(), 0, 0, 1, url, 1, null, this, false, this);
        }
        contactAdapter = new ContactAdapter(getActivity(), false);
        contactList.setAdapter(contactAdapter);

        initListener();

        // show bubble
        FragmentTabHost tabHost = (FragmentTabHost) getActivity().findViewById(android.R.id.tabhost);
        // Index 3 is the fourth tab. Its tabsIcon view is made visible while this fragment's view
        // exists.
        View tabView = tabHost.getTabWidget().getChildTabViewAt(3);
        View tipView = tabView.findViewById(R.id.tabsIcon);
        tipView.setVisibility(View.VISIBLE);
    }

    /**
     * Network failures are not reported, so the contact list keeps whatever is already in the
     * database.
     */
    @Override
    public void onError(int requestCode, VolleyError error) {
    }

    @Override
    public final void onSuccess(int requestCode, Object response, Msg msgData) {
        final String json = (String) response;
        if (msgData.getCode() != 200) {
            // A reply code other than 200 shows the server's message and leaves the stored
            // contacts as they are.
            ToastUtils.showToast(getActivity(), msgData.getMsg());
        } else {
            Type type = new TypeToken<ArrayList<StudentModel>>() {
            }.getType();
            students = gson.fromJson(json, type);
            if (students != null && students.size() != 0) {
                for (StudentModel student : students) {
                    // Each student gets a pinyin key built from the name. Its first character, in
                    // upper case, becomes the index letter if it is A to Z; otherwise the letter
                    // is "#". For example, a key starting with "l" files the student under "L",
                    // and one starting with "3" files it under "#".
                    String sort_key = PinyinUtils.toPinyin(student.getName());
                    String firstLetter = sort_key.substring(0, 1).toUpperCase();
                    student.setSort_key(sort_key);
                    Log.i("Runedu", "sort_key  " + sort_key);
                    if (firstLetter.matches("[A-Z]")) {
                        student.setSortLetter(firstLetter.toUpperCase());
                    } else {
                        student.setSortLetter("#");
                    }
                }
                try {
                    // On a database error the flag stays false, so the next view creation requests
                    // the contacts from the server again.
                    ContactDao.getInstance(getActivity()).saveAll(students);

                    contactsLoaded = true;
                } catch (SQLException e) {
                    e.printStackTrace();
                    contactsLoaded = false;
                }
                // Builds a space-separated list of subject names for each student. With subjects
                // Math and Art, the stored value becomes "Math " and then "Math Art ", with the
                // trailing space. Students without subjects are not updated.
                for (StudentModel student : students) {
                    StringBuilder sb = new StringBuilder();
                    if (student.getInterestsubject() != null
                            && student.getInterestsubject().size() > 0) {
                        for (SubjectModel subject : student.getInterestsubject()) {
                            sb.append(subject.getName() + " ");
                            student.setSubjects(sb.toString());
                            ContactDao.getInstance(getActivity()).updateSubjects(sb.toString(),
                                    student.getId());
                        }
                    }
                }
                // Reloads from the database so the adapter shows the stored, sorted rows instead
                // of the raw reply.
                loadContacts();
                PreferenceUtils.put(getActivity(),
                        "key_chat_contact_load_flag", contactsLoaded);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This registration is paired with the removal in onPause, so messages are only handled
        // while the tab is in front.
        ClientManager.getInstance(getActivity()).addMessageListener(messageListener);

        // Conversations are read again on every resume to pick up changes made while the tab was
        // away.
        conversations = ConversationDao.getInstance(getActivity()).queryAll();
        conversationAdapter.setData(conversations);

        loadContacts();
    }

    private void loadContacts() {
        // Runs only while loadCount is 0 or 1. One resume uses one reload, which leaves one more
        // for onSuccess before the next onPause.
        if (loadCount <= 1) {
            students = (ArrayList<StudentModel>) ContactDao
                    .getInstance(getActivity()).queryAll();
            Collections.sort(students, pinyinComparator);
            // While a search result is shown, the full list is loaded but not pushed to the
            // adapter, so the filtered view stays.
            if (filteredStudents == null || filteredStudents.size() == 0) {
                contactAdapter.setData(students);
            }

            loadCount++;
        }

    }

    // filters the contact and conversation lists by the search text
    static void filter(ChatFragment fragment, String s) {
        Log.i("Runedu", "check  " + fragment.conversationRadio.isChecked());
        if (fragment.filteredStudents == null) {
            fragment.filteredStudents = new ArrayList<StudentModel>();
        }
        if (fragment.filteredConversations == null) {
            fragment.filteredConversations = new ArrayList<Conversation>();
        }
        if (fragment.lastQuery == null) {
            fragment.lastQuery = new StringBuilder();
        }
        if (fragment.matchText == null) {
            // matchText is reused but emptied on every call, so it only holds matches for the
            // current query.
            fragment.matchText = new StringBuilder();
        } else {
            fragment.matchText.delete(0, fragment.matchText.length());
        }
        // A blank query restores the unfiltered data and forgets the last query. Which adapter is
        // updated depends on conversationRadio.
        if (TextUtils.isEmpty(s.trim())) {
            if (!fragment.conversationRadio.isChecked()) {
                fragment.contactAdapter.setFilterResult(fragment.students, "");
            } else {
                fragment.conversationAdapter.setFilterResult(fragment.conversations, "");
            }
            fragment.lastQuery.delete(0, fragment.lastQuery.length());
        } else if (fragment.lastQuery.length() <= 0) {
            fragment.filteredStudents.clear();
            fragment.filteredConversations.clear();
            for (StudentModel student : fragment.students) {
                // The name is lowercased, but the query is compared exactly as given. Students
                // whose name does not contain it get a second chance through PinyinUtils.matches,
                // which also writes into matchText.
                if (student.getName().toLowerCase().indexOf(s) != -1) {
                    fragment.filteredStudents.add(student);
                    // A direct name hit adds the query and a space to matchText.
                    fragment.matchText.append(s);
                    fragment.matchText.append(" ");
                } else if (PinyinUtils.matches(s, student, fragment.matchText)) {
                    fragment.filteredStudents.add(student);
                }
            }
            Log.i("Runedu", "march " + fragment.matchText.toString());
            if (!fragment.conversationRadio.isChecked()) {
                Collections.sort(fragment.filteredStudents, fragment.pinyinComparator);
                fragment.contactAdapter.setFilterResult(fragment.filteredStudents,
                        fragment.matchText.toString());
            } else {
                // In conversation mode, the matching students are mapped to the conversations
                // whose target id equals the student's id.
                for (StudentModel student : fragment.filteredStudents) {
                    for (Conversation conversation : fragment.conversations) {
                        if (student.getId().equals(conversation.getTargetId())) {
                            fragment.filteredConversations.add(conversation);
                        }
                    }
                }
                fragment.conversationAdapter.setFilterResult(fragment.filteredConversations,
                        fragment.matchText.toString());
            }
        } else if (s.indexOf(fragment.lastQuery.toString()) != -1) {
            Log.i("Runedu", "no need to search");
            return;
        }
        if (fragment.filteredStudents.size() == 0 && fragment.lastQuery.length() == 1) {
            fragment.lastQuery.append(s);
        }
    }

    /**
     * Created once with the fragment, so the same instance is added in onResume and removed in
     * onPause.
     */
    private MessageListener messageListener = new ChatMessageListener(this);

    @Override
    public void onPause() {
        super.onPause();
        Log.i("Runedu", "onPause");

        // Resetting the counter lets the next resume read the contacts from the database again.
        loadCount = 0;
        ClientManager.getInstance(getActivity()).removeMessageListener(messageListener);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The keyboard listener sits on the activity's content view, which outlives this view, so it
     * is removed here; the next view adds its own.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        View content = ((ViewGroup) getActivity().findViewById(android.R.id.content)).getChildAt(0);
        content.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("Runedu", "onDestroy");
    }

}
