/*
 * Shows a bottom-anchored list of payment methods built from Intent extras, and when one is tapped
 * posts the order number and chosen method to the pay endpoint. The server's reply is parsed and
 * its pay_url is handed to the Alipay SDK on a worker thread. The SDK's raw result comes back
 * through mHandler on the main thread and is mapped to success or failure. On success a success
 * dialog is started for a result. When any started activity returns, this activity sets result
 * code 999 and finishes.
 */
package com.callalio.pay.UI;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.alipay.sdk.app.PayTask;
import com.callalio.pay.R;
import com.callalio.pay.adapter.Buy9580OrderPayAdapter;
import com.callalio.pay.alipay.PayResult;
import com.callalio.pay.info.Buy9580InfoOrderPay;
import com.callalio.pay.info.Buy9580InfoPayList;
import com.callalio.pay.port.Buy9580PayPort;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.Buy9580Port;
import com.common.base.Buy9580BaseActivity;
import com.common.http.HttpCallBack;
import com.common.http.ToolsHttp;
import com.common.http.ToolsParams;
import com.common.tools.ToolsActivity;
import com.orhanobut.logger.Logger;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;

/**
 * 支付方式选择
 */
public class Buy9580PayDialog extends Buy9580BaseActivity {

    /**
     * Rows shown in the list; the adapter holds this same list, and item clicks index back into it
     * by position.
     */
    private ArrayList<Buy9580InfoPayList> payArray = new ArrayList<>();
    private RecyclerView payList;
    /**
     * Order fields read once from the Intent in initViews; initOrderPay refuses to post if any of
     * them is empty.
     */
    private String order_sn;
    private String order_name;
    private String pay_amount;
    /**
     * Tag that lets the Handler tell the Alipay result message apart from any other message.
     */
    private static final int SDK_PAY_FLAG = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy9580_dialog_order_pay);
        initViews();
    }

    @Override
    protected void initViews() {
        // Makes the window full width and content height, pinned to the bottom of the screen like
        // a sheet.
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        Intent intent = getIntent();
        order_sn = intent.getStringExtra("order_sn");
        order_name = intent.getStringExtra("order_name");
        pay_amount = intent.getStringExtra("pay_amount");
        // nameArray and idArray are parallel lists: names are read by the same index as ids, so
        // nameArray must be at least as long as idArray.
        ArrayList<String> nameArray = intent.getStringArrayListExtra("nameArray");
        ArrayList<String> typeArray = intent.getStringArrayListExtra("typeArray");
        ArrayList<Integer> idArray = intent.getIntegerArrayListExtra("idArray");
        //payWay 1: 微信, 2: 支付宝, 3: 银联
        for (int i = 0; i < idArray.size(); i++) {
            // Ids other than 1, 2 or 3 add no row. For example, idArray [2, 1] gives an
            // Alipay-icon row with payID "2", then a WeChat-icon row with payID "1".
            if (1==idArray.get(i)){
                payArray.add(new Buy9580InfoPayList(R.drawable.buy9580_pay_wepay,nameArray.get(i),""+String.valueOf(idArray.get(i))));
            }else if (2==idArray.get(i)){
                payArray.add(new Buy9580InfoPayList(R.drawable.buy9580_pay_alipay,nameArray.get(i),""+String.valueOf(idArray.get(i))));
            }else if (3==idArray.get(i)){
                payArray.add(new Buy9580InfoPayList(R.drawable.buy9580_pay_union,nameArray.get(i),""+String.valueOf(idArray.get(i))));
            }
        }
        payList = findViewById(R.id.buy9580_pay_list);
        payList.setLayoutManager(new LinearLayoutManager(this));
        Buy9580OrderPayAdapter buy9580OrderPayAdapter = new Buy9580OrderPayAdapter(R.layout.buy9580_item_pay,payArray);
        buy9580OrderPayAdapter.openLoadAnimation();
        payList.setAdapter(buy9580OrderPayAdapter);
        buy9580OrderPayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's payID ("1", "2" or "3") becomes the pay_way parameter.
                initOrderPay(payArray.get(position).getPayID());
            }
        });
    }

    @Override
    protected void loadData() {

    }


    /**
     * Validates the order fields in a fixed order and shows the first missing one as an error
     * toast. Only when all three are present does it send the request.
     */
    private void initOrderPay(String pay_way) {
        if (TextUtils.isEmpty(order_sn)) {
            RxToast.error("缺少订单号...");
        } else if (TextUtils.isEmpty(order_name)) {
            RxToast.error("缺少订单描述...");
        } else if (TextUtils.isEmpty(pay_amount)) {
            RxToast.error("缺少订单金额...");
        } else {
            ToolsParams toolsParams = new ToolsParams();
            toolsParams.put("order_sn",order_sn);
            toolsParams.put("pay_way",pay_way);
            // pay_way is sent as given, but whatever method was picked, the response is passed to
            // the Alipay flow below.
            String path = Buy9580Port.getPath(Buy9580PayPort.Levelmgt_pay);
            ToolsHttp.post(path, Buy9580PayDialog.this, toolsParams, new HttpCallBack() {
                @Override
                public void onSuccess(String data) {
                    Buy9580InfoOrderPay buy9580InfoOrderPay = GSON.fromJson(data, Buy9580InfoOrderPay.class);
                    startAliPay(buy9580InfoOrderPay);
                }
            });
        }
    }

    /**
     * PayTask.pay blocks until the user finishes in the Alipay UI, so it runs on a new thread
     * rather than the main thread.
     */
    private void startAliPay(final Buy9580InfoOrderPay data) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                String orderInfo = data.getPay_url();   // 订单信息

                PayTask alipay = new PayTask(Buy9580PayDialog.this);
                //调用支付接口，获取支付结果
                String result = alipay.pay(orderInfo, true);

                // The result is posted to mHandler so it is handled on the main thread, where
                // toasts and starting activities are done.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created with no Looper argument during construction, so it binds to the main thread's
     * looper.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    Logger.e("支付宝支付结果:"+((String) msg.obj));
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // resultStatus 为“9000”代表支付成功
                    String result = "";
                    // Only "9000" counts as success. Any other status, including "8000", goes to
                    // showResult as false and leads to the failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        result="支付成功！";
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // “8000”代表支付结果还在等待确认
                        result="支付结果确认中！";
                    } else {
                        result="支付失败！";
                    }
                    showResult(result,TextUtils.equals(resultStatus, "9000"));
                    break;
                }
                default:
                    break;
            }
        };
    };

    /**
     * Uses only the status flag. On success it opens the success dialog by class name, passing
     * order_name for it to display.
     */
    private void showResult(String result, boolean status) {
        if (status){
            Intent intent = new Intent();
            intent.putExtra("order_name",order_name);
            ToolsActivity.startClassNameActivityForResult(Buy9580PayDialog.this,intent,"com.callalio.pay.UI.RrgSuccessDialog");
        }else {
            RxToast.error("支付失败...");
        }
    }

    /**
     * Runs for any returning activity regardless of request or result code, so finishing the
     * success dialog closes this one too and gives the caller code 999.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setResult(999);
        finish();
    }
}
