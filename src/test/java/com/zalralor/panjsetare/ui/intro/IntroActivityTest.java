/*
 * Builds IntroActivity and pages its ViewPager forward. The start button must stay hidden on pages
 * 0 and 1 and become visible on page 2. Clicking it must then start LoginActivity.
 */
package com.zalralor.panjsetare.ui.intro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.zalralor.panjsetare.R;
import com.zalralor.panjsetare.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {
    @Test
    public void thirdPageShowsStartWhichOpensLogin() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        View start = intro.findViewById(R.id.Intro_start);
        ViewPager pager = intro.findViewById(R.id.Intro_ViewPager);
        // assertNotEquals accepts either INVISIBLE or GONE while the button must not show.
        assertNotEquals(View.VISIBLE, start.getVisibility());
        pager.setCurrentItem(1);
        // Page-change callbacks run on the main looper, so it is idled before the visibility is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(View.VISIBLE, start.getVisibility());
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
    }
}
