// Stand-in for the app's backend server, not the real server: users, SMS codes, invite codes, uploads.
package stubserver;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import stubserver.StubServer.Fail;
import stubserver.Store.User;

/**
 * user/*, inviteCode/*, sharing/relatedInviteCode and file/upload. There is no phone network: a
 * code asked for by user/getCode is printed to stdout and handed to tests by lastCode().
 */
public class UserModule {
    /** opertion of user/getCode */
    public static final int REGISTER = 0, RESET = 1, BIND = 2;

    private StubServer s;
    private Store st;
    private final Random random = new SecureRandom();
    /** phone + "#" + opertion → code and its expiry */
    private final Map<String, String[]> codes = new HashMap<String, String[]>();
    /** phone → invite code it was invited with (share page) */
    private final Map<String, Integer> invitations = new HashMap<String, Integer>();
    private long codeLifetime = 5 * 60 * 1000L;
    private String serviceTel;
    private double vipPrice;

    public void register(StubServer server) {
        s = server;
        st = server.store();
        JsonObject seed = Seed.load("users");
        serviceTel = seed.get("service_tel").getAsString();
        vipPrice = seed.get("vip_price").getAsDouble();

        s.route("user/getCode", r -> {
            String tel = phone(r.get("username"));
            int op = r.getInt("opertion", -1);
            if (op < REGISTER || op > BIND) return fail(1003, "bad opertion");
            if (op == REGISTER && st.userByTel(tel) != null) return fail(1006, "phone already registered");
            if (op == RESET && st.userByTel(tel) == null) return fail(1001, "no user with this phone");
            if (op == BIND && st.userByTel(tel) != null) return fail(1006, "phone already used");
            String code = String.valueOf(100000 + random.nextInt(900000));
            codes.put(tel + "#" + op, new String[] {code, String.valueOf(System.currentTimeMillis() + codeLifetime)});
            System.out.println("[stub server] SMS code for " + tel + " (opertion " + op + "): " + code);
            return ok(null);
        });
        s.route("user/register", r -> {
            String tel = phone(r.get("tel")), pwd = r.need("pwd"), code = r.need("smsCode");
            if (st.userByTel(tel) != null) return fail(1006, "user already exists");
            if (!useCode(tel, REGISTER, code)) return fail(1102, "code wrong or expired");
            return ok(newUser(tel, pwd).toJson());
        });
        s.route("user/login", r -> {
            User u = st.userByTel(r.need("username"));
            if (u == null || !u.pwd.equalsIgnoreCase(r.need("password"))) return fail(1001, "wrong phone or password");
            return ok(u.toJson());
        });
        s.route("user/loginThird", r -> {
            String method = r.need("method"), openId = r.need("openId");
            for (User u : st.users.values()) if (openId.equals(u.openIds.get(method))) return ok(u.toJson());
            User u = newUser("", "");
            u.openIds.put(method, openId);
            u.nickname = r.get("nickname") != null ? r.get("nickname") : "";
            u.headPortrait = r.get("headPortrait") != null ? r.get("headPortrait") : "";
            return ok(u.toJson());
        });
        s.route("user/pwdReset", r -> {
            String tel = phone(r.get("username")), pwd = r.need("pwd"), code = r.need("code");
            User u = st.userByTel(tel);
            if (u == null) return fail(1001, "no user with this phone");
            if (!useCode(tel, RESET, code)) return fail(1102, "code wrong or expired");
            u.pwd = pwd.toLowerCase();
            return ok(null);
        });
        s.route("user/pwdModify", r -> {
            User u = user(r);
            String oldPwd = r.need("oldPwd"), newPwd = r.need("newPwd");
            if (!u.pwd.equalsIgnoreCase(oldPwd)) return fail(1001, "wrong old password");
            if (newPwd.equalsIgnoreCase(oldPwd)) return fail(1005, "new password equals the old one");
            u.pwd = newPwd.toLowerCase();
            return ok(null);
        });
        s.route("user/phoneModify", r -> {
            User u = user(r);
            String tel = phone(r.get("phone")), code = r.need("code");
            User other = st.userByTel(tel);
            if (other != null && other != u) return fail(1006, "phone already used");
            if (!useCode(tel, BIND, code) && !useCode(tel, REGISTER, code)) return fail(1102, "code wrong or expired");
            u.tel = tel;
            return ok(u.toJson());
        });
        s.route("user/userModify", r -> {
            User u = user(r);
            if (r.get("headPortrait") != null) u.headPortrait = r.get("headPortrait");
            if (r.get("nickname") != null) u.nickname = r.get("nickname");
            return ok(u.toJson());
        });

        s.route("inviteCode/getInviteCode", r -> {
            User u = user(r);
            return u.inviteCode == 0 ? fail(1001, "no invite code yet") : ok(null, "inviteCode", u.inviteCode);
        });
        s.route("inviteCode/create", r -> {
            User u = user(r);
            while (u.inviteCode == 0) {
                int code = 100000 + random.nextInt(900000);
                if (byInviteCode(code) == null) u.inviteCode = code;
            }
            JsonObject data = new JsonObject();
            data.addProperty("inviteCode", u.inviteCode);
            return ok(data, "inviteCode", u.inviteCode);
        });
        s.route("inviteCode/getCodeByTel", r -> {
            Integer code = invitations.get(r.need("tel"));
            return ok(null, "inviteCode", code == null ? "" : String.valueOf(code));
        });
        s.route("inviteCode/relateInviteCode", r -> {
            User inviter = byInviteCode(r.getInt("inviteCode", 0));
            if (inviter == null) return fail(1001, "unknown invite code");
            User u = st.userById(r.getInt("userId", 0));
            if (u == null) u = st.userByTel(r.get("tel"));
            if (u == null) return fail(1001, "no such user");
            if (u == inviter) return fail(1003, "own invite code");
            if (u.inviterId != 0 && u.inviterId != inviter.userId) return fail(1006, "already invited by another user");
            u.inviterId = inviter.userId;
            return ok(null);
        });
        // The share page the app's share links open: records that this phone was invited with the code.
        s.route("sharing/relatedInviteCode", r -> {
            int code = r.getInt("inviteCode", 0);
            if (code == 0) {
                User by = st.userById(r.getInt("inviteUserId", 0));
                code = by == null ? 0 : by.inviteCode;
            }
            if (byInviteCode(code) == null) return fail(1001, "unknown invite code");
            String tel = phone(r.get("tel"));
            if (st.userByTel(tel) != null || invitations.containsKey(tel)) return fail(1006, "phone already registered or invited");
            invitations.put(tel, code);
            return ok(null, "inviteCode", code);
        });

        s.route("file/upload", r -> {
            Map<String, Object> out = new HashMap<String, Object>();
            if (r.files().isEmpty() || r.files().get(0).data.length == 0) {
                out.put("error", 1);
                out.put("message", "no file part");
            } else {
                out.put("error", 0);
                out.put("url", s.saveFile(r.files().get(0).filename, r.files().get(0).data));
            }
            return out;
        });
    }

