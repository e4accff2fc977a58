/*
 * Home screen with four fragments in a ViewPager kept in step with a TabLayout in both directions,
 * plus a press-back-twice exit. The adapter takes its page count from the layout's tab count but
 * its pages from fragmentArray by position, so the layout must have no more tabs than the list has
 * fragments.
 */
package com.home.UI;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.evberex.UI.EvbeRexFragment;
import com.common.base.Buy9580BaseActivity;
import com.home.R;
import com.message.UI.Buy9580MsgFragment;
import com.brivotra.UI.Buy9580MineFragment;
import com.zentarel.UI.Buy9580SpreadFragment;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;

public class Buy9580MainActivity extends Buy9580BaseActivity {

    /**
     * Holds the pages in tab order; the adapter's getItem indexes straight into it.
     */
    private ArrayList<Fragment> fragmentArray = new ArrayList<Fragment>();
    /**
     * Uptime in milliseconds of the last back press that showed the warning. Starting at 0 makes
     * the first press warn.
     */
    private long clickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy9580_activity_main);

        initViews();
    }

    @Override
    protected void initViews() {

        TabLayout buy9580Tab = (TabLayout) findViewById(R.id.buy9580_tab);
        final ViewPager buy9580Pager = (ViewPager) findViewById(R.id.buy9580_pager);

        fragmentArray.add(new EvbeRexFragment());
        fragmentArray.add(new Buy9580SpreadFragment());
        fragmentArray.add(new Buy9580MsgFragment());
        fragmentArray.add(new Buy9580MineFragment());

        // The count comes from the tabs declared in the layout. If there are more than four,
        // getItem would index past the list and throw.
        Buy9580StatePagerAdapter buy9580StatePagerAdapter = new Buy9580StatePagerAdapter(
                getSupportFragmentManager(), buy9580Tab.getTabCount());
        buy9580Pager.setAdapter(buy9580StatePagerAdapter);

        // Swipes on the pager update the selected tab, and the listener below moves the pager when
        // a tab is tapped.
        buy9580Pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(buy9580Tab));
        buy9580Tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                buy9580Pager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void loadData() {

    }

    class Buy9580StatePagerAdapter extends FragmentStatePagerAdapter {

        private int nNumOfTabs;

        public Buy9580StatePagerAdapter(FragmentManager fm, int nTabCount) {
            super(fm);
            this.nNumOfTabs = nTabCount;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentArray.get(position);
        }

        @Override
        public int getCount() {
            return nNumOfTabs;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // A back press more than 1500 ms after the last warning shows the toast and skips super,
        // so the activity stays. For example, a warning at 10000 ms followed by a press at 10800
        // ms falls through to super and exits; a press at 12000 ms would warn again. Other keys
        // always go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && SystemClock.uptimeMillis() - clickTime > 1500) {
            clickTime = SystemClock.uptimeMillis();
            RxToast.warning("再次点击退出当前App");
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
