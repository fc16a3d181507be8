package com.yx116.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.yx116.gamesdk.config.GameConfig;
import com.yx116.layout.constant.UrlConstants;
import com.yx116.layout.util.crypto.PasswordCipher;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the SDK's servers, which can't be had: the account and sign-in server, pay, gifts,
 * vouchers, the aggregation (juhe) server, the SDK host's update checks and downloads, and the OSS
 * bucket and image host of the photo upload (account, pay, aggregation and the SDK host over
 * https, the rest over http). One JDK HTTP server answers them all on
 * 127.0.0.1:80 and :443; the client JVM reaches it through stubs/hosts
 * (-Djdk.net.hosts.file=stubs/hosts) and trusts its certificate through
 * -Djavax.net.ssl.trustStore=stubs/server/truststore.p12 -Djavax.net.ssl.trustStorePassword=changeit.
 *
 * Each endpoint is the URL constant the client posts to (UrlConstants, GameConfig); the JSON keys
 * are the field names of the response beans the client parses. State is plain memory: accounts,
 * SMS codes, coins, vouchers, gifts, orders, role reports, the notice and adverts, uploads and
 * updates. Billing: orders are only recorded (coin orders pay from the balance at once); a test
 * marks one paid with markOrderPaid.
 * Tests call start() (once per JVM) and reset(); main() runs it alone.
 *
 * stubs/server/stubserver.p12 (the server's key, password changeit) and truststore.p12 (its
 * certificate alone, for the client) were made once with:
 *   keytool -genkeypair -alias stubserver -keyalg RSA -keysize 2048 -startdate "2000/01/01 00:00:00"
 *     -validity 54750 -dname "CN=api.sdkhost.example, O=stand-in for the SDK servers"
 *     -ext "SAN=dns:api.sdkhost.example,dns:api.gamehub.example,dns:api.user.gamesdk.example,dns:apiuser.gamesdk.example,dns:api.pay.gamesdk.example,dns:apipay.gamesdk.example,dns:pay.gamesdk.example,dns:api.juhe.gamesdk.example"
 *     -keystore stubserver.p12
 *     -storetype PKCS12 -storepass changeit -keypass changeit
 *   keytool -exportcert -alias stubserver -keystore stubserver.p12 -storepass changeit -rfc -file stubserver.crt
 *   keytool -importcert -noprompt -alias stubserver -file stubserver.crt -keystore truststore.p12
 *     -storetype PKCS12 -storepass changeit
 */
public final class StubServer {

	private static final String LOG = "[stubserver] ";
	private static final String OWNER_THREAD = "yx116-stubserver";
	private static final String SDK_KEY = "YOUR_SDK_KEY"; // gift server's key, as ApiRequests signs with it
	private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	private static final SecureRandom RANDOM = new SecureRandom();

	private static HttpServer http;
	private static HttpsServer https;
	private static ExecutorService executor;

	// ---- state ----
	private static final Map<String, Account> accounts = new LinkedHashMap<>();
	private static final Map<String, String> smsCodes = new HashMap<>();
	private static final Map<String, String> gameNames = new HashMap<>();
	private static final List<Map<String, Object>> vouchers = new ArrayList<>();
	private static final List<Gift> gifts = new ArrayList<>();
	private static final List<Order> orders = new ArrayList<>();
	private static final List<Map<String, String>> roleReports = new ArrayList<>();
	private static final List<Map<String, Object>> adverts = new ArrayList<>();
	private static final Map<String, byte[]> objects = new HashMap<>(); // uploads and downloads by path
	private static String notice;
	private static Map<String, Object> appUpdate;
	private static Map<String, Object> hotUpdate;
	private static int nextId = 1;

	private StubServer() {
	}

	// =============================== lifecycle ===============================

	/** Starts the server once per JVM; later calls do nothing. */
	public static synchronized void start() {
		if (http != null) {
			return;
		}
		// A copy of this class in another class loader (a second Robolectric sandbox) holds the
		// ports: its owner thread stops it when interrupted, and this copy takes over.
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (OWNER_THREAD.equals(t.getName())) {
				t.interrupt();
				try {
					t.join(5000);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}
		}
		try {
			executor = Executors.newCachedThreadPool(r -> {
				Thread t = new Thread(r, "stubserver-worker");
				t.setDaemon(true);
				return t;
			});
			http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
			http.createContext("/", StubServer::handle);
			http.setExecutor(executor);

			char[] pass = "changeit".toCharArray();
			KeyStore ks = KeyStore.getInstance("PKCS12");
			try (InputStream in = new FileInputStream(
					System.getProperty("stubserver.keystore", "stubs/server/stubserver.p12"))) {
				ks.load(in, pass);
			}
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(ks, pass);
			SSLContext ssl = SSLContext.getInstance("TLS");
			ssl.init(kmf.getKeyManagers(), null, null);
			https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
			https.setHttpsConfigurator(new HttpsConfigurator(ssl));
			https.createContext("/", StubServer::handle);
			https.setExecutor(executor);

			http.start();
			https.start();
		} catch (Exception e) {
			stopServers();
			throw new IllegalStateException("stand-in server could not start", e);
		}
		Thread owner = new Thread(() -> {
			try {
				Thread.sleep(Long.MAX_VALUE);
			} catch (InterruptedException e) {
				stopServers();
			}
		}, OWNER_THREAD);
		owner.setDaemon(true);
		owner.start();
		log("listening on 127.0.0.1:80 and :443");
	}

	private static synchronized void stopServers() {
		if (http != null) {
			http.stop(0);
		}
		if (https != null) {
			https.stop(0);
		}
		if (executor != null) {
			executor.shutdownNow();
		}
		http = null;
		https = null;
		executor = null;
	}

