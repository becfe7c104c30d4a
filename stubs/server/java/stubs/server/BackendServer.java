/*
 * Stand-in for the app's backend server, which cannot be had: a small working replacement serving
 * the endpoints the app calls, state in memory, seeded from stubs/server/seed.json.
 * Contract: shared/API.md, except that the OTPs it sends go only to the phone (the log here), and are
 * checked here: myOtpMatchJson, and again on registration and password reset.
 * New API (ApiInterfacenew): GET, or POST where passwords and OTPs travel as form fields; answers a
 * JSON array. Old API (ApiInterface): POST, answers one {"status":1|0,"message":"..."} object, with the header
 * api_response: 409 when its user_id is unknown (the session is no longer valid).
 */
package stubs.server;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.*;
import java.util.function.Function;

public final class BackendServer {
    private static final String BASE = "/WeNews/";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private interface Api { JsonElement handle(Map<String, String> q); }   // new API: object or array
    private interface Old { String handle(Map<String, String> q); }        // old API: success message

    /** Thrown by a handler to refuse: answered as st "0" / status 0 with this message. */
    private static final class Refusal extends RuntimeException {
        Refusal(String msg) { super(msg, null, false, false); }
    }

    private static Refusal refuse(String msg) { return new Refusal(msg); }

    private static final class User {
        String id, name, mobile, email, password, referCode, sponsorId, joinDate;
        String gender = "", pinCode = "", dob = "", distric = "", state = "";
        String upLine = "0", downLine = "0", gameCount = "0", gameDate = "";
        BigDecimal balance = money("0");
        long points;
    }

    /** An income (mode null) or a withdrawal. */
    private static final class Entry {
        final String userId, date, mode; final BigDecimal amount;
        Entry(String userId, String date, BigDecimal amount, String mode) {
            this.userId = userId; this.date = date; this.amount = amount; this.mode = mode;
        }
    }

    private final Object lock = new Object();
    private final JsonObject seed;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> otps = new HashMap<>();
    private final List<Entry> incomes = new ArrayList<>(), withdrawals = new ArrayList<>();
    private final Map<String, Api> api = new HashMap<>();
    private final Map<String, Old> old = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;

