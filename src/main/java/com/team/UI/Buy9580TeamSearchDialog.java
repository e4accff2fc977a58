/*
 * Runs as a dialog-styled activity that collects a search keyword and returns it to the team
 * screen. On a button tap, it puts the text into a result intent under "keyWord", sets result code
 * 996 and finishes.
 */
package com.team.UI;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import com.common.base.Buy9580BaseActivity;
import com.team.R;

public class Buy9580TeamSearchDialog extends Buy9580BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy9580_team_search_dialog);
        initViews();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {
        Window window = getWindow();
        // Stretches the window to full width with content height and pins it to the top of the
        // screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.TOP);
        final EditText buy9580KeyWord = findViewById(R.id.buy9580_key_word);
        findViewById(R.id.buy9580_team_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // An empty field sends an empty string, which still triggers a reload on the
                // calling screen.
                intent.putExtra("keyWord", buy9580KeyWord.getText().toString());
                setResult(996, intent);
                finish();
            }
        });
    }
}
