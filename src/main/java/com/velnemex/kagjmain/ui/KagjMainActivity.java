/*
 * Hosts tab fragments under a bottom bar, plus a center button that opens another activity by
 * class name. onCreate builds one fragment per name in routeNames, wires the tab views and shows
 * tab 0. cutTab then adds each fragment once and switches between them by show and hide, with
 * mTabIndex as the only record of the visible tab. The activity also logs the merchant into push
 * on start. onNewIntent clears the token and goes back to EnrollActivity when told the session
 * ended.
 */
package com.velnemex.kagjmain.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.velnemex.kagjbase.base.KBaseActivity;
import com.velnemex.kagjbase.base.KBaseApplication;
import com.velnemex.kagjbase.tools.L;
import com.velnemex.kagjbase.tools.ToolsToast;
import com.velnemex.kagjbase.tools.push.WannooPushHelper;
import com.velnemex.kagjbase.tools.save.ToolsSP;
import com.velnemex.kagjbase.tools.skip.SkipMainMode;
import com.velnemex.kagjbase.tools.skip.ToolsSkip;
import com.velnemex.kagjbase.tools.statusbar.ToolsStatus;
import com.velnemex.kagjmain.R;
import com.velnemex.kagjmain.port.MainFragmentName;

import java.util.Arrays;

public class KagjMainActivity extends KBaseActivity {
    private Fragment[] fragments;
    /**
     * Must match routeNames by index, since a tab's position here picks the fragment at the same
     * position.
     */
    private final int[] mTabsViewIds = {
            R.id.wannoo_main_bottom_btn0,
            R.id.wannoo_main_bottom_btn1,
            R.id.wannoo_main_bottom_btn2,
            R.id.wannoo_main_bottom_btn3
    };
    private View[] mTabsView;
    /**
     * -1 means no tab is shown yet, and cutTab relies on this for its first call.
     */
    private int mTabIndex = -1;
    // 退出标志
    private boolean isCloseApplication;
    private View.OnClickListener tabClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // binarySearch finds the index reliably only when these ids are in ascending order.
            int indexNow = Arrays.binarySearch(mTabsViewIds, v.getId());
            cutTab(indexNow);
        }
    };

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int mode = intent.getIntExtra("wannooData", 0);
        Log.e("wannoo", "首页__onNewIntent__mode__" + mode);
        // The mode extra indexes the enum by declaration order and defaults to 0 when absent; only
        // TIMEOUT and LOGOUT act here.
        SkipMainMode skipMode = SkipMainMode.values()[mode];
        switch (skipMode) {
            // 登录过期，退出登录
            case TIMEOUT:
            case LOGOUT:
                // Clearing the token and the push binding before reopening EnrollActivity ends the
                // session, and then this screen finishes.
                ToolsSP.putToken("");
                WannooPushHelper.logout(context);
                startActivity(new Intent(context, EnrollActivity.class));
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the true that onCreate sets.
        KBaseApplication.setIsAppForeground(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("wannoo", "首页_onCreate");
        KBaseApplication.setIsAppForeground(true);
        ToolsStatus.setStatusTranslucent(this);
        setContentView(R.layout.wannoo_activity_kagj_main);
        fragments = initFragment();
        initView();
        initData();
    }

    private void initData() {
        String mchid = ToolsSP.getMchid();
        if (!TextUtils.isEmpty(mchid)) {
            // The merchant id is the value LoginActivity stores after a successful login.
            WannooPushHelper.login(context, mchid);
        } else {
            ToolsToast.showToast("推送配置出问题啦！请重新登录");
        }
    }

    private void initView() {
        mTabsView = initTabView();
        // 中间按钮：打开还款页面
        findViewById(R.id.wannoo_main_bottom_btn_center).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String packageName = getPackageName();
                L.e(packageName);
                Intent intent = new Intent();
                // The target is found by class name inside this app's own package.
                intent.setClassName(packageName, MainFragmentName.f_center);
                startActivity(intent);
            }
        });
        cutTab(0);
    }

    private Fragment[] initFragment() {
        String[] names = MainFragmentName.routeNames;
        Fragment[] frags = new Fragment[names.length];
        for (int i = 0; i < names.length; i++) {
            frags[i] = ToolsSkip.getFragment(context, names[i]);
        }
        return frags;
    }

    private View[] initTabView() {
        int len = mTabsViewIds.length;
        View[] views = new View[len];
        View view;
        for (int i = 0; i < len; i++) {
            view = findViewById(mTabsViewIds[i]);
            view.setOnClickListener(tabClick);
            views[i] = view;
        }
        return views;
    }

    protected void cutTab(int indexNow) {
        if (indexNow != mTabIndex) {
            // 开启事务
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            // Each fragment is added to the container once; later switches only show or hide it,
            // so its views stay alive.
            if (!fragments[indexNow].isAdded()) {
                trx.add(R.id.wannoo_main_container, fragments[indexNow]);
            }
            // 显示
            trx.show(fragments[indexNow]);
            mTabsView[indexNow].setSelected(true);
            // 隐藏
            try {
                // On the first call mTabIndex is -1, so this index throws and the empty catch
                // skips hiding. For example, cutTab(0) from initView only adds and shows fragment
                // 0.
                trx.hide(fragments[mTabIndex]);
                mTabsView[mTabIndex].setSelected(false);
            } catch (Exception ignored) {
            }
            // 提交事务
            trx.commit();
            // 更新当前选择的数据
            mTabIndex = indexNow;
        }
    }

    @Override
    public void onBackPressed() {
        // Back from any other tab first returns to tab 0 instead of leaving.
        if (mTabIndex != 0) {
            cutTab(0);
            return;
        }
        if (!isCloseApplication) {
            isCloseApplication = true;
            ToolsToast.showToast("再点一下！");
            // A second back within 1000 ms closes the screen. After that the flag resets and the
            // toast prompt starts over.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isCloseApplication = false;
                }
            }, 1000);
        } else {
            super.onBackPressed();
        }
    }

}