    private BackendServer(int port) throws IOException {
        String seedPath = System.getProperty("seed", "stubs/server/seed.json");
        seed = GSON.fromJson(new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8), JsonObject.class);
        JsonObject s = seed.getAsJsonObject("sponsor");
        User sponsor = newUser(s.get("name").getAsString(), s.get("mobile").getAsString(), "",
                s.get("password").getAsString(), null);
        sponsor.referCode = s.get("referCode").getAsString();
        routes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
    }

    public static BackendServer start(int port) {
        try {
            BackendServer server = new BackendServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort() + BASE; }

    public void stop() { http.stop(0); }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).url());
    }

    private void routes() {
        api.put("myPhoneVerifyJson.xhtml", q -> otp(need(q, "mobile"), false));   // sign-up: mobile must be new
        api.put("myOtpVerifyJson.xhtml", q -> otp(need(q, "mobile"), true));      // forgot password: must exist
        api.put("myOtpMatchJson.xhtml", q -> {
            checkOtp(need(q, "mobile"), q);
            return st1("OTP verified");
        });
        api.put("myUserRegistrationJson.xhtml", q -> {
            String mobile = need(q, "mobile"), name = need(q, "name"), password = need(q, "password");
            String code = need(q, "referralCode");
            if (byMobile(mobile) != null) throw refuse("Mobile number already registered");
            checkOtp(mobile, q);
            User sponsor = users.values().stream().filter(u -> u.referCode.equalsIgnoreCase(code))
                    .findFirst().orElseThrow(() -> refuse("Invalid referral code"));
            User u = newUser(name, mobile, opt(q, "email"), password, sponsor.id);
            otps.remove(mobile);
            return st1("Registration successful", "userId", u.id);
        });
        api.put("myLoginPageJson.xhtml", q -> {
            User u = byMobile(need(q, "mobile"));
            if (u == null || !u.password.equals(need(q, "password"))) throw refuse("Wrong mobile number or password");
            return st1("Login successful", "userId", u.id);
        });
        api.put("myForgotPasswordJson.xhtml", q -> {
            User u = byMobile(need(q, "mobileNo"));
            String password = need(q, "password");
            if (u == null) throw refuse("Mobile number not registered");
            checkOtp(u.mobile, q);
            otps.remove(u.mobile);
            u.password = password;
            return st1("Password changed");
        });
        api.put("myUserProfileJson.xhtml", q -> {
            User u = user(q, "userId");
            return st1("Profile", "userId", u.id, "name", u.name, "email", u.email, "mobile", u.mobile,
                    "gender", u.gender, "pinCode", u.pinCode, "dob", u.dob, "distric", u.distric,
                    "state", u.state, "referCode", u.referCode);
        });
        api.put("myProfileUpdateJson.xhtml", q -> {
            User u = user(q, "userId");
            String name = need(q, "name"), mobile = need(q, "mobile");
            User other = byMobile(mobile);
            if (other != null && other != u) throw refuse("Mobile number already registered");
            u.name = name; u.mobile = mobile; u.email = opt(q, "email"); u.gender = opt(q, "gender");
            u.pinCode = opt(q, "pinCode"); u.dob = opt(q, "dob"); u.distric = opt(q, "distric"); u.state = opt(q, "state");
            return st1("Profile updated");
        });
        api.put("myUpLineDownLineJson.xhtml", q -> {
            User u = user(q, "userId");
            String up = flag(q, "upLine"), down = flag(q, "downLine");
            u.upLine = up; u.downLine = down;
            return st1("Settings saved");
        });
        api.put("myShowReferJson.xhtml", q -> list(users.values(), u -> obj("name", u.name, "referCode", u.referCode)));
        Api network = q -> {
            String id = user(q, "userId").id;
            List<User> team = new ArrayList<>();
            for (User u : users.values()) if (id.equals(u.sponsorId)) team.add(u);
            return list(team, u -> obj("userId", u.id, "name", u.name, "mobile", u.mobile, "joinDate", u.joinDate));
        };
        api.put("myNetworkJson.xhtml", network);
        api.put("myLevelUserDetailsJson.xhtml", network);
        api.put("myNotificationJson.xhtml", q -> seed.getAsJsonArray("notifications"));
        api.put("myVideoUrlJson.xhtml", q -> seed.getAsJsonArray("videos"));
        api.put("mySpinValuesJson.xhtml", q -> list(seed.getAsJsonArray("spinValues"), v -> obj("value", v.getAsString())));
        api.put("myUserLuckySpinDataJson.xhtml", q -> {
            User u = user(q, "userId");
            return obj("totalPoint", String.valueOf(u.points), "gameCount", today().equals(u.gameDate) ? u.gameCount : "0");
        });
        api.put("myLuckySpinJson.xhtml", q -> {
            User u = user(q, "userId");
            String point = need(q, "gamePoint"), count = need(q, "gameCount");
            if (!seed.getAsJsonArray("spinValues").contains(new JsonPrimitive(point))) throw refuse("Invalid spin value");
            if (!count.matches("[0-9]{1,9}")) throw refuse("Invalid game count");
            u.points += Long.parseLong(point);
            u.gameCount = String.valueOf(Integer.parseInt(count));
            u.gameDate = today();
            return st1("You won " + point + " points", "totalPoint", String.valueOf(u.points));
        });
        api.put("mySpinPointRedeemJson.xhtml", q -> {
            User u = user(q, "userId");
            String p = need(q, "redeemPoint");
            long points = p.matches("[0-9]{1,12}") ? Long.parseLong(p) : 0;
            if (points <= 0) throw refuse("Redeem points must be a positive whole number");
            if (points > u.points) throw refuse("Not enough points");
            BigDecimal amount = money(seed.get("pointValue").getAsString()).multiply(BigDecimal.valueOf(points));
            u.points -= points;
            u.balance = u.balance.add(amount);
            incomes.add(new Entry(u.id, today(), amount, null));
            return st1("Redeemed " + points + " points for " + amount, "totalPoint", String.valueOf(u.points));
        });
        api.put("myUserBalanceJson.xhtml", q -> obj("balance", user(q, "userId").balance.toPlainString()));
        api.put("myDashboardDetailsJson.xhtml", q -> {
            String date = opt(q, "todayDate").isEmpty() ? today() : opt(q, "todayDate");
            String id = opt(q, "userId");
            User u = users.containsKey(id) ? users.get(id) : new User();   // a guest: all zeros
            BigDecimal todayIncome = money("0"), totalIncome = money("0");
            for (Entry e : incomes) if (e.userId.equals(id)) {
                totalIncome = totalIncome.add(e.amount);
                if (e.date.equals(date)) todayIncome = todayIncome.add(e.amount);
            }
            long team = users.values().stream().filter(t -> id.equals(t.sponsorId)).count();
            return obj("balance", u.balance.toPlainString(), "todayIncome", todayIncome.toPlainString(),
                    "totalIncome", totalIncome.toPlainString(), "teamCount", String.valueOf(team),
                    "totalPoint", String.valueOf(u.points));
        });
        api.put("myBalanceWithdrawAmountJson.xhtml", q -> st1("Minimum withdrawal amounts",
                "minPaytmAmt", minimum("paytm").toPlainString(), "minBankAmt", minimum("bank").toPlainString()));
        api.put("myTodaysBalWithdrawStatusChkJson.xhtml", q -> {
            if (withdrewToday(user(q, "userId"))) throw refuse("You have already withdrawn today");
            return st1("You can withdraw today");
        });
        api.put("myPaytmWithdrawJson.xhtml", q -> {
            User u = user(q, "userId");
            need(q, "paytmNo");
            return st1(withdraw(u, "paytm", need(q, "amount")));
        });
        api.put("myBalanceWithdrawJson.xhtml", q -> {
            User u = user(q, "userId");
            String amount = need(q, "amount"), mode = need(q, "payMode").toLowerCase();
            if (mode.equals("paytm")) need(q, "paytmNo");
            if (mode.equals("bank")) { need(q, "accNo"); need(q, "accHolderName"); need(q, "ifscCode"); }
            return st1(withdraw(u, mode, amount));
        });
        old.put("Api1/User_controller/act_change_password/", q -> {
            User u = user(q, "user_id");
            String oldPassword = need(q, "old_password"), newPassword = need(q, "new_password");
            if (!u.password.equals(oldPassword)) throw refuse("Old password is incorrect");
            u.password = newPassword;
            return "Password changed";
        });
        old.put("Api1/Income_controller/withdraw_amount/", q -> {
            User u = user(q, "user_id");
            String mode = need(q, "payment_type").toLowerCase();
            return withdraw(u, mode, need(q, "amount"));
        });
    }

    private String withdraw(User u, String mode, String amountText) {
        BigDecimal min = minimum(mode), amount;
        try {
            amount = new BigDecimal(amountText);
        } catch (NumberFormatException e) {
            throw refuse("Amount must be a number");
        }
        if (amount.stripTrailingZeros().scale() > 2) throw refuse("Amount may have at most two decimals");
        amount = amount.setScale(2, RoundingMode.UNNECESSARY);
        if (amount.compareTo(min) < 0) throw refuse("Minimum withdrawal is " + min.toPlainString());
        if (amount.compareTo(u.balance) > 0) throw refuse("Insufficient balance");
        if (withdrewToday(u)) throw refuse("You have already withdrawn today");
        u.balance = u.balance.subtract(amount);
        withdrawals.add(new Entry(u.id, today(), amount, mode));
        return "Withdrawal request accepted: " + amount.toPlainString() + " by " + mode;
    }

    private BigDecimal minimum(String mode) {
        if (mode.equals("paytm")) return money(seed.get("minPaytmAmt").getAsString());
        if (mode.equals("bank")) return money(seed.get("minBankAmt").getAsString());
        throw refuse("Payment mode must be paytm or bank");
    }

    private boolean withdrewToday(User u) {
        String today = today();
        return withdrawals.stream().anyMatch(w -> w.userId.equals(u.id) && w.date.equals(today));
    }

    private User newUser(String name, String mobile, String email, String password, String sponsorId) {
        User u = new User();
        u.id = String.valueOf(users.size() + 1);
        u.name = name; u.mobile = mobile; u.email = email; u.password = password; u.sponsorId = sponsorId;
        u.referCode = "WN" + (1000 + users.size() + 1);
        u.joinDate = today();
        users.put(u.id, u);
        return u;
    }

    private User byMobile(String mobile) {
        return users.values().stream().filter(u -> u.mobile.equals(mobile)).findFirst().orElse(null);
    }

    private User user(Map<String, String> q, String key) {
        User u = users.get(need(q, key));
        if (u == null) throw refuse("Unknown user");
        return u;
    }

    private JsonObject otp(String mobile, boolean registered) {
        if (registered != (byMobile(mobile) != null))
            throw refuse(registered ? "Mobile number not registered" : "Mobile number already registered");
        String otp = String.format("%04d", random.nextInt(10000));
        otps.put(mobile, otp);
        System.out.println("OTP for " + mobile + ": " + otp);   // stands in for the SMS
        return st1("OTP sent");
    }

    /** Refuses unless the request's otp is the one last sent to this mobile. */
    private void checkOtp(String mobile, Map<String, String> q) {
        if (!need(q, "otp").equals(otps.get(mobile))) throw refuse("Invalid OTP");
    }

    /** The OTP last sent to this mobile: what its owner reads in the SMS. */
    public String otpSentTo(String mobile) {
        synchronized (lock) {
            return otps.get(mobile);
        }
    }

    private static String today() { return LocalDate.now().toString(); }

    private static BigDecimal money(String s) { return new BigDecimal(s).setScale(2, RoundingMode.HALF_UP); }

    private static String need(Map<String, String> q, String key) {
        String v = q.get(key);
        if (v == null || v.trim().isEmpty()) throw refuse("Missing parameter: " + key);
        return v.trim();
    }

    private static String opt(Map<String, String> q, String key) { return q.getOrDefault(key, "").trim(); }

    private static String flag(Map<String, String> q, String key) {
        String v = need(q, key);
        if (!v.equals("1") && !v.equals("0")) throw refuse(key + " must be 1 or 0");
        return v;
    }

    private static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    private static JsonObject st1(String msg, String... kv) {
        JsonObject o = obj("st", "1", "msg", msg);
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    private static JsonObject status(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }

    private static <T> JsonArray list(Iterable<T> items, Function<T, JsonObject> f) {
        JsonArray a = new JsonArray();
        for (T t : items) a.add(f.apply(t));
        return a;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            q.putIfAbsent(decode(eq < 0 ? pair : pair.substring(0, eq)), decode(eq < 0 ? "" : pair.substring(eq + 1)));
        }
        return q;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath(), method = ex.getRequestMethod();
            String name = path.startsWith(BASE) ? path.substring(BASE.length()) : "";
            Api a = api.get(name);
            Old o = old.get(name);
            if (a == null && o == null) { send(ex, 404, obj("msg", "Unknown path: " + path)); return; }
            if (!method.equals("POST") && (o != null || !method.equals("GET"))) { send(ex, 405, obj("msg", "Method not allowed: " + method)); return; }
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            q.putAll(query(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));   // form fields
            JsonElement answer;
            synchronized (lock) {
                if (a != null) {
                    try {
                        answer = a.handle(q);
                    } catch (Refusal r) {
                        answer = obj("st", "0", "msg", r.getMessage());
                    }
                    if (!answer.isJsonArray()) { JsonArray arr = new JsonArray(); arr.add(answer); answer = arr; }
                } else {
                    if (!users.containsKey(q.get("user_id"))) ex.getResponseHeaders().set("api_response", "409");
                    try {
                        answer = status(1, o.handle(q));
                    } catch (Refusal r) {
                        answer = status(0, r.getMessage());
                    }
                }
            }
            send(ex, 200, answer);
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, JsonElement body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }
}
