/*
 * Builds a dialog whose content is a list of the names of the given filter words, made in onCreate
 * from the list passed to the constructor. Names are added in list order, so row N of the adapter
 * is mWords.get(N). A row tap dismisses the dialog and hands that FilterWord to the callback.
 */
package com.galrelor.ttlib;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the ad's filter words; choosing one closes the dialog and reports the word.
 */
public class DislikeDialog extends TTDislikeDialogAbstract {

    public interface OnDislikeItemClick {
        void onItemClick(FilterWord filterWord);
    }

    /**
     * Kept as given, not copied. The click handler indexes into it by row position, so it must not
     * shrink after onCreate.
     */
    private final List<FilterWord> mWords;
    /**
     * Called on a row tap without a null check, so setOnDislikeItemClick has to run before the
     * user can tap a row.
     */
    private OnDislikeItemClick mOnDislikeItemClick;

    public DislikeDialog(Activity activity, List<FilterWord> words) {
        super(activity);
        mWords = words;
    }

    public void setOnDislikeItemClick(OnDislikeItemClick onDislikeItemClick) {
        mOnDislikeItemClick = onDislikeItemClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> names = new ArrayList<>();
        for (FilterWord word : mWords) {
            names.add(word.getName());
        }
        ListView listView = new ListView(getContext());
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is dismissed before the callback runs, so anything the callback opens
                // appears after this dialog is gone.
                dismiss();
                mOnDislikeItemClick.onItemClick(mWords.get(position));
            }
        });
        setContentView(listView);
    }
}
