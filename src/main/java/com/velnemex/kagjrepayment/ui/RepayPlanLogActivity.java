/*
 * Shows the user's repayment records as a paged, filterable list. The filters live in the status,
 * selBank and date fields. The tabs set status directly, and the search button opens
 * RepayPlanLogDialog, whose result sets all three filters and selects the matching tab. Selecting
 * or reselecting a tab calls loadData, which starts again at page one and rebuilds the list with a
 * new adapter. Scrolling to the end calls loadMoreData, which appends further pages as long as
 * each returned page is full. Tapping a record opens RepaymentPlanLookActivity for that plan.
 */
package com.velnemex.kagjrepayment.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.base.Buy9580BaseActivity;
import com.velnemex.kagjbase.http.ToolsHttp;
import com.velnemex.kagjbase.http.ToolsMap;
import com.velnemex.kagjbase.http.callback.HttpCallback;
import com.velnemex.kagjbase.tools.skip.SkipRequest;
import com.velnemex.kagjrepayment.R;
import com.velnemex.kagjrepayment.adapter.AdapterRepayPlanLog;
import com.velnemex.kagjrepayment.info.RrgInfoPlanLog;
import com.velnemex.kagjrepayment.port.InfoRepayment;
import com.velnemex.kagjrepayment.port.PortRepayment;

import java.util.ArrayList;

/**
 * ******************************************
 * 代还-还款记录
 * ******************************************
 */

