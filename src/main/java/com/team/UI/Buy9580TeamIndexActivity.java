/*
 * Shows the user's team counts, member list and referrer card, filtered by tab type and an
 * optional search keyword. Each tab selection stores the tab index and reloads. The search button
 * opens a dialog for a result; when it returns a keyword, the class stores it and reloads.
 * loadData posts the keyword, type and page to "merchant/myteam". On success it stops the spinner,
 * parses the response and hands it to initTeamArray, which fills the counts, rebuilds the list
 * adapter and then fills the referrer card through initInveter.
 */
package com.team.UI;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.Buy9580Port;
import com.common.base.Buy9580BaseActivity;
import com.common.http.HttpCallBack;
import com.common.http.ToolsHttp;
import com.common.http.ToolsParams;
import com.common.image.ToolsImage;
import com.common.tools.ToolsActivity;
import com.team.R;
import com.team.adapter.Buy9580TeamAdapter;
import com.team.info.Buy9580InfoTeam;

import java.util.List;

public class Buy9580TeamIndexActivity extends Buy9580BaseActivity {

    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * position holds the selected tab index and is sent as the "type" parameter; page is sent as
     * "p".
     */
    private int position, page=1;
    /**
     * Stays null until the search dialog returns a result.
     */
    private String keyWord;
    private Buy9580TeamAdapter buy9580TeamAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy9580_activity_team_index);
        initViews();
    }

    @Override
    protected void initViews() {
        TabLayout buy9580TeamTab = findViewById(R.id.buy9580_team_tab);
        swipeRefreshLayout = initSwipeRefreshLayout(R.id.buy9580_swipe);
        buy9580TeamTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Shows the spinner during a tab-triggered reload; the success callback hides it
                // again.
                swipeRefreshLayout.setRefreshing(true);
                position = tab.getPosition();
                loadData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        findViewById(R.id.buy9580_team_search)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, Buy9580TeamSearchDialog.class);
                        // Request code 997 is the one onActivityResult checks before it reads the
                        // keyword.
                        startActivityForResult(intent, 997);
                    }
                });
        loadData();
    }

    @Override
    protected void loadData() {
        String path = Buy9580Port.getPath("merchant/myteam");
        ToolsParams params = new ToolsParams();
        params.put("keyword", keyWord);
        params.put("type", position);
        params.put("p", page);
        ToolsHttp.post(path, this, params, new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                swipeRefreshLayout.setRefreshing(false);
                Buy9580InfoTeam infoTeam = GSON.fromJson(data, Buy9580InfoTeam.class);
                initTeamArray(infoTeam);

            }
        });
    }

    private void initInveter(Buy9580InfoTeam.InveterBean inveterBean) {
        ImageView buy9580HeadPic = findViewById(R.id.buy9580_head_pic);
        ImageView buy9580Level = findViewById(R.id.buy9580_level);
        TextView buy9580LevelName = findViewById(R.id.buy9580_level_name);
        TextView buy9580RealName = findViewById(R.id.buy9580_real_name);
        TextView buy9580Mobile = findViewById(R.id.buy9580_mobile);
        ToolsImage.loadRoundImage(this, inveterBean.getHeadpic(), buy9580HeadPic);
        // The level is compared as a string; any value other than "1", "2" or "3" leaves the badge
        // image unchanged.
        if (inveterBean.getLevel().equals("1"))buy9580Level.setImageResource(R.drawable.buy9580_level_v1);
        if (inveterBean.getLevel().equals("2"))buy9580Level.setImageResource(R.drawable.buy9580_level_v2);
        if (inveterBean.getLevel().equals("3"))buy9580Level.setImageResource(R.drawable.buy9580_level_v3);
        buy9580Mobile.setText("手机号：" + inveterBean.getMobile());
        buy9580LevelName.setText(inveterBean.getLevelName());
        buy9580RealName.setText(inveterBean.getRealname());
        findViewById(R.id.buy9580_recommend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the QR-code screen by class name, passing this activity's own launch
                // intent along.
                ToolsActivity.startClassNameActivity(context, getIntent(), "com.team.UI.Buy9580WXQrCodeActivity");
            }
        });
    }

    private void initTeamArray(Buy9580InfoTeam infoTeam) {
        int direct = infoTeam.getDirect();
        int indirect = infoTeam.getIndirect();
        TextView buy9580Direct = findViewById(R.id.buy9580_direct);
        buy9580Direct.setText(direct+"");
        TextView buy9580Indirect = findViewById(R.id.buy9580_indirest);
        buy9580Indirect.setText(indirect+"");
        TextView buy9580Number = findViewById(R.id.buy9580_number);
        // The two ints are added before the empty string is appended, so 3 direct and 5 indirect
        // members display as "8", not "35".
        buy9580Number.setText(direct+indirect+"");
        List<Buy9580InfoTeam.ListBean> infoTeamBeanArray
                = infoTeam.getList();
        RecyclerView buy9580TeamArray = findViewById(R.id.buy9580_team_array);
        // A new layout manager and adapter are created on every successful load, so each response
        // replaces the whole list instead of adding to it.
        buy9580TeamArray.setLayoutManager(new LinearLayoutManager(this));
        buy9580TeamAdapter =
                new Buy9580TeamAdapter(R.layout.buy9580_item_team, infoTeamBeanArray);
        buy9580TeamAdapter.isFirstOnly(false);
        buy9580TeamArray.setAdapter(buy9580TeamAdapter);
        // The referrer card is refreshed from the same response after the list is built.
        initInveter(infoTeam.getInveter());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A dialog dismissed with back returns the default canceled code, not 996, so the keyword
        // and list stay as they were.
        super.onActivityResult(requestCode, resultCode, data);
        // The search dialog returns the entered keyword; reload the team list with it
        if (997 == requestCode && 996 == resultCode){
            keyWord = data.getStringExtra("keyWord");
            loadData();
        }
    }
}
