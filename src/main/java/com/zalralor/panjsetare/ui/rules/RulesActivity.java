/*
 * Puts the entry of the rules string array at the index in the intent's type extra (default 0)
 * into tv_rules. The back button just finishes the screen.
 */
package com.zalralor.panjsetare.ui.rules;

import android.os.Bundle;
import android.widget.TextView;

import com.zalralor.panjsetare.R;
import com.zalralor.panjsetare.utils.components.BaseView;

/**
 * Shows one text by the "type" extra: 0 about, 1 rules, 2 contact.
 */
public class RulesActivity extends BaseView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rules);
        // The extra is used as an array index, so the array needs an entry for every type sent;
        // type 2, for example, needs at least three entries.
        String[] texts = getResources().getStringArray(R.array.rules);
        ((TextView) findViewById(R.id.tv_rules)).setText(texts[getIntent().getIntExtra("type", 0)]);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
    }
}
