/*
 * Rewrites each @mention in a tweet's text to @ plus the display name found in otherPosterNames,
 * leaving mentions with no entry untouched.
 */
package com.telnovia.mobile.android.weibo.tengxun;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TxWeiboUtils {
	
	public static String makeTweetText(String data,Map<String,String> otherPosterNames){
		String tweetContent = new String(data);
		// A mention is @ followed by ASCII letters, digits, CJK ideographs, hyphens or
		// underscores; with bob mapped to Bob, "hi @bob!" becomes "hi @Bob!".
		Pattern p = Pattern.compile("@[a-zA-Z0-9\\u4E00-\\u9FA5\\-_]+");
		Matcher m = p.matcher(data);
		while(m.find()){
			String posterId = data.substring(m.start()+1, m.end());
			String posterName = otherPosterNames.get(posterId);
			if(posterName!=null){
				// Matching runs over the unchanged data while replacements go into tweetContent,
				// so match offsets stay valid; String.replace swaps every occurrence of the
				// mention text at once.
				tweetContent = tweetContent.replace(data.substring(m.start(), m.end()),"@"+posterName);
			}
		}
		return tweetContent;
	}
}
