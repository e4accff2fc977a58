/* Stand-in backend (see StandInServer): certification, banks, branches, regions, credit cards (issue 10). */
package standin;

import static standin.StandInServer.map;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import standin.StandInServer.ApiError;
import standin.StandInServer.Merchant;

/**
 * Certification moves on at once when what was sent is whole (no reviewer here): auth/cardedit
 * makes infoStatus "1", auth/certedit then makes imgStatus "1"; each step adds a category "1"
 * message. The settlement card of auth/cardedit stays in store "cert.card", the credit cards in
 * list "cert.cards".
 */
class CertRoutes {

    static final String[][] BANKS = {{"1", "中国工商银行"}, {"2", "中国建设银行"}, {"3", "中国农业银行"},
            {"4", "中国银行"}, {"5", "招商银行"}, {"6", "交通银行"}};

    /** Province, its cities, each city's areas: {name, code} pairs. */
    static final String[][][][] REGIONS = {
            {{{"北京市", "110000"}}, {{"北京市", "110100"}, {"东城区", "110101"}, {"西城区", "110102"}, {"朝阳区", "110105"}}},
            {{{"广东省", "440000"}}, {{"广州市", "440100"}, {"越秀区", "440104"}, {"天河区", "440106"}},
                    {{"深圳市", "440300"}, {"福田区", "440304"}, {"南山区", "440305"}}},
            {{{"浙江省", "330000"}}, {{"杭州市", "330100"}, {"上城区", "330102"}, {"西湖区", "330106"}},
                    {{"宁波市", "330200"}, {"海曙区", "330203"}}}};

    /** The branches each bank has in each area: the bank and area names before these. */
    static final String[] BRANCHES = {"支行", "营业部", "人民路支行", "中山路支行"};

    static final String[] PHOTOS = {"idCardFront", "身份证正面", "idCardBack", "身份证反面", "idCardHand", "手持身份证"};

