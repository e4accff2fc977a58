/* Stand-in backend (see StandInServer): key, SMS, register, reset password and login. */
package standin;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import standin.StandInServer.ApiError;
import standin.StandInServer.Merchant;

class MainRoutes {

    static void register(final StandInServer s) {
        final Set<String> keys = new HashSet<>();

        s.route("secret/mchkey", req -> {
            req.need("os", "缺少参数os");
            String key = UUID.randomUUID().toString().replace("-", "");
            keys.add(key);
            return StandInServer.map("mchkey", key);
        });
        s.route("sms/regsms", req -> {
            String phone = phone(req);
            // type 1: a code for a friend's phone (opening a level for a friend), who may be new.
            if (!"1".equals(req.get("type")) && s.byPhone.containsKey(phone)) throw new ApiError("该手机号已注册");
            s.sendSms(phone);
            return StandInServer.NO_DATA;
        });
        s.route("sms/respwdsms", req -> {
            String phone = phone(req);
            if (!s.byPhone.containsKey(phone)) throw new ApiError("该手机号未注册");
            s.sendSms(phone);
            return StandInServer.NO_DATA;
        });
        s.route("merchant/register", req -> {
            if (!keys.contains(req.get("mchkey"))) throw new ApiError("安全秘钥无效");
            String phone = phone(req);
            String password = password(req);
            if (s.byPhone.containsKey(phone)) throw new ApiError("该手机号已注册");
            String inviter = null;
            String invite = req.get("invite");
            if (!invite.isEmpty()) {
                Merchant by = inviter(s, invite);
                if (by == null) throw new ApiError("邀请码不存在");
                inviter = by.id;
            }
            s.checkSms(phone, req.get("code"));
            s.message(s.addMerchant(phone, password, inviter), "1", "欢迎注册，开始使用吧！");
            return StandInServer.NO_DATA;
        });
        s.route("merchant/respwd", req -> {
            String phone = phone(req);
            String password = password(req);
            Merchant m = s.byPhone.get(phone);
            if (m == null) throw new ApiError("该手机号未注册");
            s.checkSms(phone, req.get("code"));
            m.password = password;
            return StandInServer.map("password", password);
        });
        s.route("merchant/login", req -> {
            String phone = phone(req);
            String password = req.need("password", "请输入密码");
            if (!keys.contains(req.get("mchkey"))) throw new ApiError("安全秘钥无效");
            Merchant m = s.byPhone.get(phone);
            if (m == null || !m.password.equals(password)) throw new ApiError("手机号或密码错误");
            return StandInServer.map("access_token", s.login(m), "profile", StandInServer.map(
                    "mchid", m.id, "id", m.id, "mobile", m.phone, "status", "1",
                    "infoStatus", m.infoStatus, "imgStatus", m.imgStatus));
        });
    }

    /** The merchant an invite code names: its phone or its merchant id. */
    static Merchant inviter(StandInServer s, String invite) {
        Merchant by = s.byPhone.get(invite);
        if (by == null) {
            for (Merchant m : s.byPhone.values()) if (m.id.equals(invite)) by = m;
        }
        return by;
    }

    static String phone(StandInServer.Req req) throws ApiError {
        String phone = req.need("mobile", "请输入手机号");
        if (!phone.matches("1\\d{10}")) throw new ApiError("手机号格式不正确");
        return phone;
    }

    static String password(StandInServer.Req req) throws ApiError {
        String password = req.need("password", "请输入密码");
        if (password.length() < 6) throw new ApiError("密码至少6位");
        return password;
    }
}
