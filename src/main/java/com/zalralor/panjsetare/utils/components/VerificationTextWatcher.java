/*
 * Drives a four-box code entry screen whose boxes and submit button are looked up in the given
 * activity by ID. One watcher is attached per box, and the box's ID picks the next box to focus
 * once a character is typed. After every edit, the submit button gets the blue background and
 * becomes clickable only when all four boxes hold text; otherwise it is dimmed and unclickable.
 */
package com.zalralor.panjsetare.utils.components;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zalralor.panjsetare.R;

public class VerificationTextWatcher implements TextWatcher {

    private View view;
    private Activity activity;

    public VerificationTextWatcher(View view, Activity activity) {

        this.view = view;
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {

        String text = editable.toString();
        // Box 4 has no case, so typing there moves focus nowhere; a length other than exactly 1,
        // such as a pasted pair, also leaves focus in place.
        switch(view.getId())
        {
            case R.id.et_number1:
                if(text.length()==1)
                    activity.findViewById(R.id.et_number2).requestFocus();
                break;

            case R.id.et_number2:
                if(text.length()==1)
                    activity.findViewById(R.id.et_number3).requestFocus();
                break;

            case R.id.et_number3:
                if(text.length()==1)
                    activity.findViewById(R.id.et_number4).requestFocus();
                break;
        }

        // Checked after every edit, deletions included, so clearing any box disables submit again.
        if (((TextView) activity.findViewById(R.id.et_number1)).getText().length() != 0
                && ((TextView) activity.findViewById(R.id.et_number2)).getText().length() != 0
                && ((TextView) activity.findViewById(R.id.et_number3)).getText().length() != 0
                && ((TextView) activity.findViewById(R.id.et_number4)).getText().length() != 0) {

            activity.findViewById(R.id.btn_submit).setBackground(ContextCompat.getDrawable(activity, R.drawable.btn_submit_blue_selector));
            activity.findViewById(R.id.btn_submit).setClickable(true);
        }
        else {

            activity.findViewById(R.id.btn_submit).setBackground(ContextCompat.getDrawable(activity, R.drawable.btn_submit_dark));
            activity.findViewById(R.id.btn_submit).setClickable(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence chars, int start, int count, int after){ }

    @Override
    public void onTextChanged(CharSequence chars, int start, int before, int count){ }
}
