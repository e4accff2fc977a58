/*
 * Builds the personal-center screen as a swipe-to-refresh list. Its adapter gets a fixed menu
 * built locally and a header model fetched from the server. init sets up the view and adapter
 * first, then fills the menu, then starts the request, and the swipe gesture repeats only the
 * request. One adapter listener receives every click and splits it by position, with -1 marking a
 * header view. Header buttons open settings or the details screen, and rows open a screen chosen
 * by the row's menu type.
 */
package com.velnemex.kagjmine.ui;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.common.tools.ToolsActivity;
import com.velnemex.kagjbase.adapter.KBaseItemListener;
import com.velnemex.kagjbase.base.KBaseFragment;
import com.velnemex.kagjbase.http.ToolsHttp;
import com.velnemex.kagjbase.http.callback.HttpCallback;
import com.velnemex.kagjbase.tools.skip.ToolsSkip;
import com.velnemex.kagjbase.view.KSwipeAndRecycler;
import com.velnemex.kagjmine.R;
import com.velnemex.kagjmine.adapter.index.AdapterMineIndex;
import com.velnemex.kagjmine.info.InfoMineIndex;
import com.velnemex.kagjmine.info.InfoMineIndexList;
import com.velnemex.kagjmine.info.PortMine;
import com.velnemex.kagjmine.info.TypeMineIndex;
import com.velnemex.tools.ToolsPackage;

import java.util.ArrayList;

public class MineFragment extends KBaseFragment {

    /**
     * Created in initView; setDataList and the request callback both use it, so it must exist
     * before either runs.
     */
    private AdapterMineIndex mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.wannoo_fragment_mine;
    }

    @Override
    protected void init() {
        // initView must come first because it creates mAdapter, which the next line fills; in the
        // other order this would throw a NullPointerException.
        initView();
        mAdapter.setDataList(initList());
        initData();
    }

    private void initData() {
        // Posts to the index endpoint and hands the parsed result to the adapter as header data,
        // replacing any earlier result; onFinish only defers to the base callback.
        ToolsHttp.post(context, PortMine.INDEX, new HttpCallback<InfoMineIndex>() {
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(int code, String msg, InfoMineIndex data) {
                mAdapter.setData(data);
            }
        });
    }

    @NonNull
    private ArrayList<InfoMineIndexList> initList() {
        // The service entry depends on the running package name: when it equals the string below,
        // the list ends at the beginner guide, so that build gets six entries instead of seven.
        String packageName = ToolsPackage.getPackageName(context);
        String kagjyk = "com.velnemex.kagjyk";

        ArrayList<InfoMineIndexList> list = new ArrayList<>();
        list.add(new InfoMineIndexList(null, R.drawable.wannoo_mine_index_foot_approve, "实名认证", TypeMineIndex.APPROVE));
        list.add(new InfoMineIndexList(false, R.drawable.wannoo_mine_index_foot_upgrade, "升级会员", TypeMineIndex.UPGRADE));
        list.add(new InfoMineIndexList(true, R.drawable.wannoo_mine_index_foot_account, "提现账户", TypeMineIndex.ACCOUNT));
        list.add(new InfoMineIndexList(false, R.drawable.wannoo_mine_index_foot_credit, "信用卡管理", TypeMineIndex.CREDIT));
        list.add(new InfoMineIndexList(true, 0, "我的团队", TypeMineIndex.TEAM));
        list.add(new InfoMineIndexList(true, 0, "新手指南", TypeMineIndex.BEGINNER));
        if (!kagjyk.equals(packageName)){
            list.add(new InfoMineIndexList(false, 0, "我的客服", TypeMineIndex.SERVICE));
        }
        return list;
    }

    private void initView() {
        final KSwipeAndRecycler mSwipe = (KSwipeAndRecycler) inflate.findViewById(R.id.wannoo_mine_index_swipe);
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refreshing just reissues the request; the spinner is switched off at once rather
                // than when the response arrives.
                initData();
                mSwipe.setRefreshing(false);
            }
        });
        mAdapter = new AdapterMineIndex(new KBaseItemListener<InfoMineIndexList>() {
            @Override
            public void onClick(View v, int position, InfoMineIndexList e) {
                // The adapter reports -1 for clicks in the header, so the clicked view's id tells
                // which header control it was; any other position is a menu row.
                if (-1 == position) {
                    adapterHeadClick(v);
                } else {
                    itemClick(e);
                }
            }
        });
        mSwipe.setAdapter(mAdapter);
    }


    private void itemClick(InfoMineIndexList e) {
        // BEGINNER has no case and falls to default, so tapping the guide entry does nothing;
        // UPGRADE starts its screen through ToolsActivity, the other rows through ToolsSkip.
        switch (e.getType()) {
        case APPROVE:
            ToolsSkip.toActivity(context, "com.zenlavio.UI.Buy9580CertificationIndexActivity");
            break;
        case UPGRADE:
            ToolsActivity.startClassNameActivity(context, "com.evmeto.UI.Buy9580UpLevelActivity");
            break;
        case ACCOUNT:
            ToolsSkip.toActivity(context, "com.ralnera.UI.Buy9580TakeIndexActivity");
            break;
        case CREDIT:
            ToolsSkip.toActivity(context, "com.bank.UI.Buy9580CreditCardIndexActivity");
            break;
        case TEAM:
            ToolsSkip.toActivity(context, "com.team.UI.Buy9580TeamIndexActivity");
            break;
        case SERVICE:
            ToolsSkip.toActivity(context, "com.service.UI.Buy9580ServiceActivity");
            break;
        default:
            break;
        }
    }

    private void adapterHeadClick(View v) {
        int viewId = v.getId();


        // Header views with any other id are ignored.
        if (viewId == R.id.wannoo_list_mine_index_head_setting) {
            ToolsSkip.toActivity(context, "com.taltarex.UI.Buy9580SettingActivity");
        } else if (viewId == R.id.wannoo_list_mine_index_head_details) {
            Intent intent = new Intent(context, MineDetailsActivity.class);
            // Started for a result with request code 2017; this local activity is opened by class,
            // while the other targets are opened by name string.
            startActivityForResult(intent, 2017);
        }
    }
}
