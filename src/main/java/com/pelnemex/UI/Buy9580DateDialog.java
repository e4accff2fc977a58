/*
 * Activity shown as a centred, full-width date picker dialog. It starts the picker on the current
 * date from ToolsTime. On the first date change it returns year, month and day to the caller under
 * Buy9580TimeHelper.TIME_RESULT_CODE and closes itself.
 */
package com.pelnemex.UI;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;

import com.common.base.Buy9580BaseActivity;
import com.common.tools.ToolsTime;
import com.pelnemex.R;
import com.pelnemex.helper.Buy9580TimeHelper;

public class Buy9580DateDialog extends Buy9580BaseActivity {

    private DatePicker datePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy9580_activity_date_dialog);
        initViews();
    }

    @Override
    protected void initViews() {
        Window window = this.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        datePicker = (DatePicker) findViewById(R.id.buy9580_date_picker);
        datePicker.init(ToolsTime.getYear(), ToolsTime.getMonth(), ToolsTime.getDay(), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear,int dayOfMonth) {
                Intent intent=new Intent();
                // DatePicker months run from 0 to 11, so adding one sends January as 1; day and
                // year are sent as the picker reports them.
                intent.putExtra("month",datePicker.getMonth()+1);
                intent.putExtra("day",datePicker.getDayOfMonth());
                intent.putExtra("year",datePicker.getYear());
                // The result code is the helper's custom TIME_RESULT_CODE, not RESULT_OK, so
                // callers must compare against it. finish() runs after any single change, with no
                // confirm step.
                setResult(Buy9580TimeHelper.TIME_RESULT_CODE,intent);
                finish();
            }
        });
    }

    @Override
    protected void loadData() {

    }

}