    static void register(final StandInServer s) {
        final int[] nextCard = {1};

        s.route("merchant/getStatus", req -> {
            Merchant m = req.merchant();
            return map("realname", m.name, "idCard", m.idCard, "infoStatus", m.infoStatus, "imgStatus", m.imgStatus);
        });
        s.route("bank/banklist", req -> {
            List<Object> banks = new ArrayList<>();
            for (String[] b : BANKS) banks.add(map("id", Integer.parseInt(b[0]), "name", b[1]));
            return banks;
        });
        s.route("city/citylist", req -> {
            List<Object> list = new ArrayList<>();
            for (String[][][] p : REGIONS) {
                List<Object> cities = new ArrayList<>();
                for (int c = 1; c < p.length; c++) {
                    List<Object> areas = new ArrayList<>();
                    for (int a = 1; a < p[c].length; a++) areas.add(map("name", p[c][a][0], "code", p[c][a][1]));
                    cities.add(map("name", p[c][0][0], "code", p[c][0][1], "area", areas));
                }
                list.add(map("province", map("name", p[0][0][0], "code", p[0][0][1], "city", cities)));
            }
            return map("list", list);
        });
        s.route("bank/numberlist", req -> {
            String[] bank = bank(req.get("bankId"));
            if (bank == null) throw new ApiError("请先选择开户银行");
            String[] place = req.get("cityId").split(",", -1);
            String area = place.length == 3 ? area(place[0], place[1], place[2]) : null;
            if (area == null) throw new ApiError("请先选择开户地区");
            List<Map<String, Object>> found = branches(bank, area, place[2]);
            for (Iterator<Map<String, Object>> i = found.iterator(); i.hasNext(); ) {
                if (!((String) i.next().get("bankName")).contains(req.get("keyword"))) i.remove();
            }
            return found;
        });
        s.route("auth/cardedit", req -> {
            Merchant m = req.merchant();
            String name = req.need("realname", "请输入真实姓名");
            String idCard = idCard(req.need("idCard", "请输入身份证号"));
            String[] bank = bank(req.get("bankCode"));
            if (bank == null) throw new ApiError("请选择开户银行");
            String card = card(req.need("bankCard", "请输入银行卡号"), "银行卡号格式不正确");
            String area = area(req.get("province"), req.get("city"), req.get("area"));
            if (area == null) throw new ApiError("请选择开户地区");
            String branch = req.need("bankBranch", "请搜索开户支行");
            if (!branches(bank, area, req.get("area")).contains(map("bankName", branch, "bankNo", req.get("bankNumber")))) {
                throw new ApiError("开户支行与开户银行或地区不符");
            }
            String mobile = mobile(req);
            String password = req.need("password", "请设置提现密码");
            if (!password.matches("\\d{6}")) throw new ApiError("提现密码为6位数字");
            m.name = name;
            m.idCard = idCard;
            m.payPassword = password;
            m.store.put("cert.card", map("bankCard", card, "bankId", bank[0], "bankName", bank[1],
                    "bankImg", s.image("bank" + bank[0]), "bankBranch", branch, "bankNumber", req.get("bankNumber"),
                    "mobile", mobile));
            if (!"1".equals(m.infoStatus)) {
                m.infoStatus = "1";
                s.message(m, "1", "您的银行卡信息认证已通过，请继续完成照片认证");
            }
            return StandInServer.NO_DATA;
        });
        s.route("file/upload", req -> {
            req.merchant();
            if (req.files.isEmpty()) throw new ApiError("请选择要上传的文件");
            String img = "file/upload" + (s.files.size() + 1);
            s.files.put(img, req.files.values().iterator().next());
            // The path it is served under, for profile pictures (img) and certification photos (path), and its URL.
            return map("img", img, "path", img, "url", MineRoutes.image(s, img));
        });
        s.route("auth/certedit", req -> {
            Merchant m = req.merchant();
            if (!"1".equals(m.infoStatus)) throw new ApiError("请先完成银行卡信息认证");
            List<String> photos = new ArrayList<>();
            for (int i = 0; i < PHOTOS.length; i += 2) {
                String path = req.need(PHOTOS[i], "请上传" + PHOTOS[i + 1] + "照片");
                if (!s.files.containsKey(path)) {
                    throw new ApiError(PHOTOS[i + 1] + "照片未上传成功，请重新上传");
                }
                photos.add(path);
            }
            m.store.put("cert.photos", photos);
            if (!"1".equals(m.imgStatus)) {
                m.imgStatus = "1";
                s.message(m, "1", "您的照片认证已通过，实名认证已完成");
            }
            return StandInServer.NO_DATA;
        });
        s.route("creditcard/index", req -> req.merchant().list("cert.cards"));
        s.route("creditcard/cardadd", req -> {
            Merchant m = req.merchant();
            if (!"1".equals(m.infoStatus)) throw new ApiError("请先完成实名认证");
            if (!m.name.equals(req.get("name")) || !m.idCard.equals(req.get("idCard"))) {
                throw new ApiError("持卡人须与实名认证信息一致");
            }
            String[] bank = bank(req.get("bankId"));
            if (bank == null) throw new ApiError("请选择银行");
            String card = card(req.need("bankCard", "请输入信用卡号"), "信用卡号格式不正确");
            mobile(req);
            List<Map<String, Object>> cards = m.list("cert.cards");
            for (Map<String, Object> c : cards) {
                if (card.equals(c.get("bankCard"))) throw new ApiError("该信用卡已绑定");
            }
            cards.add(map("id", nextCard[0]++, "bankImg", s.image("bank" + bank[0]), "bankCard", card,
                    "bankName", bank[1]));
            s.message(m, "2", "尾号" + card.substring(card.length() - 4) + "的" + bank[1] + "信用卡已绑定");
            return StandInServer.NO_DATA;
        });
        s.route("creditcard/carddel", req -> {
            Merchant m = req.merchant();
            List<Map<String, Object>> cards = m.list("cert.cards");
            for (Map<String, Object> c : cards) {
                if (String.valueOf(c.get("id")).equals(req.get("id"))) {
                    cards.remove(c);
                    String card = (String) c.get("bankCard");
                    s.message(m, "2", "尾号" + card.substring(card.length() - 4) + "的" + c.get("bankName") + "信用卡已解绑");
                    return StandInServer.NO_DATA;
                }
            }
            throw new ApiError("该信用卡不存在");
        });
    }

    static String[] bank(String id) {
        for (String[] b : BANKS) if (b[0].equals(id)) return b;
        return null;
    }

    /** The area's name when the codes name a province, one of its cities and one of its areas. */
    static String area(String province, String city, String area) {
        for (String[][][] p : REGIONS) {
            if (!p[0][0][1].equals(province)) continue;
            for (int c = 1; c < p.length; c++) {
                if (!p[c][0][1].equals(city)) continue;
                for (int a = 1; a < p[c].length; a++) if (p[c][a][1].equals(area)) return p[c][a][0];
            }
        }
        return null;
    }

    static List<Map<String, Object>> branches(String[] bank, String areaName, String areaCode) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < BRANCHES.length; i++) {
            list.add(map("bankName", bank[1] + areaName + BRANCHES[i],
                    "bankNo", String.format("%03d%s%03d", Integer.parseInt(bank[0]), areaCode, i + 1)));
        }
        return list;
    }

    static String idCard(String idCard) throws ApiError {
        if (!idCard.matches("\\d{17}[\\dXx]")) throw new ApiError("身份证号格式不正确");
        return idCard;
    }

    static String card(String card, String msg) throws ApiError {
        if (!card.matches("\\d{12,19}")) throw new ApiError(msg);
        return card;
    }

    static String mobile(StandInServer.Req req) throws ApiError {
        String mobile = req.need("mobile", "请输入银行预留手机号");
        if (!mobile.matches("1\\d{10}")) throw new ApiError("手机号格式不正确");
        return mobile;
    }
}
