/*
 * Records one shared plan passed from a sender to a receiver. Equality and hashing use only
 * planUid, receiverId and senderId, so records that differ only in senderName, planName or message
 * count as the same in sets, maps and list lookups.
 */
package com.telnovia.as.pshare.vo;

import java.io.Serializable;

public class ReceiveModel implements Serializable {
	private static final long serialVersionUID = -7714858509840624227L;
	
	private String planUid;
	private String receiverId;
	private String senderId;
	private String senderName;
	private String planName;
	private String message;
	
	public ReceiveModel() {
		
	}
	
	public ReceiveModel(String planUid, String receiverId, String senderId, String senderName, String planName, String message) {
		this.planUid = planUid;
		this.receiverId = receiverId;
		this.senderId = senderId;
		this.senderName = senderName;
		this.planName = planName;
		this.message = message;
	}
	
    /**
     * A null field matches only a null field, and the getClass check means an instance never
     * equals an instance of a subclass. For example, two models with planUid p1, receiverId r1 and
     * a null senderId are equal even when their messages differ.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        ReceiveModel model = (ReceiveModel) obj;
        if (null == planUid) {
            if (null != model.planUid) {
                return false;
            }
        } else if (!planUid.equals(model.planUid)) {
            return false;
        }
        

        if (null == receiverId) {
            if (null != model.receiverId) {
                return false;
            }
        } else if (!receiverId.equals(model.receiverId)) {
            return false;
        }
        
        if (null == senderId) {
            if (null != model.senderId) {
                return false;
            }
        } else if (!senderId.equals(model.senderId)) {
            return false;
        }
        
        return true;
    }

	public String getMessage() {
		return message;
	}

	public String getPlanName() {
		return planName;
	}

	public String getPlanUid() {
		return planUid;
	}

	public String getReceiverId() {
		return receiverId;
	}

	public String getSenderId() {
		return senderId;
	}

	public String getSenderName() {
		return senderName;
	}

    /**
     * Hashes the same three fields that equals compares, so equal models always hash alike. A null
     * field adds 0, so with all three null the result is 31*31*31 = 29791.
     */
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((planUid == null) ? 0 : planUid.hashCode());
        result = prime * result + ((receiverId == null) ? 0 : receiverId.hashCode());
        result = prime * result + ((senderId == null) ? 0 : senderId.hashCode());
        return result;
    }

	public void setMessage(String message) {
		this.message = message;
	}

	public void setPlanName(String planName) {
		this.planName = planName;
	}

	public void setPlanUid(String planUid) {
		this.planUid = planUid;
	}

	public void setReceiverId(String receiverId) {
		this.receiverId = receiverId;
	}

	public void setSenderId(String senderId) {
		this.senderId = senderId;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}

}