	/** Clears all state: accounts, codes, coins, vouchers, gifts, orders, reports, lists, updates. */
	public static synchronized void reset() {
		accounts.clear();
		smsCodes.clear();
		gameNames.clear();
		vouchers.clear();
		gifts.clear();
		orders.clear();
		roleReports.clear();
		adverts.clear();
		objects.clear();
		notice = null;
		appUpdate = null;
		hotUpdate = null;
	}

	/** Runs the stand-in alone (from the repository root, so stubs/server/stubserver.p12 is found). */
	public static void main(String[] args) throws InterruptedException {
		start();
		log("client JVM options: -Djdk.net.hosts.file=stubs/hosts"
				+ " -Djavax.net.ssl.trustStore=stubs/server/truststore.p12"
				+ " -Djavax.net.ssl.trustStorePassword=changeit");
		Thread.currentThread().join();
	}

	// =============================== test calls ===============================

	/** The last SMS code "sent" to a phone, or null. */
	public static synchronized String lastSmsCode(String phone) {
		return smsCodes.get(phone);
	}

	/** An account as if registered (phone may be null). */
	public static synchronized void addAccount(String username, String password, String phone) {
		Account a = new Account(username, password, "1");
		a.phone = phone;
		accounts.put(username, a);
	}

	/** The coin (牛币) and exclusive coin (专享牛币) balances of an account. */
	public static synchronized void setCoins(String username, int coin, int zscoin) {
		Account a = accounts.get(username);
		if (a == null) {
			throw new IllegalArgumentException("no account " + username);
		}
		a.coin = coin;
		a.zscoin = zscoin;
	}

	/** Freezes (or thaws) the coin and exclusive coin balances: coinstate "0", and they can't pay. */
	public static synchronized void setCoinsFrozen(String username, boolean coin, boolean zscoin) {
		accounts.get(username).coinFrozen = coin;
		accounts.get(username).zsFrozen = zscoin;
	}

	/** The name the sign-in answers for the game with this pid. */
	public static synchronized void setGameName(String pid, String name) {
		gameNames.put(pid, name);
	}

	/**
	 * A voucher: held by username, or, with username null, a code a user can redeem (exchange).
	 * etime is its end in unix seconds.
	 */
	public static synchronized void addVoucher(String username, String key, String typeName, String amount,
			String minimum, long etime) {
		Map<String, Object> v = new LinkedHashMap<>();
		v.put("owner", username);
		v.put("type_id", String.valueOf(nextId++));
		v.put("type_name", typeName);
		v.put("type_amount", amount);
		v.put("type_Minimum", minimum);
		v.put("type_etime", String.valueOf(etime));
		v.put("type_sid", "通用");
		v.put("using", "0");
		v.put("voucher_key", key);
		vouchers.add(v);
	}

	/** A gift of the game with its keys (one per claim); returns its gift_id. */
	public static synchronized int addGift(String name, String content, String etime, String... keys) {
		Gift g = new Gift();
		g.id = nextId++;
		g.name = name;
		g.content = content;
		g.etime = etime;
		Collections.addAll(g.keys, keys);
		g.total = keys.length;
		gifts.add(g);
		return g.id;
	}

	/** The notice page URL shown after sign-in, or null for none. */
	public static synchronized void setNotice(String url) {
		notice = url;
	}

	/** An advert of a carousel class (the exit dialog's and others'). */
	public static synchronized void addAdvert(String carouselClass, String image, String link) {
		Map<String, Object> ad = new LinkedHashMap<>();
		ad.put("carousel_class", carouselClass);
		ad.put("carousel_image", image);
		ad.put("carousel_link", link);
		adverts.add(ad);
	}

	/**
	 * Marks an order paid (by the game's order number or the server's order id): the coin banks
	 * take their coins, a voucher used is spent, and the order becomes a recharge record.
	 */
	public static synchronized void markOrderPaid(String order) {
		Order o = findOrder(order);
		if (o == null) {
			throw new IllegalArgumentException("no order " + order);
		}
		if (o.paid) {
			return;
		}
		o.paid = true;
		o.finishTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		if (o.voucher != null) {
			vouchers.remove(o.voucher);
		}
		Account a = o.form.containsKey("bank") ? accounts.get(o.form.get("username")) : null;
		if (a != null) {
			a.experience += (int) o.amount;
			int coins = (int) Math.ceil(o.payAmount);
			String bank = o.form.get("bank");
			if ("YLSDK".equals(bank)) {
				a.coin -= coins;
			} else if ("YLZS".equals(bank)) {
				a.zscoin -= coins;
			} else if ("YLMIX".equals(bank)) {
				int zs = Math.min(a.zscoin, coins);
				a.zscoin -= zs;
				a.coin -= coins - zs;
			}
		}
		log("order " + o.id + " (" + o.form.get("order") + ") paid");
	}

	/** A recharge of username already paid (a recharge record), as if its order had been paid. */
	public static synchronized void addRecharge(String username, String order, String bank, String amount) {
		Order o = new Order();
		o.form.put("username", username);
		o.form.put("order", order);
		o.form.put("bank", bank);
		o.form.put("amount", amount);
		o.amount = parseDouble(amount);
		o.payAmount = o.amount;
		o.paid = true;
		o.finishTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		orders.add(o);
	}

	/** An order as the server holds it: the posted fields plus orderid and paid ("1"/"0"), or null. */
	public static synchronized Map<String, String> order(String order) {
		Order o = findOrder(order);
		if (o == null) {
			return null;
		}
		Map<String, String> m = new LinkedHashMap<>(o.form);
		m.put("orderid", o.id);
		m.put("paid", o.paid ? "1" : "0");
		return m;
	}

