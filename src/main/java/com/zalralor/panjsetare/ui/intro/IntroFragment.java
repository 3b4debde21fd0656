/*
 * Builds one intro page from the position it was given. onCreateView inflates that page's layout
 * and writes its string resource into a TextViewEx using the two-argument setText with true.
 */
package com.zalralor.panjsetare.ui.intro;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zalralor.panjsetare.R;
import com.zalralor.panjsetare.utils.TextViewEx;

@SuppressLint("ValidFragment")
public class IntroFragment extends Fragment {
    /**
     * Stores the pager position that onCreateView later uses to choose a layout and string.
     */
    public IntroFragment(int view_page)
    {
        this.Page_Position = view_page;
    }

    int Page_Position;
    View view = null;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only positions 0, 1 and 2 have a case; any other value leaves view null, so null is
        // returned as the page's view.
        switch (Page_Position)
        {
            case 0:
                view = inflater.inflate(R.layout.intro_page1,container,false);
                TextViewEx txt = view.findViewById(R.id.IntroText1);
                txt.setText(getResources().getString(R.string.Intro_Page1),true);
                break;
            case 1:
                view = inflater.inflate(R.layout.intro_page2,container,false);
                TextViewEx txt2 = view.findViewById(R.id.IntroText2);
                txt2.setText(getResources().getString(R.string.Intro_Page2),true);
                break;
            case 2:
                view = inflater.inflate(R.layout.intro_page3,container,false);
                TextViewEx txt3 = view.findViewById(R.id.IntroText3);
                txt3.setText(getResources().getString(R.string.Intro_Page3),true);
                break;
        }
        return view;
    }
}
