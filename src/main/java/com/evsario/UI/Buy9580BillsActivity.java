/*
 * Tab screen with three record fragments in one container: selecting a tab shows its fragment,
 * adding it the first time, and hides the others; only the first is added at start.
 */
package com.evsario.UI;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.common.base.Buy9580BaseActivity;
import com.evsario.R;

/**
 * 账单: the cash, balance and points records, one tab each.
 */
public class Buy9580BillsActivity extends Buy9580BaseActivity {

    /**
     * Order matches tab positions: tab 0 shows the first fragment, tab 1 the second, tab 2 the
     * third.
     */
    private Fragment[] fragments = {new Buy9580Bills1Fragment(), new Buy9580Bills2Fragment(),
            new Buy9580Bills3Fragment()};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy9580_activity_bills);
        initViews();
    }

    @Override
    protected void initViews() {
        TabLayout buy9580BillsTab = (TabLayout) findViewById(R.id.buy9580_bills_tab);
        buy9580BillsTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showFragment(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting a tab does nothing, so it does not reload the shown fragment.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Only fragment 0 is added here; the other two are added when their tabs are first picked,
        // so their records load later.
        showFragment(0);
    }

    /**
     * Each fragment loads its own records when it is first shown.
     */
    @Override
    protected void loadData() {

    }

    private void showFragment(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // For position 1: fragment 1 is added if new and shown, while 0 and 2 are hidden if added;
        // a position outside 0..2 hides all of them.
        for (int i = 0; i < fragments.length; i++) {
            if (i == position) {
                if (!fragments[i].isAdded()) {
                    transaction.add(R.id.buy9580_bills_content, fragments[i]);
                }
                transaction.show(fragments[i]);
            } else if (fragments[i].isAdded()) {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commit();
    }
}
