/*
 * Stand-in for the card platform's server (tss-web) and the SMS gateway, for runs and tests on this machine only: not the real services.
 * It listens on 127.0.0.1, checks each request's sign, remembers subscriptions in memory and encodes numbers as MD5(type + value);
 * /sms/sendSms.htm prints a line per mobile instead of sending.
 * Run with the JDK alone: java stubs/StubServer.java PORT [SIGN_KEY]
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
	static String sigKey = "YOUR_SIGN_KEY";
	static Set<String> subscriptions = new HashSet<>();

	public static void main(String[] args) throws Exception {
		if (args.length > 1) {
			sigKey = args[1];
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/tss-web/", StubServer::card);
		server.createContext("/sms/sendSms.htm", StubServer::sms);
		server.start();
		System.out.println("stand-in listening on 127.0.0.1:" + args[0]);
	}

	static void card(HttpExchange ex) throws IOException {
		Map<String, String> form = form(ex);
		Map<String, String> data = new HashMap<>();
		Matcher m = Pattern.compile("\"(\\w+)\":\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(form.getOrDefault("data", ""));
		while (m.find()) {
			data.put(m.group(1), m.group(2));
		}
		String page = ex.getRequestURI().getPath().substring("/tss-web/".length());
		String key = data.get("userId") + "|" + data.get("card");
		String reply;
		if (!sign(data).equals(data.get("sign"))) {
			reply = reply("1001", "签名错误", null);
		} else if (page.equals("monitorCard.htm")) {
			subscriptions.add(key);
			reply = reply("0000", "订阅成功", null);
		} else if (page.equals("monitorDelCard.htm")) {
			reply = subscriptions.remove(key) ? reply("0000", "解绑成功", null) : reply("2001", "未订阅", null);
		} else if (page.equals("queryEnc.htm")) {
			reply = reply("0000", "编码成功", md5(data.get("type") + data.get("value")));
		} else {
			reply = reply("4004", "未知交易", null);
		}
		System.out.println(page + " " + form.get("data") + " -> " + reply);
		answer(ex, reply);
	}

	static void sms(HttpExchange ex) throws IOException {
		Map<String, String> form = form(ex);
		String mobiles = form.getOrDefault("mobiles", ""), content = form.getOrDefault("content", "");
		String reply;
		if (mobiles.isBlank() || content.isBlank()) {
			reply = reply("3001", "手机号或内容为空", null);
		} else {
			String[] numbers = mobiles.split(",");
			for (String mobile : numbers) {
				System.out.println("sms to " + mobile.trim() + ": " + content);
			}
			reply = reply("0000", "已发送" + numbers.length + "条", null);
		}
		answer(ex, reply);
	}

	/** MD5SignUtil's rule over the non-blank fields but sign */
	static String sign(Map<String, String> data) {
		List<String> pairs = new ArrayList<>();
		data.forEach((k, v) -> {
			if (!k.equals("sign") && !v.isBlank()) {
				pairs.add(k + "=" + v);
			}
		});
		Collections.sort(pairs);
		return md5(String.join("", pairs).replace("=", "") + sigKey);
	}

	static String md5(String s) {
		try {
			return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static Map<String, String> form(HttpExchange ex) throws IOException {
		Map<String, String> form = new HashMap<>();
		for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
			String[] kv = pair.split("=", 2);
			if (kv.length == 2) {
				form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
			}
		}
		return form;
	}

	static String reply(String resCode, String resMsg, String result) {
		return "{\"resCode\":\"" + resCode + "\",\"resMsg\":\"" + resMsg + "\""
				+ (result == null ? "" : ",\"data\":{\"result\":\"" + result + "\"}") + "}";
	}

	static void answer(HttpExchange ex, String reply) throws IOException {
		byte[] body = reply.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
		ex.sendResponseHeaders(200, body.length);
		ex.getResponseBody().write(body);
		ex.close();
	}
}
