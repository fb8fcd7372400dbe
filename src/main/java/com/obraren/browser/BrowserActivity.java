/*
 * Creates one HomeFragment per activity, keeps it in TabRegistry.pages while the activity lives,
 * and offers it the back key first.
 */
package com.obraren.browser;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Hosts the browser's web tab over its toolbar, which shows the number of open pages.
 */
public class BrowserActivity extends AppCompatActivity {

    private HomeFragment homeFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        homeFragment = new HomeFragment();
        // It is added here and removed in onDestroy, so the shared list holds this page only while
        // its activity exists.
        TabRegistry.pages.add(homeFragment);
        // commitNow attaches the fragment synchronously, before onCreate returns.
        getSupportFragmentManager().beginTransaction().add(R.id.browser_container, homeFragment).commitNow();
    }

    @Override
    public void onBackPressed() {
        // Only a false answer, meaning the fragment didn't take the key, falls through to the
        // default behaviour.
        if (!homeFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        TabRegistry.pages.remove(homeFragment);
        super.onDestroy();
    }
}