public class RepayPlanLogActivity extends Buy9580BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy9580_activity_repay_plan_log);
        // The views and the first load are set up right after the layout is set, because initViews
        // looks its views up by id.
        initViews();
    }

    private SwipeRefreshLayout swipeRefreshLayout;

    private TabLayout repayTabPlan;

    @Override
    protected void initViews() {
        // Every success and error callback below clears this spinner.
        swipeRefreshLayout = initSwipeRefreshLayout(R.id.buy9580_swipe);

        //选项卡
        repayTabPlan = (TabLayout) findViewById(R.id.repay_tab_plan);
        //增加监听事件
        repayTabPlan.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Tab positions map to server status codes: 1 gives "3", 2 gives "1", 3 gives "2"
                // and 4 gives "4", while position 0 or any other gives an empty status.
                // onActivityResult uses the same mapping for the dialog's choice.
                switch (tab.getPosition()) {
                    case 1:
                        status = "3";
                        break;
                    case 2:
                        status = "1";
                        break;
                    case 3:
                        status = "2";
                        break;
                    case 4:
                        status = "4";
                        break;
                    default:
                        status = "";
                        break;
                }
                // Each tab change starts over from page one with the new status.
                loadData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // A filter that keeps the current tab reloads through here.
                loadData();
            }
        });

        findViewById(R.id.repay_search).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This reuses the intent that started this activity, extras included, and
                        // points it at the dialog. The dialog reads bankNameArray and
                        // bankCodeArray from it, so those extras must already be in this
                        // activity's launch intent.
                        Intent intent = getIntent();
                        //打开筛选对话框
                        intent.setClassName(context, "com.velnemex.kagjrepayment.ui.RepayPlanLogDialog");
                        startActivityForResult(intent, SkipRequest.REQUEST);
                    }
                }
        );

        // On this first load, status, selBank and date have not been assigned yet and are null.
        loadData();
    }

    /**
     * An empty string matches the first tab and the dialog's first, all-categories choice.
     */
    private String status;

    /**
     * The page number is 1-based: loadData resets it and loadMoreData raises it before each
     * further request.
     */
    private int page = 1;

    @Override
    protected void loadData() {
        // A full reload always starts from page one, so load-more requests continue from page two.
        page = 1;
        ToolsMap map = new ToolsMap();
        map.put("page", page);
        map.put("status", status);
        // Every page filters by selBank and search_date alike.
        map.put("acc_no", selBank);
        map.put("search_date", date);

        ToolsHttp.post(this, PortRepayment.HISTORY,
                map,
                new HttpCallback<ArrayList<RrgInfoPlanLog>>() {
                    @Override
                    public void onSuccess(int msgId, String msgInfo, ArrayList<RrgInfoPlanLog> rrgInfoPlanLogs) {
                        swipeRefreshLayout.setRefreshing(false);
                        // Each successful reload replaces the adapter instead of updating the old
                        // one.
                        initPlanLogArray(rrgInfoPlanLogs);
                    }

                    @Override
                    public void onError(int msgId, String msgInfo, Throwable throwable) {
                        // After the base error handling, the list is rebuilt empty so records from
                        // an earlier filter do not stay on screen.
                        super.onError(msgId, msgInfo, throwable);
                        swipeRefreshLayout.setRefreshing(false);
                        initPlanLogArray(new ArrayList<RrgInfoPlanLog>());
                    }
                });
    }

    /**
     * Every initPlanLogArray call recreates this adapter, and loadMoreData appends to whichever
     * adapter is current.
     */
    private AdapterRepayPlanLog adapterRepayPlanLog;

    private void initPlanLogArray(final ArrayList<RrgInfoPlanLog> data) {
        RecyclerView rrgPlanLogRecycler = (RecyclerView) findViewById(R.id.rrg_plan_log);
        rrgPlanLogRecycler.setLayoutManager(new LinearLayoutManager(context));

        adapterRepayPlanLog = new AdapterRepayPlanLog(R.layout.rrg_repay_item_plan_log, data);
        // Passing false lets item animations play on later displays too, not only the first time
        // each item appears.
        adapterRepayPlanLog.isFirstOnly(false);
        //设置适配器
        rrgPlanLogRecycler.setAdapter(adapterRepayPlanLog);

        adapterRepayPlanLog.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped record is read from data by its adapter position.
                String bank_card = data.get(position).getBank_card();
                String plan_no = data.get(position).getPlan_no();
                Intent intent = new Intent(context, RepaymentPlanLookActivity.class);
                intent.putExtra("wannooData",bank_card);
                intent.putExtra("planNo",plan_no);
                startActivity(intent);
            }
        });

        // The listener is bound to this RecyclerView, and the adapter calls loadMoreData when the
        // user scrolls to the end of the list.
        adapterRepayPlanLog.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            //上拉加载更多
            @Override
            public void onLoadMoreRequested() {
                loadMoreData();
            }
        }, rrgPlanLogRecycler);
    }


    /**
     * 分页请求数据的方法
     */
    private void loadMoreData() {

        // A count that is not a multiple of ten means the last page came back short, so nothing
        // more is fetched. For example, 23 items end here, while 20 items from two full pages go
        // on to request page 3. With no items the check passes and page 2 is requested.
        if (adapterRepayPlanLog.getData().size() % InfoRepayment.pageCount != 0) {
            adapterRepayPlanLog.loadMoreEnd();
            return;
        }

        // The page number is raised before the request is sent and stays raised whether the
        // request succeeds or fails.
        page += 1;

        ToolsMap map = new ToolsMap();
        map.put("page", page);
        map.put("status", status);
        map.put("acc_no", selBank);
        map.put("search_date", date);


        // PLAN_LOG has the same path as HISTORY, so later pages come from the endpoint used for
        // the first page.
        ToolsHttp.post(this, PortRepayment.PLAN_LOG,
                map,
                new HttpCallback<ArrayList<RrgInfoPlanLog>>() {
                    @Override
                    public void onSuccess(int msgId, String msgInfo, ArrayList<RrgInfoPlanLog> infoPlanLogArrayList) {
                        swipeRefreshLayout.setRefreshing(false);
                        if (page == 1 && infoPlanLogArrayList.size() != InfoRepayment.pageCount) {//第一页且不足一页
                            adapterRepayPlanLog.addData(infoPlanLogArrayList);
                            adapterRepayPlanLog.loadMoreEnd();
                        } else {
                            // A full page of ten may be followed by more, so loading stays open. A
                            // page of one to nine rows is appended and then closes loading, and an
                            // empty page closes loading without adding rows.
                            if (infoPlanLogArrayList.size() == InfoRepayment.pageCount) {//数据是10条
                                adapterRepayPlanLog.addData(infoPlanLogArrayList);
                                adapterRepayPlanLog.loadMoreComplete();//加载完成
                            } else if (infoPlanLogArrayList.size() > 0 && infoPlanLogArrayList.size() < InfoRepayment.pageCount) {
                                adapterRepayPlanLog.addData(infoPlanLogArrayList);
                                adapterRepayPlanLog.loadMoreEnd();//加载结束
                            } else {
                                adapterRepayPlanLog.loadMoreEnd();//加载结束
                            }
                        }
                    }

                    @Override
                    public void onError(int msgId, String msgInfo, Throwable throwable) {
                        // On failure loading is closed, and the rows already shown stay in place.
                        adapterRepayPlanLog.loadMoreEnd();//加载结束
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }


    /**
     * Year-and-month filter, built from the dialog's year and month text.
     */
    private String date;
    /**
     * Bank code chosen in the dialog, where an empty code matches the dialog's all-banks entry.
     */
    private String selBank;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This runs for any request and result code. When no result intent comes back, the status
        // and bank filters are cleared and the first tab is selected again.
        if (data == null) {
            status = "";
            selBank = "";
            // Selecting a tab fires onTabSelected, or onTabReselected if that tab is already
            // selected, and both call loadData, so this line is what reloads the list.
            repayTabPlan.getTabAt(0).select();
        } else {
            // A bank never picked in the dialog arrives as null, because the dialog only puts
            // selBank when a bank cell is tapped.
            selBank = data.getStringExtra("selBank");
            String repayTimeY = data.getStringExtra("repayTimeY");
            String repayTimeM = data.getStringExtra("repayTimeM");

            // A one-digit month is padded: 2024 and 5 give "202405", 2024 and 12 give "202412".
            date = repayTimeY + (repayTimeM.length() == 1 ? "0" : "") + repayTimeM;


            // A missing selStatus reads as 0 and falls to the default, the first tab. The status
            // set here and the tab selection agree, because the tab listener repeats this mapping
            // before it reloads.
            switch (data.getIntExtra("selStatus", 0)) {
                case 1:
                    status = "3";
                    repayTabPlan.getTabAt(1).select();
                    break;
                case 2:
                    status = "1";
                    repayTabPlan.getTabAt(2).select();
                    break;
                case 3:
                    status = "2";
                    repayTabPlan.getTabAt(3).select();
                    break;
                case 4:
                    status = "4";
                    repayTabPlan.getTabAt(4).select();
                    break;
                default:
                    status = "";
                    repayTabPlan.getTabAt(0).select();
                    break;
            }
        }
    }

}
