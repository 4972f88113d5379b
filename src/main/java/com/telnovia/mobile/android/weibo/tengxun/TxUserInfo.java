/*
 * Holds a user profile from the service and exposes it through IWeiboUserInfo by mapping interface
 * names onto the service's fields. location serves as the address, idolnum as the friends count,
 * tweetnum as the text count, name as both the id and the @ name, and nick as the display name.
 * Avatar getters add size suffixes to head, and sex becomes a gender label. School and Company
 * entries are inner classes tied to an owning profile.
 */
package com.telnovia.mobile.android.weibo.tengxun;

import com.telnovia.mobile.android.weibo.IWeiboUserInfo;

import java.io.Serializable;
import java.util.List;

public class TxUserInfo implements IWeiboUserInfo, Serializable {

	/**
	 * An explicit serialization id means deserialization does not rely on a computed id that would
	 * change with edits to the class.
	 */
	private static final long	        serialVersionUID		= 5562194589454330741L;

	private String	                    name;

	private String	                    nick;

	private String	                    openid;

	private String	                    head;

	private String	                    location;

	private int	                        isvip;

	private int	                        isrealname;

	private int	                        fansnum;

	private int	                        idolnum;

	private int	                        tweetnum;

	/**
	 * Read only by getWeiboGender, where 1 and 2 select the two gender labels and any other value
	 * selects the unknown label.
	 */
	private int	                        sex;

	private int	                        birth_year;

	private int	                        birth_month;

	private int	                        birth_day;

	private String	                    introduction;

	private Integer	country_code;

	private Integer	city_code;

	private String	                    homepage;

	/**
	 * Company entries are serialized along with this profile, so Company and School must stay
	 * Serializable.
	 */
	private List<Company>	            comp;

	private List<School>	            edu;

	private int	                        ismyfans;

	private int	                        ismyidol;

	private int	                        mutual_fans_num;

	private int	                        industry_code;

	private int	                        favnum;

	private int	                        isent;
	private int	                        ismyblack;

	@Override
	public String getAddress() {
		return location;
	}

	public int getBirth_day() {
		return birth_day;
	}

	public int getBirth_month() {
		return birth_month;
	}

	public int getBirth_year() {
		return birth_year;
	}

	public Integer getCity_code() {
		return city_code;
	}

	public List<Company> getComp() {
		return comp;
	}

	public Integer getCountry_code() {
		return country_code;
	}

	public List<School> getEdu() {
		return edu;
	}

	@Override
	public int getFansNum() {
		return fansnum;
	}

	public int getFansnum() {
		return fansnum;
	}

	public int getFavnum() {
		return favnum;
	}

	@Override
	public int getFriendsNum() {
		// The interface's friends count is read from idolnum.
		return idolnum;
	}

	public String getHead() {
		return head;
	}

	@Override
	public String getHeadPic() {
		// The /120 suffix asks for the larger avatar and getHeadSmallPic's /40 for the smaller; a
		// null head gives "null/120".
		return head + "/120";
	}

	@Override
	public String getHeadSmallPic() {
		return head + "/40";
	}

	public int getHomecity_code() {
		// Returns int while the field is Integer, so a null homecity_code throws
		// NullPointerException when unboxed; the other home-code getters return Integer and pass
		// null through.
		return homecity_code;
	}

	public Integer getHomecountry_code() {
		return homecountry_code;
	}

	public String getHomepage() {
		return homepage;
	}

	public Integer getHomeprovince_code() {
		return homeprovince_code;
	}

	public Integer getHometown_code() {
		return hometown_code;
	}

	public int getIdolnum() {
		return idolnum;
	}

	public int getIndustry_code() {
		return industry_code;
	}

	public String getIntroduction() {
		return introduction;
	}

	public int getIsent() {
		return isent;
	}

	public int getIsmyblack() {
		return ismyblack;
	}

	public int getIsmyfans() {
		return ismyfans;
	}

	public int getIsmyidol() {
		return ismyidol;
	}

	public int getIsrealname() {
		return isrealname;
	}

	public int getIsvip() {
		return isvip;
	}

	public String getLocation() {
		return location;
	}

	public int getMutual_fans_num() {
		return mutual_fans_num;
	}

	public String getName() {
		return name;
	}

	/**
	 * homecity_code 家乡 int
	 */

	private Integer	                    homecity_code;

	/**
	 * homeprovince_code 家乡 int
	 */

	private Integer	                    homeprovince_code;

	/**
	 * homecountry_code 家乡 int
	 */

	private Integer	homecountry_code;

	/**
	 * hometown_code 家乡 int
	 */

	private Integer	hometown_code;

	public String getNick() {
		return nick;
	}

	public String getOpenid() {
		return openid;
	}

