// Part of the backend stand-in (see StubServer): login, SMS codes, passwords, the user profile and
// the configuration lookups (app config, org config, gateways, external reading URLs).
// Passwords are opaque strings (what the app's AES.encrypt sends), stored and compared as given.
package stubserver;

import com.google.gson.JsonObject;

import static stubserver.StubServer.BAD;
import static stubserver.StubServer.NOT_FOUND;
import static stubserver.StubServer.REFUSED;
import static stubserver.Store.str;

class Auth {
    private final StubServer s;
    private final Store db;
    private final Routes routes;

    Auth(StubServer s, Routes routes) {
        this.s = s;
        this.db = s.db;
        this.routes = routes;
    }

    void install() {
        s.routes.put("login/sendValidateSms", r -> {
            String mobile = r.s("mobile");
            if (mobile == null) throw new StubServer.Refusal(BAD, "请输入手机号");
            String type = r.s("validateType") == null ? "" : r.s("validateType");
            // No SMS is sent: the code is a random six-digit string, kept per mobile and type,
            // written to stderr and returned as the answer. A second request for the same mobile
            // and type replaces the earlier code.
            String code = routes.smsCode();
            db.sms.put(mobile + "|" + type, code);
            System.err.println("[stub server] SMS code for " + mobile + " (" + type + "): " + code);
            return code;
        });
        s.routes.put("login/login", r -> {
            String mobile = r.s("mobile"), password = r.s("password"), code = r.s("code");
            JsonObject u = db.find("users", "mobile", mobile);
            if (mobile == null || u == null) throw new StubServer.Refusal(BAD, "账号不存在");
            // A code given with the login is checked instead of the password, and only codes sent
            // with validateType "login" match.
            if (code != null) checkCode(mobile, "login", code);
            else if (password == null || !password.equals(str(u, "password"))) throw new StubServer.Refusal(BAD, "账号或密码错误");
            return loginData(u, routes.newToken(str(u, "id")));
        });
        s.routes.put("login/initSDK", r -> {
            String ext = r.s("userId");
            if (ext == null) throw new StubServer.Refusal(BAD, "缺少用户");
            JsonObject u = db.find("users", "externalUserId", ext);
            // Any userId not seen before gets a new account at once, without any check of the
            // caller.
            if (u == null) {
                u = routes.record("users", null);
                u.addProperty("externalUserId", ext);
                u.addProperty("name", ext);
                u.addProperty("score", 0);
                u.addProperty("bindMobileFlag", true);
                u.addProperty("orgKey", str(db.obj("config"), "homeOrgKey"));
            }
            return routes.newToken(str(u, "id"));
        });
        s.routes.put("login/bindMobile", r -> {
            String uid = routes.need(r), mobile = r.s("mobile");
            checkCode(mobile, "bindMobile", r.s("code"));
            JsonObject other = db.find("users", "mobile", mobile);
            if (other != null && !uid.equals(str(other, "id"))) throw new StubServer.Refusal(BAD, "该手机号已绑定其他账号");
            r.user.addProperty("mobile", mobile);
            r.user.addProperty("bindMobileFlag", false);
            return null;
        });
        s.routes.put("login/register", r -> {
            String mobile = r.s("mobile");
            checkCode(mobile, "register", r.s("code"));
            if (db.find("users", "mobile", mobile) != null) throw new StubServer.Refusal(BAD, "该手机号已注册");
            JsonObject u = routes.record("users", null);
            u.addProperty("mobile", mobile);
            u.addProperty("password", r.s("password"));
            u.addProperty("name", mobile);
            u.addProperty("score", 0);
            u.addProperty("orgKey", str(db.obj("config"), "homeOrgKey"));
            return null;
        });
        // Set a first password (logged in), reset by SMS code, or change with the old password.
        s.routes.put("login/forgetPassword", r -> {
            String mobile = r.s("mobile"), password = r.s("password", "newPassword"), code = r.s("code"), old = r.s("oldPassword");
            JsonObject u = db.find("users", "mobile", mobile);
            if (u == null) throw new StubServer.Refusal(BAD, "账号不存在");
            if (password == null) throw new StubServer.Refusal(BAD, "请输入新密码");
            // With a code, checkCode gets a null type, so a code sent for any validateType of this
            // mobile is accepted here.
            if (code != null) checkCode(mobile, null, code);
            else if (old != null) {
                if (!old.equals(str(u, "password"))) throw new StubServer.Refusal(BAD, "原密码错误");
            } else if (r.user != u) throw new StubServer.Refusal(StubServer.NOT_LOGGED_IN, "请先登录");
            u.addProperty("password", password);
            u.addProperty("isInitPwd", false);
            u.addProperty("updatePwdFlag", false);
            return null;
        });
        s.routes.put("login/logout", r -> {
            if (r.token != null) db.sessions.remove(r.token);
            return null;
        });
        s.routes.put("user/index", r -> {
            if (r.user == null) return null;   // signed out: an answer without data
            JsonObject o = r.user.deepCopy();
            o.remove("password");
            o.remove("passwordNote");
            o.addProperty("readTimeDesc", "累计学习" + db.seconds(r.uid(), null, null) / 60 + "分钟");
            if (!o.has("yjDescFlag")) o.addProperty("yjDescFlag", "0");
            return o;
        });
        s.routes.put("user/updateInfo", r -> {
            routes.need(r);
            for (String k : new String[]{"userInfo", "name", "userImg", "backImg", "birthday", "gender", "email"})
                if (r.p.has(k)) r.user.add(k, r.p.get(k));
            return null;
        });
        s.routes.put("index/getConfig", r -> db.obj("config").deepCopy());
        s.routes.put("configs/getConfig", r -> db.obj("config").deepCopy());
        s.routes.put("index/getOrgConfig", r -> {
            JsonObject org = db.find("orgs", "orgKey", r.orgKey);
            if (org == null && r.user != null) org = db.find("orgs", "orgKey", str(r.user, "orgKey"));
            if (org == null) org = db.find("orgs", "orgKey", str(db.obj("config"), "homeOrgKey"));
            if (org == null) throw new StubServer.Refusal(NOT_FOUND, "机构不存在");
            return org.deepCopy();
        });
        s.routes.put("index/getGateway", r -> {
            String type = r.s("type") == null ? "" : r.s("type");
            String url = str(db.obj("gateways"), type);
            if (url == null) throw new StubServer.Refusal(NOT_FOUND, "暂未开通");
            return url;
        });
        s.routes.put("book/getUrl", r -> {
            JsonObject b = Routes.found(db.byId("ebooks", r.s("id")));
            String url = str(b, "readUrl");
            if (url == null) throw new StubServer.Refusal(NOT_FOUND, "暂无阅读地址");
            return url;
        });
    }

