/*
 * Base for card screens that sets the layout from getLayout before initView, sends clicks on views
 * that use this activity as listener to clickListener, and finishes on the title back button.
 */
package com.common.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.velnemex.kagjbase.R;

/**
 * Base of the card screens: sets getLayout(), then runs initView(); clicks go to clickListener.
 */
public abstract class KgjBaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Both hold the same activity and are set before setContentView, so initView can already use
     * them.
     */
    protected Activity kgjActivity;
    protected Activity kgjContext;
    protected SwipeRefreshLayout kgjSwipe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        kgjActivity = this;
        kgjContext = this;
        // Layout first: initView looks up views, which exist only after setContentView.
        setContentView(getLayout());
        initView();
    }

    protected abstract int getLayout();

    protected abstract void initView();

    protected abstract void loadData();

    @Override
    public void onClick(View v) {
        clickListener(v);
    }

    /**
     * Subclasses override this for their own views; calling super keeps the back view closing the
     * screen.
     */
    protected void clickListener(View v) {
        if (v.getId() == R.id.wannoo_title_back) finish();
    }

    protected void setKgjTitle(String title) {
        TextView titleText = (TextView) findViewById(R.id.wannoo_title_text);
        // Layouts without the title text view are skipped instead of throwing.
        if (titleText != null) titleText.setText(title);
    }

    /** A pull reloads the data. */
    protected SwipeRefreshLayout initSwipeRefreshLayout(@IdRes int id) {
        // Kept in kgjSwipe so subclasses can reach the same view later; a pull then calls the
        // subclass's loadData.
        kgjSwipe = (SwipeRefreshLayout) findViewById(id);
        kgjSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        return kgjSwipe;
    }

    /** The title bar's back button (android:onClick="btnFinish"). */
    public void btnFinish(View view) {
        finish();
    }
}