	public int getSex() {
		return sex;
	}

	@Override
	public int getTextNum() {
		// The interface's text count is read from tweetnum.
		return tweetnum;
	}

	public int getTweetnum() {
		return tweetnum;
	}

	@Override
	public String getWeiboAtName() {
		// getWeiboAtName and getWeiboId both return name, so the @ handle doubles as the id, while
		// getWeiboName returns nick.
		return name;
	}

	@Override
	public String getWeiboGender() {
		// Starts empty, but every switch branch overwrites it, so the method never returns "".
		String gender = "";
		switch (sex) {
		case 1:
			gender = "男";
			break;

		case 2:
			gender = "女";
			break;
		default:
			// Covers 0, which is the int default when sex was never set, and any other code.
			gender = "性别不明";
			break;
		}
		return gender;
	}

	@Override
	public String getWeiboId() {
		return name;
	}

	@Override
	public String getWeiboName() {
		return nick;
	}

	public void setBirth_day(int birth_day) {
		this.birth_day = birth_day;
	}

	public void setBirth_month(int birth_month) {
		this.birth_month = birth_month;
	}

	public void setBirth_year(int birth_year) {
		this.birth_year = birth_year;
	}

	public void setCity_code(Integer city_code) {
		this.city_code = city_code;
	}

	public void setComp(List<Company> comp) {
		this.comp = comp;
	}

	public void setCountry_code(Integer country_code) {
		this.country_code = country_code;
	}

	public void setEdu(List<School> edu) {
		this.edu = edu;
	}

	public void setFansnum(int fansnum) {
		this.fansnum = fansnum;
	}

	public void setFavnum(int favnum) {
		this.favnum = favnum;
	}

	public void setHead(String head) {
		this.head = head;
	}

	public void setHomecity_code(Integer homecity_code) {
		this.homecity_code = homecity_code;
	}

	public void setHomecountry_code(Integer homecountry_code) {
		this.homecountry_code = homecountry_code;
	}

	public void setHomepage(String homepage) {
		this.homepage = homepage;
	}

	public void setHomeprovince_code(Integer homeprovince_code) {
		this.homeprovince_code = homeprovince_code;
	}

	public void setHometown_code(Integer hometown_code) {
		this.hometown_code = hometown_code;
	}

	public void setIdolnum(int idolnum) {
		this.idolnum = idolnum;
	}

	public void setIndustry_code(int industry_code) {
		this.industry_code = industry_code;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public void setIsent(int isent) {
		this.isent = isent;
	}

	public void setIsmyblack(int ismyblack) {
		this.ismyblack = ismyblack;
	}

	public void setIsmyfans(int ismyfans) {
		this.ismyfans = ismyfans;
	}

	public void setIsmyidol(int ismyidol) {
		this.ismyidol = ismyidol;
	}

	public void setIsrealname(int isrealname) {
		this.isrealname = isrealname;
	}

	public void setIsvip(int isvip) {
		this.isvip = isvip;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setMutual_fans_num(int mutual_fans_num) {
		this.mutual_fans_num = mutual_fans_num;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public void setTweetnum(int tweetnum) {
		this.tweetnum = tweetnum;
	}

	/**
	 * 个人信息中的一条教育信息
	 */
	class School implements Serializable {
		/** id 结构id int **/
		public int	id;

		/** year 教育开始年份 int **/
		public int	year;

		/** schoolid 教育学校 int **/
		public int	schoolid;

		/** departmentid 教育院系 int **/
		public int	departmentid;

		/** level 教育类型 1-博士2-硕士3-本科4-大专5-中专6-中技7-高中8-初中9-小学 **/
		public int	level;
		/**
		 * Set once by the constructor; as an inner class, School also holds a hidden reference to
		 * an enclosing TxUserInfo, so it can only be created from one.
		 */
		final TxUserInfo owner;

		/**
		 * Package-private; inside TxUserInfo the call is new School(this), so owner and the
		 * enclosing instance are the same profile.
		 */
		School(TxUserInfo info) {
			owner = info;
		}

	}

	/**
	 * One job entry of a profile, with public fields and no accessors; owner ties it to the
	 * profile that lists it.
	 */
	class Company implements Serializable {
		/** id 结构id int **/
		public int	id;

		/** company_name 公司名称 string **/
		public String	company_name;

		/** department_name 部门名字 string **/
		public String	department_name;

		/** begin_year 任职开始时间 int **/
		public int	begin_year;

		/** end_year 任职结束时间 int **/
		public int	end_year;
		/**
		 * Set once by the constructor, in the same way as School's owner.
		 */
		final TxUserInfo owner;

		Company(TxUserInfo info) {
			owner = info;
		}

	}
}
