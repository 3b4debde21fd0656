/*
 * Shows a live-results screen with four answer progress bars and an animated image. onCreate binds
 * the views, then fills each bar against a fixed maximum of 20 with fixed counts of 18, 12, 1 and
 * 16. Only the first bar gets the success drawable and the rest get the failed one. Finally it
 * loads a raw GIF through Glide into the success image view.
 */
package com.zalralor.panjsetare.ui.Live;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalralor.panjsetare.R;
import com.zalralor.panjsetare.utils.components.BaseView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

public class LiveActivity extends BaseView {
    @BindView(R.id.Live_Answer1_Progress)
    ProgressBar Answer1;
    @BindView(R.id.Live_Answer2_Progress)
    ProgressBar Answer2;
    @BindView(R.id.Live_Answer3_Progress)
    ProgressBar Answer3;
    @BindView(R.id.Live_Answer4_Progress)
    ProgressBar Answer4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
        // Binding must follow setContentView, because the Answer fields are looked up in the
        // inflated layout and would stay null otherwise.
        ButterKnife.bind(this);

        FillProgresses(Answer1,20, 18, true);
        FillProgresses(Answer2,20, 12, false);
        FillProgresses(Answer3,20, 1, false);
        FillProgresses(Answer4,20, 16, false);


        ImageView successImage = findViewById(R.id.Live_Image_Success);
        // Wrapping the view in a GlideDrawableImageViewTarget lets Glide play the loaded GIF as an
        // animation rather than show a still frame.
        GlideDrawableImageViewTarget gifViewTarget = new GlideDrawableImageViewTarget(successImage);

        Glide.with(this).load(R.raw.gif1).into(gifViewTarget);
    }

    /**
     * Picks the drawable by success, then sets max before progress so the progress is clamped
     * against the new range. For Answer1, 18 of 20 fills 90% of the bar.
     */
    private void FillProgresses(ProgressBar bar, int max, int current, boolean success) {
        if (success)
            bar.setProgressDrawable(getDrawable(R.drawable.progressbar_success_live));
        else
            bar.setProgressDrawable(getDrawable(R.drawable.progressbar_failed_live));

        bar.setMax(max);
        bar.setProgress(current);
    }
}
