/*
 * Stand-in for the card company's server (outside code): a small HTTPS server on this machine that
 * answers the requests DataControlHttpExecutor builds. It reads the parameters from the request
 * target and the POST body by their plain names, routes on them and on `exec`, and computes each
 * answer from its data file (src/main/resources/localserver/cardserver-data.tsv) and the request's
 * values. Its certificate is made at start by the JDK's keytool; the app trusts it through the trust
 * store that the server writes next to its key store (javax.net.ssl.trustStore).
 *
 * Start: java -cp target/classes localserver.LocalCardServer [port] [folder]
 */
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class LocalCardServer {

	/** One kind of request: answers it (JSON text), or returns null when the request is not its kind. */
	public interface Route {
		Object answer(Map<String, String> params, LocalCardServer server);
	}

	/** Rows of the data file by record type (member, card, use, shop), each row its columns. */
	public final Map<String, List<String[]>> data = new HashMap<>();

	/**
	 * The routes, tried in order. Other stand-ins add theirs here (e.g. the push SDK's message,
	 * read-mark and settings requests) before start().
	 */
	public static final List<Route> ROUTES = new CopyOnWriteArrayList<>(List.<Route>of(
			LocalCardServer::loginById,
			LocalCardServer::simpleLogin,
			LocalCardServer::certificateLogin,
			LocalCardServer::agreement,
			LocalCardServer::cardUseList,
			LocalCardServer::bill,
			LocalCardServer::shopDetail,
			LocalCardServer::cardLimit,
			LocalCardServer::receiptBanner,
			LocalCardServer::cardAuth,
			LocalCardServer::certRelay));

	/**
	 * The key the secure keypad encrypts with (72 characters, the length the keypad takes): Base64 of
	 * 54 random bytes, made at start.
	 */
	public final String keypadKey;
	public final File trustStore;
	public final String trustStorePassword;
	private final HttpsServer httpsServer;

	private LocalCardServer(int port, File folder) throws Exception {
		loadData();
		folder.mkdirs();
		trustStorePassword = Long.toHexString(new SecureRandom().nextLong());
		byte[] keyBytes = new byte[54];
		new SecureRandom().nextBytes(keyBytes);
		keypadKey = Base64.getEncoder().encodeToString(keyBytes);
		File keyStore = new File(folder, "server.p12");
		trustStore = new File(folder, "trust.p12");
		keyStore.delete();
		trustStore.delete();
		File certificate = new File(folder, "server.crt");
		keytool("-genkeypair", "-alias", "server", "-keyalg", "RSA", "-keysize", "2048", "-validity", "30",
				"-dname", "CN=localhost", "-ext", "SAN=dns:localhost,ip:127.0.0.1",
				"-keystore", keyStore.getPath(), "-storetype", "PKCS12", "-storepass", trustStorePassword);
		keytool("-exportcert", "-alias", "server", "-file", certificate.getPath(),
				"-keystore", keyStore.getPath(), "-storepass", trustStorePassword);
		keytool("-importcert", "-noprompt", "-alias", "server", "-file", certificate.getPath(),
				"-keystore", trustStore.getPath(), "-storetype", "PKCS12", "-storepass", trustStorePassword);

		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(keyStore)) {
			keys.load(in, trustStorePassword.toCharArray());
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, trustStorePassword.toCharArray());
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keyManagers.getKeyManagers(), null, null);

		httpsServer = HttpsServer.create(new InetSocketAddress("localhost", port), 0);
		httpsServer.setHttpsConfigurator(new HttpsConfigurator(tls));
		httpsServer.createContext("/", this::handle);
	}

	/** Starts a server on the port (0: a free one), its key and trust stores in the folder. */
	public static LocalCardServer start(int port, File folder) throws Exception {
		LocalCardServer server = new LocalCardServer(port, folder);
		server.httpsServer.start();
		return server;
	}

	public int port() {
		return httpsServer.getAddress().getPort();
	}

	public void stop() {
		httpsServer.stop(0);
	}

	public static void main(String[] args) throws Exception {
		LocalCardServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8443,
				new File(args.length > 1 ? args[1] : "target/localserver"));
		System.out.println("-Dbcsmart.server=https://localhost:" + server.port() + "/"
				+ " -Djavax.net.ssl.trustStore=" + server.trustStore.getAbsolutePath()
				+ " -Djavax.net.ssl.trustStoreType=PKCS12 -Djavax.net.ssl.trustStorePassword=" + server.trustStorePassword);
	}

	private static void keytool(String... args) throws Exception {
		List<String> command = new ArrayList<>();
		command.add(new File(System.getProperty("java.home"), "bin/keytool").getPath());
		command.addAll(List.of(args));
		Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		if (process.waitFor() != 0) {
			throw new IOException("keytool " + args[0] + ": " + output);
		}
	}

	private void loadData() throws IOException {
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				LocalCardServer.class.getResourceAsStream("/localserver/cardserver-data.tsv"), StandardCharsets.UTF_8))) {
			String line;
			while ((line = reader.readLine()) != null) {
				if (!line.isEmpty() && !line.startsWith("#")) {
					String[] columns = line.split("\t", -1);
					data.computeIfAbsent(columns[0], k -> new ArrayList<>()).add(columns);
				}
			}
		}
	}

	/**
	 * The executor sends the parameters in the request target (GET) or the body (POST), joined by
	 * '&' after a '?' or after the server base; a part without '=' names no parameter.
	 */
	private void handle(HttpExchange exchange) throws IOException {
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		Map<String, String> params = new HashMap<>();
		for (String part : (exchange.getRequestURI().getRawPath() + "&" + exchange.getRequestURI().getRawQuery()
				+ "&" + body).split("[?&]")) {
			int equals = part.indexOf('=');
			if (equals > 0 && part.substring(0, equals).indexOf('/') < 0) {
				params.put(part.substring(0, equals), decode(part.substring(equals + 1)));
			}
		}
		// A base ending in '/' gives paths starting "//", whose first segment URI would read as a host.
		String path = exchange.getRequestURI().toString().replaceAll("[?].*", "").replaceAll("^/+", "/");
		if (path.startsWith(TMS_PATH)) {
			// The push SDK's requests: POST /tms/{api}, a JSON body, a JSON answer (see the push routes).
			params.put(TMS_API, path.substring(TMS_PATH.length()));
			params.put(TMS_BODY, body);
		}
		// The intro's notice/version and login banner requests (DataControlHttpExecutor.GET): a POST to
		// the bare server address without parameters, read as plain text. The keypad's public-key
		// request is a POST without named parameters too, with the common parameters' values (their
		// names are stripped in the app) after the address: its answer is the key (see keypadKey).
		boolean bare = params.isEmpty() && "POST".equals(exchange.getRequestMethod());
		boolean intro = bare && "/".equals(path);
		Object answer = intro ? introAnswer() : bare ? keypadKey : null;
		for (Route route : ROUTES) {
			if (answer != null || (answer = route.answer(params, this)) != null) {
				break;
			}
		}
		byte[] bytes = answer == null ? new byte[0] : json(answer).getBytes(StandardCharsets.UTF_8);
		if (answer != null && "POST".equals(exchange.getRequestMethod()) && !params.containsKey(TMS_API) && !intro) {
			// The POST requests are read by JsonMapParser, an XML handler: the JSON is the element's text.
			String text = answer instanceof String ? (String) answer : json(answer);
			bytes = ("<result><![CDATA[" + text + "]]></result>").getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
		exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static String decode(String value) {
		try {
			return URLDecoder.decode(value, StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return value;
		}
	}

	// ----- routes -----

	private static Object loginById(Map<String, String> p, LocalCardServer s) {
		if (!p.containsKey("ID") || !p.containsKey("PW")) {
			return null;
		}
		String[] member = s.find("member", 1, p.get("ID"));
		return s.login(member != null && member[2].equals(p.get("PW")) ? member : null,
				"Y".equals(p.get("SET_AUTO_LOGIN")), p.get("DEVICEID"));
	}

	/**
	 * Simple logins: CUSTNO is the app's session member (SessionState.getMemberId(): the memId a login
	 * answered; none on the login screen), LOGINTYPE 2 PIN (PW), 3 fingerprint (PW "", HASH), 4 the
	 * auto-login switch. Without a HASH the logged-in member sets this device up (2: PW is the new PIN)
	 * and gets its HASH; on the login screen the member is the one who set the device up, checked by
	 * the PIN (2) or by that HASH (3).
	 */
	private static Object simpleLogin(Map<String, String> p, LocalCardServer s) {
		if (!p.containsKey("CUSTNO") || !p.containsKey("LOGINTYPE")) {
			return null;
		}
		String device = p.get("DEVICEID");
		String type = p.get("LOGINTYPE");
		String[] member = s.find("member", 3, p.get("CUSTNO"));
		if (member != null && member[3].equals(s.sessionMember) && p.getOrDefault("HASH", "").isEmpty()) {
			member[6] = "2".equals(type) ? p.get("PW") : member[6];
			member[7] = device;
			return s.login(member, true, device);
		}
		member = s.find("member", 7, device);
		boolean ok = member != null && ("2".equals(type) ? member[6].equals(p.get("PW"))
				: "3".equals(type) && sha256(member[3] + ":" + device).equals(p.get("HASH")));
		return s.login(ok ? member : null, true, device);
	}

	/** A certificate login names no member: the member is the one who registered the device. */
	private static Object certificateLogin(Map<String, String> p, LocalCardServer s) {
		if (!p.containsKey("PKCS7SignedData") || !("login".equals(p.get("exec")) || "authCertLogin".equals(p.get("exec")))) {
			return null;
		}
		return s.login(s.find("member", 7, p.get("DEVICEID")), false, p.get("DEVICEID"));
	}

	private Map<String, Object> login(String[] member, boolean autoLogin, String deviceId) {
		Map<String, Object> answer = new LinkedHashMap<>();
		if (member == null) {
			answer.put("resultCd", "9001");
			answer.put("resultMsg", "The ID or password does not match.");
			return answer;
		}
		sessionMember = member[3];
		answer.put("resultCd", "0000");
		answer.put("resultMsg", "");
		answer.put("memId", member[3]);
		answer.put("customerNo", member[4]);
		answer.put("ci", member[8]);
		answer.put("pushAgreeYn", member[9]);
		answer.put("gpsAgree", member[10]);
		answer.put("HASH", autoLogin ? sha256(member[3] + ":" + deviceId) : "");
		return answer;
	}

	private static Object agreement(Map<String, String> p, LocalCardServer s) {
		String column = p.containsKey("PUSH_AGREE_YN") ? "PUSH_AGREE_YN" : p.containsKey("GPS_AGREE_YN") ? "GPS_AGREE_YN" : null;
		String[] member = s.find("member", 3, p.get("MEMID"));
		if (column == null || member == null) {
			return null;
		}
		member[column.startsWith("PUSH") ? 9 : 10] = "Y".equals(p.get(column)) ? "Y" : "N";
		return Map.of("resultCd", "0000", column, member[column.startsWith("PUSH") ? 9 : 10]);
	}

	/** Uses of the member's cards (or of one card) between InqDateBgn and InqDateEnd, ten a page. */
	private static Object cardUseList(Map<String, String> p, LocalCardServer s) {
		String[] member = s.find("member", 5, p.get("MbCd"));
		if (!"lst".equals(p.get("exec")) && !"cardUseList".equals(p.get("exec")) || member == null || !p.containsKey("InqDateBgn")) {
			return null;
		}
		String cardNo = p.getOrDefault("InqCardNo", p.getOrDefault("CardNo", ""));
		List<Object> rows = new ArrayList<>();
		long total = 0;
		for (String[] use : s.uses(member[3], p.get("InqDateBgn"), p.get("InqDateEnd"))) {
			if (cardNo.isEmpty() || "null".equals(cardNo) || cardNo.equals(use[1])) {
				rows.add(s.useRow(use));
				total += "Y".equals(use[6]) ? 0 : Long.parseLong(use[5]);
			}
		}
		Map<String, Object> answer = s.page(rows, p.getOrDefault("NextKey", p.get("pNextKey")), "dataList");
		answer.put("code", "0000");
		answer.put("desc", "");
		answer.put("bankLst", s.banks(member[3]));
		answer.put("rsMGA0100R1600", Map.of("fml_retd2", String.valueOf(rows.size()), "fml_retd3", String.valueOf(total)));
		return answer;
	}

	/**
	 * Bill and due answers (ExecGetBillSummary/Detail, ExecGetDueSummary/Detail) for member mbUser:
	 * the uses of the month requestDate (yyyyMM or yyyyMMdd; none: the member's latest month), of the
	 * cards of bank mbNo (bills) or of card flag (due details; none: all cards), each due on its card's
	 * payment day of the following month. Details come ten a page (nextKey).
	 */
	private static Object bill(Map<String, String> p, LocalCardServer s) {
		String exec = p.getOrDefault("exec", "");
		String[] member = s.find("member", 3, p.get("mbUser"));
		if (!exec.matches("get(Bill|Due)(Summary|Detail)") || member == null) {
			return null;
		}
		String month = p.getOrDefault("requestDate", "");
		month = month.matches("\\d{6}(\\d{2})?") ? month.substring(0, 6) : s.latestMonth(member[3]);
		String bank = exec.startsWith("getBill") ? p.get("mbNo") : null;
		String flag = "null".equals(p.get("flag")) ? "" : p.getOrDefault("flag", "");
		List<Object> rows = new ArrayList<>();
		List<Object> perCard = new ArrayList<>();
		List<Object> payInfo = new ArrayList<>();
		List<Object> flags = new ArrayList<>();
		String[] first = null;
		long total = 0;
		for (String[] card : s.data.get("card")) {
			if (!card[2].equals(member[3]) || bank != null && !card[5].equals(bank)) {
				continue;
			}
			flags.add(Map.of("order", flags.size() + 1, "flag", card[1], "name", card[3]));
			long sum = 0;
			for (String[] use : s.uses(member[3], month + "01", month + "31")) {
				if (use[1].equals(card[1]) && !"Y".equals(use[6])) {
					sum += Long.parseLong(use[5]);
					if (flag.isEmpty() || flag.equals(card[1])) {
						String[] shop = s.find("shop", 1, use[4]);
						Map<String, Object> row = new LinkedHashMap<>();
						row.put("date", use[2]);
						row.put("time", use[3]);
						row.put("storeNo", "?authKey=" + use[1] + "-" + use[2] + "-" + use[3]);
						row.put("store", shop == null ? use[4] : shop[2]);
						row.put("useMoney", use[5]);
						row.put("payAmount", use[5]);
						row.put("cardNm", card[3]);
						row.put("useType", "");
						rows.add(row);
					}
				}
			}
			if (sum > 0) {
				first = first == null ? card : first;
				total += sum;
				perCard.add(Map.of("order", perCard.size() + 1, "name", card[3], "amt", String.valueOf(sum)));
				payInfo.add(Map.of("order", payInfo.size() + 1, "name", card[4], "date", s.dueDate(card, month)));
			}
		}
		rows.sort((a, b) -> ((String) ((Map<?, ?>) a).get("date") + ((Map<?, ?>) a).get("time"))
				.compareTo((String) ((Map<?, ?>) b).get("date") + ((Map<?, ?>) b).get("time")));
		Map<String, Object> answer = exec.endsWith("Detail") ? s.page(rows, p.get("nextKey"), "resultList") : new LinkedHashMap<>();
		answer.put("resultCode", "0000");
		answer.put("resultMsg", "");
		if (exec.endsWith("Detail")) {
			answer.put("nextKey", answer.remove("NextKey"));
			answer.put("flagList", flags);
			return answer;
		}
		answer.put("mbUser", member[3]);
		answer.put("mbNo", first == null ? "" : first[5]);
		answer.put("mbNm", first == null ? "" : first[4]);
		answer.put("month", month);
		answer.put("yyyyMMdd", month + "01");
		answer.put("baseSum", String.valueOf(total));
		answer.put("payDate", first == null ? "" : s.dueDate(first, month));
		answer.put("payAccount", first == null ? "" : first[8]);
		answer.put("resultList", perCard);
		answer.put("payInfoList", payInfo);
		return answer;
	}

	/**
	 * Certificate copy (exec=certRelay): a certificate exported on another device (certData) is kept
	 * under an eight-digit authorization code worked out from it, which is the answer; asked with that
	 * code (authCode), the server hands the certificate over once.
	 */
	private static Object certRelay(Map<String, String> p, LocalCardServer s) {
		if (!"certRelay".equals(p.get("exec"))) {
			return null;
		}
		if (p.containsKey("certData")) {
			String code = String.format("%08d", Long.parseLong(sha256(p.get("certData")).substring(0, 12), 16) % 100000000L);
			s.relayedCerts.put(code, p.get("certData"));
			return Map.of("resultCd", "0000", "authCode", code);
		}
		String certData = s.relayedCerts.remove(p.getOrDefault("authCode", ""));
		return certData == null ? Map.of("resultCd", "9001") : Map.of("resultCd", "0000", "certData", certData);
	}

	private final Map<String, String> relayedCerts = new java.util.concurrent.ConcurrentHashMap<>();

	/**
	 * Receipt of one use (the key the bill and due details hand out as storeNo: cardNo-date-time):
	 * its shop, approval number, supply amount and tax (a tenth of the supply amount).
	 */
	private static Object cardAuth(Map<String, String> p, LocalCardServer s) {
		String[] key = p.getOrDefault("authKey", "").split("-");
		String[] use = null;
		for (String[] row : key.length == 3 ? s.data.get("use") : List.<String[]>of()) {
			use = row[1].equals(key[0]) && row[2].equals(key[1]) && row[3].equals(key[2]) ? row : use;
		}
		if (use == null) {
			return null;
		}
		String[] shop = s.find("shop", 1, use[4]);
		long amount = Long.parseLong(use[5]);
		long supply = Math.round(amount / 1.1);
		Map<String, Object> answer = new LinkedHashMap<>();
		answer.put("resultCode", "0000");
		answer.put("resultMsg", "");
		answer.put("isAcpt", "Y".equals(use[6]) ? "N" : "Y");
		answer.put("authNo", String.format("%08d", Math.floorMod((use[1] + use[2] + use[3]).hashCode(), 100000000)));
		answer.put("supAmt", String.valueOf(supply));
		answer.put("vat", String.valueOf(amount - supply));
		answer.put("svcfAmt", "0");
		answer.put("payFee", "0");
		answer.put("subMallName", shop == null ? "" : shop[6]);
		answer.put("brndCardNo", use[1].substring(0, 4) + "-****-****-" + use[1].substring(12));
		answer.put("result", shop == null ? Map.of() : Map.of("coNo", shop[1], "coTp", shop[5], "repNm", shop[2],
				"addr", shop[3], "telNo", shop[4], "topYn", "N"));
		return answer;
	}

	private static Object shopDetail(Map<String, String> p, LocalCardServer s) {
		String[] shop = s.find("shop", 1, p.get("CARDVANCD"));
		if (!"topShopDetCom".equals(p.get("exec")) || shop == null) {
			return null;
		}
		Map<String, Object> answer = new LinkedHashMap<>();
		answer.put("RETVAL1", shop[2]);
		answer.put("RETVAL2", shop[3]);
		answer.put("RETVAL4", shop[4]);
		answer.put("RETVAL5", shop[5]);
		answer.put("RETVAL8", shop[1]);
		answer.put("subMallName", shop[6]);
		return answer;
	}

	/**
	 * Card limits of the session member. Without a bank code (the list screen): each bank's cards on
	 * payment day payDate (empty: any) with their limit (RETVAL1) and what is left of it (RETVAL2),
	 * and the sums. With bankCode and payDate (one bank's detail): the limit, used and left amounts in
	 * RETVAL1/4/7; short-term limits (RETVAL2/5/8) are none, foreign ones (RETVAL3/6/9) not given ("").
	 */
	private static Object cardLimit(Map<String, String> p, LocalCardServer s) {
		if (!p.containsKey("bankCode") || !p.containsKey("payDate") || s.sessionMember == null) {
			return null;
		}
		String bank = p.get("bankCode");
		List<Object> banks = new ArrayList<>();
		long limit = 0;
		long used = 0;
		for (String[] card : s.data.get("card")) {
			if (card[2].equals(s.sessionMember) && (bank.isEmpty() || card[5].equals(bank))
					&& ("".equals(p.get("payDate")) || card[7].equals(p.get("payDate")))) {
				long cardUsed = 0;
				for (String[] use : s.uses(card[2], "00000000", "99999999")) {
					cardUsed += use[1].equals(card[1]) && !"Y".equals(use[6]) ? Long.parseLong(use[5]) : 0;
				}
				limit += Long.parseLong(card[6]);
				used += cardUsed;
				banks.add(Map.of("bankNo", card[5], "bankNm", card[4], "payDate", card[7],
						"RETVAL1", card[6], "RETVAL2", String.valueOf(Long.parseLong(card[6]) - cardUsed)));
			}
		}
		if (banks.isEmpty()) {
			return null;
		}
		if (bank.isEmpty()) {
			return Map.of("bankList", banks, "sumRetval1", String.valueOf(limit), "sumRetval2", String.valueOf(limit - used));
		}
		Map<String, Object> answer = new LinkedHashMap<>();
		for (int i = 1; i <= 9; i++) {
			answer.put("RETVAL" + i, i % 3 == 0 ? "" : i % 3 == 2 ? "0" : String.valueOf(i == 1 ? limit : i == 4 ? used : limit - used));
		}
		return answer;
	}

	/** The receipt banners of the banks of member mbNo's cards. */
	private static Object receiptBanner(Map<String, String> p, LocalCardServer s) {
		if (!"getBanner".equals(p.get("exec")) || s.find("member", 3, p.get("mbNo")) == null) {
			return null;
		}
		List<Object> banners = new ArrayList<>();
		for (String[] banner : s.data.get("banner")) {
			for (String[] card : s.data.get("card")) {
				if (card[2].equals(p.get("mbNo")) && card[5].equals(banner[1])) {
					banners.add(Map.of("BANNER_IMG_PATH", banner[2], "link", banner[3], "bankNo", banner[1]));
					break;
				}
			}
		}
		return Map.of("resultCd", "0000", "bannerList", banners);
	}

	/**
	 * One answer for both intro requests: the notice and version check (BCNoticeModel) from the
	 * notice record, and the login banners as the array item. The banner readers take any array item
	 * (the intro) or the item under the list's name (ExitActivity's LoginBannerListener), whose literal
	 * is stripped in the app: the list stands under the name the app reads.
	 */
	private Map<String, Object> introAnswer() {
		String[] notice = data.get("notice").get(0);
		List<Object> banners = new ArrayList<>();
		for (String[] banner : data.get("loginbanner")) {
			// ROWNUM: the banner's place in the data, by which the intro orders them (BannerRowComparator)
			banners.add(Map.of("EVNT_NM", banner[1], "BANNER_IMG_PATH", banner[2], "BANNER_LINK_URL", banner[3],
					"ROWNUM", String.valueOf(banners.size() + 1)));
		}
		return Map.of("notice", Map.of("android_execute_yn", notice[1], "android_noti_yn", notice[2], "url", notice[3]),
				"version_check", Map.of("android_min_ver", notice[4], "noti_text", notice[5]),
				"", banners);
	}

	// ----- card usage and benefits -----

	static {
		ROUTES.add(LocalCardServer::cardUseInq);
		ROUTES.add(LocalCardServer::cardAchv);
		ROUTES.add(LocalCardServer::chooseRepresentative);
		ROUTES.add(LocalCardServer::useByMonth);
		ROUTES.add(LocalCardServer::cardBenefit);
	}

	/** The member of the last successful login: the session the app's later requests run in. */
	private volatile String sessionMember;

	/**
	 * Card use inquiry (exec=lst with InqDateClss): the session member's uses from InqDateBgn to
	 * InqDateEnd (none given: the last seven days), of the cards of bank MbCd (empty: all cards).
	 * The data holds domestic one-time uses only, so installments, loans, abroad and transport count none.
	 */
	private static Object cardUseInq(Map<String, String> p, LocalCardServer s) {
		if (!"lst".equals(p.get("exec")) || !p.containsKey("InqDateClss") || !p.containsKey("InqDateBgn")
				|| s.sessionMember == null) {
			return null;
		}
		String from = p.getOrDefault("InqDateBgn", "");
		String to = p.getOrDefault("InqDateEnd", "");
		if (from.isEmpty() || to.isEmpty()) {
			LocalDate today = LocalDate.now();
			from = today.minusDays(6).format(DateTimeFormatter.BASIC_ISO_DATE);
			to = today.format(DateTimeFormatter.BASIC_ISO_DATE);
		}
		String bank = p.getOrDefault("MbCd", "");
		long count = 0;
		long amount = 0;
		for (String[] use : s.uses(s.sessionMember, from, to)) {
			if ((bank.isEmpty() || bank.equals(s.find("card", 1, use[1])[5])) && !"Y".equals(use[6])) {
				count++;
				amount += Long.parseLong(use[5]);
			}
		}
		Map<String, Object> domestic = new LinkedHashMap<>();
		Map<String, Object> abroad = new LinkedHashMap<>();
		for (int i = 2; i <= 7; i++) {
			domestic.put("fml_retd" + i, i == 2 ? String.valueOf(count) : i == 3 ? String.valueOf(amount) : "0");
			abroad.put("fml_ret" + i, "0");
		}
		Map<String, Object> answer = new LinkedHashMap<>();
		answer.put("code", "0000");
		answer.put("desc", "");
		answer.put("bankLst", s.banks(s.sessionMember));
		answer.put("after6100", List.of());
		answer.put("rsMGA0100R1600", domestic);
		answer.put("rsMGB0100R0300", abroad);
		return answer;
	}

	/**
	 * Spending-target progress (exec=lst, InqDateClss=T, no dates): for each card of the session
	 * member, this month's uses against the card's monthly target (record type "target"); the
	 * member's chosen card (none chosen: the first) is the representative one (wCard..., its row's
	 * wCardUse "Y"); returnCode "0000": the card's result was found.
	 */
	private static Object cardAchv(Map<String, String> p, LocalCardServer s) {
		if (!"lst".equals(p.get("exec")) || !"T".equals(p.get("InqDateClss")) || p.containsKey("InqDateBgn")
				|| s.sessionMember == null) {
			return null;
		}
		String month = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE).substring(0, 6);
		List<Object> cards = new ArrayList<>();
		Map<String, Object> answer = new LinkedHashMap<>();
		for (String[] card : s.data.get("card")) {
			String[] target = s.find("target", 1, card[1]);
			if (!card[2].equals(s.sessionMember) || target == null) {
				continue;
			}
			long used = 0;
			for (String[] use : s.uses(s.sessionMember, month + "01", month + "31")) {
				used += use[1].equals(card[1]) && !"Y".equals(use[6]) ? Long.parseLong(use[5]) : 0;
			}
			long goal = Long.parseLong(target[2]);
			Map<String, Object> row = new LinkedHashMap<>();
			row.put("cardNo", card[1]);
			row.put("cardNm", card[3]);
			row.put("bankNm", card[4]);
			row.put("bankNo", card[5]);
			row.put("rcdStdAmt", String.valueOf(goal));
			row.put("rcdFngAmt", String.valueOf(used));
			row.put("rcdLackAmt", String.valueOf(Math.max(0, goal - used)));
			row.put("rcdPercent", String.valueOf(Math.min(100, used * 100 / goal)));
			row.put("returnCode", "0000");
			s.representative.putIfAbsent(s.sessionMember, card[1]);
			row.put("wCardUse", card[1].equals(s.representative.get(s.sessionMember)) ? "Y" : "N");
			if (row.get("wCardUse").equals("Y")) {
				answer.put("wCardNm", card[3]);
				answer.put("wCardLackAmt", row.get("rcdLackAmt"));
				answer.put("wCardPercent", row.get("rcdPercent"));
			}
			cards.add(row);
		}
		answer.put("rCardList", cards);
		return answer;
	}

	/** The member's representative card by memId (chooseRepresentative; none: the first card). */
	private final Map<String, String> representative = new java.util.concurrent.ConcurrentHashMap<>();

	/** Choosing the representative card (exec=rprsIns): cardNo, one of the session member's cards. */
	private static Object chooseRepresentative(Map<String, String> p, LocalCardServer s) {
		String[] card = "rprsIns".equals(p.get("exec")) ? s.find("card", 1, p.getOrDefault("cardNo", "")) : null;
		if (card == null || !card[2].equals(s.sessionMember)) {
			return null;
		}
		s.representative.put(card[2], card[1]);
		return Map.of("resultCode", "0000", "resultMsg", "");
	}

	/**
	 * Usage by month (the use-info statement without a bank, MbCd empty): the session member's uses of
	 * the month InqDateClss months back (empty: this month), in total and by bank, with each bank's
	 * payment date in that month; M0..M2 name this month and the two before.
	 */
	private static Object useByMonth(Map<String, String> p, LocalCardServer s) {
		if (!p.getOrDefault("exec", "").isEmpty() || !p.containsKey("DayFlag") || !"".equals(p.get("MbCd"))
				|| s.sessionMember == null) {
			return null;
		}
		String back = p.getOrDefault("InqDateClss", "");
		LocalDate today = LocalDate.now();
		LocalDate asked = today.minusMonths(back.matches("\\d+") ? Integer.parseInt(back) : 0);
		String month = asked.format(DateTimeFormatter.BASIC_ISO_DATE).substring(0, 6);
		Map<String, long[]> byBank = new LinkedHashMap<>();
		long total = 0;
		for (String[] use : s.uses(s.sessionMember, month + "01", month + "31")) {
			if (!"Y".equals(use[6])) {
				byBank.computeIfAbsent(s.find("card", 1, use[1])[5], k -> new long[1])[0] += Long.parseLong(use[5]);
				total += Long.parseLong(use[5]);
			}
		}
		List<Object> banks = new ArrayList<>();
		for (String[] card : s.data.get("card")) {
			long[] sum = card[2].equals(s.sessionMember) ? byBank.remove(card[5]) : null;
			if (sum != null) {
				banks.add(Map.of("bankNo", card[5], "MbCd", card[5], "bankNm", card[4],
						"payDate", month + String.format("%02d", Integer.parseInt(card[7])), "totalPay", String.valueOf(sum[0])));
			}
		}
		Map<String, Object> answer = new LinkedHashMap<>();
		answer.put("totalSum", String.valueOf(total));
		answer.put("InqDateClss", back);
		answer.put("DayFlag", p.get("DayFlag"));
		answer.put("rBankList", banks);
		answer.put("M0", String.valueOf(today.getMonthValue()));
		answer.put("M1", String.valueOf(today.minusMonths(1).getMonthValue()));
		answer.put("M2", String.valueOf(today.minusMonths(2).getMonthValue()));
		return answer;
	}

	/**
	 * Card benefits of a month (month yyyyMM with MbCd; the summary and the detail request differ only
	 * in their exec, which the app strips, so one answer serves both): the session member's uses of
	 * the month on the cards of bank MbCd (empty or unknown: the bank of the member's first card), each
	 * earning its card's benefit (record type "benefit": kind and percent of the use); the sums by kind
	 * (trcDetail) and one row a use (detailListList).
	 */
	private static Object cardBenefit(Map<String, String> p, LocalCardServer s) {
		String month = p.getOrDefault("month", "");
		if (!p.getOrDefault("exec", "").isEmpty() || !p.containsKey("MbCd") || !month.matches("\\d{6}") || s.sessionMember == null) {
			return null;
		}
		String asked = p.get("MbCd");
		boolean known = s.banks(s.sessionMember).stream().anyMatch(b -> ((Map<?, ?>) b).get("bankNo").equals(asked));
		String bank = known ? asked : s.find("card", 2, s.sessionMember)[5];
		Map<String, Object> sums = new LinkedHashMap<>();
		for (String kind : List.of("saleDc", "point", "mileage", "freeInt", "fee")) {
			sums.put(kind, 0L);
		}
		List<Object> rows = new ArrayList<>();
		for (String[] use : s.uses(s.sessionMember, month + "01", month + "31")) {
			String[] card = s.find("card", 1, use[1]);
			String[] benefit = s.find("benefit", 1, use[1]);
			if (card[5].equals(bank) && benefit != null && !"Y".equals(use[6])) {
				long amount = Long.parseLong(use[5]) * Long.parseLong(benefit[3]) / 100;
				sums.put(benefit[2], (Long) sums.get(benefit[2]) + amount);
				String[] shop = s.find("shop", 1, use[4]);
				rows.add(Map.of("useDt", use[2], "useAmt", use[5], "serviceAmt", String.valueOf(amount), "cardNo", use[1],
						"fml_ret2", benefit[2], "fml_ret3", shop == null ? use[4] : shop[2]));
			}
		}
		Map<String, Object> answer = new LinkedHashMap<>();
		answer.put("MbCd", bank);
		answer.put("monthSelect", month);
		answer.put("trcDetail", sums);
		answer.put("detailList_size", String.valueOf(rows.size()));
		answer.put("detailListList", rows);
		return answer;
	}

	// ----- bills, limits, settlement, map and chat -----

	static {
		ROUTES.add(LocalCardServer::cardUseAmount);
		ROUTES.add(LocalCardServer::settlement);
		ROUTES.add(LocalCardServer::supportFundShops);
	}

	/**
	 * Amount used per card (the bill host with requestDate only): the session member's uses of the
	 * month requestDate (yyyyMM), by card, the month list of the data (newest first) and the sums.
	 * Each card's bill is due on its payment day of the following month.
	 */
	private static Object cardUseAmount(Map<String, String> p, LocalCardServer s) {
		String month = p.get("requestDate");
		if (p.size() != 1 || month == null || !month.matches("\\d{6}") || s.sessionMember == null) {
			return null;
		}
		List<Object> bills = new ArrayList<>();
		List<Object> dues = new ArrayList<>();
		long total = 0;
		for (String[] card : s.data.get("card")) {
			long sum = 0;
			for (String[] use : s.uses(s.sessionMember, month + "01", month + "31")) {
				sum += use[1].equals(card[1]) && !"Y".equals(use[6]) ? Long.parseLong(use[5]) : 0;
			}
			if (card[2].equals(s.sessionMember) && sum > 0) {
				String due = s.dueDate(card, month);
				bills.add(Map.of("amt", String.valueOf(sum), "date", month, "mbNo", card[5], "mbNm", card[4],
						"mbUser", s.sessionMember, "isBill", "Y"));
				dues.add(Map.of("amt", String.valueOf(sum), "date", due, "yyyyMMdd", due, "mbNo", card[5], "mbNm", card[4],
						"mbUser", s.sessionMember, "isBill", "N"));
				total += sum;
			}
		}
		List<Object> months = new ArrayList<>();
		for (String[] use : s.data.get("use")) {
			Map<String, Object> row = Map.of("yyyyMM", use[2].substring(0, 6), "baseDate", use[2].substring(0, 6),
					"isBased", use[2].startsWith(month) ? "Y" : "N");
			if (!months.contains(row)) {
				months.add(row);
			}
		}
		months.sort((a, b) -> ((String) ((Map<?, ?>) b).get("yyyyMM")).compareTo((String) ((Map<?, ?>) a).get("yyyyMM")));
		Map<String, Object> answer = new LinkedHashMap<>();
		answer.put("resultCode", "0000");
		answer.put("resultMsg", "");
		answer.put("baseSum", String.valueOf(total));
		answer.put("billSum", String.valueOf(total));
		answer.put("dueSum", String.valueOf(total));
		answer.put("yyyyMMList", months);
		answer.put("billList", bills);
		answer.put("dueList", dues);
		return answer;
	}

	/**
	 * Settlement information (exec empty, with bankUserNo): the month InqDateClss months back, as the
	 * usage by month answers it; with a bank code in bankUserNo, that bank's settlement alone.
	 */
	@SuppressWarnings("unchecked")
	private static Object settlement(Map<String, String> p, LocalCardServer s) {
		if (!p.getOrDefault("exec", "").isEmpty() || !p.containsKey("bankUserNo") || !p.containsKey("InqDateClss")) {
			return null;
		}
		Map<String, Object> month = (Map<String, Object>) useByMonth(
				Map.of("InqDateClss", p.get("InqDateClss"), "DayFlag", "", "MbCd", ""), s);
		if (month == null || p.get("bankUserNo").isEmpty()) {
			return month;
		}
		String[] card = s.find("card", 5, p.get("bankUserNo"));
		if (card == null || !card[2].equals(s.sessionMember)) {
			return null;
		}
		// a bank without uses in the month owes nothing on its payment day
		String back = p.get("InqDateClss");
		String payDate = LocalDate.now().minusMonths(back.matches("\\d+") ? Integer.parseInt(back) : 0)
				.withDayOfMonth(Integer.parseInt(card[7])).format(DateTimeFormatter.BASIC_ISO_DATE);
		Object amount = "0";
		for (Object bank : (List<Object>) month.get("rBankList")) {
			Map<String, Object> row = (Map<String, Object>) bank;
			amount = row.get("bankNo").equals(card[5]) ? row.get("totalPay") : amount;
		}
		return Map.of("payBankNm", card[4], "payAcNo", card[8], "payDate", payDate, "amt", amount);
	}

	/**
	 * Support-fund shops around baseLat/baseLng: the shops of fund baseDis (the screen sends its fund
	 * code there; a number or nothing: every fund) within 5 km, nearest first.
	 */
	private static Object supportFundShops(Map<String, String> p, LocalCardServer s) {
		if (!p.containsKey("baseLat") || !p.containsKey("baseLng")) {
			return null;
		}
		double lat = Double.parseDouble(p.get("baseLat"));
		double lng = Double.parseDouble(p.get("baseLng"));
		String fund = p.getOrDefault("baseDis", "");
		List<Object[]> near = new ArrayList<>();
		for (String[] fundShop : s.data.get("fundshop")) {
			double shopLat = Double.parseDouble(fundShop[2]);
			double shopLng = Double.parseDouble(fundShop[3]);
			double dLat = Math.toRadians(shopLat - lat);
			double dLng = Math.toRadians(shopLng - lng);
			double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat))
					* Math.cos(Math.toRadians(shopLat)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
			double km = 2 * 6371 * Math.asin(Math.sqrt(h));
			if (km <= 5 && (fund.isEmpty() || fund.matches("[\\d.]+") || fund.equals(fundShop[4]))) {
				near.add(new Object[] {km, fundShop});
			}
		}
		near.sort((a, b) -> Double.compare((Double) a[0], (Double) b[0]));
		List<Object> shops = new ArrayList<>();
		for (Object[] item : near) {
			String[] fundShop = (String[]) item[1];
			String[] shop = s.find("shop", 1, fundShop[1]);
			Map<String, Object> row = new LinkedHashMap<>();
			row.put("MER_MGMT_NO", shop[1]);
			row.put("SMRY_NM", shop[2]);
			row.put("DONG_OVR_NW_ADDR", shop[3]);
			row.put("BUZ_TEL_NO", shop[4]);
			row.put("TP_LG_CODE", shop[5]);
			row.put("LAT", fundShop[2]);
			row.put("LNG", fundShop[3]);
			shops.add(row);
		}
		return Map.of("resultCd", "0000", "data", Map.of("list", shops));
	}

	// ----- the main screen's My BC tab -----

	static {
		ROUTES.add(LocalCardServer::myBcMain);
		ROUTES.add(LocalCardServer::recentApprovals);
	}

	/**
	 * My BC main (MbCd alone, besides the common parameters): the month of the session member's latest
	 * use and the amount used on each card in it (as the per-card amounts give it), of bank MbCd (empty: all).
	 */
	@SuppressWarnings("unchecked")
	private static Object myBcMain(Map<String, String> p, LocalCardServer s) {
		if (!p.containsKey("MbCd") || p.containsKey("exec") || p.containsKey("month") || p.containsKey("InqDateBgn")
				|| p.containsKey("DayFlag") || s.sessionMember == null) {
			return null;
		}
		String month = s.latestMonth(s.sessionMember);
		List<Object> cards = new ArrayList<>();
		for (Object due : (List<Object>) ((Map<String, Object>) cardUseAmount(Map.of("requestDate", month), s)).get("dueList")) {
			if (p.get("MbCd").isEmpty() || p.get("MbCd").equals(((Map<?, ?>) due).get("mbNo"))) {
				cards.add(due);
			}
		}
		return Map.of("resultCode", "0000", "resultMsg", "", "yyyyMM", month, "cardUseAmtList", cards);
	}

	/**
	 * Recent approvals (nextKey alone): the session member's uses, newest first, ten a page from nextKey; the
	 * next page's key is twelve digits. Each row's storeNo is its receipt key (see cardAuth). The first page
	 * (no nextKey) is a bare POST to the server address, which handle() answers as the intro's request.
	 */
	private static Object recentApprovals(Map<String, String> p, LocalCardServer s) {
		if (p.size() != 1 || !p.containsKey("nextKey") || s.sessionMember == null) {
			return null;
		}
		List<Object> rows = new ArrayList<>();
		for (String[] use : s.uses(s.sessionMember, "00000000", "99999999")) {
			String[] card = s.find("card", 1, use[1]);
			String[] shop = s.find("shop", 1, use[4]);
			Map<String, Object> row = new LinkedHashMap<>();
			row.put("store", shop == null ? use[4] : shop[2]);
			row.put("storeNo", "?authKey=" + use[1] + "-" + use[2] + "-" + use[3]);
			row.put("cardNm", card[3]);
			row.put("date", use[2]);
			row.put("time", use[3]);
			row.put("isCancle", "Y".equals(use[6]));
			row.put("isAcpt", !"Y".equals(use[6]));
			row.put("useMoney", use[5]);
			row.put("cancleMoney", "Y".equals(use[6]) ? use[5] : "0");
			row.put("useType", "");
			row.put("mbNo", card[5]);
			row.put("topMerYn", "N");
			rows.add(0, row);
		}
		Map<String, Object> answer = s.page(rows, p.get("nextKey"), "resultList");
		String next = (String) answer.remove("NextKey");
		answer.put("resultCode", "0000");
		answer.put("resultMsg", "");
		answer.put("nextKey", next.isEmpty() ? "" : String.format("%012d", Long.parseLong(next)));
		return answer;
	}

	// ----- data -----

	private String[] find(String type, int column, String value) {
		for (String[] row : data.get(type)) {
			if (row[column].equals(value)) {
				return row;
			}
		}
		return null;
	}

	/** Uses of the member's cards dated from..to (yyyyMMdd, both included), by date. */
	private List<String[]> uses(String memId, String from, String to) {
		List<String[]> uses = new ArrayList<>();
		for (String[] use : data.get("use")) {
			String[] card = find("card", 1, use[1]);
			if (card[2].equals(memId) && from != null && to != null && use[2].compareTo(from) >= 0 && use[2].compareTo(to) <= 0) {
				uses.add(use);
			}
		}
		uses.sort((a, b) -> (a[2] + a[3]).compareTo(b[2] + b[3]));
		return uses;
	}

	/** The month (yyyyMM) of the member's latest use. */
	private String latestMonth(String memId) {
		List<String[]> uses = uses(memId, "00000000", "99999999");
		return uses.isEmpty() ? LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE).substring(0, 6)
				: uses.get(uses.size() - 1)[2].substring(0, 6);
	}

	/** The card's payment day in the month after the month (yyyyMM), yyyyMMdd. */
	private String dueDate(String[] card, String month) {
		return LocalDate.parse(month + "01", DateTimeFormatter.BASIC_ISO_DATE).plusMonths(1)
				.withDayOfMonth(Integer.parseInt(card[7])).format(DateTimeFormatter.BASIC_ISO_DATE);
	}

	private Map<String, Object> useRow(String[] use) {
		String[] card = find("card", 1, use[1]);
		String[] shop = find("shop", 1, use[4]);
		Map<String, Object> row = new LinkedHashMap<>();
		row.put("useDate", use[2]);
		row.put("useTime", use[3]);
		row.put("storeCode", use[4]);
		row.put("storeName", shop == null ? use[4] : shop[2]);
		row.put("useSum", use[5]);
		row.put("cancelYn", use[6]);
		row.put("cardNo", use[1]);
		row.put("cardNm", card[3]);
		row.put("bankNo", card[5]);
		row.put("subMallName", shop == null ? "" : shop[6]);
		return row;
	}

	private List<Object> banks(String memId) {
		List<Object> banks = new ArrayList<>();
		for (String[] card : data.get("card")) {
			if (card[2].equals(memId)) {
				banks.add(Map.of("bankNo", card[5], "bankNm", card[4], "payDate", card[7]));
			}
		}
		return banks;
	}

	/** Ten rows from the page key (a row index; none or not a number: the first); the next key or "". */
	private Map<String, Object> page(List<Object> rows, String pageKey, String name) {
		int from = pageKey != null && pageKey.matches("\\d+") ? Math.min(Integer.parseInt(pageKey), rows.size()) : 0;
		int to = Math.min(from + 10, rows.size());
		Map<String, Object> answer = new LinkedHashMap<>();
		answer.put(name, rows.subList(from, to));
		answer.put("NextKey", to < rows.size() ? String.valueOf(to) : "");
		return answer;
	}

	private static String sha256(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	// ----- the push SDK's requests -----

	private static final String TMS_PATH = "/tms/";
	private static final String TMS_API = "tms.api";
	private static final String TMS_BODY = "tms.body";

	static {
		ROUTES.add(LocalCardServer::push);
	}

	/** Push token of each device (uuid). */
	private final Map<String, String> pushTokens = new HashMap<>();
	/** Customer (custId: the member's ci) logged in on each device. */
	private final Map<String, String> pushCustomers = new HashMap<>();
	/** Message and notification flags of each device. */
	private final Map<String, Map<String, Object>> pushSettings = new HashMap<>();
	/** Read messages by customer: their msgIds. */
	private final Map<String, List<String>> readMessages = new HashMap<>();

	/**
	 * deviceCert registers the device's push token, login binds the device to a member's ci, setConfig
	 * stores its flags, newMsg lists the customer's messages (data records "pushmsg") with their read
	 * marks, readMsg marks the named messages read. Answers: code "000" success, "100" unknown customer.
	 */
	private static Object push(Map<String, String> p, LocalCardServer s) {
		String api = p.get(TMS_API);
		if (api == null) {
			return null;
		}
		Map<String, Object> body;
		try {
			body = new com.fasterxml.jackson.databind.ObjectMapper().readValue(p.get(TMS_BODY), Map.class);
		} catch (IOException e) {
			return Map.of("code", "400", "msg", e.getMessage());
		}
		String uuid = String.valueOf(body.get("uuid"));
		String custId = body.get("custId") == null ? null : String.valueOf(body.get("custId"));
		Map<String, Object> answer = new LinkedHashMap<>();
		synchronized (s) {
			switch (api) {
				case "deviceCert":
					s.pushTokens.put(uuid, String.valueOf(body.get("pushToken")));
					break;
				case "login":
					if (s.find("member", 8, custId) == null) {
						return Map.of("code", "100", "msg", "Unknown customer.");
					}
					s.pushCustomers.put(uuid, custId);
					break;
				case "setConfig":
					Map<String, Object> flags = Map.of("msgFlag", String.valueOf(body.get("msgFlag")),
							"notiFlag", String.valueOf(body.get("notiFlag")));
					s.pushSettings.put(uuid, flags);
					answer.putAll(flags);
					break;
				case "newMsg":
				case "readMsg":
					String customer = s.pushCustomers.get(uuid);
					if (customer == null || (custId != null && !custId.equals(customer))) {
						return Map.of("code", "100", "msg", "Unknown customer.");
					}
					List<String> read = s.readMessages.computeIfAbsent(customer, k -> new ArrayList<>());
					if ("readMsg".equals(api)) {
						for (Object entry : (List<?>) body.getOrDefault("reads", List.of())) {
							for (Object id : ((Map<?, ?>) entry).values()) {
								if (!read.contains(String.valueOf(id))) {
									read.add(String.valueOf(id));
								}
							}
						}
						break;
					}
					List<Object> msgs = new ArrayList<>();
					for (String[] m : s.data.getOrDefault("pushmsg", List.of())) {
						if (m[2].equals(customer)) {
							Map<String, Object> msg = new LinkedHashMap<>();
							msg.put("msgId", m[1]);
							msg.put("userMsgId", m[1]);
							msg.put("msgGrpCd", m[3]);
							msg.put("msgType", m[4]);
							msg.put("pushTitle", m[5]);
							msg.put("pushMsg", m[6]);
							msg.put("msgText", m[7]);
							msg.put("regDate", m[8]);
							msg.put("readYn", read.contains(m[1]) ? "Y" : "N");
							msgs.add(msg);
						}
					}
					answer.put("msgs", msgs);
					break;
				default:
					return Map.of("code", "404", "msg", "Unknown request " + api + ".");
			}
		}
		answer.put("code", "000");
		answer.put("msg", "");
		return answer;
	}

	/** JSON text of maps, lists and strings. */
	private static String json(Object value) {
		if (value instanceof Map) {
			StringBuilder out = new StringBuilder("{");
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
				out.append(out.length() > 1 ? "," : "").append(json(entry.getKey())).append(':').append(json(entry.getValue()));
			}
			return out.append('}').toString();
		}
		if (value instanceof List) {
			StringBuilder out = new StringBuilder("[");
			for (Object item : (List<?>) value) {
				out.append(out.length() > 1 ? "," : "").append(json(item));
			}
			return out.append(']').toString();
		}
		StringBuilder out = new StringBuilder("\"");
		for (char c : String.valueOf(value).toCharArray()) {
			out.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
		}
		return out.append('"').toString();
	}
}
