/*
 * Holds one weight entry: an account string, a date and an integer weight. getInsertSql maps them
 * to the weight-track table through TableNames.buildInsertSql.
 */
package com.telnovia.mobile.android.app.cloud.vo;

import com.telnovia.as.cloud.vo.IBackUp;
import com.telnovia.mobile.android.common.util.TableNames;

import java.io.Serializable;
import java.util.Date;

public class TWeightTrack implements IBackUp,Serializable{
	private static final long serialVersionUID = 6853908939842107073L;
	private String facount;
	private Date FDate;
	private Integer fWeight;
	public TWeightTrack(){
		
	}
	public TWeightTrack(String facount,Date FDate,Integer fWeight){
		this.facount=facount;
		this.FDate=FDate;
		this.fWeight=fWeight;
	}
	public Date getFDate() {
		return FDate;
	}
	public String getFacount() {
		return facount;
	}
	@Override
	public String getInsertSql(){
		// The account field is written to column FUser, not a column named after the account. The
		// weight goes to Fweight, with a lowercase w. Both arrays must stay aligned by index.
		String[] names=new String[]{
				"FUser",
				"FDate",
				"Fweight"
		};
		Object[] values=new Object[]{
				this.facount,
				this.FDate,
				this.fWeight
		};
		return TableNames.buildInsertSql(TableNames.WEIGHT_TRACK_TABLE,names,values,null);
	}
	public Integer getfWeight() {
		return fWeight;
	}
	public void setFDate(Date fDate) {
		FDate = fDate;
	}
	public void setFacount(String facount) {
		this.facount = facount;
	}
	public void setfWeight(Integer fWeight) {
		this.fWeight = fWeight;
	}
	
	
	

}
