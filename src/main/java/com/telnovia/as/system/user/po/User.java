package com.telnovia.as.system.user.po;

import java.io.Serializable;
import java.util.Date;

/**
 * Account record passed to and from IRegisterService. It is Serializable so it can cross the
 * remote call, and Cloneable for the shallow copy made by clone().
 */
public class User implements Serializable , Cloneable
{

	/**
	 * Kept fixed so serialized forms stay compatible after field changes. Altering it makes
	 * previously serialized instances fail to load.
	 */
	private static final long serialVersionUID = 1484263224593584383L;
	// Fields    

	private String fid;
	private String facount;
	private String fname;
	private String fpassword;
	private String fqq;
	private String fweiBo;
	private Integer fgender;
	private Date fbirthday;
	private Integer fheight;
	private Integer fweight;
	private Integer fweightGoal;
	private Integer fhabits;
	private Integer flevel;
	private Date flastUpdate;
	private String fbindDevice;
	private String freqCode;
	private String ftxWeibo;
	private String fotherWeibo1;
	private String fotherWeibo2;
	private String fotherWeibo3;

	// Constructors

	/** default constructor */
	public User()
	{
	}

	/**
	 * Sets only account, name and password. All other fields, including fid, start null.
	 */
	public User(String fid, String fname, String fpassword)
	{
		this.facount = fid;
		this.fname = fname;
		this.fpassword = fpassword;
	}

	/** full constructor */
	public User(final String facount, final String fname, final String fpassword,
			final String fqq, final String fweiBo, final Integer fgender,
			final Date fbirthday, final Integer fheight, final Integer fweight,
			final Integer fweightGoal, final Integer fhabits, final Integer flevel,
			final Date flastUpdate, final String fbindDevice, final String freqCode,
			final String ftxWeibo, final String fotherWeibo1, final String fotherWeibo2,
			final String fotherWeibo3)
	{
		// There is no fid parameter, so the key stays null until setFid is called.
		this.facount = facount;
		this.fname = fname;
		this.fpassword = fpassword;
		this.fqq = fqq;
		this.fweiBo = fweiBo;
		this.fgender = fgender;
		this.fbirthday = fbirthday;
		this.fheight = fheight;
		this.fweight = fweight;
		this.fweightGoal = fweightGoal;
		this.fhabits = fhabits;
		this.flevel = flevel;
		this.flastUpdate = flastUpdate;
		this.fbindDevice = fbindDevice;
		this.freqCode = freqCode;
		this.ftxWeibo = ftxWeibo;
		this.fotherWeibo1 = fotherWeibo1;
		this.fotherWeibo2 = fotherWeibo2;
		this.fotherWeibo3 = fotherWeibo3;
	}

	/**
	 * Shallow copy. The two Date fields are shared with the original, so mutating a copy's
	 * birthday or last-update date also changes the original.
	 */
	public Object clone() {
		Object object=null;
		try
		{
			object = super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			e.printStackTrace();
		}
		return object;
	}

	// Property accessors

	/**
	 * @return the facount
	 */
	public String getFacount()
	{
		return facount;
	}

	/**
	 * @return the fbindDevice
	 */
	public String getFbindDevice()
	{
		return fbindDevice;
	}

	/**
	 * @return the fbirthday
	 */
	public Date getFbirthday()
	{
		// Returns the stored Date itself, not a copy. A caller mutating it alters this user.
		return fbirthday;
	}

	/**
	 * @return the fgender
	 */
	public Integer getFgender()
	{
		return fgender;
	}

	/**
	 * @return the fhabits
	 */
	public Integer getFhabits()
	{
		return fhabits;
	}

	/**
	 * @return the fheight
	 */
	public Integer getFheight()
	{
		return fheight;
	}

	/**
	 * @return the fid
	 */
	public String getFid()
	{
		return fid;
	}

	/**
	 * @return the flastUpdate
	 */
	public Date getFlastUpdate()
	{
		return flastUpdate;
	}

	/**
	 * @return the flevel
	 */
	public Integer getFlevel()
	{
		return flevel;
	}

	/**
	 * @return the fname
	 */
	public String getFname()
	{
		return fname;
	}

	/**
	 * @return the fotherWeibo1
	 */
	public String getFotherWeibo1()
	{
		return fotherWeibo1;
	}

	/**
	 * @return the fotherWeibo2
	 */
	public String getFotherWeibo2()
	{
		return fotherWeibo2;
	}

