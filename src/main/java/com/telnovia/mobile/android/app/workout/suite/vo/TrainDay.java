/*
 * Describes one training day of a suite: id, name, order, description and a state flag. It travels
 * as either a Parcelable or a Serializable. writeToParcel and the Parcel constructor use the same
 * field order, which must stay aligned. equals and hashCode cover id, name, order and flag but not
 * description.
 */
package com.telnovia.mobile.android.app.workout.suite.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.telnovia.mobile.android.app.workout.superset.PlanState;

import java.io.Serializable;

public class TrainDay implements Parcelable,Serializable {
	private Integer dayId;
	/**
	 * Defaults to PlanState.STATE_NONE, so getFlag, which unboxes to int, works on a freshly built
	 * day.
	 */
	private Integer flag=PlanState.STATE_NONE;
	private String dayName;
	private Integer dayOrder;
	private String description;
	
	/**
	 * Android reads this static field to rebuild TrainDay objects from a Parcel.
	 */
	public static final Parcelable.Creator<TrainDay> CREATOR = new TrainDayCreator();
	
	public TrainDay(){}


    /**
     * Reads the fields in the order writeToParcel writes them. readInt yields primitives, so a
     * round trip never restores a null id or order.
     */
    public TrainDay(Parcel in) {
    	dayId = in.readInt();
    	dayName = in.readString();
    	dayOrder = in.readInt();
    	description = in.readString();
    	flag = in.readInt();
    }
	
	/**
	 * description is not copied, so the copy's description is null.
	 */
	public TrainDay(TrainDay trainDay) {
		this.dayId = trainDay.dayId;		
		this.dayName = trainDay.dayName;
		this.dayOrder = trainDay.dayOrder;
		this.flag = trainDay.flag;
	}

	
	public void setFlag(Integer flag) {
		this.flag = flag;
	}


	public void setDayName(String dayName) {
		this.dayName = dayName;
	}


	public void setDescription(String description) {
		this.description = description;
	}
	/**
	 * flag keeps its STATE_NONE default and description stays null.
	 */
	public TrainDay(Integer dayId, String dayName, Integer dayOrder) {
		this.dayId = dayId;
		this.dayName=dayName;
		this.dayOrder=dayOrder;
	}
	
	public Integer getDayId() {
		return dayId;
	}

	public String getDayName() {
		return dayName;
	}
	
	public Integer getDayOrder() {
		return dayOrder;
	}
	
	public String getDescription() {
		return description;
	}


	@Override
	public int describeContents() {
		return 0;
	}


	public int getFlag() {
		return flag;
	}

	@Override
	public boolean equals(Object o){
		if(this==o){
			return true;
		}
		if (o == null) {
			return false;
		}
		if (getClass() != o.getClass()) {
			return false;
		}    
		TrainDay otherObj = (TrainDay) o;
		if (dayId == null) {
			if (otherObj.dayId != null) {
				return false;
			}
		} else if (!dayId.equals(otherObj.dayId)) {
			return false;
		}
		if (dayName == null) {
			if (otherObj.dayName != null) {
				return false;
			}
		} else if (!dayName.equals(otherObj.dayName)) {
			return false;
		}
		if (dayOrder == null) {
			if (otherObj.dayOrder != null) {
				return false;
			}
		} else if (!dayOrder.equals(otherObj.dayOrder)) {
			return false;
		}
		if (flag == null) {
			if (otherObj.flag != null) {
				return false;
			}
		} else if (!flag.equals(otherObj.flag)) {
			return false;
		}
		return true;
					
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((dayId == null) ? 0 : dayId.hashCode());
		result = prime * result
				+ ((dayName == null) ? 0 : dayName.hashCode());
		result = prime * result
				+ ((dayOrder == null) ? 0 : dayOrder.hashCode());
		result = prime * result
				+ ((flag == null) ? 0 : flag.hashCode());
		return result;
	}

	@Override
	public String toString() {
		return "TrainDay [dayId=" + dayId + ", dayName=" + dayName
				+ ", dayOrder=" + dayOrder + ", flag=" + flag + "]";
	}


	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// dayId, dayOrder and flag are unboxed here, so each must be non-null before the day is
		// written to a Parcel.
		dest.writeInt(dayId);
		dest.writeString(dayName);
		dest.writeInt(dayOrder);
		dest.writeString(description);
		dest.writeInt(flag);
		
	}

}
