/*
 * Tests the card and SMS services against an in-process JDK HttpServer on a free local port. The
 * handler records the last request path and form fields into static state and answers with
 * whatever the current test put in reply. Each test therefore sets reply before calling a service
 * and reads path and posted afterwards. Because that state is shared, the tests must not run in
 * parallel.
 */
package cn.bc.supervalue.outer.service.impl;

import static org.junit.Assert.*;

import cn.bc.supervalue.outer.vo.*;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.*;
import java.util.*;
import net.sf.json.JSONObject;
import org.junit.*;

public class ServiceImplTest {
	static HttpServer server;
	static String base, path, reply;
	/**
	 * Never cleared, so keys from an earlier request stay until a later request overwrites them.
	 */
	static Map<String, String> posted = new HashMap<String, String>();

	@BeforeClass
	public static void start() throws Exception {
		// Port 0 lets the system pick a free port; backlog 0 means the system default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			path = ex.getRequestURI().getPath();
			// Parses the form body by hand: values are URL-decoded as UTF-8, names are taken raw.
			for (String pair : new String(ex.getRequestBody().readAllBytes(), "UTF-8").split("&")) {
				posted.put(pair.split("=")[0], URLDecoder.decode(pair.split("=")[1], "UTF-8"));
			}
			// reply must be set before any request reaches the server, or this line throws a
			// NullPointerException inside the handler.
			byte[] body = reply.getBytes("UTF-8");
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		server.start();
		// Ends with a slash because the card service appends its page name, as the expected
		// /monitorCard.htm path shows.
		base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	@AfterClass
	public static void stop() {
		// stop(0) closes at once, without waiting for open exchanges.
		server.stop(0);
	}

	/**
	 * The card services send their fields as one JSON string in the data form field; this parses
	 * the last one received.
	 */
	private JSONObject data() {
		return JSONObject.fromObject(posted.get("data"));
	}

	/**
	 * A fresh service each call, pointed at the local server; sid keeps the service's default
	 * unless a test sets it.
	 */
	private CardOrderServiceImpl cardService() {
		CardOrderServiceImpl service = new CardOrderServiceImpl();
		service.setPostUrl(base);
		return service;
	}

	@Test
	public void orderPostsSignedRequestAndPassesReplyBack() throws Exception {
		reply = "{\"resCode\":\"0000\",\"resMsg\":\"ok\"}";
		CardOrderServiceImpl service = cardService();
		service.setSid("S1");
		CardMessageRequest request = new CardMessageRequest();
		request.setUserId("u1");
		request.setCard("c1");
		// Whitespace rather than empty, so the check covers values that are blank but not empty.
		request.setName(" ");
		request.setMobile("m1");
		request.setCid("i1");
		CardMessageResponse response = service.order(request);
		assertEquals("/monitorCard.htm", path);
		// version travels as its own form field, beside data.
		assertEquals("v1.0", posted.get("version"));
		assertEquals("A0081", data().getString("tx"));
		assertEquals("m1", data().getString("mobile"));
		// md5("cardc1cidi1mobilem1sidS1txA0081userIdu1YOUR_SIGN_KEY"): the blank name stays out
		assertEquals("51c61cc715650d456bf3591740221650", data().getString("sign"));
		assertEquals("0000", response.getResCode());
		assertEquals("ok", response.getResMsg());
	}

	@Test
	public void cancelOrderPostsSignedRequestAndPassesReplyBack() throws Exception {
		reply = "{\"resCode\":\"2001\",\"resMsg\":\"no\"}";
		CardOrderCancelMessageRequest request = new CardOrderCancelMessageRequest();
		request.setUserId("u1");
		request.setCard("c1");
		// No sid is set here, so the expected sign covers the service's default sid.
		CardMessageResponse response = cardService().cancelOrder(request);
		assertEquals("/monitorDelCard.htm", path);
		// md5("cardc1sidYOUR_SIDtxA0093userIdu1YOUR_SIGN_KEY")
		assertEquals("d93322bbc2b398cf0f46c0b43cf9ccae", data().getString("sign"));
		// A non-0000 code is passed through unchanged rather than being turned into -1.
		assertEquals("2001", response.getResCode());
		assertEquals("no", response.getResMsg());
	}

	@Test
	public void mainEncodesNumberAtPostUrlAndPrintsResult() throws Exception {
		reply = "{\"resCode\":\"0000\",\"resMsg\":\"ok\",\"data\":{\"result\":\"ENC-1\"}}";
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// main reads its URL from this system property instead of a setter; finally clears it so
		// later tests are unaffected.
		System.setProperty("postUrl", base + "enc/");
		System.setOut(new PrintStream(printed));
		try {
			CardOrderServiceImpl.main(new String[0]);
		} finally {
			System.setOut(out);
			System.clearProperty("postUrl");
		}
		assertEquals("/enc/queryEnc.htm", path);
		assertEquals("A0080", data().getString("tx"));
		assertEquals("10000183", data().getString("value"));
		// The preceding "\n" requires earlier output, so main may print other lines before the
		// result, which must come last.
		assertTrue(printed.toString().endsWith("\nENC-1" + System.lineSeparator()));
	}

	@Test
	public void replyThatIsNotJsonGivesMinusOne() throws Exception {
		// An HTML body makes the JSON parse fail; the service must report -1 with a message
		// instead of throwing.
		reply = "<html>busy</html>";
		// A request with every field null still gets a response object.
		CardOrderEncodeMessageResponse response = cardService().encodeNumber(new CardOrderEncodeMessageRequest());
		assertEquals("-1", response.getResCode());
		assertNotNull(response.getResMsg());
	}

	@Test
	public void sendSmsPostsMobilesAndContentAndPassesReplyBack() throws Exception {
		SMSNotifyServiceImpl service = new SMSNotifyServiceImpl();
		// The SMS service posts to postUrl as it is, with no page name appended, so the path is
		// exactly /sms.
		service.setPostUrl(base + "sms");
		reply = "{\"resCode\":\"0000\",\"resMsg\":\"sent 2\"}";
		SMSNotifyResponse response = service.sendSms("13800000001,13800000002", "验证码1234");
		assertEquals("/sms", path);
		assertEquals("13800000001,13800000002", posted.get("mobiles"));
		// Chinese content survives the round trip because the client encodes the form as UTF-8 and
		// the handler decodes it as UTF-8.
		assertEquals("验证码1234", posted.get("content"));
		assertEquals("0000", response.getResCode());
		assertEquals("sent 2", response.getResMsg());
		// The same service with a non-JSON reply exercises the -1 path.
		reply = "busy";
		assertEquals("-1", service.sendSms("13800000001", "x").getResCode());
	}

	@Test
	public void recieveReportAnswersWithMobileAndStatus() throws Exception {
		SMSReportNotifyRequest request = new SMSReportNotifyRequest();
		request.setMobile("13800000001");
		request.setStatus("DELIVRD");
		// No server is involved: recieveReport only builds a reply from the request.
		SMSReportNotifyResponse response = new SMSNotifyServiceImpl().recieveReport(request);
		assertEquals("0000", response.getResCode());
		assertTrue(response.getResMsg().contains("13800000001,DELIVRD"));
	}
}
