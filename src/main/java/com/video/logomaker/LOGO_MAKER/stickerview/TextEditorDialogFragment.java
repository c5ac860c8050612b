/*
 * Shows an AlertDialog around one EditText filled with the text from the arguments. Every edit is
 * sent at once through the host activity's OnTextLayerCallback, so the OK button only closes the
 * dialog.
 */
package com.video.logomaker.LOGO_MAKER.stickerview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Edits a text entity's text. Each change is reported to the activity that shows it, which
 * implements OnTextLayerCallback.
 */
public class TextEditorDialogFragment extends DialogFragment {
    private static final String ARG_TEXT = "text";

    public static TextEditorDialogFragment getInstance(String text) {
        TextEditorDialogFragment fragment = new TextEditorDialogFragment();
        // The text goes into the arguments so it is still there when the fragment is recreated.
        Bundle args = new Bundle();
        args.putString(ARG_TEXT, text);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        EditText editText = new EditText(getActivity());
        editText.setText(getArguments().getString(ARG_TEXT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checked on each edit. When the host does not implement the callback, or
                // getActivity() is null after detaching, the edit goes nowhere.
                if (getActivity() instanceof OnTextLayerCallback) {
                    ((OnTextLayerCallback) getActivity()).textChanged(s.toString());
                }
            }
        });
        return new AlertDialog.Builder(getActivity()).setView(editText)
                .setPositiveButton(android.R.string.ok, null).create();
    }

    public interface OnTextLayerCallback {
        void textChanged(String text);
    }
}
