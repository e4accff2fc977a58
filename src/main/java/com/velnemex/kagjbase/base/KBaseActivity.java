package com.velnemex.kagjbase.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.velnemex.kagjbase.R;
import com.velnemex.kagjbase.tools.dialog.ToolsDialog;

/**
 * Base of the kagj screens: context field, the title bar of their layouts and the data-error exit.
 */
public class KBaseActivity extends AppCompatActivity {

    protected Activity context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, so subclasses can use context only from their own onCreate on.
        context = this;
    }

    /**
     * A no-op when the title view is absent, for example before setContentView or in a layout
     * without the title bar.
     */
    public void setTitleText(String title) {
        TextView titleText = (TextView) findViewById(R.id.wannoo_title_text);
        if (titleText != null) titleText.setText(title);
    }

    public void setTitleText(String title, boolean isBold) {
        // The text is set first. The typeface call then changes only the style, keeping the
        // default family.
        setTitleText(title);
        TextView titleText = (TextView) findViewById(R.id.wannoo_title_text);
        if (titleText != null) titleText.setTypeface(null, isBold ? Typeface.BOLD : Typeface.NORMAL);
    }

    /** The data this screen needs is missing: say so, then close. */
    public void showDataErrorMustFinish() {
        // The screen closes from the click listener handed to the hint, not right away.
        ToolsDialog.showHintDialog(context, "数据出错啦！", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
    }

    /** The title bar's back button (android:onClick="btnFinish"). */
    public void btnFinish(View view) {
        finish();
    }
}
