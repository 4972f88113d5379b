/*
 * Composite key pairing fid with forder, with value-based equals and a matching hashCode, so two
 * instances holding equal numbers compare and hash alike. Both fields are mutable through setters,
 * so an instance must not be changed while it is held in a hash-based collection.
 */
package com.telnovia.as.exercise.po;

import java.io.Serializable;

/**
 * TExBStepId entity.
 */

public class TExBStepId implements Serializable {

    private static final long serialVersionUID = -5817136988137895252L;
    private Integer fid;
    private Integer forder;

    // Constructors

    /** default constructor */
    public TExBStepId() {
    }

    /** full constructor */
    public TExBStepId(Integer fid, Integer forder) {
        this.fid = fid;
        this.forder = forder;
    }

    @Override
    public boolean equals(Object other) {
        if ((this == other))
            return true;
        if ((other == null))
            return false;
        if (!(other instanceof TExBStepId))
            return false;
        TExBStepId castOther = (TExBStepId) other;

        // For each field, both null counts as equal and one null as unequal; otherwise
        // Integer.equals decides. The == test only catches the same reference or both null.
        return ((this.getFid() == castOther.getFid()) || (this.getFid() != null
                && castOther.getFid() != null
                && this.getFid().equals(castOther.getFid())))
                && ((this.getForder() == castOther.getForder()) || (this
                        .getForder() != null
                        && castOther.getForder() != null && this.getForder()
                        .equals(castOther.getForder())));
    }

    // Property accessors

    public Integer getFid() {
        return this.fid;
    }

    public Integer getForder() {
        return this.forder;
    }

    @Override
    public int hashCode() {
        int result = 17;

        // A null field adds 0, matching equals; e.g. fid 2 and forder 3 give (17 * 37 + 2) * 37 +
        // 3 = 631 * 37 + 3 = 23350.
        result = 37 * result + (getFid() == null ? 0 : this.getFid().hashCode());
        result = 37 * result
                + (getForder() == null ? 0 : this.getForder().hashCode());
        return result;
    }

    public void setFid(Integer fid) {
        this.fid = fid;
    }

    public void setForder(Integer forder) {
        this.forder = forder;
    }

}
