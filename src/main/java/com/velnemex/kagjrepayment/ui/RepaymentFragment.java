/*
 * Runs the repayment home screen: a banner, a card-detail child fragment, a card-list child
 * fragment and buttons for the plan, history and adding a plan. Loading starts only once the
 * stored account status reads as certified; otherwise certification is launched and nothing is
 * requested. A successful index request fills the banner and hands the credit list to the detail
 * fragment, whose dataChange callback sets infoCredit, the card that every later button routes on.
 * Each action first re-checks certification, then needs a card, then picks an add-card,
 * create-plan, start-plan or view-plan screen. A success result from a launched screen reloads
 * both the index data and the card list.
 */
package com.velnemex.kagjrepayment.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;

import com.common.tools.ToolsCertification;
import com.common.tools.ToolsSP;
import com.velnemex.kagjbase.base.KBaseFragment;
import com.velnemex.kagjbase.http.ToolsHttp;
import com.velnemex.kagjbase.http.callback.HttpCallback;
import com.velnemex.kagjbase.tools.ToolsToast;
import com.velnemex.kagjbase.tools.dialog.ToolsDialog;
import com.velnemex.kagjbase.tools.skip.SkipRequest;
import com.velnemex.kagjbase.tools.skip.SkipResult;
import com.velnemex.kagjbase.view.KBanner;
import com.velnemex.kagjbase.view.KSwipe;
import com.velnemex.kagjrepayment.R;
import com.velnemex.kagjrepayment.iface.RepaymentChoiceChangeListener;
import com.velnemex.kagjrepayment.iface.RepaymentShowChangeListener;
import com.velnemex.kagjrepayment.info.InfoRepaymentIndex;
import com.velnemex.kagjrepayment.info.InfoRepaymentItem;
import com.velnemex.kagjrepayment.info.InfoRepaymentList;
import com.velnemex.kagjrepayment.view.RepaymentIndexIndicator;

import java.util.ArrayList;

public class RepaymentFragment extends KBaseFragment implements View.OnClickListener {

    private KBanner mBanner;// 顶部图片广告

    private RepaymentShowFragment showFragment;// 卡片详情fragment
    private RepaymentChoiceFragment choiceFragment;// 卡片列表fragment

    private boolean isApprove = false;// 是否认证账户信息
    /**
     * Written only by the detail fragment's dataChange callback; while it is null, every action
     * that needs a card goes to the add-card screen.
     */
    private InfoRepaymentItem infoCredit;// 当前的信用卡，可能没有

    /* -- 设置 ViewPager -- */
    private FragmentPagerAdapter mAdapter;
    private RepaymentIndexIndicator mIndicator;// 下面的指示器
    private View viewCreditAddBtn;// 右下角添加计划按钮
    private int pageCount = 1;// ViewPager 的页数

    /* -- 初始化布局 -- */

    @Override
    protected int getLayoutId() {
        return R.layout.wannoo_fragment_repayment;
    }

    /**
     * initView has to run first, because the request callback in initData uses mBanner and
     * showFragment, which initFragment creates.
     */
    @Override
    protected void init() {
        initView();
        initData();
    }

