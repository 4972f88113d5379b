/*
 * Sends a GET request made of a base URL plus URL-encoded query parameters, reads the whole
 * response body as text and parses it with ResultMessage.parse. Failures become a RequestException
 * with a user-facing message, with separate texts for a malformed URL, an IO error and any other
 * error.
 */
package com.telnovia.mobile.android.download;

import com.telnovia.as.framework.message.IResultMessage;
import com.telnovia.as.framework.message.ResultMessage;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

public final class HttpUtil {
	/**
	 * 发送请求
	 * 
	 * @param url
	 *            请求的url
	 * @param data
	 *            请求的参数
	 * @return 返回的结果
	 */
	public static IResultMessage request(String url, Map<String, String> data)
			throws RequestException {
		StringBuffer s1 = new StringBuffer();
		s1.append(url);
		// 通过Map构造GET参数串
		Iterator<String> it = data.keySet().iterator();
		boolean flag = true;
		while (it.hasNext()) {
			if (flag) {
				// 第一个参数：url不以?结尾时先加&
				String tempurl = url.substring(url.length() - 1);
				if (!"?".equals(tempurl)) {
					s1.append("&");
				}
				flag = false;
			} else {
				s1.append("&");
			}
			String key = it.next();
			s1.append(key + "=");
			// The single-argument encode uses the platform's default charset.
			s1.append(URLEncoder.encode(data.get(key)));
		}
		// 请求结果，内存缓存
		StringBuffer result = new StringBuffer();
		// 创建连接，读取结果
		URL realUrl;
		InputStreamReader isr = null;
		HttpURLConnection urlConn = null;
		BufferedReader br = null;
		try {
			realUrl = new URL(s1.toString());

		} catch (MalformedURLException e) {
			throw new RequestException("不正确的URL请求格式!");
		}
		try {
			urlConn = (HttpURLConnection) realUrl.openConnection();
			String line;
			isr = new InputStreamReader(urlConn.getInputStream());
			br = new BufferedReader(isr);
			// Each line is rejoined with \n, and the trailing one is removed afterwards; an empty
			// body makes deleteCharAt(-1) throw, which the generic catch turns into the retry
			// message.
			while ((line = br.readLine()) != null) {
				result.append(line + "\n");
			}
			result.deleteCharAt(result.length() - 1);
			isr.close();
		} catch (IOException e) {
			throw new RequestException("通讯故障,请检查您的网络状况!");
		} catch (Exception e) {
			throw new RequestException("出错了.请稍候重试!");
		} finally {
			// The finally block disconnects on both success and failure; isr is closed only on the
			// success path.
			if (urlConn != null) {
				urlConn.disconnect();
			}
		}
		return ResultMessage.parse(result.toString());
	}
}
