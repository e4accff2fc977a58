/*
 * Fragment showing the index list. init builds the views first, then posts to the INDEX endpoint,
 * whose callback fills the background image, a percent-sized overlay view and the adapter. A
 * request error, a null payload or an empty list shows a tappable error text; tapping it hides the
 * text and posts the request again. Tapping a row opens the QR code or privilege screen according
 * to the row's type.
 */
package com.velnemex.kagjgeneralize.ui;

import android.content.Intent;
import android.support.percent.PercentFrameLayout;
import android.support.percent.PercentLayoutHelper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnemex.kagjbase.adapter.KBaseItemListener;
import com.velnemex.kagjbase.base.KBaseFragment;
import com.velnemex.kagjbase.http.ToolsHttp;
import com.velnemex.kagjbase.http.callback.HttpCallback;
import com.velnemex.kagjbase.tools.ToolsImage;
import com.velnemex.kagjgeneralize.R;
import com.velnemex.kagjgeneralize.adapter.AdapterGeneralizeIndex;
import com.velnemex.kagjgeneralize.info.InfoGeneralizeIndex;
import com.velnemex.kagjgeneralize.info.InfoGeneralizeIndexList;
import com.velnemex.kagjgeneralize.port.PortGeneralize;

import java.util.List;

public class GeneralizeFragment extends KBaseFragment {

	@Override
	protected int getLayoutId() {
		return R.layout.wannoo_fragment_generalize;
	}

	@Override
	protected void init() {
		// initView must run first because the request callback writes to mImageBg, mViewShow,
		// mTextError and mAdapter, which initView assigns.
		initView();
		initData();
	}

	private void initData() {
		ToolsHttp.post(context, PortGeneralize.INDEX, new HttpCallback<InfoGeneralizeIndex>() {

			@Override
			public void onError(int code, String msg, Throwable e) {
				super.onError(code, msg, e);
				showErrorMsg(msg);
			}

			@Override
			public void onSuccess(int code, String msg, InfoGeneralizeIndex data) {
				if (data == null) {
					showErrorMsg("数据出错啦！请点击重新加载");
				} else {
					setShowPercent(0.878f, 0.316f, 0.059f, 0.635f);

					ToolsImage.loader(context, data.getBgimg(), mImageBg);

					List<InfoGeneralizeIndexList> list = data.getList();
					// The adapter receives the list before the emptiness check, so an empty result
					// is still passed to setData as well as producing the message.
					mAdapter.setData(list);
					if (list.isEmpty()) {
						showErrorMsg("还没有推广数据");
					}
				}
			}

		});
	}

	private void showErrorMsg(String msg) {
		mTextError.setText(msg);
		mTextError.setVisibility(View.VISIBLE);
	}

	/**
	 * Called only from the error text's click: clearing and hiding the message and then calling
	 * initData turns the message into a retry button.
	 */
	private void hideErrorMsg() {
		mTextError.setText("");
		mTextError.setVisibility(View.INVISIBLE);
		initData();
	}

	/**
	 * New 0-by-0 params carry the fractions, and a PercentFrameLayout parent sizes the view from
	 * them; for example, widthPercent 0.878 in a 1000 px wide parent gives 878 px.
	 */
	private void setShowPercent(float widthPercent, float heightPercent, float leftMarginPercent, float topMarginPercent) {
		PercentFrameLayout.LayoutParams lpMouth = new PercentFrameLayout.LayoutParams(0, 0);
		PercentLayoutHelper.PercentLayoutInfo mouthInfo = lpMouth.getPercentLayoutInfo();
		mouthInfo.widthPercent = widthPercent;
		mouthInfo.heightPercent = heightPercent;
		mouthInfo.leftMarginPercent = leftMarginPercent;
		mouthInfo.topMarginPercent = topMarginPercent;
		mViewShow.setLayoutParams(lpMouth);
	}

	private ImageView mImageBg;
	private View mViewShow;
	private TextView mTextError;
	private AdapterGeneralizeIndex mAdapter;

	private void initView() {
		inflate.findViewById(R.id.wannoo_title_back).setVisibility(View.INVISIBLE);
		setTitleText("推广");

		mImageBg = (ImageView) inflate.findViewById(R.id.wannoo_generalize_index_bg);
		mViewShow = inflate.findViewById(R.id.wannoo_generalize_index_show);
		mTextError = (TextView) inflate.findViewById(R.id.wannoo_generalize_index_error);
		mTextError.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				hideErrorMsg();
			}
		});
		RecyclerView mRecycler = (RecyclerView) inflate.findViewById(R.id.wannoo_generalize_index_recycler);
		mRecycler.setLayoutManager(new LinearLayoutManager(context));
		mAdapter = new AdapterGeneralizeIndex(new KBaseItemListener<InfoGeneralizeIndexList>() {

			@Override
			public void onClick(View v, int position, InfoGeneralizeIndexList e) {
				String type = e.getType();
				// TextUtils.equals accepts null, so a row with no type, or with any type other
				// than these two, does nothing on click.
				if (TextUtils.equals("qrcode", type)) {
					startActivity(new Intent(context, GeneralizeQrcodeActivity.class));
				} else if (TextUtils.equals("invite", type)) {
					startActivity(new Intent(context, GeneralizePrivilegeActivity.class));
				}
			}

		});
		mRecycler.setAdapter(mAdapter);
	}

}
