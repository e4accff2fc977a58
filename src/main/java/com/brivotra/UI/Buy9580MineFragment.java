/*
 * Builds the account screen: the layout is inflated once and reused, menu rows open activities by
 * class name, and a post to merchant/index fills the header. On success the JSON is parsed into
 * Buy9580InfoMerchantIndex, and its image and info status are saved to ToolsSP before initHead and
 * initView bind the response. Status labels and the mine_03 and mine_04 rows read the status back
 * from ToolsSP, so before the first response they use whatever value ToolsSP already held. Rows 07
 * and 08 depend on whether the running package name equals a fixed package string.
 */
package com.brivotra.UI;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.Buy9580Port;
import com.common.base.Buy9580BaseFragment;
import com.common.http.HttpCallBack;
import com.common.http.ToolsHttp;
import com.common.image.ToolsImage;
import com.common.tools.Tools;
import com.common.tools.ToolsActivity;
import com.common.tools.ToolsCertification;
import com.common.tools.ToolsSP;
import com.common.tools.ToolsWeb;
import com.brivotra.R;
import com.brivotra.info.Buy9580InfoMerchantIndex;
import com.velnemex.tools.ToolsPackage;

public class Buy9580MineFragment extends Buy9580BaseFragment {


    /**
     * Root view cached across onCreateView calls. Once set, later calls return it unchanged, so
     * initViews and its first loadData run once per fragment instance, and every findViewById in
     * this class searches this view.
     */
    private View inflate;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ImageView buy9580Head;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflate == null) {
            inflate = inflater.inflate(R.layout.buy9580_fragment_mine, container, false);
            initViews();
        }
        return inflate;
    }

    @Override
    protected void initViews() {
        // Compared below with kagjyk. On a match, row 07 is hidden and row 08 is shown; otherwise
        // row 07 stays visible and row 08 keeps its layout visibility.
        String packageName = ToolsPackage.getPackageName(getActivity());
        String kagjyk = "com.velnemex.kagjyk";

        buy9580Head = inflate.findViewById(R.id.buy9580_head);
        swipeRefreshLayout = initSwipeRefreshLayout(inflate, R.id.buy9580_swipe);
        inflate.findViewById(R.id.buy9580_mine_01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolsCertification.toCertification(getActivity());
            }
        });

        inflate.findViewById(R.id.buy9580_mine_02).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolsActivity.startClassNameActivity(getActivity(), "com.evmeto.UI.Buy9580UpLevelActivity");
            }
        });

        inflate.findViewById(R.id.buy9580_mine_03).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any value other than the string "1", including null, opens info certification
                // instead of starting the activity.
                if ("1".equals(ToolsSP.getInfoStatus())) {
                    ToolsActivity.startClassNameActivity(getContext(), "com.ralnera.UI.Buy9580TakeIndexActivity");
                } else {
                    ToolsCertification.startInfoCertification(getContext());
                }
            }
        });

        inflate.findViewById(R.id.buy9580_mine_04).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same status gate as row 03, leading to a different activity.
                if ("1".equals(ToolsSP.getInfoStatus())) {
                    ToolsActivity.startClassNameActivity(getContext(), "com.bank.UI.Buy9580CreditCardIndexActivity");
                } else {
                    ToolsCertification.startInfoCertification(getContext());
                }
            }
        });

        View kgjMine7 = inflate.findViewById(R.id.buy9580_mine_07);
        if (TextUtils.equals(kagjyk, packageName)) {
            kgjMine7.setVisibility(View.GONE);
        }else{
            kgjMine7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToolsActivity.startClassNameActivity(context, "com.service.UI.Buy9580ServiceActivity");
                }
            });
        }

        // A view keeps a single OnClickListener, so this one replaces the listener set above and
        // is the one the row keeps; while the row is GONE it receives no taps.
        kgjMine7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolsActivity.startClassNameActivity(getActivity(), "com.service.UI.Buy9580ServiceActivity");

            }
        });

        if (TextUtils.equals(kagjyk, packageName)) {
            View buy9580Mine08 = inflate.findViewById(R.id.buy9580_mine_08);
            buy9580Mine08.setVisibility(View.VISIBLE);
            buy9580Mine08.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToolsActivity.startClassNameActivity(getActivity(), "com.evsario.UI.Buy9580BillsActivity");
                }
            });
        }

        inflate.findViewById(R.id.buy9580_setting).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ToolsActivity.startClassNameActivity(getContext(), "com.taltarex.UI.Buy9580SettingActivity");
            }
        });

        // Called last so that swipeRefreshLayout and buy9580Head, which the callback and initHead
        // use, are already assigned.
        loadData();
    }

    @Override
    protected void loadData() {
        String path = Buy9580Port.getPath("merchant/index");
        // Each call posts again and, on success, rebinds the header and replaces the row 05 and 06
        // listeners with ones holding the newest response.
        ToolsHttp.post(path, getActivity(), new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                swipeRefreshLayout.setRefreshing(false);

                final Buy9580InfoMerchantIndex buy9580InfoMerchantIndex = GSON.fromJson(data, Buy9580InfoMerchantIndex.class);

                // Appending "" turns each status into a string; the click gates and the status
                // labels compare these stored strings with "1".
                ToolsSP.putImageStatus(buy9580InfoMerchantIndex.getImgStatus() + "");
                ToolsSP.putInfoStatus(buy9580InfoMerchantIndex.getInfoStatus() + "");
                // Must follow the two puts, since initHead reads both statuses back from ToolsSP
                // rather than from the parsed object.
                initHead(buy9580InfoMerchantIndex);
                initView(buy9580InfoMerchantIndex);
            }
        });

    }

    /**
     * Rows 05 and 06 get their listeners only here, so this class gives them no click handling
     * until the first successful response.
     */
    private void initView(final Buy9580InfoMerchantIndex buy9580InfoMerchantIndex) {
        inflate.findViewById(R.id.buy9580_mine_05).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The QR code from the response is handed to the team activity under the key
                // wxqrcode.
                intent.putExtra("wxqrcode", buy9580InfoMerchantIndex.getWxqrcode());
                ToolsActivity.startClassNameActivity(getContext(), intent, "com.team.UI.Buy9580TeamIndexActivity");
            }
        });

        inflate.findViewById(R.id.buy9580_mine_06).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolsWeb.toWeb(getActivity(), buy9580InfoMerchantIndex.getGuide());
            }
        });
    }

    private void initHead(final Buy9580InfoMerchantIndex buy9580InfoMerchantIndex) {
        TextView buy9580Level = inflate.findViewById(R.id.buy9580_level);
        buy9580Level.setText(buy9580InfoMerchantIndex.getLevelName());
        final TextView buy9580Nickname = inflate.findViewById(R.id.buy9580_nickname);
        // When Tools.isNullString reports no nickname, the mobile number is shown in its place.
        if (Tools.isNullString(buy9580InfoMerchantIndex.getNickname())) {

            buy9580Nickname.setText(buy9580InfoMerchantIndex.getMobile());
        } else {
            buy9580Nickname.setText(buy9580InfoMerchantIndex.getNickname());
        }


        final String headPic = buy9580InfoMerchantIndex.getHeadpic();

        ImageView buy9580imageLevel = inflate.findViewById(R.id.buy9580_image_level);
        ToolsImage.loadRoundImage(getContext(), headPic, buy9580Head);
        buy9580Head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("headPic", headPic);
                // Reads the shown text, so after the fallback above the mobile number is sent as
                // Nickname; RrgMineMsgActivity uses these three extras for its image and field
                // hints.
                intent.putExtra("Nickname", buy9580Nickname.getText().toString());
                intent.putExtra("Wxnumber", buy9580InfoMerchantIndex.getWxnumber());
                ToolsActivity.startClassNameActivity(getActivity(), intent, "com.brivotra.UI.RrgMineMsgActivity");
            }
        });


        this.initInfoStatus(ToolsSP.getInfoStatus());
        this.initImageStatus(ToolsSP.getImageStatus());

        String level = buy9580InfoMerchantIndex.getLevel();
        // The level string is turned into an int and reduced by one to index levelImageResource:
        // "1" gives index 0 and the v1 drawable, and "3" gives index 2 and v3. Levels must be 1 to
        // 3, since any other value falls outside the three entries.
        buy9580imageLevel.setImageResource(levelImageResource[Tools.stringToInt(level) - 1]);
    }

    /**
     * Level badges in level order, read with index level minus one.
     */
    private int[] levelImageResource = {
            R.drawable.buy9580_level_v1,
            R.drawable.buy9580_level_v2,
            R.drawable.buy9580_level_v3
    };


    private void initInfoStatus(String infoStatus) {
        TextView buy9580InfoStatus = inflate.findViewById(R.id.buy9580_info_status);

        TextView buy9580TakeNum = inflate.findViewById(R.id.buy9580_take_num);

        // "1" marks both the bind label and the real-name label as done, with a green background;
        // any other value sets both to their not-done text on grey.
        if ("1".equals(infoStatus)) {
            buy9580TakeNum.setText("已绑定");
            buy9580InfoStatus.setText("已实名");
            buy9580InfoStatus.setBackgroundResource(R.drawable.buy9580_shape_green);
        } else {
            buy9580TakeNum.setText("未绑定");
            buy9580InfoStatus.setText("未实名");
            buy9580InfoStatus.setBackgroundResource(R.drawable.buy9580_shape_grey);
        }
    }

    private void initImageStatus(String imageStatus) {
        TextView buy9580ImgStatus = inflate.findViewById(R.id.buy9580_img_status);
        // Same rule for the photo status: "1" gives the passed text on green, and anything else
        // gives the failed text on grey.
        if ("1".equals(imageStatus)) {
            buy9580ImgStatus.setText("照片信息认证通过");
            buy9580ImgStatus.setBackgroundResource(R.drawable.buy9580_shape_green);
        } else {
            buy9580ImgStatus.setText("照片信息认证失败");
            buy9580ImgStatus.setBackgroundResource(R.drawable.buy9580_shape_grey);
        }
    }

}
