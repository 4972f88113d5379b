/*
 * Holds one Sina Weibo status and adapts it to ITweetInfo, mapping the interface getters onto the
 * snake_case fields and onto the nested user for poster details. A repost carries another
 * SinaStatus in retweeted_status. The post time is parsed from created_at and cached in postTime:
 * setCreated_at parses eagerly, and getTweetPostTime parses lazily while postTime is still null,
 * for instance when created_at was filled without the setter.
 */
package com.telnovia.mobile.android.weibo.sina;

import com.telnovia.mobile.android.weibo.ITweetInfo;

import java.util.Date;

public class SinaStatus implements ITweetInfo {
    /**
     * Version identifier Java serialization uses when the type is Serializable; changing it makes
     * previously serialized instances unreadable.
     */
    private static final long serialVersionUID = -1853183034225276087L;
    private String bmiddle_pic;

    private int comments_count;

    private String created_at;

    private boolean favorited;

    private long id;

    private String idstr;

    private String in_reply_to_screen_name;

    /**
     * The Long wrappers let these reply ids be null when absent instead of defaulting to 0.
     */
    private Long in_reply_to_status_id;

    private Long in_reply_to_user_id;

    private String mid;

    private String original_pic;

    /**
     * Cache of the parsed created_at, not a field of its own; kept in step by setCreated_at and
     * filled on demand by getTweetPostTime.
     */
    private Date postTime;

    private int reposts_count;

    /**
     * The reposted status, handed out as ITweetInfo by getRetweetSource, so a retweet chain is
     * walked through the same interface.
     */
    private SinaStatus retweeted_status;

    private String source;

    private String text;

    private String thumbnail_pic;

    private boolean truncated;

    private SinaUserInfo user;

    public String getBmiddle_pic() {
        return bmiddle_pic;
    }

    @Override
    public int getCommentsCount() {
        // Same value as getComments_count, exposed under the interface name.
        return comments_count;
    }

    public int getComments_count() {
        return comments_count;
    }

    public String getCreated_at() {
        return created_at;
    }

    public long getId() {
        return id;
    }

    public String getIdstr() {
        return idstr;
    }

    public String getIn_reply_to_screen_name() {
        return in_reply_to_screen_name;
    }

    public Long getIn_reply_to_status_id() {
        return in_reply_to_status_id;
    }

    public Long getIn_reply_to_user_id() {
        return in_reply_to_user_id;
    }

    public String getMid() {
        return mid;
    }

    public String getOriginal_pic() {
        return original_pic;
    }

    @Override
    public String getPosterHead() {
        // The three poster getters need user to be set; a null user throws NullPointerException.
        return user.getProfile_image_url();
    }

    @Override
    public String getPosterId() {
        return user.getIdstr();
    }

    @Override
    public String getPosterName() {
        return user.getScreen_name();
    }

    @Override
    public int getReTweetCount() {
        return reposts_count;
    }

    public int getReposts_count() {
        return reposts_count;
    }

    @Override
    public ITweetInfo getRetweetSource() {
        return retweeted_status;
    }

    public SinaStatus getRetweeted_status() {
        return retweeted_status;
    }

    public String getSource() {
        return source;
    }

    public String getText() {
        return text;
    }

    public String getThumbnail_pic() {
        return thumbnail_pic;
    }

    @Override
    public String getTweetComefrom() {
        // Returns the source field unchanged.
        return source;
    }

    @Override
    public String getTweetContent() {
        return text;
    }

    @Override
    public String getTweetId() {
        return idstr;
    }

    @Override
    public String getTweetImageBig() {
        // The big image maps to original_pic and the small one to thumbnail_pic; bmiddle_pic is
        // reachable only through its own getter.
        return original_pic;
    }

    @Override
    public String getTweetImageSmall() {
        return thumbnail_pic;
    }

    @Override
    public Date getTweetPostTime() {
        // If parseDate returns null, postTime stays null and the parse is repeated on the next
        // call.
        if (postTime == null)
            postTime = SinaWeiboUtils.parseDate(created_at);
        return postTime;
    }

    public SinaUserInfo getUser() {
        return user;
    }

    public boolean isFavorited() {
        return favorited;
    }

    public boolean isTruncated() {
        return truncated;
    }

    public void setBmiddle_pic(String bmiddle_pic) {
        this.bmiddle_pic = bmiddle_pic;
    }

    public void setComments_count(int comments_count) {
        this.comments_count = comments_count;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
        // Re-parsing here keeps the cache in step when created_at changes; without it
        // getTweetPostTime would keep returning the earlier date.
        postTime = SinaWeiboUtils.parseDate(created_at);
    }

    public void setFavorited(boolean favorited) {
        this.favorited = favorited;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIdstr(String idstr) {
        this.idstr = idstr;
    }

    public void setIn_reply_to_screen_name(String in_reply_to_screen_name) {
        this.in_reply_to_screen_name = in_reply_to_screen_name;
    }

    public void setIn_reply_to_status_id(Long in_reply_to_status_id) {
        this.in_reply_to_status_id = in_reply_to_status_id;
    }

    public void setIn_reply_to_user_id(Long in_reply_to_user_id) {
        this.in_reply_to_user_id = in_reply_to_user_id;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setOriginal_pic(String original_pic) {
        this.original_pic = original_pic;
    }

    public void setReposts_count(int reposts_count) {
        this.reposts_count = reposts_count;
    }

    public void setRetweeted_status(SinaStatus retweeted_status) {
        this.retweeted_status = retweeted_status;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setThumbnail_pic(String thumbnail_pic) {
        this.thumbnail_pic = thumbnail_pic;
    }

    public void setTruncated(boolean truncated) {
        this.truncated = truncated;
    }

    public void setUser(SinaUserInfo user) {
        this.user = user;
    }

}
