/*
 * Lays out a six-item RecyclerView in a 500 by 500 pixel box and asks
 * MainPageRecycler_ItemDecoration for each child's offsets. Every position is expected to get a
 * right offset of 20, the value passed to the constructor, except index 3, which gets 0; left, top
 * and bottom stay 0 throughout. The adapter's views are blank and binding does nothing, so only
 * the position can change the result.
 */
package com.zalralor.panjsetare.Classes;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainPageRecycler_ItemDecorationTest {
    @Test
    public void position3HasNoRightMargin() {
        RecyclerView recycler = new RecyclerView(RuntimeEnvironment.getApplication());
        recycler.setLayoutManager(new LinearLayoutManager(recycler.getContext()));
        recycler.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
            }
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
            public int getItemCount() { return 6; }
        });
        int spec = View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY);
        // Children exist only after measure and layout, so both must run before getChildCount or
        // getChildAt are used.
        recycler.measure(spec, spec);
        recycler.layout(0, 0, 500, 500);
        MainPageRecycler_ItemDecoration decoration = new MainPageRecycler_ItemDecoration(20);
        // All six items must be laid out as children, or the loop below would miss positions.
        assertEquals(6, recycler.getChildCount());
        for (int i = 0; i < 6; i++) {
            Rect out = new Rect();
            decoration.getItemOffsets(out, recycler.getChildAt(i), recycler, new RecyclerView.State());
            // For example, i = 3 expects Rect(0, 0, 0, 0) and i = 4 expects Rect(0, 0, 20, 0); a
            // fresh RecyclerView.State is passed on each call.
            assertEquals(new Rect(0, 0, i == 3 ? 0 : 20, 0), out);
        }
    }
}
