/*
 * Shows the user's bound bank card. On open it starts the certification check. Only when the
 * stored info status equals "1" does it wire the edit button and fetch the card from
 * "auth/mycard". The JSON reply is parsed into Buy9580InfoTake, and initCard puts the card number
 * and bank image on screen. With any other status the screen keeps its inflated layout, with no
 * click handler and no request.
 */
package com.ralnera.UI;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.Buy9580Port;
import com.common.base.Buy9580BaseActivity;
import com.common.http.HttpCallBack;
import com.common.http.ToolsHttp;
import com.common.image.ToolsImage;
import com.common.tools.ToolsActivity;
import com.common.tools.ToolsCertification;
import com.common.tools.ToolsSP;
import com.ralnera.R;
import com.ralnera.info.Buy9580InfoTake;

public class Buy9580TakeIndexActivity extends Buy9580BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy9580_activity_take_index);
        initViews();
    }

    @Override
    protected void initViews() {
        ToolsCertification.startInfoCertification(this);
        // This is a string comparison, so any value other than "1" skips both the edit handler and
        // the card request.
        if (ToolsSP.getInfoStatus().equals("1")) {
            findViewById(R.id.buy9580_take_edit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    // The edit screen is started by its class name string, with isTake set to true
                    // in the intent extras.
                    intent.putExtra("isTake", true);
                    ToolsActivity.startClassNameActivity(context, intent,
                            "com.zenlavio.UI.Buy9580CardMsgActivity");
                }
            });
            loadData();
        }
    }

    @Override
    protected void loadData() {
        String path = Buy9580Port.getPath("auth/mycard");
        ToolsHttp.post(path, this, new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                Buy9580InfoTake buy9580InfoTake = GSON.fromJson(data, Buy9580InfoTake.class);
                initCard(buy9580InfoTake);
            }

        });
    }

    /**
     * Looks up both views on every call and fills them from the parsed reply. The card number
     * becomes text, and ToolsImage loads the bankImg URL into the ImageView.
     */
    private void initCard(Buy9580InfoTake buy9580InfoTake) {
        TextView buy9580TakeBankCard = (TextView) findViewById(R.id.buy9580_take_bank_card);
        ImageView buy9580TakeCard = (ImageView) findViewById(R.id.buy9580_take_card);

        String bankImg = buy9580InfoTake.getBankImg();
        String bankCard = buy9580InfoTake.getBankCard();

        buy9580TakeBankCard.setText(bankCard);
        ToolsImage.loadImage(this, bankImg, buy9580TakeCard);

    }
}
