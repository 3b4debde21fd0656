/*
 * Supplies the main screen's fixed menu list, building each row from two parallel arrays of labels
 * and icons indexed by adapter position. Each row's holder listens for clicks on the whole item
 * view and opens a screen chosen by position. The fourth row is drawn gray and opens nothing.
 */
package com.zalralor.panjsetare.ui.main;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalralor.panjsetare.R;
import com.zalralor.panjsetare.ui.leader.LeaderActivity;
import com.zalralor.panjsetare.ui.rules.RulesActivity;
import com.zalralor.panjsetare.ui.viewer.ViewerActivity;

public class MainAdapter extends RecyclerView.Adapter<MainAdapter.ViewHolder> {
    /**
     * Colours the gallery row; each ViewHolder starts activities from its own row's context.
     */
    private Context context;
    /**
     * Labels and icons are matched by index, so both arrays must keep the same length and order,
     * and the row count is taken from RecyImg.
     */
    private String[] RecyTxt = {"امتیازات و رتبه بندی", "قوانین و مقررات","ثبت نام تماشاچی", "گالری تصاویر"};
   private int[] RecyImg = {R.drawable.ic_score, R.drawable.ic_rules,R.drawable.ic_viewer, R.drawable.ic_gallery};

    public MainAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MainAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so the RecyclerView adds the row itself while the
        // parent's layout params still apply.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_main, parent, false);
        return new MainAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MainAdapter.ViewHolder holder, int position) {
            // position stays within 0..3 because getItemCount returns the icon array's length.
            holder.Txt.setText(RecyTxt[position]);
            holder.Img.setImageResource(RecyImg[position]);
        // The gallery entry is shown grayed out and has no click action
        if (position==3){
            holder.Txt.setTextColor(context.getResources().getColor(R.color.gray));
        }

    }

    @Override
    public int getItemCount() {
        return RecyImg.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.MainR_Image)
        ImageView Img;
        @BindView(R.id.MainR_Txt)
        TextView Txt;

        public ViewHolder(View v) {
            super(v);
            // The holder itself handles clicks on the entire row, and this listener is set before
            // ButterKnife fills Img and Txt.
            v.setOnClickListener(this);
            ButterKnife.bind(this,v);
        }

        @Override
        public void onClick(View view) {
            // Positions 0, 1 and 2 open LeaderActivity, RulesActivity and ViewerActivity, each
            // with FLAG_ACTIVITY_NO_ANIMATION to skip the transition. Position 3 and any other
            // value match no case.
            switch (getPosition()){
                case 0:
                    Intent leader = new Intent(view.getContext(), LeaderActivity.class);
                    leader.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    view.getContext().startActivity(leader);
                    break;
                case 1:
                    Intent rules = new Intent(view.getContext(), RulesActivity.class);
                    rules.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    // RulesActivity receives the extra type with value 1, and that activity
                    // decides what it means.
                    rules.putExtra("type",1);
                    view.getContext().startActivity(rules);
                    break;
                case 2:
                    Intent viewer = new Intent(view.getContext(), ViewerActivity.class);
                    viewer.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    view.getContext().startActivity(viewer);
                    break;
            }
        }
    }
}
