/*
 * Builds insert or update SQL text by pasting literal values into the statement. Values are paired
 * with columns by index, so values needs at least as many entries as columns, and whereValues as
 * many as whereColumns.
 */
package com.telnovia.mobile.android.common.util;

import com.telnovia.core.utils.CommonUtils;

import java.util.Date;

public final class SqlBuilder {
   private static String toSqlLiteral(Object value) {
      String literal = null;
      if(value instanceof String) {
         // Quotes are doubled, so O'Neil becomes 'O''Neil'; types other than the four handled
         // return null, which StringBuilder appends as the text null.
         literal = "'" + ((String)value).replace("\'", "\'\'") + "\'";
      } else if(value instanceof Date) {
         literal = "\'" + CommonUtils.formatDate((Date)value, "yyyy-MM-dd HH:mm:ss") + "\'";
      } else if(value instanceof Integer) {
         literal = String.valueOf(value);
      } else if(value instanceof Double) {
         literal = String.valueOf(value);
      }

      return literal;
   }

   public static String buildStatement(String table, String[] columns, Object[] values, boolean isUpdate, String[] whereColumns, Object[] whereValues) {
      StringBuilder sql = new StringBuilder();
      if(isUpdate) {
         sql.append("update " + table + " set ");

         int i;
         for(i = 0; i < columns.length; ++i) {
            sql.append(columns[i]).append("=").append(toSqlLiteral(values[i]));
            if(i != columns.length - 1) {
               sql.append(",");
            }
         }

         sql.append(" where ");

         // Example: table t, columns {a, b}, values {1, "x"}, where {id} = {5} gives "update t set
         // a=1,b='x' where id=5 ;".
         for(i = 0; i < whereColumns.length; ++i) {
            sql.append(whereColumns[i]).append("=").append(toSqlLiteral(whereValues[i]));
            if(i != whereColumns.length - 1) {
               sql.append(" and ");
            }
         }

         sql.append(" ;");
      } else {
         sql.append("insert into ").append(table).append(" (");

         int j;
         for(j = 0; j < columns.length; ++j) {
            sql.append(columns[j]);
            if(j != columns.length - 1) {
               sql.append(",");
            }
         }

         sql.append(") values (");

         for(j = 0; j < columns.length; ++j) {
            sql.append(toSqlLiteral(values[j]));
            if(j != columns.length - 1) {
               sql.append(",");
            }
         }

         sql.append(");");
      }

      return sql.toString();
   }
}
