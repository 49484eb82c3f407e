/*
 * Shows the user's coin transactions as a list that grows page by page from the server. Each
 * request names the id of the last entry loaded so far. Every successful response appends its
 * entries, moves lastId to the final entry, and installs a single scroll listener. When the list
 * is scrolled to its end, that listener asks for the next page, and the loading and previousTotal
 * fields make sure each page is asked for only once.
 */
package com.drabevio.scratchandwin.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.FragmentCoinHistoryBinding;

import app.http.api.client.ResponseCallback;
import app.http.api.client.request.ApiRequest;

import com.drabevio.scratchandwin.AppConstants;
import com.drabevio.scratchandwin.AppUtils;
import com.drabevio.scratchandwin.R;
import com.drabevio.scratchandwin.SessionPrefs;
import com.drabevio.scratchandwin.adapters.WithdrawAdapter;
import com.drabevio.scratchandwin.models.WithdrawItem;

import de.mateware.snacky.Snacky;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CoinHistoryFragment extends Fragment {
    FragmentCoinHistoryBinding binding ;
    /**
     * Written by the scroll listener on each scroll state change and read only within that same
     * call.
     */
    int visibleItemCount, totalItemCount, firstVisibleItem;
    /**
     * Starts true, so the first scroll event after a page arrives only records the new item count.
     */
    boolean loading = true;
    int previousTotal;

    RecyclerView.LayoutManager layoutManager;

    Context context;

    List<WithdrawItem> historyItems;
    WithdrawAdapter adapter;
    /**
     * "0" asks for the first page. It is replaced by the last entry's id after each response and
     * reset in onDestroy.
     */
    String lastId="0";

    private void  loadHistory(){
        binding.pb.setVisibility(View.VISIBLE);
        String userId=SessionPrefs.getSavedString("user_id",context);
        // The request path is historyUrl, then the saved user id, a slash and lastId, with the
        // saved token sent as the Authorization header.
        new ApiRequest(context)
                .setContentType("application/json")
                .addHeader("Authorization", SessionPrefs.getSavedString("token",context))
                .setUrl(AppConstants.historyUrl + userId + "/" +lastId )
                .execute(String.class, new ResponseCallback<String>() {

                    @Override
                    public void onFailure(int statusCode, String errorMessage, Map<String, String> headers, boolean isInternetError, long requestTime, String url) {
                        binding.pb.setVisibility(View.GONE);
                        binding.nodata.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSuccess(int statusCode, String response, Map<String, String> headers, boolean isInternetError, long requestTime, String url) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            System.out.println("aray"+jsonObject);
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // A non-object element throws and ends the loop, but the entries
                                // added before it remain in the list.
                                JSONObject entry = jsonArray.getJSONObject(i);
                                WithdrawItem item = new WithdrawItem();
                                // optString returns an empty string for missing keys, so absent
                                // fields never throw here.
                                item.setAmount(entry.optString("amount"));
                                item.setRemarks(entry.optString("remarks"));
                                item.setInsertedAt(entry.optString("inserted_at"));
                                item.setTranType(entry.optString("tran_type"));
                                item.setType(entry.optString("type"));
                                item.setId(entry.optString("id"));

                                // lastId ends as the id of the final array element, so the
                                // server's ordering decides where the next page starts. An empty
                                // "data" array leaves lastId and the item count unchanged, so no
                                // further page is asked for.
                                lastId=entry.optString("id");
                                historyItems.add(item);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // The spinner is hidden and the list refreshed even when parsing stopped
                        // partway through.
                        binding.pb.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                        // Called after every successful response, including empty ones.
                        setupPagination();
                    }
                });

    }

    private void setupPagination(){

        // loads the next page once the list has been scrolled to its end
        binding.recyclerView.clearOnScrollListeners();
        // Because clearOnScrollListeners runs just before this, only one listener is ever
        // attached, even though each response installs a new one.
        binding.recyclerView.addOnScrollListener (new RecyclerView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // layoutManager is the same LinearLayoutManager set on the view in onCreateView,
                // which is why the cast two lines below holds.
                visibleItemCount = layoutManager.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                firstVisibleItem = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // previousTotal only grows. Once the item count has grown past it, the page asked
                // for has arrived, and loading is cleared.
                if (loading) {
                    if (totalItemCount > previousTotal) {
                        previousTotal = totalItemCount;
                        loading = false;

                    }
                }
                // Example: after a 10-item page, previousTotal is 10. With the first visible
                // position at 3 and 7 rows visible, 3 + 7 >= 10, so the next page is requested and
                // loading is set again.
                if (!loading && (firstVisibleItem + visibleItemCount) >= totalItemCount) {
                    loadHistory();
                    loading = true;
                }
            }
        });

    }

    public CoinHistoryFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding =FragmentCoinHistoryBinding.inflate(getLayoutInflater());
        context=getActivity();

        // Kept as a field so the scroll listener can read the child and item counts from it.
        layoutManager=new LinearLayoutManager(context);
        historyItems=new ArrayList<>();
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new WithdrawAdapter(context, historyItems);
        binding.recyclerView.setAdapter(adapter);

        // Without a network, an indefinite warning is shown and no request is made. Nothing in
        // this class retries later.
        if (AppUtils.isNetworkConnected(context)) {
            loadHistory();
        } else {
            Snacky.builder()
                    .setActivity(getActivity())
                    .setText(getString(R.string.no_internet))
                    .setDuration(Snacky.LENGTH_INDEFINITE)
                    .setActionText(android.R.string.ok)
                    .warning()
                    .show();
        }
        // Inflate the layout for this fragment
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Puts lastId back to the first-page value.
        lastId="0";
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
