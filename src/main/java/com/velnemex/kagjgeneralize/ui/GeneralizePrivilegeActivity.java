/*
 * Runs a quick-open flow for a friend: it loads the levels and banner images that can be granted,
 * sends an SMS code to an entered phone number, and submits phone, code and chosen level. onCreate
 * binds the views before the POST in initData, whose result fills `info`; the banner click and
 * level picker read `info`, and the picker sets `choiceLevelId`, which btnInvite requires.
 * Requesting a code starts a Handler countdown on the code button, stored in `runnable` so
 * onDestroy can cancel it. A successful invite sets the result to SkipResult.SUCCESS and closes
 * the screen once the hint dialog is confirmed.
 */
package com.velnemex.kagjgeneralize.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velnemex.kagjbase.base.KBaseActivity;
import com.velnemex.kagjbase.http.ToolsHttp;
import com.velnemex.kagjbase.http.ToolsMap;
import com.velnemex.kagjbase.http.callback.HttpCallback;
import com.velnemex.kagjbase.http.callback.HttpCallbackNull;
import com.velnemex.kagjbase.tools.ToolsColor;
import com.velnemex.kagjbase.tools.ToolsToast;
import com.velnemex.kagjbase.tools.dialog.ToolsDialog;
import com.velnemex.kagjbase.tools.skip.SkipResult;
import com.velnemex.kagjbase.tools.statusbar.ToolsStatus;
import com.velnemex.kagjbase.tools.web.WebHelper;
import com.velnemex.kagjbase.view.KBanner;
import com.velnemex.kagjgeneralize.R;
import com.velnemex.kagjgeneralize.info.InfoGeneralizePrivilege;
import com.velnemex.kagjgeneralize.info.InfoGeneralizePrivilegeBanner;
import com.velnemex.kagjgeneralize.info.InfoGeneralizePrivilegeLevel;
import com.velnemex.tools.ToolsPackage;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 快捷开通：发送短信验证码并为好友开通所选等级
 */

