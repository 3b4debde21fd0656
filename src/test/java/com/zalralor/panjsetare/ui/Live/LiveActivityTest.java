/*
 * Opens LiveActivity and checks its four answer bars. Each bar must have a maximum of 20 and show
 * 18, 12, 1 and 16 respectively. Only the first bar may use the success drawable; the other three
 * use the failed one.
 */
package com.zalralor.panjsetare.ui.Live;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ProgressBar;

import com.zalralor.panjsetare.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {
    @Test
    public void barsShowTheShareAndOnlyTheFirstSucceeds() {
        LiveActivity live = Robolectric.buildActivity(LiveActivity.class).setup().get();
        int[] ids = {R.id.Live_Answer1_Progress, R.id.Live_Answer2_Progress, R.id.Live_Answer3_Progress, R.id.Live_Answer4_Progress};
        int[] progress = {18, 12, 1, 16};
        for (int i = 0; i < 4; i++) {
            ProgressBar bar = live.findViewById(ids[i]);
            assertEquals(20, bar.getMax());
            assertEquals(progress[i], bar.getProgress());
            // getCreatedFromResId names the drawable resource the bar's progress drawable was
            // inflated from.
            assertEquals(i == 0 ? R.drawable.progressbar_success_live : R.drawable.progressbar_failed_live,
                    shadowOf(bar.getProgressDrawable()).getCreatedFromResId());
        }
    }
}
