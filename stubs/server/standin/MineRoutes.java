/* Stand-in backend (see StandInServer): mine tab, profile, upload, settings, passwords (issue 7). */
package standin;

import java.util.Iterator;
import java.util.Map;

import standin.StandInServer.ApiError;
import standin.StandInServer.Merchant;

class MineRoutes {

    static void register(final StandInServer s) {
        s.route("merchant/index", req -> {
            Merchant m = req.merchant();
            return StandInServer.map("imgStatus", m.imgStatus, "infoStatus", m.infoStatus,
                    "wxqrcode", m.wxqrcode, "guide", s.image("guide"),
                    "levelName", LevelRoutes.NAMES[m.level - 1], "level", String.valueOf(m.level),
                    "nickname", m.nickname, "mobile", m.phone, "headpic", m.headpic, "wxnumber", m.wxnumber);
        });
        // Empty fields stay as they are; images are paths that file/upload returned.
        s.route("merchant/infoedit", req -> {
            Merchant m = req.merchant();
            String headpic = image(s, req.get("headpic"));
            String wxqrcode = image(s, req.get("wxqrcode"));
            if (!req.get("nickname").isEmpty()) m.nickname = req.get("nickname");
            if (!req.get("wxnumber").isEmpty()) m.wxnumber = req.get("wxnumber");
            if (headpic != null) m.headpic = headpic;
            if (wxqrcode != null) m.wxqrcode = wxqrcode;
            return StandInServer.NO_DATA;
        });
        s.route("about/index", req -> StandInServer.NO_DATA);
        // A new login password ends the merchant's sessions.
        s.route("setting/pwd", req -> {
            Merchant m = req.merchant();
            String password = req.need("password", "请输入旧密码");
            String newpwd = req.need("newpwd", "请输入新密码");
            if (!m.password.equals(password)) throw new ApiError("旧密码错误");
            if (newpwd.length() < 6) throw new ApiError("密码至少6位");
            m.password = newpwd;
            for (Iterator<Map.Entry<String, Merchant>> it = s.byToken.entrySet().iterator(); it.hasNext(); ) {
                if (it.next().getValue() == m) it.remove();
            }
            s.message(m, "1", "您的登录密码已修改");
            return StandInServer.NO_DATA;
        });
        // The first change sets the pay password; later ones need the old one.
        s.route("setting/paypwd", req -> {
            Merchant m = req.merchant();
            String password = req.need("password", "请输入旧密码");
            String newpwd = req.need("newpwd", "请输入新密码");
            if (m.payPassword != null && !m.payPassword.equals(password)) throw new ApiError("旧支付密码错误");
            m.payPassword = newpwd;
            s.message(m, "1", "您的支付密码已修改");
            return StandInServer.NO_DATA;
        });
        s.route("sms/respaypwdsms", req -> {
            s.sendSms(ownPhone(req));
            return StandInServer.NO_DATA;
        });
        s.route("setting/respaypwd", req -> {
            Merchant m = req.merchant();
            String phone = ownPhone(req);
            String password = req.need("password", "请输入新支付密码");
            s.checkSms(phone, req.get("code"));
            m.payPassword = password;
            s.message(m, "1", "您的支付密码已重置");
            return StandInServer.NO_DATA;
        });
    }

    /** The URL of an uploaded image path, null for none. */
    static String image(StandInServer s, String name) throws ApiError {
        if (name.isEmpty()) return null;
        if (!s.files.containsKey(name)) throw new ApiError("图片不存在，请重新上传");
        return s.url() + "/" + name;
    }

    /** The phone of the request, which must be the merchant's own. */
    static String ownPhone(StandInServer.Req req) throws ApiError {
        Merchant m = req.merchant();
        String phone = MainRoutes.phone(req);
        if (!phone.equals(m.phone)) throw new ApiError("请输入本账号绑定的手机号");
        return phone;
    }
}
