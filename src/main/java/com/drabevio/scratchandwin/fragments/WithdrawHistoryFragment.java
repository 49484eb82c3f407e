/*
 * Shows a history list fetched from the rewards endpoint in a vertical RecyclerView. onCreateView
 * builds the layout manager and the adapter around one shared withdrawItems list and, when the
 * network is up, calls loadWithdrawHistory. That method appends one WithdrawItem per entry of the
 * response's data array and refreshes the adapter. The load runs only from onCreateView.
 */
package com.drabevio.scratchandwin.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.WithdrawHistoryBinding;

import com.drabevio.scratchandwin.AppConstants;
import com.drabevio.scratchandwin.AppUtils;
import com.drabevio.scratchandwin.R;
import com.drabevio.scratchandwin.SessionPrefs;
import com.drabevio.scratchandwin.adapters.WithdrawAdapter;
import com.drabevio.scratchandwin.models.WithdrawItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawHistoryFragment extends Fragment {

    RecyclerView.LayoutManager layoutManager;
    WithdrawHistoryBinding binding;
    WithdrawAdapter adapter;
    /**
     * Captured from getActivity once in onCreateView and used for the request and the preference
     * reads, so loadWithdrawHistory has to run after it is set.
     */
    Context context;
    List<WithdrawItem> withdrawItems;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = WithdrawHistoryBinding.inflate(getLayoutInflater());

        context = getActivity();

        layoutManager = new LinearLayoutManager(context);
        withdrawItems = new ArrayList<>();
        // Declares that content changes do not change the RecyclerView's own size, so the
        // RecyclerView can skip re-measuring itself on each refresh.
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new WithdrawAdapter(context, withdrawItems);
        binding.recyclerView.setAdapter(adapter);

        if (AppUtils.isNetworkConnected(context))
            loadWithdrawHistory();
        else
            AppUtils.showAlert(getActivity(), getString(R.string.no_internet));

        return binding.getRoot();
    }

    /**
     * Shows the progress bar, then requests the entries for the saved user id with the saved token
     * as the Authorization header. Every outcome hides the bar; a failed request, success other
     * than 1, or an unparseable body also shows emptyText.
     */
    private void loadWithdrawHistory() {

        binding.progressBar.setVisibility(View.VISIBLE);

        String userId = SessionPrefs.getSavedString("user_id", context);

        new app.http.api.client.request.ApiRequest(context)
                .setContentType("application/json")
                .addHeader("Authorization", SessionPrefs.getSavedString("token", context))
                .setUrl(AppConstants.rewardsUrl + userId)
                .execute(String.class, new app.http.api.client.ResponseCallback<String>() {
                    @Override
                    public void onFailure(int code, String error, Map<String, String> headers, boolean fromCache, long cacheTTL, String url) {

                        binding.progressBar.setVisibility(View.GONE);

                        binding.emptyText.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSuccess(int code, String response, Map<String, String> headers, boolean fromCache, long cacheTTL, String url) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int success = jsonObject.getInt("success");
                            if (success == 1) {
                                System.out.println("aray" + jsonObject);

                                JSONArray jr1 = jsonObject.getJSONArray("data");
                                for (int j = 0; j < jr1.length(); j++) {
                                    // Items are appended without clearing the list first. An entry
                                    // that is not an object throws out of the loop to the outer
                                    // catch, which keeps the items added before it and shows
                                    // emptyText.
                                    JSONObject jb2 = jr1.getJSONObject(j);

                                    WithdrawItem item = new WithdrawItem();

                                    // optString does not throw on a missing field, so an entry
                                    // lacking amount, remarks, date or type still becomes a row;
                                    // status is never read from the response.
                                    item.setAmount(jb2.optString("amount"));
                                    item.setRemarks(jb2.optString("remarks"));
                                    item.setDate(jb2.optString("date"));
                                    item.setStatus("");
                                    item.setType(jb2.optString("type"));

                                    withdrawItems.add(item);
                                }
                            } else {
                                binding.emptyText.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            binding.emptyText.setVisibility(View.VISIBLE);
                        }

                        binding.progressBar.setVisibility(View.GONE);

                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * These lifecycle overrides only call through to Fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
