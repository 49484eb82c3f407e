/*
 * Shows each AppItem's name in an item_app row. The adapter reads nothing else from the item.
 */
package com.drabevio.scratchandwin.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabevio.scratchandwin.R;
import com.drabevio.scratchandwin.models.AppItem;

import java.util.ArrayList;

/**
 * Draws the app offers by name; taps are handled by the fragment's RecyclerItemClickListener.
 */
public class AppOffersAdapter extends RecyclerView.Adapter<AppOffersAdapter.Holder> {
    /**
     * Stored by reference, so the caller must notify the adapter after changing the list.
     */
    private final ArrayList<AppItem> items;
    private final Context context;

    public AppOffersAdapter(ArrayList<AppItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. parent still supplies
        // the row's layout params.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_app, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.name.setText(items.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps the name view so binds skip findViewById.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
        }
    }
}
