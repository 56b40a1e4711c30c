/*
 * Shows Live entries as cards. onCreateViewHolder inflates card_live, and onBindViewHolder passes
 * the entry at each position, with the stored context, to ViewHolder.bind, which sets the title
 * and loads the image with Picasso. updateList swaps in a new list and redraws, and getItem reads
 * the current list, so both see whichever list was passed last.
 */
package com.live.fifa.match.Adopters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.live.fifa.match.Live;
import com.live.fifa.match.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Binds each Live item to a card with its title and image.
 */
public class liveAdapter extends RecyclerView.Adapter<liveAdapter.ViewHolder> {
    /**
     * Held by reference and replaced by updateList, so getItemCount, getItem and binding always
     * read the latest list passed in.
     */
    private List<Live> notes;
    private Context context;

    public liveAdapter(List<Live> notes, Context context) {
        this.notes = notes;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the card itself; passing parent
        // still gives the card layout params that fit the list.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_live, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(notes.get(position), context);
    }

    @Override
    public int getItemCount() {
        return notes.size();
    }

    /**
     * Skipped, as in groupAdapter, when the new list holds the same items in the same order.
     */
    public void updateList(List<Live> notes) {
        if (notes.equals(this.notes))
            return;
        this.notes = notes;
        // No per-item difference is computed, so every visible row is rebound.
        notifyDataSetChanged();
    }

    public Live getItem(int position) {
        return notes.get(position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            image = itemView.findViewById(R.id.image);
        }

        public void bind(Live note, Context context) {
            // The ball drawable shows while the image loads.
            Picasso.with(context).load(note.getImage()).placeholder(R.drawable.ball).into(image);
            title.setText(note.getTitle());
        }
    }
}
