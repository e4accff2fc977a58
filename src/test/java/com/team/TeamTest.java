/*
 * Covers the team screens: the team lists with their tabs and search, the inviter page, the
 * join-us form, customer service, and two fragments run outside their usual screen (spread and
 * wallet). Tests build merchants and their invite links on the StandInServer, start a screen, wait
 * for its route, then read the laid-out views. Screens started for a result are played by hand:
 * the test takes the pending for-result intent, starts that activity itself and feeds its result
 * back, as pickFrom does. Fragments get a bare AppCompatActivity from host().
 */
package com.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbevel.UI.Buy9580MerchantJoinusActivity;
import com.common.tools.ToolsSP;
import com.evberex.UI.EvbeRexFragment;
import com.service.UI.Buy9580ServiceActivity;
import com.team.UI.Buy9580TeamIndexActivity;
import com.velnemex.kagj.AppDriver;
import com.zentarel.UI.Buy9580SpreadFragment;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import standin.StandInServer;
import standin.StandInServer.Merchant;

/** Team, inviter, join us, customer service and the legacy spread and wallet tabs. */
public class TeamTest extends AppDriver {

    /** The i-th row of a list, laid out. */
    private static View row(RecyclerView list, int i) {
        // Measures and lays out the list at a fixed 1080 by 1920 so the RecyclerView attaches its
        // children; without a layout pass getChildAt gives null. The index counts attached
        // children, so it equals the adapter position only while the list is at its top.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(i);
    }

    private static String rowText(RecyclerView list, int i, int id) {
        return ((TextView) row(list, i).findViewById(id)).getText().toString();
    }

