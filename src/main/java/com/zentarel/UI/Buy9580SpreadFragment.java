/*
 * Promotion tab that lists promotable apps. onCreateView inflates the layout once and keeps it in
 * the inflate field, so initViews and the "spread/index" request run only the first time; later
 * calls return the same view. The reply is parsed into Buy9580InfoIndex, and its apps list feeds a
 * vertical RecyclerView. Tapping the first row opens the share screen, and any other row only
 * shows a warning toast. initQRCode draws a QR code from a URL and wires a share button to the
 * share dialog.
 */
package com.zentarel.UI;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.Buy9580Port;
import com.common.base.Buy9580BaseFragment;
import com.common.http.HttpCallBack;
import com.common.http.ToolsHttp;
import com.common.tools.ToolsActivity;
import com.common.tools.ToolsSP;
import com.zentarel.R;
import com.zentarel.adapter.Buy9580SpreadArrayAdapter;
import com.zentarel.info.Buy9580InfoIndex;
import com.zentarel.info.Buy9580InfoQrCode;
import com.zentarel.info.Buy9580SpreadPort;
import com.vondear.rxtools.view.RxQRCode;
import com.vondear.rxtools.view.RxToast;

import java.util.List;

public class Buy9580SpreadFragment extends Buy9580BaseFragment {

    /**
     * Cached root view, reused across onCreateView calls. Every view lookup in this fragment goes
     * through it.
     */
    private View inflate;
    private RecyclerView spreadArray;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflate == null) {
            inflate = inflater.inflate(R.layout.buy9580_fragment_spread, container, false);
            initViews();
        }
        return inflate;
    }

    @Override
    protected void initViews() {
        loadData();
    }

    @Override
    protected void loadData() {
        String path = Buy9580Port.getPath(Buy9580SpreadPort.SPREAD_INDEX);
        ToolsHttp.post(path, getActivity(), new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                Buy9580InfoIndex buy9580InfoIndex = GSON.fromJson(data, Buy9580InfoIndex.class);
                List<Buy9580InfoIndex.AppsBean> apps = buy9580InfoIndex.getApps();
                initApps(apps);
            }

        });
    }

    private void initApps(List<Buy9580InfoIndex.AppsBean> apps) {
        spreadArray = (RecyclerView) inflate.findViewById(R.id.buy9580_spread_array);
        spreadArray.setLayoutManager(new LinearLayoutManager(getActivity()));
        Buy9580SpreadArrayAdapter buy9580SpreadArrayAdapter = new Buy9580SpreadArrayAdapter(R.layout.buy9580_item_spread, apps);
        // In BaseQuickAdapter, false makes the item animation play every time a row scrolls into
        // view, not only the first time.
        buy9580SpreadArrayAdapter.isFirstOnly(false);
        spreadArray.setAdapter(buy9580SpreadArrayAdapter);
        buy9580SpreadArrayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Row 0 is the first app in the server's list. The share screen is started by its
                // class name string.
                if (position == 0) {
                    ToolsActivity.startClassNameActivity(getActivity(), "com.zentarel.UI.Buy9580SpreadShareActivity");
                } else
                    RxToast.warning("朋友圈");
            }
        });
    }

    private void initQRCode(Buy9580InfoQrCode buy9580InfoQrCode) {

        final String qrUrl = buy9580InfoQrCode.getQrUrl();
        ImageView buy9580QrCode = (ImageView) inflate.findViewById(R.id.buy9580_qr_code);
        RxQRCode.createQRCode(qrUrl, buy9580QrCode);

        inflate.findViewById(R.id.buy9580_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The QR URL is stored through ToolsSP before the dialog starts, as
                // Buy9580SpreadShareActivity also does when its QR code loads.
                ToolsSP.putShareUrl(qrUrl);
                ToolsActivity.startClassNameActivity(getActivity(), "com.share.UI.Buy9580ShareDialog");
            }
        });
    }
}
