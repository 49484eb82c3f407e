/*
 * Runs the main screen: it inflates main_content, binds it, and uses its toolbar as the action
 * bar. Each bottom navigation pick swaps a new fragment into the container. The offers page opens
 * on a first start, and the session check runs after the listener and the first fragment are set
 * up.
 */
package com.drabevio.scratchandwin;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.ui.binding.MainContentBinding;

import com.drabevio.scratchandwin.fragments.HistoryTabsFragment;
import com.drabevio.scratchandwin.fragments.OffersFragment;
import com.drabevio.scratchandwin.fragments.ProfileFragment;
import com.drabevio.scratchandwin.fragments.ReferFragment;

public class MainActivity extends AppCompatActivity {
    MainContentBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.main_content, null);
        setContentView(root);
        binding = MainContentBinding.bind(root);
        setSupportActionBar(binding.toolbar);
        // Any id other than history, refer or profile opens a new OffersFragment. Returning true
        // lets the navigation mark the tapped item as selected.
        binding.navigation.setOnItemSelectedListener(item -> {
            int id = item.getItemId();
            if (id == R.id.navigation_history) {
                openFragment(new HistoryTabsFragment());
            } else if (id == R.id.navigation_refer) {
                openFragment(new ReferFragment());
            } else if (id == R.id.navigation_profile) {
                openFragment(new ProfileFragment());
            } else {
                openFragment(new OffersFragment());
            }
            return true;
        });
        // After recreation the fragment manager restores the fragment that was showing, so only a
        // first start opens offers here.
        if (savedInstanceState == null) {
            openFragment(new OffersFragment());
        }
        SessionPrefs.checkSession(this);
    }

    private void openFragment(Fragment fragment) {
        // replace removes whatever is in the container. No back stack entry is added, so Back
        // leaves the activity instead of returning to the previous page.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
