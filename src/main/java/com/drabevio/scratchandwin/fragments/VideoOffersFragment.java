/*
 * Lists video offers fetched from the server in a single-column grid. onCreateView creates the
 * list and the adapter, and loadVideoOffers refills that list in place on each successful
 * response. A load starts from onAttach, from onCreateView when the network is up, and from every
 * onResume, so a fresh fragment can send up to three requests in a row.
 */
package com.drabevio.scratchandwin.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import app.ui.binding.VideoOffersBinding;

import com.drabevio.scratchandwin.AppConstants;
import com.drabevio.scratchandwin.AppUtils;
import com.drabevio.scratchandwin.R;
import com.drabevio.scratchandwin.SessionPrefs;
import com.drabevio.scratchandwin.ads.AdConfig;
import com.drabevio.scratchandwin.adapters.VideoAdapter;
import com.drabevio.scratchandwin.models.VideoItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoOffersFragment extends Fragment {

    VideoOffersBinding binding;
    List<VideoItem> videoItems;
    VideoAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = VideoOffersBinding.inflate(getLayoutInflater());

        showBannerAd();

        videoItems = new ArrayList<>();
        // A GridLayoutManager with a span count of 1 lays the items out in a single column.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        // loadVideoOffers refills videoItems in place and then calls notifyDataSetChanged on this
        // adapter.
        adapter = new VideoAdapter(getActivity(), videoItems);
        binding.recyclerView.setAdapter(adapter);

        // Without a network connection only an alert is shown here; onAttach and onResume still
        // start loads.
        if (AppUtils.isNetworkConnected(getActivity()))
            loadVideoOffers();
        else
            AppUtils.showAlert(getActivity(), getString(R.string.no_internet));

        return binding.getRoot();
    }

    @Override
    public void onAttach(Context context) {

        loadVideoOffers();

        super.onAttach(context);
    }

    /**
     * Reloads on every resume; because a successful load clears videoItems first, repeated loads
     * replace the rows instead of appending to them.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadVideoOffers();
    }

    /**
     * Requests the video list for the saved user id, with the saved token as the Authorization
     * header. When success is 1, each entry of data becomes a VideoItem; an entry missing any of
     * the five string fields is skipped on its own, so three entries where the second lacks timer
     * give two items. A failed request, success other than 1, or an unparseable body shows
     * emptyText. The progress bar is hidden in every outcome.
     */
    private void loadVideoOffers() {

        new app.http.api.client.request.ApiRequest(getActivity())
                .setContentType("application/json")
                .addHeader("Authorization", SessionPrefs.getSavedString("token", getActivity()))
                .setUrl(AppConstants.videoUrl + SessionPrefs.getSavedString("user_id", getActivity()))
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

                                // Clearing only on success keeps the previous items in place when
                                // a reload fails or returns success other than 1.
                                videoItems.clear();

                                JSONArray jr1 = jsonObject.getJSONArray("data");
                                for (int j = 0; j < jr1.length(); j++) {
                                    try {
                                        JSONObject jb2 = jr1.getJSONObject(j);

                                        VideoItem bean = new VideoItem();

                                        bean.setId(jb2.getString("id"));
                                        bean.setTitle(jb2.getString("title"));
                                        bean.setVideoId(jb2.getString("video_id"));
                                        bean.setPoint(jb2.getString("point"));
                                        bean.setTimer(jb2.getString("timer"));

                                        videoItems.add(bean);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                            } else {
                                // emptyText is never hidden in this class, so once it is shown it
                                // stays visible after a later successful load.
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
     * Adds one banner from the first enabled network, in the order AdMob, Facebook, StartApp.
     */
    private void showBannerAd() {

        if (AdConfig.admobBannerEnabled) {
            AppUtils.addAdmobBanner(getActivity(), binding.banner);
        } else if (AdConfig.facebookBannerEnabled) {
            AppUtils.addFacebookBanner(getActivity(), binding.banner);
        } else if (AdConfig.startAppBannerEnabled) {
            AppUtils.addBannerAd(getActivity(), binding.banner);
        }
    }
}
