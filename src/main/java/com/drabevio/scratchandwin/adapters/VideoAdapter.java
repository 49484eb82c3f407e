/*
 * Binds each VideoItem into an item_video row showing its title and coin count, and opens the
 * video screen when the row is tapped.
 */
package com.drabevio.scratchandwin.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabevio.scratchandwin.R;
import com.drabevio.scratchandwin.YTVideoActivity;
import com.drabevio.scratchandwin.models.VideoItem;

import java.util.List;

/**
 * Lists the video offers; a pick opens YTVideoActivity with the extras it reads.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.Holder> {
    private final Context context;
    /**
     * Stored by reference, so the caller must notify the adapter after changing the list.
     */
    private final List<VideoItem> items;

    public VideoAdapter(Context context, List<VideoItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        VideoItem item = items.get(position);
        holder.title.setText(item.getTitle());
        holder.point.setText(item.getPoint() + " coins");
        // Started from the adapter's context, so that context should be an Activity. Starting from
        // a non-Activity context without FLAG_ACTIVITY_NEW_TASK makes startActivity throw. The
        // listener is reset on every bind, so a recycled row opens the item it now shows.
        holder.itemView.setOnClickListener(v -> context.startActivity(new Intent(context, YTVideoActivity.class)
                .putExtra("id", item.getId())
                .putExtra("video_id", item.getVideoId())
                .putExtra("point", item.getPoint())
                .putExtra("timer", item.getTimer())));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        /**
         * Looks up title and point once per holder.
         */
        final TextView title, point;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            point = view.findViewById(R.id.point);
        }
    }
}
