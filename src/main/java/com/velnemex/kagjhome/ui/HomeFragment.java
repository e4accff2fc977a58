/*
 * Shows the home screen as a pull-to-refresh list whose adapter is filled from a POST to
 * PortHome.INDEX. init builds the views before loading data, because the request callback writes
 * into mAdapter, which only initView assigns. Pulling down repeats the same request. Clicks inside
 * the adapter come back through OnHomeItemListener and either open a web page, optionally after a
 * hint dialog, or launch an activity by class name.
 */
package com.velnemex.kagjhome.ui;

import android.content.DialogInterface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;

import com.common.tools.ToolsActivity;
import com.velnemex.kagjbase.base.KBaseFragment;
import com.velnemex.kagjbase.http.ToolsHttp;
import com.velnemex.kagjbase.http.callback.HttpCallback;
import com.velnemex.kagjbase.tools.ToolsToast;
import com.velnemex.kagjbase.tools.dialog.ToolsDialog;
import com.velnemex.kagjbase.tools.skip.ToolsSkip;
import com.velnemex.kagjbase.tools.web.WebHelper;
import com.velnemex.kagjbase.view.KSwipeAndRecycler;
import com.velnemex.kagjhome.R;
import com.velnemex.kagjhome.adapter.index.AdapterHome;
import com.velnemex.kagjhome.adapter.index.OnHomeItemListener;
import com.velnemex.kagjhome.info.index.InfoHomeIndex;
import com.velnemex.kagjhome.port.PortHome;
import com.velnemex.kagjhome.port.SkipPathHome;

public class HomeFragment extends KBaseFragment {

    /**
     * Created once in initView and shared by the refresh listener and every request callback, each
     * non-null response is handed to it through setData.
     */
    private AdapterHome mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.wannoo_fragment_home;
    }

    @Override
    protected void init() {
        // Must run before initData so mAdapter is assigned before any response reaches the
        // callback.
        initView();

        initData();
    }

    private void initData() {
        // Called at start and on every pull-to-refresh; a null data payload shows a retry toast
        // and leaves the adapter's current content untouched.
        ToolsHttp.post(context, PortHome.INDEX,
                new HttpCallback<InfoHomeIndex>() {

                    @Override
                    public void onSuccess(int code, String msg, InfoHomeIndex data) {
                        if (data == null) {
                            ToolsToast.showToast("没有请求到数据。请重试！");
                        } else {
                            mAdapter.setData(data);
                        }
                    }

                });
    }

    private void initView() {
        final KSwipeAndRecycler mSwipe = (KSwipeAndRecycler)
                inflate.findViewById(R.id.wannoo_index_swipe);
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
                // Stops the spinner as soon as initData returns, not from the callback, so it does
                // not wait for the response.
                mSwipe.setRefreshing(false);
            }
        });

        mAdapter = new AdapterHome(new OnHomeItemListener() {
            @Override
            public void toWeb(final String url, String hint) {
                // A non-empty hint takes precedence, and the page opens only after the dialog's
                // button is pressed, without checking url; with no hint, an empty url does
                // nothing.
                if (!TextUtils.isEmpty(hint)) {
                    ToolsDialog.showHintDialogCancelableTrue(context, hint,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    WebHelper.toWeb(context, url);
                                }
                            });
                } else if (!TextUtils.isEmpty(url)) {
                    WebHelper.toWeb(context, url);
                }
            }

            @Override
            public void viewClick(View v) {
                // library module R ids are not constant, so no switch here
                int id = v.getId();
                // Compares the clicked view's id against the header and body ids in turn; a click
                // on any other id does nothing.
                if (id == R.id.wannoo_list_index_head_bill) {
                    ToolsSkip.toActivity(context, SkipPathHome.BILL);
                } else if (id == R.id.wannoo_list_index_head_money) {
                    ToolsSkip.toActivity(context, SkipPathHome.INCOME);
                } else if (id == R.id.wannoo_list_index_head_deposit) {
                    ToolsSkip.toActivity(context, SkipPathHome.DEPOSIT);
                } else if (id == R.id.wannoo_list_index_body_item0) {
                    ToolsSkip.toActivity(context, SkipPathHome.GATHERING);
                } else if (id == R.id.wannoo_list_index_body_item1) {
                    // This entry is launched by a literal class name through ToolsActivity instead
                    // of a SkipPathHome constant.
                    ToolsActivity.startClassNameActivity(context,
                            "com.evmeto.UI.Buy9580UpLevelActivity");
                }
            }

        });
        mSwipe.setAdapter(mAdapter);
    }

}
