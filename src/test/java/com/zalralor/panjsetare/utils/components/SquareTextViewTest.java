/*
 * Measures a SquareTextView at exact sizes and checks that both measured sides equal the smaller
 * of the two given sides.
 */
package com.zalralor.panjsetare.utils.components;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SquareTextViewTest {
    @Test
    public void measuresToTheSmallerSide() {
        SquareTextView view = new SquareTextView(RuntimeEnvironment.getApplication());
        // One wide and one tall case cover both directions: 300x120 gives 120 and 80x200 gives 80.
        int[][] sides = {{300, 120}, {80, 200}};
        for (int[] s : sides) {
            view.measure(makeMeasureSpec(s[0], EXACTLY), makeMeasureSpec(s[1], EXACTLY));
            int min = Math.min(s[0], s[1]);
            assertEquals(min, view.getMeasuredWidth());
            assertEquals(min, view.getMeasuredHeight());
        }
    }
}