    /** Starts the activity a screen started for a result, and hands its result back. */
    private static void pickFrom(Activity from, int id, int choiceId) throws Exception {
        click(from, id);
        // Reads the pending for-result request, which Robolectric records but does not start.
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        Activity picker = start(request.intent);
        click(picker, choiceId);
        // The choice must finish the picker before its result code and intent are taken.
        assertTrue(picker.isFinishing());
        // Delivers the picker's result to the caller under the same request intent, the way
        // onActivityResult would receive it.
        shadowOf(from).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static AppCompatActivity host(Fragment fragment) {
        // A plain AppCompatActivity, set up through its lifecycle, gives the fragment a container.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow runs the transaction at once, so the fragment's view exists when host returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    @Test
    public void teamListsMembersByTypeSearchesAndShowsTheQr() throws Exception {
        Merchant m = loggedIn();
        // The merchant tree: top invited m, m invited d1 and d2, and d1 invited i1; so m has 2
        // direct members, 1 indirect and 3 in all.
        Merchant top = server.addMerchant(newPhone(), "secret1", null);
        top.name = "张三";
        m.inviter = top.id;
        Merchant d1 = server.addMerchant(newPhone(), "secret1", m.id);
        Merchant d2 = server.addMerchant(newPhone(), "secret1", m.id);
        Merchant i1 = server.addMerchant(newPhone(), "secret1", d1.id);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Buy9580TeamIndexActivity.class)
                .putExtra("wxqrcode", server.image("wx"));
        Buy9580TeamIndexActivity team = start(intent);
        waitForRoute("merchant/myteam");
        assertEquals("2", text(team, R.id.buy9580_direct));
        assertEquals("1", text(team, R.id.buy9580_indirest));
        assertEquals("3", text(team, R.id.buy9580_number));
        assertEquals("张三", text(team, R.id.buy9580_real_name));
        assertEquals("手机号：" + top.phone, text(team, R.id.buy9580_mobile));
        RecyclerView list = (RecyclerView) team.findViewById(R.id.buy9580_team_array);
        assertEquals(2, list.getAdapter().getItemCount());
        // Direct-member rows are labelled with their ordinal, 直接下级1 for the first.
        assertEquals("直接下级1", rowText(list, 0, R.id.buy9580_direct));

        TabLayout tabs = (TabLayout) team.findViewById(R.id.buy9580_team_tab);
        // Clears the recorded requests so the next wait cannot be met by the earlier myteam
        // request.
        server.requests.clear();
        tabs.getTabAt(1).select();
        waitForRoute("merchant/myteam");
        list = (RecyclerView) team.findViewById(R.id.buy9580_team_array);
        assertEquals(1, list.getAdapter().getItemCount());
        // The second tab lists the indirect member i1.
        assertEquals("手机号：" + i1.phone, rowText(list, 0, R.id.buy9580_mobile));

        tabs.getTabAt(0).select();
        waitForRoute("merchant/myteam");
        server.requests.clear();
        click(team, R.id.buy9580_team_search);
        // Search is another for-result screen, played by hand as pickFrom does; the typed phone
        // narrows the list to d2.
        ShadowActivity.IntentForResult request = shadowOf(team).getNextStartedActivityForResult();
        Activity search = start(request.intent);
        type(search, R.id.buy9580_key_word, d2.phone);
        click(search, R.id.buy9580_team_search);
        shadowOf(team).receiveResult(request.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        waitForRoute("merchant/myteam");
        list = (RecyclerView) team.findViewById(R.id.buy9580_team_array);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("手机号：" + d2.phone, rowText(list, 0, R.id.buy9580_mobile));

        click(team, R.id.buy9580_recommend);
        Activity qr = next(team);
        // The QR screen receives the same image URL the team screen was started with.
        assertEquals(server.image("wx"), qr.getIntent().getStringExtra("wxqrcode"));
        assertNotNull(qr.findViewById(R.id.buy9580_wx_qr_code));
    }

    @Test
    public void inviterOpensByClassName() throws Exception {
        Merchant m = loggedIn();
        Merchant top = server.addMerchant(newPhone(), "secret1", null);
        top.name = "张三";
        top.level = 2;
        top.infoStatus = "1";
        m.inviter = top.id;
        // Bills timed now, in epoch seconds, so they count toward the monthly water and split
        // totals shown below.
        long now = System.currentTimeMillis() / 1000;
        top.list("bills").add(StandInServer.map("kind", "cash", "money", 100.0, "title", "收款", "time", now, "status", "1"));
        top.list("bills").add(StandInServer.map("kind", "split", "money", 5.5, "title", "分润", "time", now, "status", "1"));

        // Opened by class name string; resolveActivity proves the activity is declared before it
        // is started.
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.team.UI.Buy9580RecommendActivity");
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        Activity recommend = start(intent);
        waitForRoute("merchant/inveter");
        assertEquals("张三", text(recommend, R.id.buy9580_real_name));
        // Level 2 is shown as VIP会员 and infoStatus "1" as 已认证.
        assertEquals("VIP会员", text(recommend, R.id.buy9580_level_name));
        assertEquals("手机号：" + top.phone, text(recommend, R.id.buy9580_mobile));
        assertEquals("已认证", text(recommend, R.id.buy9580_status));
        assertEquals("¥100.00", text(recommend, R.id.buy9580_month_water));
        assertEquals("¥5.50", text(recommend, R.id.buy9580_month_split));
        // 1名 counts top's one direct member, m.
        assertEquals("1名", text(recommend, R.id.buy9580_child));
    }

    @Test
    public void joinUsRecordsTheApplication() throws Exception {
        Merchant m = loggedIn();
        m.name = "李四";
        m.infoStatus = "1";
        Buy9580MerchantJoinusActivity join = start(Buy9580MerchantJoinusActivity.class);
        waitForRoute("merchant/getStatus");
        assertEquals("李四", text(join, R.id.buy9580_real_name));
        assertEquals(m.phone, text(join, R.id.buy9580_mobile));

        // Choosing type02 shows 分公司 and is sent to the server as type "2".
        pickFrom(join, R.id.buy9580_join_type, R.id.buy9580_type02);
        assertEquals("分公司", text(join, R.id.buy9580_type));
        type(join, R.id.buy9580_wx_code, "wx001");
        type(join, R.id.buy9580_qq_code, "10001");
        type(join, R.id.buy9580_address, "杭州");
        type(join, R.id.buy9580_company, "某公司");
        type(join, R.id.buy9580_remark, "加盟");
        // With every field filled, submitting calls merchant/joinus, shows the success toast and
        // finishes; the server keeps one record carrying the merchant's name.
        click(join, R.id.buy9580_take);
        waitForRoute("merchant/joinus");
        assertEquals("信息提交成功！", toast());
        assertTrue(join.isFinishing());
        List<Map<String, Object>> joins = m.list("teamJoins");
        assertEquals(1, joins.size());
        assertEquals("2", joins.get(0).get("type"));
        assertEquals("李四", joins.get(0).get("name"));
        assertEquals("某公司", joins.get(0).get("company"));
    }

    @Test
    public void joinUsEmptyFieldsAnswerTheirHints() throws Exception {
        loggedIn();
        // Replaces the token with an invalid one, so the later submit is answered with the
        // login-expired message.
        ToolsSP.putToken("expired");
        Buy9580MerchantJoinusActivity join = start(Buy9580MerchantJoinusActivity.class);
        waitForRoute("merchant/getStatus");
        // Clears requests so the isEmpty check below covers only the validation clicks.
        server.requests.clear();
        click(join, R.id.buy9580_take);
        assertEquals("申请类型未选择", toast());
        pickFrom(join, R.id.buy9580_join_type, R.id.buy9580_type01);
        assertEquals("代理商", text(join, R.id.buy9580_type));
        int[] fields = {R.id.buy9580_wx_code, R.id.buy9580_qq_code, R.id.buy9580_address, R.id.buy9580_company, R.id.buy9580_remark};
        String[] hints = {"微信号不得为空", "QQ号不得为空", "所在地址不得为空", "公司名称不得为空", "备注不得为空"};
        // Fields are checked in form order: a submit toasts the first empty field's hint, the test
        // fills that field, and the next submit moves on to the next field.
        for (int i = 0; i < fields.length; i++) {
            click(join, R.id.buy9580_take);
            assertEquals(hints[i], toast());
            type(join, fields[i], "1");
        }
        waitIdle();
        // None of the refused submits reached the server.
        assertTrue(server.requests.isEmpty());
        // the status never came (the login expired): the filled form is still sent
        answered("merchant/joinus", () -> click(join, R.id.buy9580_take));
        assertEquals("登录已失效，请重新登录", toast());
    }

    @Test
    public void serviceOpensQqAndQuestions() throws Exception {
        loggedIn();
        Buy9580ServiceActivity service = start(Buy9580ServiceActivity.class);
        waitForRoute("question/index");
        RecyclerView qq = (RecyclerView) service.findViewById(R.id.buy9580_qq_array);
        assertEquals("客服2号", rowText(qq, 1, R.id.buy9580_qq_name));
        // Clicking the second QQ row starts an ACTION_VIEW chat link that carries uin 800002.
        row(qq, 1).performClick();
        Intent chat = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertTrue(chat.getDataString().startsWith("mqqwpa://im/chat?chat_type=wpa&uin=800002&"));

        RecyclerView questions = (RecyclerView) service.findViewById(R.id.buy9580_question_array);
        assertEquals("如何邀请好友？", rowText(questions, 1, R.id.buy9580_question_title));
        row(questions, 1).performClick();
        Activity web = next(service);
        // The second question row opens a web page at the server's /help/2.
        assertEquals(server.url() + "/help/2", web.getIntent().getStringExtra("URL"));
    }

    @Test
    public void spreadTabSharesTheMerchantsLink() throws Exception {
        Merchant m = loggedIn();
        AppCompatActivity host = host(new Buy9580SpreadFragment());
        waitForRoute("spread/index");
        RecyclerView apps = (RecyclerView) host.findViewById(R.id.buy9580_spread_array);
        // The spread tab lists two share targets.
        assertEquals(2, apps.getAdapter().getItemCount());
        row(apps, 1).performClick();
        // The second target only toasts its name.
        assertEquals("朋友圈", toast());
        row(apps, 0).performClick();
        Activity share = next(host);
        waitForRoute("spread/share");
        assertNotNull(((ImageView) share.findViewById(R.id.buy9580_qr)).getDrawable());
        // The share URL stored in ToolsSP is the server's register link with the merchant's id as
        // the invite value.
        assertEquals(server.url() + "/register?invite=" + m.id, ToolsSP.getShareUrl());
        click(share, R.id.buy9580_spread_share);
        assertEquals("com.share.UI.Buy9580ShareDialog",
                shadowOf(share).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void walletTabShowsTheMerchantsIncome() throws Exception {
        Merchant m = loggedIn();
        m.todayIncome = 12.5;
        m.totalIncome = 100;
        AppCompatActivity host = host(new EvbeRexFragment());
        waitForRoute("wallet/index");
        // later(1500) gives the fragment time after the answer before the amounts are read.
        later(1500);
        // Income is shown with two decimals: 12.5 as 12.50 and 100 as 100.00.
        assertEquals("12.50", ((TextView) host.findViewById(com.evberex.index.R.id.buy9580_today_in_code)).getText().toString());
        assertEquals("100.00", ((TextView) host.findViewById(com.evberex.index.R.id.buy9580_total_in_code)).getText().toString());
    }
}