public class GeneralizePrivilegeActivity extends KBaseActivity {

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the activity; every countdown tick runs there and may touch views.
     */
    private Handler handler = new Handler();
    /**
     * Holds the most recent countdown task so onDestroy can remove it; a new one replaces it after
     * each successful code request.
     */
    private Runnable runnable;
    /**
     * Seconds left in the countdown. The runnable decrements it before displaying it and puts it
     * back to 60 once it falls below 1.
     */
    private int smsTime = 60;
    /**
     * Built on the first level-picker tap and reused afterwards, so its items are the levels
     * present in `info` at that moment.
     */
    private AlertDialog.Builder mDialogGrade;
    private KBanner mBanner;
    private EditText mEditPhone;
    private EditText mEditNote;
    private TextView mBtnNote;
    private TextView mTextHint;
    /**
     * Stays empty until a level is picked in the dialog; btnInvite will not submit while it is
     * empty.
     */
    private String choiceLevelId;
    /**
     * Null until initData succeeds; the banner click listener and btnGrade both check for null
     * before using it.
     */
    public InfoGeneralizePrivilege info;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending countdown tick so it does not update or re-enable the button after the
        // activity is gone.
        if (null != runnable) {
            handler.removeCallbacks(runnable);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wannoo_activity_generalize_privilege);
        ToolsStatus.setStatusTranslucent(this);
        // Views must be found before initData, because its callback writes into mBanner and
        // mTextHint.
        initView();
        initData();
    }

    private void initData() {
        final String url = "https://api.example/merchant/privilege";
        ToolsHttp.post(context, url, new HttpCallback<InfoGeneralizePrivilege>() {
            @Override
            public void onSuccess(int code, String msg, InfoGeneralizePrivilege data) {
                info = data;
                // A null body counts as a load failure and ends the screen through
                // showDataErrorMustFinish.
                if (null == info) {
                    showDataErrorMustFinish();
                } else {
                    setBanner(data);
                    setHint(data);
                }
            }
        });
    }

    private void setBanner(InfoGeneralizePrivilege data) {
        List<InfoGeneralizePrivilegeBanner> banner = data.getBanner();
        // Image URLs are kept in the order of data.getBanner(), so a banner position is also an
        // index into info.getBanner(), which the click listener relies on.
        List<String> listImage = new ArrayList<>();
        for (InfoGeneralizePrivilegeBanner ba : banner) {
            listImage.add(ba.getImg());
        }
        mBanner.setImage(listImage);
    }

    private void setHint(InfoGeneralizePrivilege data) {
        List<InfoGeneralizePrivilegeLevel> levelList = data.getLevel_list();
        // With no levels the hint becomes a red warning instead of the level descriptions.
        if (levelList.isEmpty()) {
            mTextHint.setText("没有可开通的等级，请返回重试！");
            mTextHint.setTextColor(0xFFD0104C);
        } else {
            // Clears the hint, then appends each level's text, with a newline between entries and
            // none after the last.
            mTextHint.setText("");
            int len = levelList.size();
            for (int i = 0; i < len; i++) {
                String word = levelList.get(i).getWord();
                int index = word.indexOf("剩余");
                // Only a marker found after the first character is highlighted. The span runs from
                // just past the two-character marker up to, but not including, the final
                // character. For "A剩余5个" (length 5) the index is 1, so the span is [3, 4) and
                // colours only "5".
                if (index > 0) {
                    SpannableString spannable = new SpannableString(word);
                    spannable.setSpan(new ForegroundColorSpan(0xDD008AD6),
                            index + 2, word.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTextHint.append(spannable);
                } else {
                    mTextHint.append(word);
                }
                mTextHint.append((i == (len - 1)) ? "" : "\n");
            }
        }
    }

    private void initView() {
        String key = ToolsPackage.getPackageName(this);
        // When the app runs under the package name checked here, the title is blank; otherwise it
        // reads 快捷开通.
        if ("com.velnemex.kagjyk".equals(key))
            setTitleText("", false);
        else setTitleText("快捷开通", false);

        mBanner = (KBanner) findViewById(R.id.wannoo_generalize_privilege_banner);
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Taps before the data loads are ignored. After that, `position` indexes
                // info.getBanner() directly.
                if (null != info) {
                    InfoGeneralizePrivilegeBanner banner = info.getBanner()
                            .get(position);
                    WebHelper.toWeb(context, banner.getUrl());
                }
            }
        });

        mEditPhone = (EditText) findViewById(R.id.wannoo_generalize_privilege_phone);
        mEditNote = (EditText) findViewById(R.id.wannoo_generalize_privilege_note);
        mBtnNote = (TextView) findViewById(R.id.wannoo_generalize_privilege_note_btn);
        mBtnNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnNote();
            }
        });

        final TextView mTextGrade = (TextView) findViewById(R.id.wannoo_generalize_privilege_grade);
        findViewById(R.id.wannoo_generalize_privilege_grade_btn)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        btnGrade(mTextGrade);
                    }
                });

        mTextHint = (TextView) findViewById(R.id.wannoo_generalize_privilege_hint);

        findViewById(R.id.wannoo_generalize_privilege_btn)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        btnInvite();
                    }
                });

    }

    private void btnNote() {
        // getPhone returns null for invalid input and has already marked the field with an error,
        // so nothing more is needed in that case.
        final String strPhone = getPhone(mEditPhone);
        if (!TextUtils.isEmpty(strPhone)) {
            // Safe because getPhone only passes 11-character strings; the dialog shows the last
            // four characters, e.g. "5678" for a number ending in 5678.
            String thePhone = strPhone.substring(strPhone.length() - 4, strPhone.length());
            String msg = "短信验证码将发送到尾号\"" + thePhone + "\"的手机上。";
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    getNote(strPhone);
                }
            };
            // The code is only requested after the user confirms this dialog.
            ToolsDialog.showSureDialogCancelableTrue(context, msg, listener);
        }
    }

    private void getNote(String strPhone) {
        // The button is disabled before the request goes out, which blocks repeated taps while it
        // is pending; onError turns it back on.
        mBtnNote.setEnabled(false);
        mBtnNote.setTextColor(0xDD8F9094);

        ToolsMap map = new ToolsMap();
        map.put("mobile", strPhone);
        map.put("type", 1);

        String url = "https://api.example/sms/regsms";
        ToolsHttp.post(context, url, map, new HttpCallbackNull() {

            @Override
            public void onSuccess(int code, String msg, String data) {
                // The first tick is posted at once, so the display goes 59s, 58s … and then, after
                // the sixtieth tick reaches 0, shows 重新获取 and re-enables the button instead of
                // posting again.
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        smsTime--;
                        mBtnNote.setText(smsTime + "s");
                        if (smsTime < 1) {
                            mBtnNote.setText("重新获取");
                            mBtnNote.setEnabled(true);
                            mBtnNote.setTextColor(ToolsColor.getColor(context, R.color.wannoo_blue_text));
                            smsTime = 60;
                        } else {
                            handler.postDelayed(this, 1000);
                        }
                    }
                };
                handler.post(runnable);
            }

            @Override
            public void onError(int code, String msg, Throwable e) {
                super.onError(code, msg, e);
                mBtnNote.setEnabled(true);
                mBtnNote.setTextColor(ToolsColor.getColor(context, R.color.wannoo_blue_text));
            }

        }, false);
    }

    public String getPhone(EditText edit) {
        // Only checks the length after trimming: exactly 11 characters, with no check on which
        // characters they are. Any other length sets an error, moves focus to the field and
        // returns null.
        String phone = edit.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            edit.setError("请输入正确的电话号码");
            edit.requestFocus();
            phone = null;
        } else {
            edit.setError(null);
        }
        return phone;
    }

    private void btnGrade(final TextView mTextGrade) {
        if (null == mDialogGrade) {
            // Before the levels have loaded there is nothing to list, so the screen is ended
            // rather than showing an empty picker.
            if (null == info) {
                showDataErrorMustFinish();
                return;
            }
            final List<InfoGeneralizePrivilegeLevel> levelList = info.getLevel_list();
            int len = levelList.size();
            // Names are copied in list order, so the index the dialog reports maps straight back
            // to levelList.get(i).
            final String[] names = new String[len];
            for (int i = 0; i < len; i++) {
                names[i] = levelList.get(i).getName();
            }
            mDialogGrade = new AlertDialog.Builder(context);
            mDialogGrade.setItems(names, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Stores the server's level value for the submit request and shows the picked
                    // name on the grade label.
                    choiceLevelId = levelList.get(i).getLevel();
                    mTextGrade.setText(names[i]);
                }
            });
        }
        mDialogGrade.show();
    }

    private void btnInvite() {
        // Checks run in order (phone, then code, then level), and only the first failure is
        // reported.
        String strPhone = getPhone(mEditPhone);
        if (!TextUtils.isEmpty(strPhone)) {
            String strNote = mEditNote.getText().toString().trim();
            if (TextUtils.isEmpty(strNote)) {
                mEditNote.setError("请输入正确的验证码");
                mEditNote.requestFocus();
            } else {
                mEditNote.setError(null);
                if (TextUtils.isEmpty(choiceLevelId)) {
                    ToolsToast.showToast("请选择要开通的等级");
                } else {
                    ToolsMap map = new ToolsMap();
                    map.put("mobile", strPhone);
                    map.put("sms_code", strNote);
                    map.put("level", choiceLevelId);

                    String url = "https://api.example/merchant/invite";
                    ToolsHttp.post(context, url, map, new HttpCallbackNull() {
                        @Override
                        public void onSuccess(int code, String msg, String data) {
                            // The result is set before the dialog appears, so it is already in
                            // place when finish() runs from the dialog button.
                            setResult(SkipResult.SUCCESS);
                            String cont = "恭喜！已成功帮好友开通。";
                            ToolsDialog.showHintDialog(context, cont,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            finish();
                                        }
                                    });
                        }
                    });
                }
            }
        }
    }
}
