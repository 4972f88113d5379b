/*
 * Maps one tweet or comment from the service onto both ITweetInfo and IWeiboComment, so the same
 * fields serve two views. name is the poster or commenter id, nick the display name, count the
 * retweet count and mcount the comment count. Image and avatar addresses get size suffixes,
 * timestamps in seconds become Date objects, and source points at the retweeted or commented-on
 * tweet.
 */
package com.telnovia.mobile.android.weibo.tengxun;

import com.telnovia.mobile.android.weibo.ITweetInfo;
import com.telnovia.mobile.android.weibo.IWeiboComment;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class TxTweet implements ITweetInfo,IWeiboComment{
	
	/**
	 * uid
	 */
	private static final long serialVersionUID = 7545217165952993240L;
	private String	         head;
	private String	         id;
	private List<String>	          image;
	private String	         name;
	private String	         nick;
	private String	                 text;
	private int	             count;	
	private int         	         mcount;	
	private long	                 timestamp;
	private String	                 from;
	private String	                 fromurl;
	/**
	 * Parent tweet; getCommentRootTweetId calls getId on it, so a null source throws
	 * NullPointerException there.
	 */
	private TxTweet                 source;
	private Map<String, String>	         user;

	private int	                 self;
	private String	         origtext;
	private Integer country_code;
	private Integer province_code;
	private Integer city_code;
	public Integer getCity_code() {
		return city_code;
	}
	@Override
	public String getCommentContent() {
		return getText();
	}
	@Override
	public String getCommentId() {
		return id;
	}
	@Override
	public String getCommentOriginalContent() {
		return origtext;
	}
	@Override
	public String getCommentRootTweetId() {
		return source.getId();
	}
	@Override
	public Date getCommentTime() {
		// timestamp is in seconds; for example, 1300000000 becomes 1300000000000 milliseconds, and
		// the long multiplication cannot overflow int.
		return new Date(timestamp*1000);
	}
	@Override
	public String getCommentUserId() {
		return name;
	}
	@Override
	public String getCommentUserName() {
		return nick;
	}
	@Override
	public int getCommentsCount() {
		return mcount;
	}
	public int getCount() {
		return count;
	}
	public Integer getCountry_code() {
		return country_code;
	}
	public String getFrom() {
		return from;
	}
	public String getFromurl() {
		return fromurl;
	}
	public String getHead() {
		return head;
	}
	public String getId() {
		return id;
	}
	public List<String> getImage() {
		return image;
	}
	public int getMcount() {
		return mcount;
	}
	public String getName() {
		return name;
	}
	public String getNick() {
		return nick;
	}
	public String getOrigtext() {
		return origtext;
	}
	@Override
	public String getPosterHead() {
		// Appends a size suffix to the avatar base address; a null head gives "null/40" through
		// string concatenation.
		return head+"/40";
	}
	@Override
	public String getPosterId() {
		return name;
	}
	@Override
	public String getPosterName() {
		return nick;
	}
	public Integer getProvince_code() {
		return province_code;
	}
	
	@Override
	public int getReTweetCount() {
		return count;
	}
	@Override
	public String getReplyAddText() {
		// Builds the reply suffix from " || @" and the poster id, followed by at most three pieces
		// of origtext joined again with "||". With "a||b||c||d" and id "u", the result is " ||
		// @ua||b||c", where the first piece follows the id with no separator.
		String replyText=" || @"+getPosterId();
		// The pipes are escaped because split takes a regex, in which | means alternation; a null
		// origtext throws NullPointerException here.
		String[] origTextSplit=origtext.split("\\|\\|");
		for (int i = 0; i < origTextSplit.length; i++) {
			replyText+=(i==0?origTextSplit[0]:"||"+origTextSplit[i]);
			// Stops after the third piece, which drops the rest of the chain.
			if(i==2) break;
		}
		return replyText;
	
	}
	@Override
	public ITweetInfo getRetweetSource() {
		return source;
	}
	public int getSelf() {
		return self;
	}
	public TxTweet getSource() {
		return source;
	}
	public String getText() {
		if(user!=null){
			// Rewrites text with TxWeiboUtils.makeTweetText using the user map and stores the
			// result back in text, so each call with a non-null user feeds the previous output
			// back in.
			text=TxWeiboUtils.makeTweetText(text, user);
		}
		return text;
	}
	public long getTimestamp() {
		return timestamp;
	}
	@Override
	public String getTweetComefrom() {
		return from;
	}
	@Override
	public String getTweetContent() {
		return getText();
	}
	@Override
	public String getTweetId() {
		return id;
	}
	@Override
	public String getTweetImageBig() {
		// Uses only the first image with a size suffix, and returns null when image is null or
		// empty.
		return image!=null&&image.size()>0?image.get(0)+"/2000":null;
	}
	@Override
	public String getTweetImageSmall() {
		// Same rule as getTweetImageBig, but with the /120 suffix.
		return image!=null&&image.size()>0?image.get(0)+"/120":null;
	}
	@Override
	public Date getTweetPostTime() {
		return new Date(timestamp*1000);
	}
	public Map<String, String> getUser() {
		return user;
	}
	
	
	public void setCity_code(Integer city_code) {
		this.city_code = city_code;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public void setCountry_code(Integer country_code) {
		this.country_code = country_code;
	}
	public void setFrom(String from) {
		this.from = from;
	}
	public void setFromurl(String fromurl) {
		this.fromurl = fromurl;
	}
	public void setHead(String head) {
		this.head = head;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setImage(List<String> image) {
		this.image = image;
	}
	public void setMcount(int mcount) {
		this.mcount = mcount;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setNick(String nick) {
		this.nick = nick;
	}
	public void setOrigtext(String origtext) {
		this.origtext = origtext;
	}
	public void setProvince_code(Integer province_code) {
		this.province_code = province_code;
	}
	public void setSelf(int self) {
		this.self = self;
	}
	public void setSource(TxTweet source) {
		this.source = source;
	}
	public void setText(String text) {
		this.text = text;
	}
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
	public void setUser(Map<String, String> user) {
		this.user = user;
	}
	
}
