// STAND-IN SERVER: a small working replacement for the app's backend, which cannot be had.
// One Java program: http on 127.0.0.1:80 and https on 127.0.0.1:443 (keystore stubs/tls.jks, password
// changeit). The app reaches it through its own fixed URLs because the JVM resolves every host the app
// names to 127.0.0.1 (-Djdk.net.hosts.file=stubs/hosts, trust store -Djavax.net.ssl.trustStore=stubs/tls.jks).
// It serves the Hessian interfaces of com.telnovia.as.* that the app calls (HessianSkeleton of hessian
// 3.1.5, the library the app's client uses) and the plain HTTP(S) endpoints the app calls: login.do (two
// hosts), cloudupload.do, clouddownload.do, getfile.do, clip.example files (videos, banner pictures).
// Only the members and endpoints the app's code calls. State is kept in memory (users, backups, shared
// plans, suite comments and likes, feedback, tweets the app reports); what only a server holds (data update
// package, app version on offer, banner list, its own tweets) comes from stubs/data/server.properties and
// the files beside it.
// Start: StubServer.start() (idempotent; returns quietly when the ports are already bound by another
// process) or `main`.
package com.telnovia.stub.server;

import com.caucho.hessian.io.AbstractHessianOutput;
import com.caucho.hessian.io.Hessian2Input;
import com.caucho.hessian.io.Hessian2Output;
import com.caucho.hessian.io.HessianOutput;
import com.caucho.hessian.io.SerializerFactory;
import com.caucho.hessian.server.HessianSkeleton;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.telnovia.as.cloud.vo.BackupModel;
import com.telnovia.as.framework.hessian.Result;
import com.telnovia.as.pshare.vo.ReceiveModel;
import com.telnovia.as.suite.comment.po.TSuiteComment;
import com.telnovia.as.suite.support.po.SuiteServerModel;
import com.telnovia.as.suite.support.po.TSuiteSupportrec;
import com.telnovia.as.system.user.po.User;
import com.telnovia.as.update.po.THomepageAds;
import com.telnovia.as.update.po.THomepageAdsId;
import com.telnovia.as.update.po.TTweetId;
import com.telnovia.as.update.vo.UpdateMessage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {
	private static volatile boolean started;
	private static HttpServer http;
	private static HttpsServer https;

	/** The stubs/ directory (data file, keystore). */
	static final File STUBS = findStubsDir();

	private StubServer() {
	}

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("stub server: http 127.0.0.1:80, https 127.0.0.1:443 (stop with Ctrl-C)");
		Thread.currentThread().join();
	}

	/**
	 * Starts the server once per JVM. When port 80 or 443 is already bound (another run serves it), it
	 * returns quietly and leaves that server in charge; a later call tries again (that run may have ended).
	 */
	public static synchronized void start() {
		if (started)
			return;
		// The servers' dispatcher threads take the daemon flag of the thread that starts them: start them
		// from a daemon thread, so that the stand-in never keeps a finished test JVM alive.
		Thread starter = new Thread(StubServer::bind, "stub-server-start");
		starter.setDaemon(true);
		starter.start();
		try {
			starter.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	private static void bind() {
		InetSocketAddress http80 = new InetSocketAddress(InetAddress.getLoopbackAddress(), 80);
		InetSocketAddress https443 = new InetSocketAddress(InetAddress.getLoopbackAddress(), 443);
		ExecutorService pool = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stub-server");
			t.setDaemon(true);
			return t;
		});
		try {
			http = HttpServer.create(http80, 50);
		} catch (BindException e) {
			pool.shutdown();
			return; // another process serves the stand-in already
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		try {
			https = HttpsServer.create(https443, 50);
			https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
		} catch (BindException e) {
			http.stop(0);
			http = null;
			pool.shutdown();
			return;
		} catch (Exception e) {
			http.stop(0);
			throw new IllegalStateException(e);
		}
		Router router = new Router(new Backend(StubServer.class.getClassLoader()));
		for (HttpServer s : new HttpServer[] { http, https }) {
			s.createContext("/", router);
			s.setExecutor(pool);
			s.start();
		}
		started = true;
	}

	private static SSLContext sslContext() throws Exception {
		char[] pass = "changeit".toCharArray();
		KeyStore ks = KeyStore.getInstance("JKS");
		try (InputStream in = new FileInputStream(new File(STUBS, "tls.jks"))) {
			ks.load(in, pass);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, pass);
		SSLContext ctx = SSLContext.getInstance("TLS");
		ctx.init(kmf.getKeyManagers(), null, null);
		return ctx;
	}

	private static File findStubsDir() {
		String hosts = System.getProperty("jdk.net.hosts.file");
		if (hosts != null && new File(hosts).getParentFile() != null
				&& new File(new File(hosts).getParentFile(), "tls.jks").exists())
			return new File(hosts).getParentFile();
		for (File d = new File("").getAbsoluteFile(); d != null; d = d.getParentFile())
			if (new File(d, "stubs/tls.jks").exists())
				return new File(d, "stubs");
		return new File("stubs");
	}

	// ------------------------------------------------------------------ routing

	/** Dispatches on host and path; both servers (http and https) share it. */
	static final class Router implements HttpHandler {
		private final Backend backend;
		private final Map<String, HessianSkeleton> hessian = new HashMap<>();

		Router(Backend backend) {
			this.backend = backend;
			serve("service.example/cloud/backup.do", "com.telnovia.as.cloud.service.IBackupService", backend.backup);
			serve("app.example/share/shareplan.do", "com.telnovia.as.pshare.service.IPlanShareService", backend.planShare);
			serve("api.example/app/suitecomment.do", "com.telnovia.as.suite.comment.service.ISuiteCommmentService", backend.suiteComment);
			serve("api.example/service/suitesupport.do", "com.telnovia.as.suite.support.service.ISuiteSupportService", backend.suiteSupport);
			serve("app.shell-service.example/shell/register.do", "com.telnovia.as.system.register.service.IRegisterService", backend.register);
			serve("app.example/service/update.do", "com.telnovia.as.update.service.IUpdateService", backend.update);
		}

		/** A Hessian endpoint. */
		private void serve(String where, String api, Service service) {
			try {
				Class<?> cls = Class.forName(api, true, backend.loader);
				InvocationHandler h = (proxy, m, args) -> {
					if (m.getDeclaringClass() == Object.class)
						return m.getName().equals("toString") ? api + " stand-in" : m.invoke(service, args);
					try {
						return service.call(m.getName(), args == null ? new Object[0] : args);
					} catch (Exception e) {
						// every served member answers an IResult: a failure travels as its error text
						return fail("stand-in server: " + e);
					}
				};
				Object impl = Proxy.newProxyInstance(backend.loader, new Class<?>[] { cls }, h);
				hessian.put(where, new HessianSkeleton(impl, cls));
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
		}

		@Override
		public void handle(HttpExchange ex) throws IOException {
			Thread.currentThread().setContextClassLoader(backend.loader);
			try {
				String host = ex.getRequestHeaders().getFirst("Host");
				host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase();
				String path = ex.getRequestURI().getPath();
				HessianSkeleton skeleton = hessian.get(host + path);
				// A Hessian path reached by any method other than POST is not answered as Hessian
				// here; it falls through to the 404 at the end of the chain. Hessian's
				// HessianServlet instead rejects a non-POST request with status 500.
				if (skeleton != null && "POST".equals(ex.getRequestMethod())) {
					hessian(ex, skeleton);
				} else if (path.endsWith("/login.do")
						&& (host.equals("app.login-service.example") || host.equals("app.fitcoach.example"))) {
					reply(ex, 200, "text/plain; charset=UTF-8", backend.login(host, params(ex)).getBytes(StandardCharsets.UTF_8));
				} else if (host.equals("app.cloud-service.example") && path.equals("/app/cloudupload.do")) {
					byte[] json = backend.upload(ex);
					if (json == null)
						reply(ex, 400, "text/plain", "bad upload".getBytes(StandardCharsets.UTF_8));
					else
						reply(ex, 200, "application/json; charset=UTF-8", json);
				} else if (host.equals("app.backup.example") && path.equals("/app/clouddownload.do")) {
					bytes(ex, backend.download(params(ex).get("backFileId")), "application/zip");
				} else if (host.equals("app.shell-service.example") && path.equals("/shell/getfile.do")) {
					bytes(ex, backend.getFile(params(ex).get("filename")), "application/octet-stream");
				} else if (host.equals("clip.example")) {
					file(ex, backend.clip(path), null);
				} else {
					reply(ex, 404, "text/plain", ("not served: " + host + path).getBytes(StandardCharsets.UTF_8));
				}
			} catch (Exception e) {
				e.printStackTrace();
				reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
			} finally {
				ex.close();
			}
		}

		/** The way hessian 3.1.5's HessianServlet answers a call. */
		private void hessian(HttpExchange ex, HessianSkeleton skeleton) throws Exception {
			// A fresh SerializerFactory is made for every call. HessianServlet instead keeps one
			// factory for the servlet's lifetime.
			SerializerFactory factory = new SerializerFactory();
			Hessian2Input in = new Hessian2Input(ex.getRequestBody());
			in.setSerializerFactory(factory);
			int code = in.read();
			if (code != 'c')
				throw new IOException("expected 'c' in hessian input at " + code);
			int major = in.read();
			in.read(); // minor
			// The whole reply is buffered before any header goes out, whereas HessianServlet
			// writes straight to the response stream. Buffering lets reply send an exact
			// Content-Length. If the call throws partway, nothing has been sent yet, so handle can
			// still answer 500.
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			AbstractHessianOutput out = major >= 2 ? new Hessian2Output(bytes) : new HessianOutput(bytes);
			out.setSerializerFactory(factory);
			skeleton.invoke(in, out);
			out.close();
			reply(ex, 200, "x-application/hessian", bytes.toByteArray());
		}

		private static void bytes(HttpExchange ex, byte[] body, String type) throws IOException {
			if (body == null)
				reply(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
			else
				reply(ex, 200, type, body);
		}

		private static void file(HttpExchange ex, File f, String type) throws IOException {
			if (f == null || !f.isFile()) {
				reply(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
				return;
			}
			if (type == null)
				type = f.getName().endsWith(".png") ? "image/png"
						: f.getName().endsWith(".jpg") ? "image/jpeg"
								: f.getName().endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
			reply(ex, 200, type, Files.readAllBytes(f.toPath()));
		}

		static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
			ex.getResponseHeaders().set("Content-Type", type);
			if ("HEAD".equals(ex.getRequestMethod())) {
				ex.sendResponseHeaders(status, -1);
				return;
			}
			ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
			if (body.length > 0)
				try (OutputStream os = ex.getResponseBody()) {
					os.write(body);
				}
		}

		/** Query parameters plus, for a form POST, the body's parameters. */
		static Map<String, String> params(HttpExchange ex) throws IOException {
			Map<String, String> p = new LinkedHashMap<>();
			parseQuery(ex.getRequestURI().getRawQuery(), p);
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			if ("POST".equals(ex.getRequestMethod()) && type != null
					&& type.startsWith("application/x-www-form-urlencoded"))
				parseQuery(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
			return p;
		}

		private static void parseQuery(String q, Map<String, String> p) {
			if (q == null)
				return;
			for (String pair : q.split("&")) {
				if (pair.isEmpty())
					continue;
				int eq = pair.indexOf('=');
				String k = eq < 0 ? pair : pair.substring(0, eq);
				String v = eq < 0 ? "" : pair.substring(eq + 1);
				p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
			}
		}
	}

	/** One served interface: answers a call by member name. */
	interface Service {
		Object call(String method, Object[] a) throws Exception;
	}

	static <T> Result<T> ok(T value) {
		return new Result<T>(true, "", value);
	}

	static <T> Result<T> fail(String why) {
		return new Result<T>(false, why);
	}

	static Object unsupported(String method) {
		return fail("not served by the stand-in: " + method);
	}

	// ------------------------------------------------------------------ state and answers

	static final class Backend {
		final ClassLoader loader;
		final Properties data = new Properties();
		final AtomicInteger ids = new AtomicInteger(10000);

		// users by fid
		final Map<String, User> users = new LinkedHashMap<>();
		// outbox of passwords reset: account -> new password sent to the user
		final Map<String, String> resetMails = new LinkedHashMap<>();
		// backups by id, and their zip files
		final Map<Integer, BackupModel> backups = new LinkedHashMap<>();
		final Map<Integer, byte[]> backupFiles = new HashMap<>();
		// shared plans by plan uid, and the receive entries still pending
		final Map<String, Object> sharedPlans = new HashMap<>();
		final List<ReceiveModel> pending = new ArrayList<>();
		final List<ReceiveModel> received = new ArrayList<>();
		// suite comments and likes
		final List<TSuiteComment> comments = new ArrayList<>();
		final List<TSuiteSupportrec> likes = new ArrayList<>();
		// feedback: fid, content, time
		final List<String[]> feedback = new ArrayList<>();
		// tweets the app reported after sending them (saveTweetId), served beside the data file's
		final List<TTweetId> sentTweets = new ArrayList<>();
		// data update package and app package built from the data file, by file name
		final Map<String, byte[]> files = new HashMap<>();

		final Service backup = this::backupCall;
		final Service planShare = this::planShareCall;
		final Service suiteComment = this::suiteCommentCall;
		final Service suiteSupport = this::suiteSupportCall;
		final Service register = this::registerCall;
		final Service update = this::updateCall;

		Backend(ClassLoader loader) {
			this.loader = loader;
			File f = new File(STUBS, "data/server.properties");
			try (Reader r = new InputStreamReader(new FileInputStream(f), StandardCharsets.UTF_8)) {
				data.load(r);
			} catch (IOException e) {
				System.err.println("stub server: no data file " + f);
			}
		}

		String nextId() {
			return String.valueOf(ids.incrementAndGet());
		}

		synchronized User userByAccount(String account) {
			if (account == null)
				return null;
			for (User u : users.values())
				if (account.equals(u.getFacount()))
					return u;
			return null;
		}

		// ---------------- login.do (both hosts): "ok!!<host name>" or "error!!<reason>"

		synchronized String login(String host, Map<String, String> p) {
			String account = p.get("user");
			String password = p.get("password");
			User u = userByAccount(account);
			if (account == null || account.isEmpty())
				return "error!!请输入帐号";
			if (u == null)
				return "error!!帐号不存在";
			if (password == null || !password.equals(u.getFpassword()))
				return "error!!帐号或密码错误";
			return "ok!!" + host;
		}

		// ---------------- IRegisterService

		synchronized Object registerCall(String m, Object[] a) throws Exception {
			switch (m) {
			case "userExist":
				return ok(Boolean.valueOf(userByAccount((String) a[0]) != null));
			case "register": {
				User u = (User) a[0];
				if (u == null || u.getFacount() == null || u.getFacount().trim().isEmpty())
					return fail("帐号不能为空");
				if (userByAccount(u.getFacount()) != null)
					return fail("帐号已存在");
				u.setFid(nextId());
				u.setFlastUpdate(new Date());
				users.put(u.getFid(), u);
				return ok(Boolean.TRUE);
			}
			case "getUser": {
				String key = (String) a[0];
				User u = userByAccount(key);
				if (u == null)
					u = users.get(key);
				return u == null ? fail("用户不存在") : ok(u);
			}
			case "getUserFromWeibo": {
				String type = (String) a[0];
				String weiboId = (String) a[1];
				String nick = (String) a[2];
				int gender = (Integer) a[3];
				boolean create = (Boolean) a[4];
				if (!"fweiBo".equals(type) && !"ftxWeibo".equals(type))
					return fail("未知的微博类型 " + type);
				for (User u : users.values())
					if (weiboId != null && weiboId.equals("fweiBo".equals(type) ? u.getFweiBo() : u.getFtxWeibo()))
						return ok(u);
				if (!create)
					return ok(null);
				User u = new User();
				u.setFid(nextId());
				u.setFacount(type + ":" + weiboId); // the app reads a weibo user's account as "type:id"
				u.setFname(nick);
				u.setFgender(gender);
				u.setFlevel(0); // a registered user, as the app's registration sets
				if ("fweiBo".equals(type))
					u.setFweiBo(weiboId);
				else
					u.setFtxWeibo(weiboId);
				u.setFlastUpdate(new Date());
				users.put(u.getFid(), u);
				return ok(u);
			}
			case "resetPassword": {
				User u = userByAccount((String) a[0]);
				if (u == null)
					return fail("帐号不存在");
				String fresh = UUID.randomUUID().toString().substring(0, 6);
				u.setFpassword(md5(fresh));
				resetMails.put(u.getFacount(), fresh);
				return ok(Boolean.TRUE);
			}
			case "resetUserInfo": {
				User u = (User) a[0];
				User old = u == null ? null : users.get(u.getFid());
				if (old == null)
					return fail("用户不存在");
				User clash = userByAccount(u.getFacount());
				if (clash != null && clash != old)
					return fail("帐号已存在");
				if (u.getFpassword() == null)
					u.setFpassword(old.getFpassword());
				u.setFlastUpdate(new Date());
				users.put(u.getFid(), u);
				return ok(Boolean.TRUE);
			}
			default:
				return unsupported(m);
			}
		}

		static String md5(String s) throws Exception {
			byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
			StringBuilder b = new StringBuilder();
			for (byte x : d)
				b.append(String.format("%02x", x));
			return b.toString();
		}

		// ---------------- IBackupService, cloudupload.do, clouddownload.do

		synchronized Object backupCall(String m, Object[] a) {
			switch (m) {
			case "getAllBackupData": {
				List<BackupModel> list = new ArrayList<>();
				for (BackupModel b : backups.values())
					if (b.getBackId() != null && b.getBackId().equals(a[0]))
						list.add(b);
				list.sort(Comparator.comparing(BackupModel::getDate).reversed());
				return ok(list);
			}
			case "deleteBackupData": {
				BackupModel b = (BackupModel) a[0];
				if (b == null || b.getFid() == null || backups.remove(b.getFid()) == null)
					return fail("备份不存在");
				backupFiles.remove(b.getFid());
				return ok(Boolean.TRUE);
			}
			default:
				return unsupported(m);
			}
		}

		/** Multipart upload: backId, clientVersion, fileName, fileLength, file. Answers the BackupModel as JSON. */
		byte[] upload(HttpExchange ex) throws IOException {
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			if (type == null || !type.startsWith("multipart/form-data") || !type.contains("boundary="))
				return null;
			String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "").trim();
			Map<String, byte[]> parts = multipart(ex.getRequestBody().readAllBytes(), boundary);
			byte[] file = parts.get("file");
			if (file == null || parts.get("backId") == null)
				return null;
			BackupModel b = new BackupModel();
			synchronized (this) {
				b.setFid(ids.incrementAndGet());
				b.setBackId(text(parts.get("backId")));
				try {
					b.setClientVersion(Double.valueOf(text(parts.get("clientVersion"))));
				} catch (RuntimeException e) {
					b.setClientVersion(null);
				}
				b.setFileName(text(parts.get("fileName")));
				b.setFileLength((long) file.length);
				b.setDate(new Date());
				backups.put(b.getFid(), b);
				backupFiles.put(b.getFid(), file);
			}
			Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
			return gson.toJson(b).getBytes(StandardCharsets.UTF_8);
		}

		synchronized byte[] download(String backFileId) {
			try {
				return backupFiles.get(Integer.valueOf(backFileId));
			} catch (NumberFormatException e) {
				return null;
			}
		}

		private static String text(byte[] b) {
			return b == null ? null : new String(b, StandardCharsets.UTF_8);
		}

		static Map<String, byte[]> multipart(byte[] body, String boundary) {
			Map<String, byte[]> parts = new HashMap<>();
			byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
			int pos = indexOf(body, delim, 0);
			while (pos >= 0) {
				int start = pos + delim.length;
				if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-')
					break;
				int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
				int next = indexOf(body, delim, start);
				if (headEnd < 0 || next < 0)
					break;
				String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
				int dataStart = headEnd + 4;
				int dataEnd = next - 2; // CRLF before the delimiter
				int n = head.indexOf("name=\"");
				if (n >= 0 && dataEnd >= dataStart) {
					String name = head.substring(n + 6, head.indexOf('"', n + 6));
					byte[] v = new byte[dataEnd - dataStart];
					System.arraycopy(body, dataStart, v, 0, v.length);
					parts.put(name, v);
				}
				pos = next;
			}
			return parts;
		}

		private static int indexOf(byte[] hay, byte[] needle, int from) {
			outer: for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
				for (int j = 0; j < needle.length; j++)
					if (hay[i + j] != needle[j])
						continue outer;
				return i;
			}
			return -1;
		}

		// ---------------- IPlanShareService

		synchronized Object planShareCall(String m, Object[] a) throws Exception {
			switch (m) {
			case "getUser": {
				User u = userByAccount((String) a[0]);
				if (u == null)
					u = users.get(a[0]);
				if (u == null)
					return ok(null);
				User shown = (User) u.clone();
				shown.setFpassword(null);
				return ok(shown);
			}
			case "uploadTelnoviaPlanContent": {
				Object model = a[0];
				@SuppressWarnings("unchecked")
				List<String> receivers = (List<String>) a[2];
				if (model == null || receivers == null || receivers.isEmpty())
					return fail("没有方案或接收人");
				Object ref = get(model, "getRef");
				Object plan = get(get(model, "getModel"), "getPlan");
				String senderId = (String) get(ref, "getCreateId");
				String senderName = (String) get(ref, "getCreateName");
				String planName = (String) get(plan, "getFname");
				String planUid = UUID.randomUUID().toString();
				sharedPlans.put(planUid, model);
				for (String r : receivers)
					pending.add(new ReceiveModel(planUid, r, senderId, senderName, planName, (String) a[1]));
				return ok(Boolean.TRUE);
			}
			case "uploadWeiboPlanContent": {
				if (a[0] == null)
					return fail("没有方案");
				sharedPlans.put(UUID.randomUUID().toString(), a[0]);
				return ok(Boolean.TRUE);
			}
			case "hasAllReceivePlan":
			case "hasReceivePlan": {
				@SuppressWarnings("unchecked")
				List<String> from = a.length > 1 ? (List<String>) a[1] : null;
				List<ReceiveModel> list = new ArrayList<>();
				for (ReceiveModel r : pending)
					if (r.getReceiverId() != null && r.getReceiverId().equals(a[0])
							&& (from == null || from.contains(r.getSenderId())))
						list.add(r);
				return ok(list);
			}
			case "checkReceivePlan": {
				Object model = sharedPlans.get(a[0]);
				return model == null ? fail("方案不存在") : ok(model);
			}
			case "clientReceivePlan": {
				ReceiveModel r = (ReceiveModel) a[0];
				for (int i = 0; i < pending.size(); i++)
					if (r != null && pending.get(i).getPlanUid().equals(r.getPlanUid())
							&& pending.get(i).getReceiverId().equals(r.getReceiverId())) {
						received.add(pending.remove(i));
						return ok(Boolean.TRUE);
					}
				return fail("没有待接收的方案");
			}
			default:
				return unsupported(m);
			}
		}

		/** Reads a property of a transferred object through its getter (its class may be built later). */
		static Object get(Object o, String getter) throws Exception {
			return o == null ? null : o.getClass().getMethod(getter).invoke(o);
		}

		// ---------------- ISuiteCommmentService

		synchronized Object suiteCommentCall(String m, Object[] a) {
			switch (m) {
			case "getSuiteCommsBySuiteId": {
				Integer suiteId = (Integer) a[0];
				int size = a[1] == null ? 10 : (Integer) a[1];
				Date last = (Date) a[2];
				boolean older = a[3] == null || (Boolean) a[3];
				List<TSuiteComment> list = new ArrayList<>();
				for (TSuiteComment c : comments)
					if (c.getFsuiteId().equals(suiteId) && (last == null
							|| (older ? c.getFdate().before(last) : c.getFdate().after(last))))
						list.add(c);
				list.sort(Comparator.comparing(TSuiteComment::getFdate).reversed());
				return ok(new ArrayList<>(list.subList(0, Math.min(size, list.size()))));
			}
			case "insertComment": {
				String content = (String) a[3];
				if (a[0] == null || content == null || content.trim().isEmpty())
					return fail("评论内容为空");
				TSuiteComment c = new TSuiteComment((Integer) a[0], (String) a[1], (String) a[2], later(), content);
				c.setFuuid(UUID.randomUUID().toString());
				comments.add(c);
				return ok(c);
			}
			default:
				return unsupported(m);
			}
		}

		private Date lastStamp = new Date(0);

		/** A time stamp after every earlier one, so paging by time never loses a comment. */
		private Date later() {
			long t = Math.max(System.currentTimeMillis(), lastStamp.getTime() + 1);
			lastStamp = new Date(t);
			return lastStamp;
		}

		// ---------------- ISuiteSupportService (the app passes suite id, then user fid)

		synchronized Object suiteSupportCall(String m, Object[] a) {
			switch (m) {
			case "getSuiteServerModel": {
				Integer suiteId = (Integer) a[0];
				int likeCount = 0;
				int commentCount = 0;
				TSuiteComment latest = null;
				for (TSuiteSupportrec s : likes)
					if (s.getFsuiteId().equals(suiteId))
						likeCount++;
				for (TSuiteComment c : comments)
					if (c.getFsuiteId().equals(suiteId)) {
						commentCount++;
						if (latest == null || !c.getFdate().before(latest.getFdate()))
							latest = c;
					}
				return ok(new SuiteServerModel(likeCount, commentCount, latest == null ? null : latest.getFcontent()));
			}
			case "insertSuiteSupport": {
				Integer suiteId = (Integer) a[0];
				String user = (String) a[1];
				if (suiteId == null)
					return fail("没有套件");
				for (TSuiteSupportrec s : likes)
					if (s.getFsuiteId().equals(suiteId) && s.getFsupportUser() != null && s.getFsupportUser().equals(user))
						return fail("已经赞过了");
				TSuiteSupportrec s = new TSuiteSupportrec(suiteId, user, new Date());
				s.setFuuid(UUID.randomUUID().toString());
				likes.add(s);
				return ok(s);
			}
			default:
				return unsupported(m);
			}
		}

		// ---------------- IUpdateService

		synchronized Object updateCall(String m, Object[] a) throws Exception {
			switch (m) {
			case "checkUpdateDataNew":
				return checkData((Integer) a[1]);
			case "updateSoftCheckFull":
				return checkApp((String) a[1]);
			case "updateHomepage": {
				List<String> pics = new ArrayList<>();
				for (String pic : data.getProperty("banner.pictures", "").trim().split("\\s*,\\s*"))
					if (!pic.isEmpty())
						pics.add(pic);
				// the app reads the rows' fversion as its page count and keeps it as its banner version
				int version = pics.size();
				if (version == 0)
					return fail("没有轮播图片");
				if ((Integer) a[0] >= version)
					return fail("轮播图片已是最新");
				List<THomepageAds> ads = new ArrayList<>();
				for (int i = 0; i < pics.size(); i++)
					ads.add(new THomepageAds(new THomepageAdsId(version, i + 1), pics.get(i)));
				return ok(ads);
			}
			case "getTweetId":
				return ok(tweets((Date) a[0], (String) a[1], (Integer) a[2]));
			case "saveTweetId": {
				TTweetId t = (TTweetId) a[0];
				if (t == null || t.getFtweetId() == null || t.getFdetail() == null)
					return fail("微博为空");
				t.setFid(ids.incrementAndGet());
				t.setFpostTime(new Date());
				sentTweets.add(t);
				return ok(Boolean.TRUE);
			}
			case "feedBack": {
				String content = (String) a[1];
				if (content == null || content.trim().isEmpty())
					return fail("反馈内容为空");
				feedback.add(new String[] { (String) a[0], content, String.valueOf(a[2]) });
				return ok(Boolean.TRUE);
			}
			default:
				return unsupported(m);
			}
		}

		/** The data update package on offer when it is newer than the client's data version. */
		private Object checkData(int clientVersion) throws Exception {
			int version = Integer.parseInt(data.getProperty("data.version", "0"));
			UpdateMessage msg = new UpdateMessage();
			if (clientVersion >= version) {
				msg.setUpdateFlag(UpdateMessage.UPDATE_FLAG_NO_NEED);
				msg.setMessage("当前数据已是最新");
				return ok(msg);
			}
			String name = "data_" + version + ".zip";
			byte[] zip = files.get(name);
			if (zip == null) {
				zip = dataPackage();
				files.put(name, zip);
			}
			msg.setUpdateFlag(UpdateMessage.UPDATE_FLAG_NEED);
			msg.setNewVersion(String.valueOf(version));
			msg.setMessage(data.getProperty("data.message", "有新的数据") + " (" + version + ")");
			msg.setUpdateFilePathList(new String[] { name });
			msg.setUpdateFileLengthList(new int[] { zip.length });
			return ok(msg);
		}

		/**
		 * update.dat (the app's list of IUpdate rows, written the way SerializationUtils reads it) plus the
		 * files the rows refer to, zipped. Rows: data.item.N.class and data.item.N.<field>=value.
		 */
		private byte[] dataPackage() throws Exception {
			List<Object> rows = new ArrayList<>();
			List<String> refFiles = new ArrayList<>();
			for (String n : itemNumbers("data.item.")) {
				String prefix = "data.item." + n + ".";
				Object row = build(data.getProperty(prefix + "class"), prefix);
				rows.add(row);
				Object refs = row.getClass().getMethod("getRefFiles").invoke(row);
				if (refs instanceof List)
					for (Object f : (List<?>) refs)
						if (f != null)
							refFiles.add((String) f);
			}
			ByteArrayOutputStream dat = new ByteArrayOutputStream();
			try (ObjectOutputStream oos = new ObjectOutputStream(dat)) {
				// the layout SerializationUtils.readListFromFile reads: the count, then each row
				oos.writeInt(rows.size());
				for (Object row : rows)
					oos.writeObject(row);
			}
			ByteArrayOutputStream zip = new ByteArrayOutputStream();
			try (ZipOutputStream z = new ZipOutputStream(zip)) {
				z.putNextEntry(new ZipEntry("update.dat"));
				z.write(dat.toByteArray());
				z.closeEntry();
				for (String f : refFiles) {
					File src = new File(STUBS, "data/update/" + f);
					if (!src.isFile())
						continue;
					z.putNextEntry(new ZipEntry(f));
					z.write(Files.readAllBytes(src.toPath()));
					z.closeEntry();
				}
			}
			return zip.toByteArray();
		}

		/** The app version on offer when it is newer than the client's version name. */
		private Object checkApp(String clientVersion) {
			String offered = data.getProperty("app.version", "0");
			UpdateMessage msg = new UpdateMessage();
			if (compareVersions(clientVersion, offered) >= 0) {
				msg.setUpdateFlag(UpdateMessage.UPDATE_FLAG_NO_NEED);
				msg.setMessage("已是最新版本");
				return ok(msg);
			}
			String name = "telnovia_" + offered + ".apk";
			byte[] apk = files.get(name);
			if (apk == null) {
				apk = appPackage(offered);
				files.put(name, apk);
			}
			String url = "http://app.shell-service.example/shell/getfile.do?filename=" + name;
			msg.setUpdateFlag(UpdateMessage.UPDATE_FLAG_NEED);
			msg.setNewVersion(offered);
			msg.setMessage(data.getProperty("app.message", "有新版本") + " " + offered);
			msg.setFullApkPath(url);
			msg.setFullApkLenth(apk.length);
			msg.setUpdateFilePathList(new String[] { url });
			msg.setUpdateFileLengthList(new int[] { apk.length });
			return ok(msg);
		}

		/** The stand-in package of the offered version: a zip naming the version (no real app inside). */
		private static byte[] appPackage(String version) {
			try {
				ByteArrayOutputStream zip = new ByteArrayOutputStream();
				try (ZipOutputStream z = new ZipOutputStream(zip)) {
					z.putNextEntry(new ZipEntry("version.txt"));
					z.write(("stand-in package, version " + version + "\n").getBytes(StandardCharsets.UTF_8));
					z.closeEntry();
				}
				return zip.toByteArray();
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}

		static int compareVersions(String a, String b) {
			String[] x = (a == null ? "0" : a).split("\\.");
			String[] y = (b == null ? "0" : b).split("\\.");
			for (int i = 0; i < Math.max(x.length, y.length); i++) {
				int p = i < x.length ? num(x[i]) : 0;
				int q = i < y.length ? num(y[i]) : 0;
				if (p != q)
					return Integer.compare(p, q);
			}
			return 0;
		}

		private static int num(String s) {
			try {
				return Integer.parseInt(s.replaceAll("\\D.*", ""));
			} catch (NumberFormatException e) {
				return 0;
			}
		}

		/** getfile.do: the packages made above. */
		synchronized byte[] getFile(String name) {
			return name == null ? null : files.get(name);
		}

		/** clip.example: files under stubs/data/clip (videos, homepage/ banner pictures, weibo/ pictures). */
		File clip(String path) throws IOException {
			File root = new File(STUBS, "data/clip").getCanonicalFile();
			File f = new File(root, URLDecoder.decode(path, StandardCharsets.UTF_8)).getCanonicalFile();
			return f.toPath().startsWith(root.toPath()) ? f : null;
		}

		/**
		 * Tweets of one weibo type, newest first, older than `before` when given, at most `count`. Each is
		 * tweet.N.type, .id, .time (yyyy-MM-dd HH:mm:ss), .official, .class and .f.<field> values of the
		 * app's tweet class, which travels Java-serialized in fdetail; or one the app reported (saveTweetId),
		 * stamped with the time the server got it.
		 */
		private List<TTweetId> tweets(Date before, String type, Integer count) throws Exception {
			SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			List<TTweetId> all = new ArrayList<>();
			for (String n : itemNumbers("tweet.")) {
				String p = "tweet." + n + ".";
				if (!data.getProperty(p + "type", "").equals(type))
					continue;
				Date time = fmt.parse(data.getProperty(p + "time"));
				if (before != null && !time.before(before))
					continue;
				Object tweet = build(data.getProperty(p + "class"), p + "f.");
				ByteArrayOutputStream b = new ByteArrayOutputStream();
				try (ObjectOutputStream oos = new ObjectOutputStream(b)) {
					oos.writeObject(tweet);
				}
				TTweetId t = new TTweetId(data.getProperty(p + "id"), type, time,
						Integer.valueOf(data.getProperty(p + "official", "0")), b.toByteArray());
				t.setFid(Integer.valueOf(n));
				all.add(t);
			}
			for (TTweetId t : sentTweets)
				if (t.getFweiboType().equals(type) && (before == null || t.getFpostTime().before(before)))
					all.add(t);
			all.sort(Comparator.comparing(TTweetId::getFpostTime).reversed());
			int max = count == null || count <= 0 ? all.size() : count;
			return new ArrayList<>(all.subList(0, Math.min(max, all.size())));
		}

		private List<String> itemNumbers(String prefix) {
			TreeSet<Integer> ns = new TreeSet<>();
			for (String k : data.stringPropertyNames())
				if (k.startsWith(prefix)) {
					String rest = k.substring(prefix.length());
					int dot = rest.indexOf('.');
					try {
						ns.add(Integer.valueOf(dot < 0 ? rest : rest.substring(0, dot)));
					} catch (NumberFormatException e) {
						// not an item key
					}
				}
			List<String> out = new ArrayList<>();
			for (Integer i : ns)
				out.add(String.valueOf(i));
			return out;
		}

		/**
		 * An object of the named app class with fields set from prefix.<field>=value; prefix.<field>.<sub>
		 * fills a nested object (or a map) of that field.
		 */
		Object build(String className, String prefix) throws Exception {
			Class<?> cls = Class.forName(className, true, loader);
			Constructor<?> c = cls.getDeclaredConstructor();
			c.setAccessible(true);
			Object o = c.newInstance();
			Map<String, Map<String, String>> nested = new HashMap<>();
			for (String k : data.stringPropertyNames()) {
				if (!k.startsWith(prefix) || k.equals(prefix + "class"))
					continue;
				String name = k.substring(prefix.length());
				int dot = name.indexOf('.');
				if (dot > 0) {
					nested.computeIfAbsent(name.substring(0, dot), x -> new HashMap<>()).put(name.substring(dot + 1),
							data.getProperty(k));
					continue;
				}
				Field f = field(cls, name);
				if (f != null)
					f.set(o, convert(f.getType(), data.getProperty(k)));
			}
			for (Map.Entry<String, Map<String, String>> e : nested.entrySet()) {
				Field f = field(cls, e.getKey());
				if (f == null)
					continue;
				if (Map.class.isAssignableFrom(f.getType())) {
					f.set(o, new HashMap<>(e.getValue()));
				} else {
					Constructor<?> nc = f.getType().getDeclaredConstructor();
					nc.setAccessible(true);
					Object inner = nc.newInstance();
					for (Map.Entry<String, String> v : e.getValue().entrySet()) {
						Field g = field(f.getType(), v.getKey());
						if (g != null)
							g.set(inner, convert(g.getType(), v.getValue()));
					}
					f.set(o, inner);
				}
			}
			return o;
		}

		private static Field field(Class<?> cls, String name) {
			for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass())
				try {
					Field f = c.getDeclaredField(name);
					f.setAccessible(true);
					return f;
				} catch (NoSuchFieldException e) {
					// look in the superclass
				}
			return null;
		}

		private static Object convert(Class<?> t, String v) throws Exception {
			if (t == String.class)
				return v;
			if (t == Integer.class || t == int.class)
				return Integer.valueOf(v.trim());
			if (t == Long.class || t == long.class)
				return Long.valueOf(v.trim());
			if (t == Double.class || t == double.class)
				return Double.valueOf(v.trim());
			if (t == Float.class || t == float.class)
				return Float.valueOf(v.trim());
			if (t == Boolean.class || t == boolean.class)
				return Boolean.valueOf(v.trim());
			if (t == Date.class)
				return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(v.trim());
			if (List.class.isAssignableFrom(t)) {
				List<String> l = new ArrayList<>();
				for (String s : v.split("\\s*,\\s*"))
					if (!s.isEmpty())
						l.add(s);
				return l;
			}
			throw new IllegalArgumentException("no conversion to " + t);
		}
	}

}
