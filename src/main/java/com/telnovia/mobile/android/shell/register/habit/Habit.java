/*
 * Reads the list of habits, each a name and a description, from a local SQLite table for the
 * registration habit list.
 */
package com.telnovia.mobile.android.shell.register.habit;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telnovia.mobile.android.common.util.TableNames;
import com.telnovia.mobile.android.service.AppConfig;

public final class Habit
{
  public String description;
  public String name;

  private Habit(String name, String description)
  {
    this.name = name;
    this.description = description;
  }

  /**
   * Opens the database, queries the two columns ordered by fid, fills an array sized to the row
   * count, then closes the cursor and the database; an empty table gives an empty array.
   */
  public static Habit[] loadHabits()
  {
    SQLiteDatabase database = AppConfig.getInstance().getContext().openOrCreateDatabase("telnovia.db", 0, null);
    Cursor cursor = database.query(TableNames.USER_HABITS_TABLE, new String[] { "FName", "FDiscription" }, null, null, null, null, "fid");
    Habit[] habits = new Habit[cursor.getCount()];
    for (int i = 0; i < habits.length; i++)
    {
      // The cursor starts before the first row, so each moveToNext comes before the read at index
      // i.
      cursor.moveToNext();
      habits[i] = new Habit(cursor.getString(0), cursor.getString(1));
    }
    cursor.close();
    database.close();
    return habits;
  }
}
