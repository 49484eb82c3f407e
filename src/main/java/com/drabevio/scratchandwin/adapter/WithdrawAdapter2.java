/*
 * Binds each WithdrawItem2 into an item_reward row and turns a tap on that row into a reward
 * request. The request carries the saved token as Authorization, plus the saved user_id and the
 * item's id as parameters, and its reply is shown through AppUtils.showAlert. The context must be
 * an Activity, because both callbacks cast it to one and the cast throws otherwise.
 */
package com.drabevio.scratchandwin.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drabevio.scratchandwin.AppConstants;
import com.drabevio.scratchandwin.AppUtils;
import com.drabevio.scratchandwin.R;
import com.drabevio.scratchandwin.SessionPrefs;
import com.drabevio.scratchandwin.model.WithdrawItem2;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.http.api.client.ResponseCallback;
import app.http.api.client.request.ApiRequest;

/**
 * Lists the rewards; a pick sends a reward request for the session's user and shows the answer.
 */
public class WithdrawAdapter2 extends RecyclerView.Adapter<WithdrawAdapter2.Holder> {
    private final Context context;
    /**
     * Stored by reference, so changes the caller makes appear only after the caller notifies this
     * adapter.
     */
    private final List<WithdrawItem2> items;

    public WithdrawAdapter2(Context context, List<WithdrawItem2> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_reward, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        WithdrawItem2 item = items.get(position);
        holder.title.setText(item.getTitle());
        holder.description.setText(item.getDescription());
        // For example, points 500 shows as "500 coins".
        holder.points.setText(item.getPoints() + " coins");
        // The item's image path is appended to imageBaseUrl. Glide ties the load to the context
        // and shows the placeholder while the load runs.
        Glide.with(context).load(AppConstants.imageBaseUrl + item.getImage()).placeholder(R.drawable.placdeholder).into(holder.image);
        // The listener is set on every bind, so a recycled row always requests the item it now
        // shows.
        holder.itemView.setOnClickListener(v -> requestReward(item));
    }

    private void requestReward(WithdrawItem2 item) {
        new ApiRequest(context)
                .setContentType("application/json")
                .addHeader("Authorization", SessionPrefs.getSavedString("token", context))
                .addParameter("user_id", SessionPrefs.getSavedString("user_id", context))
                .addParameter("reward_id", item.getId())
                .setUrl(AppConstants.rewardRequestUrl)
                .execute(String.class, new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(int statusCode, String json, Map<String, String> headers, boolean fromCache, long responseTime, String url) {
                        try {
                            // Shows the reply's data field. A reply that is not JSON or has no
                            // data only prints the stack trace, and no alert appears.
                            AppUtils.showAlert((Activity) context, new JSONObject(json).getString("data"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String data, Map<String, String> headers, boolean fromCache, long responseTime, String error) {
                        AppUtils.showAlert((Activity) context, "Try Again Later");
                    }
                });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Finds the four views once per holder, so binds reuse them.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title, description, points;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            title = view.findViewById(R.id.title);
            description = view.findViewById(R.id.description);
            points = view.findViewById(R.id.points);
        }
    }
}