	/**
	 * @return the fotherWeibo3
	 */
	public String getFotherWeibo3()
	{
		return fotherWeibo3;
	}

	public String getFpassword()
	{
		return this.fpassword;
	}

	/**
	 * @return the fqq
	 */
	public String getFqq()
	{
		return this.fqq;
	}

	/**
	 * @return the freqCode
	 */
	public String getFreqCode()
	{
		return freqCode;
	}

	/**
	 * @return the ftxWeibo
	 */
	public String getFtxWeibo()
	{
		return ftxWeibo;
	}

	/**
	 * @return the fweiBo
	 */
	public String getFweiBo()
	{
		return this.fweiBo;
	}

	/**
	 * @return the fweight
	 */
	public Integer getFweight()
	{
		return fweight;
	}

	/**
	 * @return the fweightGoal
	 */
	public Integer getFweightGoal()
	{
		return fweightGoal;
	}

	/**
	 * @param facount the facount to set
	 */
	public void setFacount(String facount)
	{
		this.facount = facount;
	}

	/**
	 * @param fbindDevice the fbindDevice to set
	 */
	public void setFbindDevice(String fbindDevice)
	{
		this.fbindDevice = fbindDevice;
	}

	/**
	 * @param fbirthday the fbirthday to set
	 */
	public void setFbirthday(Date fbirthday)
	{
		// Keeps the caller's Date reference, so later changes to that object show up here.
		this.fbirthday = fbirthday;
	}

	/**
	 * @param fgender the fgender to set
	 */
	public void setFgender(Integer fgender)
	{
		this.fgender = fgender;
	}

	/**
	 * @param fhabits the fhabits to set
	 */
	public void setFhabits(Integer fhabits)
	{
		this.fhabits = fhabits;
	}

	/**
	 * @param fheight the fheight to set
	 */
	public void setFheight(Integer fheight)
	{
		this.fheight = fheight;
	}

	/**
	 * @param fid the fid to set
	 */
	public void setFid(String fid)
	{
		// This is the only way fid gets a value, since neither constructor sets it.
		this.fid = fid;
	}

	/**
	 * @param flastUpdate the flastUpdate to set
	 */
	public void setFlastUpdate(Date flastUpdate)
	{
		this.flastUpdate = flastUpdate;
	}

	/**
	 * @param flevel the flevel to set
	 */
	public void setFlevel(Integer flevel)
	{
		this.flevel = flevel;
	}

	/**
	 * @param fname the fname to set
	 */
	public void setFname(String fname)
	{
		this.fname = fname;
	}

	/**
	 * @param fotherWeibo1 the fotherWeibo1 to set
	 */
	public void setFotherWeibo1(String fotherWeibo1)
	{
		this.fotherWeibo1 = fotherWeibo1;
	}

	/**
	 * @param fotherWeibo2 the fotherWeibo2 to set
	 */
	public void setFotherWeibo2(String fotherWeibo2)
	{
		this.fotherWeibo2 = fotherWeibo2;
	}

	/**
	 * @param fotherWeibo3 the fotherWeibo3 to set
	 */
	public void setFotherWeibo3(String fotherWeibo3)
	{
		this.fotherWeibo3 = fotherWeibo3;
	}

	/**
	 * @param fpassword the fpassword to set
	 */
	public void setFpassword(String fpassword)
	{
		this.fpassword = fpassword;
	}

	/**
	 * @param fqq the fqq to set
	 */
	public void setFqq(String fqq)
	{
		this.fqq = fqq;
	}

	/**
	 * @param freqCode the freqCode to set
	 */
	public void setFreqCode(String freqCode)
	{
		this.freqCode = freqCode;
	}

	/**
	 * @param ftxWeibo the ftxWeibo to set
	 */
	public void setFtxWeibo(String ftxWeibo)
	{
		this.ftxWeibo = ftxWeibo;
	}

	/**
	 * @param fweiBo the fweiBo to set
	 */
	public void setFweiBo(String fweiBo)
	{
		this.fweiBo = fweiBo;
	}

	/**
	 * @param fweight the fweight to set
	 */
	public void setFweight(Integer fweight)
	{
		this.fweight = fweight;
	}

	/**
	 * @param fweightGoal the fweightGoal to set
	 */
	public void setFweightGoal(Integer fweightGoal)
	{
		this.fweightGoal = fweightGoal;
	}
}
