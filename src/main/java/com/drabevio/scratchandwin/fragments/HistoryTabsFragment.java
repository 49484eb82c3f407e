/*
 * Shows the coin history and the withdraw history as two swipeable tabs. The pager adapter is
 * built on the child fragment manager and linked to the tab layout. The tab texts are then set,
 * replacing the "test" titles given when each page is added.
 */
package com.drabevio.scratchandwin.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.ui.binding.FragmentCoinsBinding;

import com.google.android.material.tabs.TabLayout;
import com.drabevio.scratchandwin.R;
import com.drabevio.scratchandwin.adapters.TabsPagerAdapter;

public class HistoryTabsFragment extends Fragment {

    private ViewPager viewPager;
    private TabsPagerAdapter pagerAdapter;
    FragmentCoinsBinding binding;
    private TabLayout tabLayout;

    public HistoryTabsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding= FragmentCoinsBinding.inflate(getLayoutInflater());
         viewPager = binding.catviewpager;
         tabLayout =binding.tablayout;

        // The child fragment manager ties both pages to this fragment's lifecycle.
        pagerAdapter = new TabsPagerAdapter(getChildFragmentManager());
        pagerAdapter.addFragment(new CoinHistoryFragment(),"test");
        pagerAdapter.addFragment(new WithdrawHistoryFragment(),"test");
        viewPager.setAdapter(pagerAdapter);
        // With only two pages, a limit of 1 keeps both page fragments alive while either one is
        // selected.
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setupWithViewPager(viewPager);
        // Texts are set after setupWithViewPager because that call rebuilds the tabs from the
        // adapter. The indexes 0 and 1 exist only because exactly two pages were added.
        tabLayout.getTabAt(0).setText("Coin History");
        tabLayout.getTabAt(1).setText(getString(R.string.reward_history));
        // Inflate the layout for this fragment
        return binding.getRoot();
    }
}