    // ---- Java API for tests and runs ----

    /** The last code made for this phone and opertion (0 register, 1 reset, 2 bind), or null. */
    public String lastCode(String phone, int opertion) {
        synchronized (st) {
            String[] c = codes.get(phone + "#" + opertion);
            return c == null ? null : c[0];
        }
    }

    /** How long new codes stay valid (default five minutes). */
    public void setCodeLifetimeMillis(long millis) {
        synchronized (st) { codeLifetime = millis; }
    }

    /** Makes a user as register does, without a code; returns its userId. */
    public int createUser(String tel, String plainPassword) {
        synchronized (st) {
            if (st.userByTel(tel) != null) throw new IllegalStateException("phone already registered: " + tel);
            return newUser(tel, md5(plainPassword)).userId;
        }
    }

    public User userById(int userId) { return st.userById(userId); }

    /** MD5 as the app sends passwords: lower-case hex of the UTF-8 bytes. */
    public static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- helpers ----

    private User newUser(String tel, String md5Pwd) {
        User u = new User();
        u.tel = tel;
        u.pwd = md5Pwd.toLowerCase();
        u.service_tel = serviceTel;
        u.vip_price = vipPrice;
        return st.addUser(u);
    }

    /** The user named by param userId, or a 1001 answer. */
    private User user(Req r) {
        User u = st.userById(r.getInt("userId", 0));
        if (u == null) throw new Fail(1001, "no such user");
        return u;
    }

    /** A mainland mobile number, or a 1003 answer. */
    private static String phone(String tel) {
        if (tel == null || !tel.matches("1\\d{10}")) throw new Fail(1003, "bad phone number");
        return tel;
    }

    /** True, and the code is used up, when it is the live code of this phone and opertion. */
    private boolean useCode(String tel, int op, String code) {
        String[] c = codes.get(tel + "#" + op);
        if (c == null || !c[0].equals(code.trim()) || System.currentTimeMillis() > Long.parseLong(c[1])) return false;
        codes.remove(tel + "#" + op);
        return true;
    }

    private User byInviteCode(int code) {
        if (code == 0) return null;
        for (User u : st.users.values()) if (u.inviteCode == code) return u;
        return null;
    }
}
