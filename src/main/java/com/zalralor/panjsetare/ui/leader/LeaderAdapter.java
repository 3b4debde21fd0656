/*
 * Shows a leaderboard list. The constructor sorts the given users by ascending rank in place.
 * getView turns each user into a row_leader row with full name, rank and score in the Lalezar
 * asset font. Rows are recycled through a ViewHolder kept in the view tag. The first three
 * positions after sorting each get their own text color, and every other row is set to white.
 */
package com.zalralor.panjsetare.ui.leader;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalralor.panjsetare.R;
import com.zalralor.panjsetare.data.model.leader.UserModel;

import java.util.ArrayList;
import java.util.Collections;

public class LeaderAdapter extends ArrayAdapter<UserModel> implements View.OnClickListener {

    private ArrayList<UserModel> dataSet;
    private Context mContext;
    private int lastPosition = -1;


    /**
     * Caches the three TextViews of one row, so a recycled row skips findViewById.
     */
    private static class ViewHolder {
        TextView tv_score,tv_name,tv_rank;
    }

    public LeaderAdapter(ArrayList<UserModel> data, Context context) {
        super(context, R.layout.row_leader, data);
        this.dataSet = data;
        this.mContext = context;

        // Sorts the caller's list in place after handing it to ArrayAdapter, which reads its rows
        // from that same list; ranks 3, 1, 2 end up at positions 0, 1, 2 as ranks 1, 2, 3.
        Collections.sort(data, (one, two) -> Integer.compare(one.getRank(), two.getRank()));
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        UserModel dataModel = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        ViewHolder viewHolder; // view lookup cache stored in tag

        final View result;

        // A null convertView means there is no row to recycle, so one is inflated with
        // attachToRoot false (the list view attaches it itself), and its holder is stored in the
        // tag for reuse.
        if (convertView == null) {

            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.row_leader, parent, false);
            viewHolder.tv_score =  convertView.findViewById(R.id.tv_score);
            viewHolder.tv_name =  convertView.findViewById(R.id.tv_name);
            viewHolder.tv_rank =  convertView.findViewById(R.id.tv_rank);

            result=convertView;

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            result=convertView;
        }

        lastPosition = position;

        // A null first or last name is concatenated as the text null.
        viewHolder.tv_name.setText(dataModel.getFirst_name()+" "+dataModel.getLast_name());
        // Concatenating with an empty string passes text instead of an int, which setText would
        // read as a string resource id; rank 7 shows as 7.
        viewHolder.tv_rank.setText(""+dataModel.getRank());
        viewHolder.tv_score.setText(""+dataModel.getScore());

        viewHolder.tv_name.setTypeface(Typeface.createFromAsset(parent.getContext().getAssets(), "fonts/LalezarRegular.ttf"));
        viewHolder.tv_rank.setTypeface(Typeface.createFromAsset(parent.getContext().getAssets(), "fonts/LalezarRegular.ttf"));
        viewHolder.tv_score.setTypeface(Typeface.createFromAsset(parent.getContext().getAssets(), "fonts/LalezarRegular.ttf"));

        // Every branch sets all three colors, so a recycled row never keeps the color of the
        // position it showed before.
        if(position == 0)
        {
            viewHolder.tv_name.setTextColor(Color.parseColor("#FBE3AC"));
            viewHolder.tv_rank.setTextColor(Color.parseColor("#FBE3AC"));
            viewHolder.tv_score.setTextColor(Color.parseColor("#FBE3AC"));
        }
        else if(position == 1)
        {
            viewHolder.tv_name.setTextColor(Color.parseColor("#E4E4E4"));
            viewHolder.tv_rank.setTextColor(Color.parseColor("#E4E4E4"));
            viewHolder.tv_score.setTextColor(Color.parseColor("#E4E4E4"));
        }
        else if(position == 2)
        {
            viewHolder.tv_name.setTextColor(Color.parseColor("#FBD8AC"));
            viewHolder.tv_rank.setTextColor(Color.parseColor("#FBD8AC"));
            viewHolder.tv_score.setTextColor(Color.parseColor("#FBD8AC"));
        }
        else
        {
            viewHolder.tv_name.setTextColor(Color.parseColor("#FFFFFF"));
            viewHolder.tv_rank.setTextColor(Color.parseColor("#FFFFFF"));
            viewHolder.tv_score.setTextColor(Color.parseColor("#FFFFFF"));
        }


        // Return the completed view to render on screen
        return result;
    }
}