	/** The role reports received (Api/insetGameinfo and juhe Api/getRole), oldest first. */
	public static synchronized List<Map<String, String>> roleReports() {
		return new ArrayList<>(roleReports);
	}

	/** Bytes uploaded (PUT) to a path such as "/CloudPhoto/image_x.jpeg", or null. */
	public static synchronized byte[] uploaded(String path) {
		return objects.get(path);
	}

	/** An app update (Api/checkUpdata answers it, its APK is served for download); null apk clears. */
	public static synchronized void setAppUpdate(String releaseVersion, String readme, byte[] apk) {
		if (apk == null) {
			appUpdate = null;
			return;
		}
		String md5 = md5(apk);
		objects.put("/download/" + md5 + ".apk", apk);
		appUpdate = new LinkedHashMap<>();
		appUpdate.put("updataStatus", "1");
		appUpdate.put("releaseVersion", releaseVersion);
		appUpdate.put("releaseVersionReadme", readme);
		appUpdate.put("releaseUrl", GameConfig.apiBaseUrl + "download/" + md5 + ".apk");
		appUpdate.put("releaseMd5", md5);
	}

	/**
	 * A hot update (Api/hotUpdata answers it, the zip is served for download): zip holds
	 * yx116FixPatch.apk (and yx116ResApk.apk for updataState "3"); superver/sdkver name its
	 * directory; mandatoryUpdate 1 makes the client exit after installing. Null zip clears.
	 */
	public static synchronized void setHotUpdate(String updataState, String superver, String sdkver,
			int mandatoryUpdate, byte[] zip) {
		if (zip == null) {
			hotUpdate = null;
			return;
		}
		String md5 = md5(zip);
		objects.put("/download/" + md5 + ".zip", zip);
		hotUpdate = new LinkedHashMap<>();
		hotUpdate.put("updataState", updataState);
		hotUpdate.put("downloadUrl", GameConfig.apiBaseUrl + "download/" + md5 + ".zip");
		hotUpdate.put("md5", md5);
		hotUpdate.put("superver", superver);
		hotUpdate.put("sdkver", sdkver);
		hotUpdate.put("mandatoryUpdate", mandatoryUpdate);
	}

	// =============================== HTTP ===============================

	private interface Api {
		Object answer(Map<String, String> f, HttpExchange ex) throws Refusal, IOException;
	}

	private static final class Refusal extends Exception {
		Refusal(String message) {
			super(message);
		}
	}

	private static final class Route {
		final String[] signed; // fields the flag signs, in order; or "sorted:<key kind>"
		final Api api;

		Route(String[] signed, Api api) {
			this.signed = signed;
			this.api = api;
		}
	}

	private static final String[] USER = {"username", "time", "pid"};
	private static final String[] PHONE = {"phone", "time", "pid"};
	private static final String[] NONE = {};
	private static final String[] GIFT = {"sorted:gift"};
	private static final String[] JUHE = {"sorted:juhe"};
	private static final String[] SDK = {"sorted:sdk"};

	private static final Map<String, Route> ROUTES = new HashMap<>();

	private static void route(String url, String[] signed, Api api) {
		ROUTES.put(url, new Route(signed, api));
	}

	static {
		route(UrlConstants.loginUrl, USER, StubServer::login);
		route(UrlConstants.registerUrl, USER, StubServer::register);
		route(UrlConstants.showNoticeUrl, new String[] {"pid", "userName"}, StubServer::showNotice);
		route(UrlConstants.sendPhoneCodeUrl, PHONE, StubServer::sendPhoneCode);
		route(UrlConstants.bindingPhoneUrl, PHONE, StubServer::bindingPhone);
		route(UrlConstants.checkPhoneCodeUrl, PHONE, StubServer::checkPhoneCode);
		route(UrlConstants.checkUserAndPhoneUrl, PHONE, StubServer::checkUserAndPhone);
		route(UrlConstants.getUserInfoUrl, USER, StubServer::getUserInfo);
		route(UrlConstants.getUserOtherUrl, USER, StubServer::getUserOther);
		route(UrlConstants.updateUserOtherUrl, USER, StubServer::updateUserOther);
		route(UrlConstants.updateUserMainUrl, USER, StubServer::updateUserMain);
		route(UrlConstants.updatePasswordUrl, USER, StubServer::updatePassword);
		route(UrlConstants.cancellationUserUrl, USER, StubServer::cancellationUser);
		route(UrlConstants.getUserCoinUrl, USER, (f, ex) -> coin(f, false));
		route(UrlConstants.getUserZSCoinUrl, USER, (f, ex) -> coin(f, true));
		route(UrlConstants.getImageUrl, NONE, StubServer::getImage);
		route(UrlConstants.sdkPayListUrl, new String[] {"payname", "time", "pid"}, StubServer::sdkPayList);
		route(UrlConstants.getUserGameRechargeUrl, new String[] {"username", "pid", "gameID"},
				StubServer::getUserGameRecharge);
		route(UrlConstants.insertGameInfoUrl, USER, StubServer::roleReport);
		route(UrlConstants.getUserVoucherUrl, USER, StubServer::getUserVoucher);
		route(UrlConstants.exchangeVoucherUrl, USER, StubServer::exchangeVoucher);
		route(UrlConstants.gameGiftUrl, GIFT, StubServer::gameGift);
		route(UrlConstants.giftListSdkUrl, GIFT, StubServer::giftListSdk);
		route(UrlConstants.giftGetUrl, GIFT, StubServer::giftGet);
		route(UrlConstants.buildOrderUrl, USER, StubServer::buildOrder);
		route(UrlConstants.payHostUrl + "h5pay", NONE, StubServer::h5PayPage);
		route(UrlConstants.juheLoginApiUrl, JUHE, StubServer::juheLogin);
		route(UrlConstants.juheBuildOrderApiUrl, JUHE, StubServer::juheBuildOrder);
		route(UrlConstants.juheRoleApiUrl, JUHE, StubServer::roleReport);
		route(GameConfig.checkUpdateUrl, SDK, (f, ex) -> update(appUpdate, "updataStatus"));
		route(GameConfig.hotUpdateUrl, SDK, (f, ex) -> update(hotUpdate, "updataState"));
	}

