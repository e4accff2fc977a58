/* Stand-in backend (see StandInServer): home wallet (issue 4). */
package standin;

import static standin.StandInServer.map;

import java.util.Arrays;

import standin.StandInServer.Merchant;

class HomeRoutes {

    static void register(final StandInServer s) {
        // The wallet home: the merchant's income figures, then what the home page shows around
        // them (banners, the mall card and groups of recommended apps), pages and images here.
        s.route("wallet/index", req -> {
            Merchant m = req.merchant();
            return map("status", m.infoStatus,
                    "yesterdayIncode", money(m.yesterdayIncome),
                    "todayIncode", money(m.todayIncome),
                    "totalIncode", money(m.totalIncome),
                    "usableIncode", money(m.withdrawable),
                    "feeInfo", s.url() + "/page/fee",
                    "banners", Arrays.asList(
                            map("img", s.image("banner0"), "url", s.url() + "/page/banner0"),
                            map("img", s.image("banner1"), "url", s.url() + "/page/banner1")),
                    "mall", map("title", "商城", "desc", "精选好物", "img", s.image("mall"),
                            "url", s.url() + "/page/mall", "update", "0", "info", "", "descRight", "去逛逛"),
                    "apps", Arrays.asList(map("name", "推荐应用", "column", 3, "show", Arrays.asList(
                            map("title", "信用卡申请", "desc", "快速办卡", "img", s.image("app0"),
                                    "url", s.url() + "/page/app0", "update", "0", "info", ""),
                            map("title", "贷款超市", "desc", "正在升级", "img", s.image("app1"),
                                    "url", s.url() + "/page/app1", "update", "1",
                                    "info", "该应用正在升级，部分功能暂不可用。"),
                            map("title", "积分兑换", "desc", "积分换礼", "img", s.image("app2"),
                                    "url", s.url() + "/page/app2", "update", "0", "info", "")))));
        });
    }

    static String money(double yuan) {
        return String.format("%.2f", yuan);
    }
}
