/*
 * Share picker shown as an activity laid out like a bottom sheet. initViews resizes the window to
 * full width at the bottom, sets up WeChat sharing through ToolsShareWX, then fills a three-column
 * grid with six share icons. A tapped position maps to the order in which the icons were added.
 * Position 0 shares to a WeChat friend and position 1 to WeChat moments. Every other position
 * shows an error toast.
 */
package com.share.UI;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.base.Buy9580BaseActivity;
import com.common.tools.ToolsShareWX;
import com.share.R;
import com.share.adapter.Buy9580ShareAdapter;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.List;

public class Buy9580ShareDialog extends Buy9580BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy9580_dialog_share);
        initViews();
    }

    @Override
    protected void initViews() {
        Window window = this.getWindow();
        // Full width, height sized to content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        // Set up before the grid gets its click listener, since positions 0 and 1 call into
        // ToolsShareWX.
        ToolsShareWX.initWX(this);
        initShareArray();
    }

    private void initShareArray() {
        RecyclerView buy9580ShareArray = (RecyclerView) findViewById(R.id.buy9580_share_array);
        // Six icons in three columns give two rows of three.
        buy9580ShareArray.setLayoutManager(new GridLayoutManager(context, 3));
        List<Integer> shareArray = new ArrayList<>();
        shareArray.add(R.drawable.buy9580_share_wx);
        shareArray.add(R.drawable.buy9580_share_wx_zone);
        shareArray.add(R.drawable.buy9580_share_qq);
        shareArray.add(R.drawable.buy9580_share_qq_zone);
        shareArray.add(R.drawable.buy9580_share_wb);
        shareArray.add(R.drawable.buy9580_share_qr_code);
        Buy9580ShareAdapter buy9580ShareAdapter = new Buy9580ShareAdapter(R.layout.buy9580_item_share, shareArray);
        buy9580ShareArray.setAdapter(buy9580ShareAdapter);
        buy9580ShareAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions follow the add order of shareArray above, so reordering that list
                // changes which icon triggers which share.
                switch (position) {
                    case 0:
                        ToolsShareWX.shareFriend(Buy9580ShareDialog.this,"还没有相关文案");
                        break;
                    case 1:
                        ToolsShareWX.shareZone(Buy9580ShareDialog.this,"还没有相关文案");
                        break;
                    default:
                        RxToast.error("暂不支持...");
                }
            }
        });
    }

    /**
     * Left empty because this screen requests no server data.
     */
    @Override
    protected void loadData() {

    }
}
