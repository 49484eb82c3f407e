/*
 * Fills item_history rows with the amount, remarks, date and type of each WithdrawItem. The one
 * choice made per row is which date field to show.
 */
package com.drabevio.scratchandwin.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabevio.scratchandwin.R;
import com.drabevio.scratchandwin.models.WithdrawItem;

import java.util.List;

/**
 * Rows of coin history (dated by insertedAt) and of reward history (dated by date).
 */
public class WithdrawAdapter extends RecyclerView.Adapter<WithdrawAdapter.Holder> {
    private final Context context;
    /**
     * Stored by reference, so the caller must notify the adapter after changing the list.
     */
    private final List<WithdrawItem> items;

    public WithdrawAdapter(Context context, List<WithdrawItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_history, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        WithdrawItem item = items.get(position);
        holder.amount.setText(item.getAmount());
        holder.remarks.setText(item.getRemarks());
        // date wins whenever it is non-null, even when empty. insertedAt is shown only when date
        // is null.
        holder.date.setText(item.getDate() != null ? item.getDate() : item.getInsertedAt());
        holder.type.setText(item.getType());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Finds the four views once per holder, so binds reuse them.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView amount, remarks, date, type;

        Holder(View view) {
            super(view);
            amount = view.findViewById(R.id.amount);
            remarks = view.findViewById(R.id.remarks);
            date = view.findViewById(R.id.date);
            type = view.findViewById(R.id.type);
        }
    }
}
