/*
 * Names the app's SQLite tables and builds insert statements for them. The names are non-final
 * static fields, so any class can reassign one and later readers see the change. buildInsertSql
 * turns columns and values into one insert string, quoting strings and dates and writing numbers
 * as they are.
 */
package com.telnovia.mobile.android.common.util;

import com.telnovia.core.utils.CommonUtils;
import com.telnovia.core.utils.StringUtils;

import java.util.Date;

public final class TableNames {
   public static String PLAN_TABLE = "T_Fitness_Plan2";
   public static String PLAN_DETAIL_TABLE = "T_Fit_P_Detail2";
   public static String PLAN_DAY_TABLE = "T_Fit_P_Day2";
   public static String PLAN_RPV_TABLE = "T_Fit_P_RPV2";
   public static String PLAN_DO_TABLE = "T_Fit_P_Do2";
   public static String PLAN_DO_REF_TABLE = "T_Fit_P_DoR2";
   public static String PLAN_REF_TABLE = "T_Fit_P_Ref2";
   public static String SHARE_REF_TABLE = "T_Fit_Share_Ref";
   public static String PLAN_SCHEDULE_TABLE = "t_plan_schedue";
   public static String FRIENDS_TABLE = "t_lg_friends";
   public static String RECEIVE_FRIENDS_TABLE = "t_receive_friends";
   public static String EXER_PROP_TABLE = "T_Exer_Prop";
   public static String EXER_BASE_PROPS_TABLE = "T_Ex_B_Props";
   public static String EXER_BASE_TABLE = "T_Exer_Base";
   public static String TRAIN_GOAL_TABLE = "T_Train_Goal";
   public static String TRAIN_SUIT_TABLE = "t_train_suit";
   public static String TRAIN_SUIT_DETAIL_TABLE = "T_T_S_Detail";
   public static String TRAIN_SUIT_DAY_TABLE = "T_T_S_Day";
   public static String TRAIN_SUIT_RPV_TABLE = "T_T_S_RPV";
   public static String TRAIN_SUIT_FILTER_TABLE = "T_T_S_Filter";
   public static String TRAIN_SUIT_FILTER_VALUE_TABLE = "T_T_S_F_Value";
   public static String EXER_BASE_STEP_TABLE = "T_Ex_B_Step";
   public static String USER_HABITS_TABLE = "T_User_Habits";
   public static String WEIGHT_TRACK_TABLE = "t_weight_track";
   public static String FIT_DAY_WORK_TABLE = "t_fit_day_work";

   // Returns null when the table is empty or the columns and values don't line up
   public static String buildInsertSql(String table, String[] columns, Object[] values, String datePattern) {
      Object sql = null;
      // Null or empty columns or values, or an empty table name, fall through with sql still null.
      if(!StringUtils.isEmpty(table) && columns != null && columns.length != 0 && values != null && values.length != 0) {
         // A length mismatch also yields null instead of a partial statement.
         if(columns.length != values.length) {
            sql = null;
         } else {
            StringBuffer buffer = new StringBuffer();
            buffer.append("insert into ");
            buffer.append(table);
            buffer.append("(");

            int i;
            for(i = 0; i < columns.length; ++i) {
               String column = columns[i];
               // A null column name is left out of the column list.
               if(column != null) {
                  if(i > 0) {
                     buffer.append(", ");
                  }

                  buffer.append(column);
               }
            }

            buffer.append(") values (");

            for(i = 0; i < values.length; ++i) {
               Object value = values[i];
               if(i > 0) {
                  buffer.append(", ");
               }

               Object literal = null;
               // A null value, or any type other than the four below, keeps literal null, and
               // append((String) null) writes the text null, giving SQL NULL.
               if(value == null) {
                  literal = null;
               } else if(value instanceof String) {
                  literal = "\'" + ((String)value).replace("\'", "\'\'") + "\'";
               } else if(value instanceof Date) {
                  // Dates default to the day-only pattern yyyy-MM-dd when datePattern is null,
                  // unlike SqlBuilder, which always adds the time.
                  literal = "\'" + CommonUtils.formatDate((Date)value, datePattern == null?"yyyy-MM-dd":datePattern) + "\'";
               } else if(value instanceof Integer) {
                  literal = String.valueOf(value);
               } else if(value instanceof Double) {
                  literal = String.valueOf(value);
               }

               buffer.append((String)literal);
            }

            // Example: table T, columns {a, b}, values {3, "it's"} gives "insert into T(a, b)
            // values (3, 'it''s');".
            buffer.append(");");
            sql = buffer.toString();
         }
      }

      return (String)sql;
   }
}
