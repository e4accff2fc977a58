/*
 * Collects bank card and identity details for card certification and posts them to the
 * auth/cardedit endpoint. The bank and city pickers are opened through Buy9580BankHelper and
 * Buy9580CityHelper, and their answers come back through onActivityResult, which stores the bank
 * id and region codes in fields. The branch search screen is handed those stored values, so it
 * only narrows by bank and region once they have been picked; its answer fills bankName and
 * bankNo. takeData then combines the typed text with these stored values, which stay at their
 * initial null or 0 until a picker answers.
 */
package com.zenlavio.UI;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bank.helper.Buy9580BankHelper;
import com.zenlavio.R;
import com.eltetor.helper.Buy9580CityHelper;
import com.common.Buy9580Port;
import com.common.base.Buy9580BaseActivity;
import com.common.http.HttpCallBack;
import com.common.http.ToolsHttp;
import com.common.http.ToolsParams;
import com.vondear.rxtools.view.RxToast;

public class Buy9580CardMsgActivity extends Buy9580BaseActivity {
    private TextView buy9580CityName;
    private TextView buy9580BankName;
    private View buy9580SelCity;
    private View buy9580SelBank;
    private View buy9580Search;
    private View buy9580Take;
    private View buy9580Psd;
    private EditText buy9580Mobile;
    private EditText buy9580IdCard;
    private EditText buy9580TakePsd;
    private EditText buy9580BankCard;
    private EditText buy9580RealName;
    /**
     * Bank id from the bank picker; stays 0 until one is chosen, and is sent both to the branch
     * search and as bankCode on submit.
     */
    private int bankId;
    /**
     * Branch name and number chosen in Buy9580SearchActivity, filled only by the 999/998 result.
     */
    private String bankName;
    private String bankNo;
    /**
     * Region codes from the city picker, passed on to the branch search and to the submit call.
     */
    private String province;
    private String cityCode;
    private String areaCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.buy9580_activity_card_msg);
        initViews();
    }

    @Override
    protected void initViews() {
        this.buy9580CityName = this.findViewById(R.id.buy9580_city_name);
        this.buy9580BankName = this.findViewById(R.id.buy9580_bank_name);
        this.buy9580Mobile = this.findViewById(R.id.buy9580_mobile);
        this.buy9580IdCard = this.findViewById(R.id.buy9580_id_Card);
        this.buy9580TakePsd = this.findViewById(R.id.buy9580_take_psd);
        this.buy9580BankCard = this.findViewById(R.id.buy9580_bank_card);
        this.buy9580RealName = this.findViewById(R.id.buy9580_real_name);
        this.buy9580SelCity = this.findViewById(R.id.buy9580_sel_city);
        this.buy9580SelBank = this.findViewById(R.id.buy9580_sel_bank);
        this.buy9580Search = this.findViewById(R.id.buy9580_search);
        this.buy9580Take = this.findViewById(R.id.buy9580_take);
        this.buy9580Psd = this.findViewById(R.id.buy9580_psd);
        this.buy9580SelBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Buy9580BankHelper.startBankListDialog(Buy9580CardMsgActivity.this);
            }
        });
        this.buy9580SelCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Buy9580CityHelper.startCityDialog(Buy9580CardMsgActivity.this);
            }
        });
        this.buy9580Search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The search screen builds its query from these four extras, so it sees whatever
                // bank and region were picked so far.
                Intent intent = new Intent(Buy9580CardMsgActivity.this.context, Buy9580SearchActivity.class);
                intent.putExtra("bankId", bankId);
                intent.putExtra("province", province);
                intent.putExtra("cityCode", cityCode);
                intent.putExtra("areaCode", areaCode);
                // 999 is the request code that onActivityResult matches, together with result code
                // 998 from the search screen, to accept a chosen branch.
                startActivityForResult(intent, 999);
            }
        });
        this.buy9580Take.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                takeData();
            }
        });
        this.loadData();
    }

    /**
     * Sends the whole form as one post; text fields are trimmed and sent as typed, empty ones
     * included. A success only shows a toast and the screen stays open.
     */
    private void takeData() {
        String path = Buy9580Port.getPath("auth/cardedit");
        ToolsParams params = new ToolsParams();
        params.put("realname", buy9580RealName.getText().toString().trim());
        params.put("bankCard", buy9580BankCard.getText().toString().trim());
        params.put("password", buy9580TakePsd.getText().toString().trim());
        params.put("idCard", buy9580IdCard.getText().toString().trim());
        params.put("mobile", buy9580Mobile.getText().toString().trim());
        params.put("bankBranch", bankName);
        params.put("bankNumber", bankNo);
        params.put("province", province);
        // The numeric bank id goes out as bankCode, while bankBranch carries the branch name
        // picked in the search screen.
        params.put("bankCode", bankId);
        params.put("city", cityCode);
        params.put("area", areaCode);
        ToolsHttp.post(path, this, params, new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                RxToast.info("资料提交成功,请耐心等待审核...");
            }
        });
    }

    /**
     * Nothing is fetched for this screen; the form starts blank.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The bank picker's answer is recognized by its result code alone, whatever request code
        // it came back with.
        if (Buy9580BankHelper.BANK_RESULT_CODE == resultCode){
            String bankName = data.getStringExtra("bankName");
            // A missing bankId extra falls back to 0.
            this.bankId = data.getIntExtra("bankId", 0);
            // The label turns black once it holds a picked value.
            this.buy9580BankName.setTextColor(getResources().getColor(android.R.color.black));

            this.buy9580BankName.setText(bankName);
        }
        else if (Buy9580CityHelper.CITY_REQUEST_CODE == requestCode && Buy9580CityHelper.CITY_RESULT_CODE == resultCode){
            String provinceName = data.getStringExtra("provinceName");
            String cityName = data.getStringExtra("cityName");
            String areaName = data.getStringExtra("areaName");
            province = data.getStringExtra("province");
            cityCode = data.getStringExtra("cityCode");
            areaCode = data.getStringExtra("areaCode");
            this.buy9580CityName.setTextColor(getResources().getColor(android.R.color.black));
            // The label joins the three names with dashes, so province A, city B and area C show
            // as A-B-C.
            this.buy9580CityName.setText(provinceName+"-"+cityName+"-"+areaName);
        }
        else if (999 == requestCode && 998 == resultCode){
            bankName = data.getStringExtra("bankName");
            bankNo = data.getStringExtra("bankNo");
            // The branch label is looked up here each time rather than kept in a field.
            TextView buy9580SearchBank = this.findViewById(R.id.buy9580_search_bank);
            buy9580SearchBank.setTextColor(getResources().getColor(android.R.color.black));

            buy9580SearchBank.setText(bankName);
        }
    }
}
