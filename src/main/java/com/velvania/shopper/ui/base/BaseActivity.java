package com.velvania.shopper.ui.base;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.velvania.goldenrosestore.R;
import com.velvania.shopper.app_modules.link.LinkNavigator;

/**
 * Base of the app's activities: the screen's layout goes into a content frame under a toolbar,
 * with a loading indicator over it.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Created on first request, then reused for the life of the activity.
     */
    private LinkNavigator linkNavigator;

    /**
     * Shows [layoutResId] in the content frame of the base layout.
     */
    public void setContentLayout(int layoutResId) {
        // Calling this again rebuilds the whole base layout, so views from the earlier call are
        // gone.
        setContentView(R.layout.base_activity);
        FrameLayout content = findViewById(R.id.base_content);
        content.removeAllViews();
        LayoutInflater.from(this).inflate(layoutResId, content, true);
    }

    /**
     * Uses the layout's toolbar as the action bar (or the window's own action bar when the theme
     * has one), with [title] and, when [showBack], an up button that goes back.
     */
    public void setupToolbar(String title, boolean showBack) {
        Toolbar toolbar = findViewById(R.id.base_toolbar);
        // The toolbar is adopted only when the theme gave no action bar; otherwise it is hidden,
        // so two bars never show.
        if (getSupportActionBar() == null && toolbar != null) {
            setSupportActionBar(toolbar);
        } else if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
            actionBar.setDisplayHomeAsUpEnabled(showBack);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves exactly like back, so the fragment back stack is popped first.
        onBackPressed();
        return true;
    }

    public void showLoading() {
        // The view is looked up on every call, so nothing happens before setContentLayout or when
        // the layout has no loading view.
        View loading = findViewById(R.id.base_loading);
        if (loading != null) {
            loading.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoading() {
        View loading = findViewById(R.id.base_loading);
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
    }

    /**
     * Opens in-app links for this activity and its fragments.
     */
    public LinkNavigator getLinkNavigator() {
        if (linkNavigator == null) {
            linkNavigator = new LinkNavigator(this);
        }
        return linkNavigator;
    }
}
