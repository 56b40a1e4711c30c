/*
 * Shows a list of Groups objects as cards in a RecyclerView, one card per element.
 * onCreateViewHolder inflates the card_group layout, and onBindViewHolder hands the element at
 * that position, plus the adapter's own context, to ViewHolder.bind. bind loads four flag images
 * through Picasso and fills the group name and four team names. The adapter keeps the list it is
 * given by reference, so updateList swaps in a new list while removeItem changes the caller's list
 * itself.
 */
package com.live.fifa.match.Adopters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.live.fifa.match.Groups;
import com.live.fifa.match.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class groupAdapter extends RecyclerView.Adapter<groupAdapter.ViewHolder> {
    /**
     * Backing list: adapter positions index straight into it, and getItemCount reports its size.
     */
    private List<Groups> notes;
    private Context context;

    public groupAdapter(List<Groups> notes, Context context) {

        this.notes = notes;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_group, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The adapter's context, not the parent's, is passed on and used for Picasso and for
        // loading the font asset.
        holder.bind(notes.get(position), context);
    }

    @Override
    public int getItemCount() {
        return notes.size();
    }

    public void updateList(List<Groups> notes) {

        // The refresh is skipped only when the new list holds the same items in the same order.
        if (notes.equals(this.notes))
            return;
        this.notes = notes;
        // Any change redraws every visible card, since no finer change notice is sent.
        notifyDataSetChanged();
    }


    /**
     * The position must be between 0 and size minus 1, or List.remove throws; notifyItemRemoved
     * then updates only that row, so later rows shift up by one.
     */
    public  void removeItem(int position) {
        notes.remove(position);
        notifyItemRemoved(position);

    }



    public Groups getItem(int position) {
        return notes.get(position);
    }
    /**
     * Looks up its child views once, in the constructor, so each rebind only sets values on them.
     */
    public  static  class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView f1;
        private ImageView f2;
        private ImageView f3;
        private ImageView f4;
        private Groups note;
        TextView titleTextView;
        TextView descriptionTextView;
        private TextView group,team1,team2,team3,team4,date;
        Context context;
        private ImageView stadium;

        public ViewHolder(View itemView) {
            super(itemView);
            group = itemView.findViewById(R.id.group);
            f1=itemView.findViewById(R.id.f1);
            f2=itemView.findViewById(R.id.f2);
            f3=itemView.findViewById(R.id.f3);
            f4=itemView.findViewById(R.id.f4);
            team1=itemView.findViewById(R.id.team1);
            team2=itemView.findViewById(R.id.team2);
            team3=itemView.findViewById(R.id.team3);
            team4=itemView.findViewById(R.id.team4);

            // The whole card is registered as the click target, not any single child view.
            itemView.setOnClickListener(this);

        }

        /**
         * Runs each time a holder is reused for a new element, so every image and text is set
         * again and nothing from the earlier element is left.
         */
        public void bind(Groups note, Context context) {
            this.note = note;
            this.context = context;
            // Each flag shows the ball drawable until its image has loaded.
            Picasso.with(context).load(note.getF1()).placeholder(R.drawable.ball).into(f1);
            Picasso.with(context).load(note.getF2()).placeholder(R.drawable.ball).into(f2);
            Picasso.with(context).load(note.getF3()).placeholder(R.drawable.ball).into(f3);
            Picasso.with(context).load(note.getF4()).placeholder(R.drawable.ball).into(f4);
            // The typeface is built from the asset on every bind and is applied only to the group
            // title.
            Typeface MessageFont = Typeface.createFromAsset(context.getAssets(), "Roboto-Bold.ttf");
            group.setTypeface(MessageFont);
            team1.setText(note.getTeam1());
            team2.setText(note.getTeam2());
            team3.setText(note.getTeam3());
            team4.setText(note.getTeam4());
            group.setText(note.getGroup());

        }

        @Override
        public void onClick(View view) {


        }
    }
}
