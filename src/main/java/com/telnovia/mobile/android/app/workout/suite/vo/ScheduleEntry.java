/*
 * Serializable value for one dated, ordered and titled entry with an id, compared on all four
 * fields. The copy constructor copies references, so the copy and its source share one Date
 * object.
 */
package com.telnovia.mobile.android.app.workout.suite.vo;

import java.io.Serializable;
import java.util.Date;

public final class ScheduleEntry
  implements Serializable
{
  private Date date;
  private Integer id;
  private Integer order;
  private String title;

  public ScheduleEntry() {
  }

  public ScheduleEntry(ScheduleEntry entry) {
    this.id = entry.id;
    this.order = entry.order;
    this.date = entry.date;
    this.title = entry.title;
  }

  public ScheduleEntry(Integer id, Integer order, Date date, String title) {
    this.id = id;
    this.order = order;
    this.date = date;
    this.title = title;
  }

  public Integer getId() {
    return this.id;
  }

  public Integer getOrder() {
    return this.order;
  }

  public Date getDate() {
    return this.date;
  }

  public String getTitle() {
    return this.title;
  }

  /**
   * Equal only when date, order, title and id each match, where null equals only null. Date, order
   * and title return false as soon as they differ, while id sets the result.
   */
  public final boolean equals(Object obj) {
    boolean retValue = true;
    if (this != obj) {
      if (obj == null) {
        retValue = false;
      } else if ((getClass() != obj.getClass())) {
        retValue = false;
      } else {
        ScheduleEntry entry = (ScheduleEntry)obj;

        if (this.date == null) {
          if (entry.date != null)
            return false;
        }
        else if (!this.date.equals(entry.date)) {
          return false;
        }
        if (this.order == null) {
          if (entry.order != null)
            return false;
        }
        else if (!order.equals(entry.order)) {
          return false;
        }
        if (this.title == null) {
          if (entry.title != null)
            return false;
        }
        else if (!title.equals(entry.title)) {
          return false;
        }
        if (this.id == null) {
          if (entry.id != null)
            retValue = false;
        }
        else if (!id.equals(entry.id)) {
          retValue = false;
        }
      }
    }
    return retValue;
    		  
  }

  public final int hashCode() {
    int i = 0;
    int date = (this.date == null ? 0 : this.date.hashCode());
    int order = (this.order == null ? 0 : this.order.hashCode());
    int title = (this.title == null ? 0 : this.title.hashCode());
    int id = (this.id == null ? i : this.id.hashCode());
    // Folds the hashes in the order date, order, title, id with multiplier 31, over the same
    // fields equals compares. With every field null the result is 31 * (31 * (31 * 31)) = 923521.
    return 31 * (31 * (31 * (date + 31) + order) + title) + id;
  }
}