	private static void handle(HttpExchange ex) {
		try {
			String host = ex.getRequestHeaders().getFirst("Host");
			host = host == null ? "" : host.replaceFirst(":\\d+$", "");
			String path = ex.getRequestURI().getPath();
			String url = (ex instanceof com.sun.net.httpserver.HttpsExchange ? "https://" : "http://") + host + path;
			String method = ex.getRequestMethod();
			byte[] body = readAll(ex.getRequestBody());
			synchronized (StubServer.class) {
				if ("PUT".equals(method)) { // OSS upload (OSSData.upload): keep the object
					objects.put(path, body);
					log("PUT " + url + " (" + body.length + " bytes)");
					send(ex, 200, "text/plain", new byte[0]);
					return;
				}
				Route r = ROUTES.get(url);
				if (r == null) {
					byte[] obj = "GET".equals(method) ? objects.get(path) : null;
					log(method + " " + url + (obj == null ? " -> 404" : " -> " + obj.length + " bytes"));
					if (obj == null) {
						send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
					} else {
						send(ex, 200, "application/octet-stream", obj);
					}
					return;
				}
				Map<String, String> f = parseForm("GET".equals(method) ? ex.getRequestURI().getRawQuery()
						: new String(body, StandardCharsets.UTF_8));
				Object answer;
				try {
					if (!signOk(r.signed, f)) {
						throw new Refusal("签名错误");
					}
					answer = r.api.answer(f, ex);
				} catch (Refusal refusal) {
					Map<String, Object> m = new LinkedHashMap<>();
					m.put("state", "0");
					m.put("errcMsg", refusal.getMessage());
					answer = m;
				}
				String text = answer instanceof String ? (String) answer : GSON.toJson(answer);
				log(method + " " + url + " " + f + " -> " + text);
				send(ex, 200, (answer instanceof String ? "text/html" : "application/json") + "; charset=UTF-8",
						text.getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			e.printStackTrace();
			try {
				send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
			} catch (Exception ignored) {
				// the client went away
			}
		} finally {
			ex.close();
		}
	}

	private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws java.io.IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
		if (bytes.length > 0) {
			try (OutputStream out = ex.getResponseBody()) {
				out.write(bytes);
			}
		}
	}

	private static byte[] readAll(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	/** A form body or query; a name without "=" had a null value on the client side. */
	private static Map<String, String> parseForm(String s) {
		Map<String, String> f = new LinkedHashMap<>();
		if (s == null || s.isEmpty()) {
			return f;
		}
		for (String pair : s.split("&")) {
			int eq = pair.indexOf('=');
			String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
			f.put(name, eq < 0 ? null : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return f;
	}

	/**
	 * Checks flag the way the client makes it: MD5 of the listed fields and the key, or (sorted:)
	 * MD5 of "k=v&..." of all fields by name plus "key=" and the key. The key is the one the
	 * client signs with; when it is not set (the stand-in running alone) the flag is accepted.
	 */
	private static boolean signOk(String[] signed, Map<String, String> f) {
		if (signed.length == 0) {
			return true;
		}
		String flag = f.get("flag");
		if (signed[0].startsWith("sorted:")) {
			String kind = signed[0].substring(7);
			String key = kind.equals("gift") ? SDK_KEY : kind.equals("juhe") ? UrlConstants.gameCode : GameConfig.appKey;
			if (key == null) {
				return true;
			}
			List<String> names = new ArrayList<>(f.keySet());
			names.remove("flag");
			Collections.sort(names);
			StringBuilder sb = new StringBuilder();
			for (String n : names) {
				String v = f.get(n);
				if (kind.equals("gift") && (v == null || v.isEmpty())) {
					continue; // signNonEmptyParams leaves empty values out
				}
				sb.append(n).append('=').append(v).append('&');
			}
			String sign = md5((sb + "key=" + key).getBytes(StandardCharsets.UTF_8));
			if (kind.equals("gift")) { // and sends the hex of the digest's characters
				StringBuilder hex = new StringBuilder();
				for (char c : sign.toCharArray()) {
					hex.append(Integer.toHexString(c));
				}
				sign = hex.toString();
			}
			return sign.equalsIgnoreCase(flag);
		}
		String key = UrlConstants.appKey;
		if (key == null) {
			return true;
		}
		StringBuilder sb = new StringBuilder();
		for (String n : signed) {
			sb.append(f.get(n));
		}
		return md5((sb + key).getBytes(StandardCharsets.UTF_8)).equalsIgnoreCase(flag);
	}

	// =============================== account server ===============================

	private static final class Account {
		final String username;
		final String id;
		final String regtype;
		final String regtime = String.valueOf(System.currentTimeMillis() / 1000);
		String password;
		String phone;
		String idcard;
		String iname;
		String token;
		String gameToken;
		int coin;
		int zscoin;
		boolean coinFrozen;
		boolean zsFrozen;
		int experience;
		final Map<String, String> reg = new LinkedHashMap<>(); // fields posted on register
		final Map<String, String> other = new LinkedHashMap<>(); // profile, other_* keys
		final List<Map<String, Object>> gifts = new ArrayList<>(); // claimed gifts

		Account(String username, String password, String regtype) {
			this.username = username;
			this.password = password;
			this.regtype = regtype;
			this.id = String.valueOf(nextId++);
		}
	}

	private static Map<String, Object> ok() {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("state", "1");
		return m;
	}

	private static Map<String, Object> ok(String key, Object value) {
		Map<String, Object> m = ok();
		m.put(key, value);
		return m;
	}

	private static String s(Map<String, String> f, String name) {
		String v = f.get(name);
		return v == null ? "" : v;
	}

	private static String password(Map<String, String> f, String name) {
		String v = s(f, name);
		return v.isEmpty() ? "" : PasswordCipher.decrypt(v);
	}

	private static Account account(Map<String, String> f, String name) throws Refusal {
		Account a = accounts.get(s(f, name));
		if (a == null) {
			throw new Refusal("用户不存在");
		}
		return a;
	}

	private static void checkCode(String phone, String code) throws Refusal {
		String sent = smsCodes.get(phone);
		if (sent == null || !sent.equals(code)) {
			throw new Refusal("验证码错误");
		}
	}

	/** The sign-in answer (LoginResponse): a fresh token for the account. */
	private static Map<String, Object> signedIn(Account a, Map<String, String> f) {
		a.token = UUID.randomUUID().toString().replace("-", "");
		a.gameToken = UUID.randomUUID().toString().replace("-", "");
		Map<String, Object> m = ok();
		m.put("username", a.username);
		m.put("token", a.token);
		m.put("gamename", gameNames.get(s(f, "pid")));
		m.put("gameId19196", s(f, "pid"));
		m.put("gameToken", a.gameToken);
		return m;
	}

	private static Object login(Map<String, String> f, HttpExchange ex) throws Refusal {
		Account a = accounts.get(s(f, "username"));
		if (a == null || !a.password.equals(password(f, "password"))) {
			throw new Refusal("用户名或密码错误");
		}
		return signedIn(a, f);
	}

	/** type 1: account and password; type 3: phone (as the account name), SMS code and password. */
	private static Object register(Map<String, String> f, HttpExchange ex) throws Refusal {
		String username = s(f, "username");
		String type = s(f, "type");
		if (username.isEmpty()) {
			throw new Refusal("用户名不能为空");
		}
		if (accounts.containsKey(username)) {
			throw new Refusal("3".equals(type) ? "该手机号已注册" : "用户名已存在");
		}
		if ("3".equals(type)) {
			checkCode(username, s(f, "code"));
		}
		Account a = new Account(username, password(f, "password"), type);
		if ("3".equals(type)) {
			a.phone = username;
		}
		a.idcard = f.get("idcard");
		a.iname = f.get("iname");
		for (String k : new String[] {"imei", "unit", "sourceid", "otherid", "introduction"}) {
			a.reg.put(k, s(f, k));
		}
		accounts.put(username, a);
		return signedIn(a, f);
	}

	/** The notice page (LoginResponse.data) shown after sign-in, if there is one. */
	private static Object showNotice(Map<String, String> f, HttpExchange ex) throws Refusal {
		if (notice == null) {
			throw new Refusal("暂无公告");
		}
		return ok("data", notice);
	}

	private static Object sendPhoneCode(Map<String, String> f, HttpExchange ex) throws Refusal {
		String phone = s(f, "phone");
		if (phone.isEmpty()) {
			throw new Refusal("手机号不能为空");
		}
		String code = String.format("%06d", RANDOM.nextInt(1000000));
		smsCodes.put(phone, code);
		log("SMS to " + phone + ": code " + code);
		Map<String, Object> m = ok();
		m.put("errcMsg", "验证码已发送");
		return m;
	}

	private static Object bindingPhone(Map<String, String> f, HttpExchange ex) throws Refusal {
		Account a = account(f, "username");
		checkCode(s(f, "phone"), s(f, "code"));
		a.phone = s(f, "phone");
		return ok();
	}

	private static Object checkPhoneCode(Map<String, String> f, HttpExchange ex) throws Refusal {
		checkCode(s(f, "phone"), s(f, "code"));
		return ok();
	}

	/** The accounts bound to a phone (UserNameListResponse.userData), after its SMS code. */
	private static Object checkUserAndPhone(Map<String, String> f, HttpExchange ex) throws Refusal {
		String phone = s(f, "phone");
		checkCode(phone, s(f, "code"));
		List<Map<String, Object>> names = new ArrayList<>();
		for (Account a : accounts.values()) {
			if (phone.equals(a.phone)) {
				Map<String, Object> n = new LinkedHashMap<>();
				n.put("username", a.username);
				n.put("isSelect", "0");
				names.add(n);
			}
		}
		if (names.isEmpty()) {
			throw new Refusal("该手机号未绑定账号");
		}
		return ok("userData", names);
	}

	/** UserInfoResult; a password, when sent, must be the account's. */
	private static Object getUserInfo(Map<String, String> f, HttpExchange ex) throws Refusal {
		Account a = account(f, "username");
		String pwd = password(f, "password");
		if (!pwd.isEmpty() && !pwd.equals(a.password)) {
			throw new Refusal("密码错误");
		}
		int rank = a.experience / 100; // a VIP level per 100 yuan paid
		Map<String, Object> m = ok();
		m.put("user_id", a.id);
		m.put("user_name", a.username);
		m.put("user_phone", a.phone);
		m.put("user_idcard", a.idcard);
		m.put("user_iname", a.iname);
		m.put("user_imei", a.reg.get("imei"));
		m.put("user_unit", a.reg.get("unit"));
		m.put("user_sourceid", a.reg.get("sourceid"));
		m.put("user_introduction", a.reg.get("introduction"));
		m.put("user_regtime", a.regtime);
		m.put("user_regtype", a.regtype);
		m.put("integral", String.valueOf(a.experience));
		m.put("experience", String.valueOf(a.experience));
		m.put("user_rank", String.valueOf(rank));
		m.put("max_points", String.valueOf((rank + 1) * 100));
		m.put("isIdVerified", a.idcard != null && !a.idcard.isEmpty());
		return m;
	}

	/** UserOtherInfoResult.data: the profile. */
	private static Object getUserOther(Map<String, String> f, HttpExchange ex) throws Refusal {
		Account a = account(f, "username");
		Map<String, Object> d = new LinkedHashMap<>();
		d.put("other_username", a.username);
		d.putAll(a.other);
		return ok("data", d);
	}

	private static final String[][] PROFILE = {{"image", "other_image"}, {"address", "other_address"},
			{"phone", "other_phone"}, {"realname", "other_realname"}, {"birthday", "other_birthday"},
			{"nickname", "other_nickname"}, {"province", "other_province"}, {"city", "other_city"},
			{"localid", "other_localid"}, {"zone", "other_zone"}, {"email", "other_email"}};

	private static Object updateUserOther(Map<String, String> f, HttpExchange ex) throws Refusal {
		Account a = account(f, "username");
		for (String[] p : PROFILE) {
			if (f.containsKey(p[0])) {
				a.other.put(p[1], f.get(p[0]));
			}
		}
		return ok();
	}

	/** Real-name data (idcard, iname). */
	private static Object updateUserMain(Map<String, String> f, HttpExchange ex) throws Refusal {
		Account a = account(f, "username");
		if (s(f, "idcard").isEmpty() || s(f, "iname").isEmpty()) {
			throw new Refusal("请填写姓名和身份证号");
		}
		a.idcard = s(f, "idcard");
		a.iname = s(f, "iname");
		return ok();
	}

	private static Object updatePassword(Map<String, String> f, HttpExchange ex) throws Refusal {
		Account a = account(f, "username");
		String pwd = password(f, "newPassword");
		if (pwd.isEmpty()) {
			throw new Refusal("密码不能为空");
		}
		a.password = pwd;
		return ok();
	}

	/** Closes an account: ctype 1 with the SMS code of its bound phone, ctype 3 with its password. */
	private static Object cancellationUser(Map<String, String> f, HttpExchange ex) throws Refusal {
		Account a = account(f, "username");
		if ("1".equals(s(f, "ctype"))) {
			if (a.phone == null) {
				throw new Refusal("该账号未绑定手机");
			}
			checkCode(a.phone, s(f, "code"));
		} else if (!a.password.equals(password(f, "password"))) {
			throw new Refusal("密码错误");
		}
		accounts.remove(a.username);
		vouchers.removeIf(v -> a.username.equals(v.get("owner")));
		return ok();
	}

	/** LBBalanceResponse. */
	private static Object coin(Map<String, String> f, boolean exclusive) throws Refusal {
		Account a = account(f, "username");
		Map<String, Object> m = ok("coin", exclusive ? a.zscoin : a.coin);
		m.put("coinstate", (exclusive ? a.zsFrozen : a.coinFrozen) ? "0" : "1");
		return m;
	}

	/** AdvertListResponse.data: the adverts of carousel_class. */
	private static Object getImage(Map<String, String> f, HttpExchange ex) {
		List<Map<String, Object>> list = new ArrayList<>();
		for (Map<String, Object> ad : adverts) {
			if (ad.get("carousel_class").equals(s(f, "carousel_class"))) {
				Map<String, Object> c = new LinkedHashMap<>(ad);
				c.remove("carousel_class");
				list.add(c);
			}
		}
		return ok("data", list);
	}

	/** Role reports: the 116 server's Api/insetGameinfo and the juhe server's Api/getRole. */
	private static Object roleReport(Map<String, String> f, HttpExchange ex) throws Refusal {
		if (s(f, "username").isEmpty()) {
			throw new Refusal("用户名不能为空");
		}
		Map<String, String> r = new LinkedHashMap<>(f);
		r.remove("flag");
		roleReports.add(r);
		return ok();
	}

	// =============================== vouchers ===============================

	private static Map<String, Object> voucherBean(Map<String, Object> v) {
		Map<String, Object> b = new LinkedHashMap<>(v);
		b.remove("owner");
		return b;
	}

	/** VoucherResponse.data: the user's vouchers. */
	private static Object getUserVoucher(Map<String, String> f, HttpExchange ex) throws Refusal {
		Account a = account(f, "username");
		List<Map<String, Object>> list = new ArrayList<>();
		for (Map<String, Object> v : vouchers) {
			if (a.username.equals(v.get("owner"))) {
				list.add(voucherBean(v));
			}
		}
		return ok("data", list);
	}

	/** Redeems a voucher code for the user. */
	private static Object exchangeVoucher(Map<String, String> f, HttpExchange ex) throws Refusal {
		Account a = account(f, "username");
		for (Map<String, Object> v : vouchers) {
			if (v.get("voucher_key").equals(s(f, "key"))) {
				if (v.get("owner") != null) {
					throw new Refusal("该兑换码已被使用");
				}
				v.put("owner", a.username);
				return ok();
			}
		}
		throw new Refusal("兑换码不存在");
	}

	// =============================== gifts ===============================

	private static final class Gift {
		int id;
		String name;
		String content;
		String etime;
		int total;
		final List<String> keys = new ArrayList<>();
		final Map<String, String> claimed = new HashMap<>(); // username -> key
	}

	/** GameGiftListResponse.data (GameGiftList): a page (from 1) of the game's gifts. */
	private static Object gameGift(Map<String, String> f, HttpExchange ex) {
		int page = Math.max(1, parseInt(s(f, "page")));
		int size = Math.max(1, parseInt(s(f, "pageSize")));
		List<Map<String, Object>> list = new ArrayList<>();
		for (int i = (page - 1) * size; i < Math.min(gifts.size(), page * size); i++) {
			Gift g = gifts.get(i);
			Map<String, Object> b = new LinkedHashMap<>();
			b.put("gift_id", g.id);
			b.put("gift_name", g.name);
			b.put("gift_content", g.content);
			b.put("gift_etime", g.etime);
			b.put("gift_number", g.keys.size());
			b.put("gift_total", g.total);
			b.put("had_get", g.claimed.containsKey(s(f, "username")));
			list.add(b);
		}
		Map<String, Object> d = new LinkedHashMap<>();
		d.put("data", list);
		d.put("total", String.valueOf(gifts.size()));
		d.put("max_page", (gifts.size() + size - 1) / size);
		return ok("data", d);
	}

	/** UserOwnGiftListResponse.data: the gifts the user claimed. */
	private static Object giftListSdk(Map<String, String> f, HttpExchange ex) throws Refusal {
		return ok("data", account(f, "username").gifts);
	}

	/** Claims a gift: GiftKeyResponse.data (GiftDetail) holds the key. */
	private static Object giftGet(Map<String, String> f, HttpExchange ex) throws Refusal {
		Account a = account(f, "username");
		for (Gift g : gifts) {
			if (String.valueOf(g.id).equals(s(f, "giftid"))) {
				if (g.claimed.containsKey(a.username)) {
					throw new Refusal("您已领取过该礼包");
				}
				if (g.keys.isEmpty()) {
					throw new Refusal("礼包已领完");
				}
				String key = g.keys.remove(0);
				g.claimed.put(a.username, key);
				Map<String, Object> own = new LinkedHashMap<>();
				own.put("gift_name", g.name);
				own.put("gift_key", key);
				own.put("gift_etime", g.etime);
				a.gifts.add(own);
				return ok("data", Collections.singletonMap("gift_key", key));
			}
		}
		throw new Refusal("礼包不存在");
	}

	// =============================== pay ===============================

	private static final class Order {
		final String id = "SO" + System.currentTimeMillis() + (nextId++);
		final Map<String, String> form = new LinkedHashMap<>();
		double amount;
		double payAmount;
		Map<String, Object> voucher;
		boolean paid;
		String finishTime;
	}

	private static Order findOrder(String order) {
		for (Order o : orders) {
			if (o.id.equals(order) || order.equals(o.form.get("order"))) {
				return o;
			}
		}
		return null;
	}

	/**
	 * PayListInfoResponse.data (PayInfo): the pay channels; id is the client's pay method. Each
	 * payimg is a placeholder from stubs/server/payimg, served on the image host.
	 */
	private static Object sdkPayList(Map<String, String> f, HttpExchange ex) throws IOException {
		Object[][] channels = {{3, "牛币支付", "YLSDK"}, {1, "支付宝", "ALIPAY"}, {12, "微信支付", "WXH5"},
				{2, "盛付通", "SFT"}, {4, "点卡支付", "CARD"}};
		List<Map<String, Object>> list = new ArrayList<>();
		for (Object[] c : channels) {
			Map<String, Object> p = new LinkedHashMap<>();
			p.put("id", c[0]);
			p.put("payname", c[1]);
			p.put("paybank", c[2]);
			p.put("payimg", "http://cloud-storage.example/payimg/" + c[2] + ".png");
			objects.put("/payimg/" + c[2] + ".png", Files.readAllBytes(Paths.get("stubs/server/payimg/" + c[2] + ".png")));
			list.add(p);
		}
		return ok("data", list);
	}

	/**
	 * Api/buildOrder: records an order and answers what its bank's client needs: the coin banks
	 * (YLSDK, YLZS, YLMIX) pay it from the balance at once and answer the state; the others leave it
	 * unpaid: ALIPAY the Alipay order fields; SFT the
	 * Shengpay order fields; WXH5 a pay page URL; CARD an HTML page.
	 */
	private static Object buildOrder(Map<String, String> f, HttpExchange ex) throws Refusal {
		Account a = account(f, "username");
		Order o = new Order();
		o.form.putAll(f);
		o.form.remove("flag");
		o.amount = parseDouble(s(f, "amount"));
		if (o.amount <= 0) {
			throw new Refusal("充值金额错误");
		}
		o.payAmount = o.amount;
		if (!s(f, "vouKey").isEmpty()) {
			for (Map<String, Object> v : vouchers) {
				if (v.get("voucher_key").equals(s(f, "vouKey")) && a.username.equals(v.get("owner"))) {
					o.voucher = v;
				}
			}
			if (o.voucher == null) {
				throw new Refusal("代金券不存在");
			}
			if ("1".equals(o.voucher.get("using"))) {
				throw new Refusal("该代金券使用中，请稍后再试！");
			}
			if (o.amount < parseDouble((String) o.voucher.get("type_Minimum"))) {
				throw new Refusal("充值金额不满足代金券的使用条件");
			}
			o.payAmount = Math.max(0, o.amount - parseDouble((String) o.voucher.get("type_amount")));
		}
		String bank = s(f, "bank");
		int balance = bank.equals("YLSDK") ? a.coin : bank.equals("YLZS") ? a.zscoin
				: bank.equals("YLMIX") ? a.coin + a.zscoin : -1;
		if (bank.equals("YLSDK") && a.coinFrozen || bank.equals("YLZS") && a.zsFrozen
				|| bank.equals("YLMIX") && (a.coinFrozen || a.zsFrozen)) {
			throw new Refusal("牛币已冻结，详情请联系客服！");
		}
		if (balance >= 0 && balance < o.payAmount) {
			throw new Refusal("牛币余额不足");
		}
		if (balance < 0 && !bank.equals("ALIPAY") && !bank.equals("SFT") && !bank.equals("WXH5")
				&& !bank.equals("CARD")) {
			throw new Refusal("当前充值方式未开通");
		}
		if (o.voucher != null) {
			o.voucher.put("using", "1");
		}
		orders.add(o);
		if (balance >= 0) { // the coin banks pay from the balance at once
			markOrderPaid(o.id);
		}
		String fee = String.format("%.2f", o.payAmount);
		String product = s(f, "productName");
		String notifyUrl = UrlConstants.payBaseUrl + "Api/notify";
		Map<String, Object> m = ok();
		if (bank.equals("ALIPAY")) {
			m.put("partner", "stubserver");
			m.put("total_fee", fee);
			m.put("notify_url", notifyUrl);
			m.put("seller_id", "stubserver");
			m.put("out_trade_no", o.id);
			m.put("subject", product);
			m.put("body", product);
			m.put("_input_charset", "utf-8");
			m.put("sign", md5((o.id + fee).getBytes(StandardCharsets.UTF_8)));
			m.put("sign_type", "MD5");
		} else if (bank.equals("SFT")) {
			m.put("charset", "UTF-8");
			m.put("merchantNo", "stubserver");
			m.put("merchantOrderNo", o.id);
			m.put("productName", product);
			m.put("productDesc", product);
			m.put("currency", "CNY");
			m.put("amount", fee);
			m.put("requestTime", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
			m.put("outMemberId", a.username);
			m.put("outMemberRegistTime", new SimpleDateFormat("yyyyMMddHHmmss")
					.format(new Date(Long.parseLong(a.regtime) * 1000)));
			m.put("outMemberRegistIP", "127.0.0.1");
			m.put("outMemberVerifyStatus", a.idcard != null ? "1" : "0");
			m.put("outMemberName", a.iname);
			m.put("outMemberMobile", a.phone);
			m.put("notifyUrl", notifyUrl);
			m.put("userIp", ex.getRemoteAddress().getAddress().getHostAddress());
			m.put("exts", "");
			m.put("signType", "MD5");
			m.put("signMsg", md5((o.id + fee).getBytes(StandardCharsets.UTF_8)));
		} else if (bank.equals("WXH5")) {
			m.put("payUrl", UrlConstants.payHostUrl + "h5pay?orderid=" + o.id);
		} else if (bank.equals("CARD")) {
			return "<html><body><p>订单 " + o.id + "：点卡支付 " + fee + " 元，等待处理</p></body></html>";
		}
		return m;
	}

	/** Recharge records (PayRecordResponse): the user's paid orders, newest first, page from 0. */
	private static Object getUserGameRecharge(Map<String, String> f, HttpExchange ex) throws Refusal {
		Account a = account(f, "username");
		List<Map<String, Object>> all = new ArrayList<>();
		for (Order o : orders) {
			if (o.paid && a.username.equals(o.form.get("username")) && o.form.containsKey("bank")) {
				Map<String, Object> r = new LinkedHashMap<>();
				r.put("recharge_pidOrder", o.form.get("order"));
				r.put("recharge_finishTime", o.finishTime);
				r.put("recharge_bank", o.form.get("bank"));
				r.put("recharge_amount", o.form.get("amount"));
				all.add(0, r);
			}
		}
		int page = Math.max(0, parseInt(s(f, "page")));
		int limit = Math.max(1, parseInt(s(f, "limit")));
		Map<String, Object> m = ok("total", String.valueOf(all.size()));
		m.put("data", all.subList(Math.min(all.size(), page * limit), Math.min(all.size(), (page + 1) * limit)));
		return m;
	}

	/** The WeChat H5 pay page of an order: its state. */
	private static Object h5PayPage(Map<String, String> f, HttpExchange ex) {
		Order o = findOrder(s(f, "orderid"));
		return "<html><body><p>" + (o == null ? "订单不存在" : "订单 " + o.id + "：" + (o.paid ? "已支付" : "待支付"))
				+ "</p></body></html>";
	}

	// =============================== juhe (aggregation) ===============================

	/** Aggregated sign-in with the 116 account (openid) and its token: a juhe token. */
	private static Object juheLogin(Map<String, String> f, HttpExchange ex) throws Refusal {
		Account a = accounts.get(s(f, "openid"));
		if (a == null || a.token == null || !a.token.equals(s(f, "token"))) {
			throw new Refusal("登录已失效，请重新登录");
		}
		Map<String, Object> m = ok();
		m.put("username", a.username);
		m.put("token", UUID.randomUUID().toString().replace("-", ""));
		return m;
	}

	/** Aggregated order (DeepCreateResponse): recorded unpaid. */
	private static Object juheBuildOrder(Map<String, String> f, HttpExchange ex) throws Refusal {
		if (s(f, "order").isEmpty() || parseDouble(s(f, "amount")) <= 0) {
			throw new Refusal("订单参数错误");
		}
		Order o = new Order();
		o.form.putAll(f);
		o.form.remove("flag");
		o.amount = parseDouble(s(f, "amount"));
		o.payAmount = o.amount;
		orders.add(o);
		return ok();
	}

	// =============================== SDK host: updates ===============================

	/** UpdataResponse / HotUpdataResponse: the update a test set, else state "0" (none). */
	private static Object update(Map<String, Object> set, String stateKey) {
		if (set == null) {
			return ok(stateKey, "0");
		}
		Map<String, Object> m = ok();
		m.putAll(set);
		return m;
	}

	// =============================== helpers ===============================

	private static int parseInt(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static double parseDouble(String s) {
		try {
			return Double.parseDouble(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static String md5(byte[] bytes) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static void log(String s) {
		System.out.println(LOG + s);
	}
}