    // 数据获取
    private void initData() {
        // 判断是否已认证账户信息
        isApprove = TextUtils.equals("1", ToolsSP.getInfoStatus());
        // The status counts as certified only when it equals "1"; TextUtils.equals returns false
        // for null, so a missing status is not certified. In that case showApproveDialog starts
        // certification and returns true, and no request is sent.
        if (!showApproveDialog()) {
            // 获取首页数据
            ToolsHttp.post(context, "https://api.example/repay/index", new HttpCallback<InfoRepaymentIndex>() {
                @Override
                public void onSuccess(int code, String msg, InfoRepaymentIndex data) {
                    // 上部分广告图
                    mBanner.setImage(data.getBanner());

                    // The detail fragment gets the whole list; infoCredit changes only when that
                    // fragment reports a card through dataChange.
                    showFragment.setDetails(data.getCreditList());
                }

                @Override
                public void onError(int code, String msg, Throwable e) {
                    // After a failed load, the dialog's button closes the host activity, so the
                    // screen is never left without index data.
                    ToolsDialog.showHintDialog(context, msg, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getActivity().finish();
                        }
                    });
                }
            });
        }
    }

    /**
     * 弹出提示认证框
     */
    private boolean showApproveDialog() {
        // Returns true when the caller must stop. isApprove is refreshed only in initData, so each
        // click while uncertified launches certification again until the data is reloaded.
        if (!isApprove) {
            ToolsCertification.startInfoCertification(getContext());
            return true;
        }
        return false;
    }

    // 控件初始化
    private void initView() {
        setTitleText("");

        mBanner = (KBanner) inflate.findViewById(R.id.wannoo_repayment_banner);// 广告图控件

        // 下部功能区
        inflate.findViewById(R.id.wannoo_repayment_btn_plan).setOnClickListener(this);// 还款计划
        inflate.findViewById(R.id.wannoo_repayment_btn_history).setOnClickListener(this);// 还款记录


        // 右下角添加计划按钮
        viewCreditAddBtn = inflate.findViewById(R.id.wannoo_repayment_btn_add);
        viewCreditAddBtn.setOnClickListener(this);

        initFragment();
    }

    // fragment 初始化与设置
    private void initFragment() {

        showFragment = new RepaymentShowFragment();
        choiceFragment = new RepaymentChoiceFragment();

        // The list fragment is asked to load before either child is added to the layout.
        choiceFragment.initData();

        FragmentManager fm = getChildFragmentManager();
        // Each add is its own transaction, and commit runs later, so neither child is attached yet
        // when init returns.
        fm.beginTransaction().add(R.id.repay_fragment1, showFragment).commit();
        fm.beginTransaction().add(R.id.repay_fragment0, choiceFragment).commit();

        showFragment.setChangeListener(new RepaymentShowChangeListener() {
            @Override
            public void dataChange(InfoRepaymentItem item) {
                // 设置当前信用卡
                infoCredit = item;
            }

            @Override
            public void viewClick(View v) {
                // The same order as onClick: certification first, then a card, then the clicked
                // view.
                if (showApproveDialog()) return;// 未认证返回

                // 判断是否绑定了信用卡
                if (infoCredit == null) {
                    toAddCard();
                    return;// 判断是否添加过信用卡
                }

                // 标题右侧按钮不处理
                if (v.getId() == R.id.wannoo_repayment_show_title_right)
                    return;

                // 处理当前状态
                int status = infoCredit.getPlanStatus();
                // Status 0 creates a plan, 1 or 2 starts the first period, and any other value
                // goes to the plan view. For example, 5 passes toLookPlan's check and opens the
                // plan, but -1 also lands here and then gets only the "no plan" toast.
                if (status == 0) {
                    toAddPlan();    // 创建还款计划
                } else if (1 == status || 2 == status) {
                    toStartPlan();  // 首期还款计划
                } else {
                    toLookPlan();   // 查看还款计划
                }
            }
        });

        choiceFragment.setChangeListener(new RepaymentChoiceChangeListener() {
            @Override
            public void dataChoiceChange(InfoRepaymentItem info) {
                // 卡片选择改变时刷新详情
                showFragment.setDetails(info);
            }

            @Override
            public void changeShowFragment() {
                // Reloading runs initData again, which also re-reads the certification status
                // first.
                initData();
            }

            @Override
            public void viewClick(View v) {

            }

        });

    }

    // ViewPager 方式的初始化，当前未被调用
    private void initViewPager() {

        mIndicator = (RepaymentIndexIndicator) inflate.findViewById(R.id.wannoo_repayment_pager_indicator);
        ViewPager mPager = (ViewPager) inflate.findViewById(R.id.wannoo_repayment_pager);
        final KSwipe mSwipe = (KSwipe) inflate.findViewById(R.id.wannoo_repayment_swipe);

        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (1 == mPager.getCurrentItem()) {
                    choiceFragment.refreshData();
                } else {
                    initData();
                }
                mSwipe.setRefreshing(false);
            }
        });

        showFragment = new RepaymentShowFragment();
        choiceFragment = new RepaymentChoiceFragment();

        showFragment.setChangeListener(new RepaymentShowChangeListener() {
            @Override
            public void dataChange(InfoRepaymentItem item) {
                infoCredit = item;

                int count = 2;
                if (item == null) count = 1;

                if (count != pageCount) {
                    pageCount = count;
                    mIndicator.setSum(pageCount);
                    mAdapter.notifyDataSetChanged();
                }

                int status = (infoCredit == null) ? 0 : infoCredit.getPlanStatus();
                viewCreditAddBtn.setEnabled(!(1 == status || 2 == status));
            }

            @Override
            public void viewClick(View v) {
                if (showApproveDialog()) return;// 未认证返回

                if (infoCredit == null) {
                    toAddCard();
                    return;
                }

                if (v.getId() == R.id.wannoo_repayment_show_title_right) {
                    try {
                        mPager.setCurrentItem(1);
                    } catch (Exception e) {
                        // 忽略切换页面时的异常
                    }

                    return;
                }

                int status = infoCredit.getPlanStatus();
                if (status == 0) {
                    toAddPlan();
                } else if (1 == status || 2 == status) {
                    toStartPlan();
                } else {
                    toLookPlan();
                }
            }
        });

        choiceFragment.setChangeListener(new RepaymentChoiceChangeListener() {
            @Override
            public void dataChoiceChange(InfoRepaymentItem info) {
                showFragment.setDetails(info);
            }

            @Override
            public void changeShowFragment() {
                initData();
            }

            @Override
            public void viewClick(View v) {
                mPager.setCurrentItem(0);
            }

        });

        mAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return pageCount;
            }

            @Override
            public Fragment getItem(int position) {
                return (1 == position) ? choiceFragment : showFragment;
            }
        };

        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                if (1 == position)
                    choiceFragment.setData();
                mIndicator.setIndex(position);
            }
        });

        mPager.setAdapter(mAdapter);
    }


    /* -- 结果返回 -- */

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is not checked, so a success result from any screen started here causes the
        // refresh.
        super.onActivityResult(requestCode, resultCode, data);
        if (SkipResult.isSuccess(resultCode)) {
            // The index data and the card list are reloaded separately, so either one can finish
            // first.
            initData();// 刷新数据
            choiceFragment.refreshData();
        }
    }

    @Override
    public void onClick(View v) {

        // History is checked before the card test because it needs only the list fragment's data,
        // not a current card.
        if (showApproveDialog()) return;// 未认证返回

        int id = v.getId();

        if (id == R.id.wannoo_repayment_btn_history) {
            toHistory();// 还款记录
            return;
        }

        if (infoCredit == null) {
            toAddCard();
            return;// 判断是否添加过信用卡
        }

        if (id == R.id.wannoo_repayment_btn_plan) {
            toLookPlan();// 还款计划
        } else if (id == R.id.wannoo_repayment_btn_add) {
            toAddPlan();// 添加计划
        }

    }


    /* -- 处理点击事件 -- */

    private void toAddCard() {
        // Reached from the no-card branches too, so infoCredit may be null here; the add screen
        // gets whatever card is current.
        Intent intent = new Intent(context, RepaymentAddCreditActivity.class);
        intent.putExtra("wannooData", infoCredit);
        startActivityForResult(intent, SkipRequest.REQUEST);
    }

    private void toAddPlan() {
        if (infoCredit == null) {
            showErrorDialog();
            return;
        }

        // A card whose details are incomplete goes back to the add-card screen instead of plan
        // creation.
        if (!infoCredit.isComplete()) {
            toAddCard();
            return;
        }

        Intent intent = new Intent(context, RepaymentPlanCreateActivity.class);
        intent.putExtra("wannooData", infoCredit);
        startActivityForResult(intent, SkipRequest.REQUEST);
    }

    private void toStartPlan() {
        if (infoCredit == null) {
            showErrorDialog();
            return;
        }

        Intent intent = new Intent(context, RepaymentPlanStartActivity.class);
        intent.putExtra("wannooData", infoCredit);
        startActivityForResult(intent, SkipRequest.REQUEST);
    }

    private void toLookPlan() {
        if (infoCredit == null) {
            showErrorDialog();
            return;
        }

        // Statuses below 2 are refused here, even though the detail click sends 1 and 2 to
        // toStartPlan; status 2 can still be viewed through the plan button.
        if (infoCredit.getPlanStatus() < 2) {
            ToolsToast.showToast("当前卡片没有还款计划");
            return;
        }

        Intent intent = new Intent(context, RepaymentPlanLookActivity.class);
        // Only the bank card value is passed, and the screen is started without a result, so
        // coming back does not trigger a refresh.
        intent.putExtra("wannooData", infoCredit.getBankCard());
        startActivity(intent);
    }

    private void showErrorDialog() {
        ToolsDialog.showHintDialog(context, "数据出错！请返回重试");
    }

    private void toHistory() {
        // Builds two parallel lists in the list fragment's order, so name i and card i belong to
        // the same entry; an empty list gives two empty lists.
        ArrayList<InfoRepaymentList> repaymentList = choiceFragment.getData();
        ArrayList<String> bankNameArray = new ArrayList<String>();
        ArrayList<String> bankCodeArray = new ArrayList<String>();
        for(InfoRepaymentList listone : repaymentList){
            bankNameArray.add(listone.getBankName());
        }
        for(InfoRepaymentList listone : repaymentList){
            bankCodeArray.add(listone.getBankCard());
        }

        Intent intent = new Intent(context, RepayPlanLogActivity.class);
        intent.putExtra("bankCodeArray",bankCodeArray);
        intent.putExtra("bankNameArray",bankNameArray);
        startActivity(intent);
    }

}
