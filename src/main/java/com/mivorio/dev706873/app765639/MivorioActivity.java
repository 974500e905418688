/*
 * Base for every screen: onCreate applies the manifest theme before the framework builds the
 * window, setupActivityViews inflates the content and sets the title and Up arrow, and start,
 * pause and stop are forwarded to the ad fallback manager. Up relaunches the first listed class,
 * and the analytics session ends when the task's root screen finishes.
 */
package com.mivorio.dev706873.app765639;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Base of the app's screens: theme, content and title, Up navigation, page view analytics and the
 * ad networks' activity hooks.
 */
public abstract class MivorioActivity extends AppCompatActivity {

    /**
     * Tells whether an ad type is turned on; "none" turns ads off.
     */
    public static class SettingsHelper {
        /**
         * Any non-null type other than "none" counts as enabled; null is off, and the context is
         * not consulted.
         */
        public boolean isAdEnabled(Context context, String adType) {
            return adType != null && !"none".equals(adType);
        }
    }

    /**
     * The class names of the app's screens; the first is the one Up returns to.
     */
    public abstract String[] getActivityClasses();

    protected abstract String getActivityTitle();

    protected abstract String getScreenTitle();

    protected abstract void inflateContentView();

    /**
     * The theme the screen is created with. Public, as the framework's hidden method of this name
     * that it overrides.
     */
    @Override
    public int getThemeResId() {
        return ThemeResolver.resolveTheme(this);
    }

    /**
     * Off unless a screen overrides it, which makes AdLoader hide the screen's ad layout.
     */
    protected boolean isAdEnabled() {
        return false;
    }

    protected boolean isBackEnabled() {
        return true;
    }

    protected void setupActivityViews() {
        inflateContentView();
        setTitle(getActivityTitle());
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(isBackEnabled());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate, which builds the window decor from it.
        setTheme(getThemeResId());
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up goes through Navigator so an interstitial may show first; CLEAR_TOP brings back
            // an existing first screen instead of stacking a new one.
            Intent intent = new Intent().setClassName(this, getActivityClasses()[0]);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Navigator.launch(this, intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AdFallbackManager.dispatchStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.logPageView(getScreenTitle());
    }

    @Override
    protected void onPause() {
        super.onPause();
        AdFallbackManager.dispatchPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        AdFallbackManager.dispatchStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a finishing task root ends the session; a configuration change or closing an inner
        // screen keeps it open.
        if (isFinishing() && isTaskRoot()) {
            Analytics.endAnalyticsSession();
        }
    }
}
