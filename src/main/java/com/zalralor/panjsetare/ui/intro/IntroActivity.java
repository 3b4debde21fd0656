/*
 * Runs a three-page intro pager that leads to login. onCreate binds the views and gives the pager
 * an adapter that builds one IntroFragment per position. Page changes are routed to
 * updateIndicators, which highlights the current page's dot, fades the start button in on the last
 * page and fades it out when leaving that page. The start button opens LoginActivity, and any
 * pause finishes this activity. Closing the app from here takes two back presses within three
 * seconds.
 */
package com.zalralor.panjsetare.ui.intro;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalralor.panjsetare.R;
import com.zalralor.panjsetare.ui.login.LoginActivity;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class IntroActivity extends FragmentActivity {
    @BindView(R.id.Intro_indicator1)
    View indicator1;
    @BindView(R.id.Intro_indicator2)
    View indicator2;
    @BindView(R.id.Intro_indicator3)
    View indicator3;
    @BindView(R.id.Intro_ViewPager)
    ViewPager viewPager;
    @BindView(R.id.Intro_start)
    Button btn_start;

    Animation animation;

    /**
     * Armed by the first back press and reset three seconds later; while it is true, the next back
     * press closes the task.
     */
    private boolean Exit = false;
    /**
     * True only while page index 2 is shown; it decides whether the start button fades in or out.
     */
    boolean Showing_Btn = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        ButterKnife.bind(this);

        //region init viewpager
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager()));
        viewPager.setOnPageChangeListener(new PageChangeListener());
        // The listener fires only on page changes, so the first page's indicators are set by hand.
        updateIndicators(0);
        //endregion

        btn_start.setOnClickListener(v->startActivity(new Intent(this, LoginActivity.class)));
    }

    //region viewpager
    private class ViewPagerAdapter extends FragmentPagerAdapter {
        /**
         * Must stay 3 to match the three cases in updateIndicators and in IntroFragment; any other
         * position gets no dot and a null page view.
         */
        private int Pages_count = 3;

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when no fragment exists yet for that position,
            // so each page is built once and then reused.
            return new IntroFragment(position);
        }

        @Override
        public int getCount() {
            return Pages_count;
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            updateIndicators(position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    public void updateIndicators(int currentPage) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Both sizes convert 10dp to pixels at the screen density, for example 20 pixels at
        // density 2.0. Selected and unselected dots therefore differ only in their background.
        int selectedSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, metrics);
        int unselectedSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, metrics);

        // A position outside 0 to 2 matches no case and leaves Showing_Btn at its previous value.
        switch (currentPage) {
            case 0:
                setIndicator(indicator1,selectedSize,true);
                setIndicator(indicator2,unselectedSize,false);
                setIndicator(indicator3,unselectedSize,false);
                Showing_Btn = false;
                break;
            case 1:
                setIndicator(indicator1,unselectedSize,false);
                setIndicator(indicator2,selectedSize,true);
                setIndicator(indicator3,unselectedSize,false);
                Showing_Btn = false;
                break;
            case 2:
                setIndicator(indicator1,unselectedSize,false);
                setIndicator(indicator2,unselectedSize,false);
                setIndicator(indicator3,selectedSize,true);
                Showing_Btn = true;
                break;
        }

        // The fade-out runs only if the button is visible. Moving between pages 0 and 1 therefore
        // does not replay it on an already hidden button.
        if (Showing_Btn) {
            animation = AnimationUtils.loadAnimation(this, R.anim.fadein);
            btn_start.startAnimation(animation);
            btn_start.setVisibility(View.VISIBLE);
        } else if (btn_start.getVisibility() == View.VISIBLE) {
            animation = AnimationUtils.loadAnimation(this, R.anim.fadeout);
            btn_start.startAnimation(animation);
            btn_start.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sets both dimensions to the same size; requestLayout is needed so the changed LayoutParams
     * take effect.
     */
    private void setIndicator(View view, int size,boolean selected){
        view.getLayoutParams().height = size;
        view.getLayoutParams().width = size;
        view.requestLayout();
        if(selected)
        view.setBackgroundResource(R.drawable.indicator_bg_color);
        else
        view.setBackgroundResource(R.drawable.indicator_bg);
    }

    //endregion
        @Override
        public void onBackPressed() {
            // finishAffinity finishes this activity and the ones below it in the task that share
            // its affinity.
            if (Exit)
                finishAffinity();
            else {
                Toast.makeText(this, "جهت خروج بار دیگر بازگشت را لمس کنید",
                        Toast.LENGTH_SHORT).show();
                Exit = true;
                // The Handler is created on the main thread, so the reset runs there 3000 ms
                // later.
                new Handler().postDelayed(()->Exit=false, 3000);
            }
        }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to every view this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any pause, including the one caused by starting LoginActivity or by moving the app to
        // the background, finishes the intro.
        finish();
    }
}
