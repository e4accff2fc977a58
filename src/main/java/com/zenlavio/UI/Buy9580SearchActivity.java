/*
 * Lets the user search bank branches by keyword within the bank and region handed over by
 * Buy9580CardMsgActivity, and returns the chosen branch. The search button stores the trimmed
 * keyword and calls loadData, which posts it with the bank id and region codes to bank/numberlist
 * and shows the parsed list. Tapping an entry returns its name and number with result code 998 and
 * closes the screen.
 */
package com.zenlavio.UI;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.zenlavio.R;
import com.zenlavio.adapter.Buy9580BankListAdapter;
import com.zenlavio.info.Buy9580InfoBankList;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.Buy9580Port;
import com.common.base.Buy9580BaseActivity;
import com.common.http.HttpCallBack;
import com.common.http.ToolsHttp;
import com.common.http.ToolsParams;
import com.google.gson.reflect.TypeToken;
import com.vondear.rxtools.RxDataTool;
import com.vondear.rxtools.view.RxToast;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class Buy9580SearchActivity extends Buy9580BaseActivity {
    /**
     * Set by the search button just before loadData, which sends it as the keyword.
     */
    private String keyWord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.buy9580_activity_search);
        initViews();
    }

    @Override
    protected void initViews() {
        final EditText buy9580InputKey = this.findViewById(R.id.buy9580_input_key);
        View buy9580Search = this.findViewById(R.id.buy9580_search);
        buy9580Search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                keyWord = buy9580InputKey.getText().toString().trim();
                // Empty or blank input only shows a toast, and no request is made.
                if (RxDataTool.isNullString(keyWord)) RxToast.error("请输入关键字");
                else Buy9580SearchActivity.this.loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        Intent intent = getIntent();
        // Falls back to 0 when no bank was picked.
        int bankId = intent.getIntExtra("bankId",0);
        // Region codes are joined with commas, e.g. 11, 1101 and 110101 give "11,1101,110101"; a
        // missing extra appears as "null" in its slot.
        String regionCodes = intent.getStringExtra("province")+","+intent.getStringExtra("cityCode")+","+intent.getStringExtra("areaCode");
        String path = Buy9580Port.getPath("bank/numberlist");
        ToolsParams params = new ToolsParams();
        params.put("bankId", bankId);
        params.put("cityId", regionCodes);
        params.put("keyword", keyWord);
        ToolsHttp.post(path, this, params, new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                // TypeToken keeps the generic element type so Gson builds a list of
                // Buy9580InfoBankList.
                Type type = new TypeToken<ArrayList<Buy9580InfoBankList>>(){}.getType();
                ArrayList<Buy9580InfoBankList>  bankList = GSON.fromJson(data, type);
                initBankArray(bankList);
            }
        });
    }

    private void initBankArray(final ArrayList<Buy9580InfoBankList> bankList) {
        // A new layout manager and adapter are set on each search, replacing the previous results.
        RecyclerView buy9580BankArray = this.findViewById(R.id.buy9580_bank_array);
        buy9580BankArray.setLayoutManager(new LinearLayoutManager(this));
        Buy9580BankListAdapter buy9580BankListAdapter = new Buy9580BankListAdapter(R.layout.buy9580_bank_item_bank, bankList);
        buy9580BankArray.setAdapter(buy9580BankListAdapter);
        buy9580BankListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String bankName = bankList.get(position).getBankName();
                String bankNo = bankList.get(position).getBankNo();
                Intent intent = new Intent();
                intent.putExtra("bankName", bankName);
                intent.putExtra("bankNo", bankNo);
                // 998 is the result code that Buy9580CardMsgActivity checks together with request
                // code 999.
                setResult(998, intent);
                finish();
            }
        });
    }
}