    /** Checks and uses up an SMS code sent to mobile for validateType (null = any type). */
    private void checkCode(String mobile, String type, String code) {
        String key = null;
        for (java.util.Map.Entry<String, String> e : db.sms.entrySet())
            if (e.getKey().startsWith(mobile + "|") && (type == null || e.getKey().equals(mobile + "|" + type)) && e.getValue().equals(code)) key = e.getKey();
        // A code has no expiry: it lasts until it is used here or replaced by a new request.
        if (code == null || key == null) throw new StubServer.Refusal(BAD, "验证码错误");
        db.sms.remove(key);
    }

    private JsonObject loginData(JsonObject u, String token) {
        JsonObject org = db.find("orgs", "orgKey", str(u, "orgKey"));
        JsonObject o = new JsonObject();
        o.addProperty("token", token);
        o.addProperty("userId", str(u, "id"));
        o.addProperty("orgKey", str(u, "orgKey"));
        o.addProperty("orgName", str(org, "orgName"));
        o.addProperty("orgLogo", str(org, "orgLogo"));
        String mobile = str(u, "mobile");
        o.addProperty("bindMobileFlag", mobile == null || mobile.isEmpty() || Store.yes(u, "bindMobileFlag"));
        o.addProperty("isInitPwd", Store.yes(u, "isInitPwd"));
        o.addProperty("updatePwdFlag", Store.yes(u, "updatePwdFlag"));
        return o;
    }
}
