/*
 * For each of the three type extras, opens RulesActivity, checks that its text contains the phrase
 * for that type, and checks that the back button finishes the screen.
 */
package com.zalralor.panjsetare.ui.rules;

import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.TextView;

import com.zalralor.panjsetare.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RulesActivityTest {

    @Test
    public void showsTheTextOfItsType() {
        // 0 about, 1 rules, 2 contact.
        String[] expected = {"live quiz game", "20 questions", "To contact support"};
        for (int type = 0; type < 3; type++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), RulesActivity.class).putExtra("type", type);
            RulesActivity rules = Robolectric.buildActivity(RulesActivity.class, intent).setup().get();
            String text = ((TextView) rules.findViewById(R.id.tv_rules)).getText().toString();
            // The shown text doubles as the failure message, so a mismatch prints what was
            // actually displayed.
            assertTrue(text, text.contains(expected[type]));
            // A new activity is built on every pass, so this back click finishes only that pass's
            // screen.
            rules.findViewById(R.id.btn_back).performClick();
            assertTrue(rules.isFinishing());
        }
    }
}
