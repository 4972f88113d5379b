/*
 * Reads schema upgrade steps from an XML asset and applies them to telnovia.db. parseUpdateXml
 * turns each <updater> above the caller's current version into a DownloadFileInfo holding its SQL
 * strings, in file order; applyUpdates runs those lists one by one, each in its own transaction,
 * and stamps the database version after each.
 */
package com.telnovia.mobile.android.common.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Xml;

import com.telnovia.mobile.android.common.DownloadFileInfo;
import com.telnovia.mobile.android.service.AppConfig;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class DatabaseUpgrader {
   // Collects every <updater> newer than currentVersion together with its SQL <item>s
   public static ArrayList<DownloadFileInfo> parseUpdateXml(Context context, String assetName, int currentVersion) {
      ArrayList<DownloadFileInfo> updates = new ArrayList<DownloadFileInfo>();
      XmlPullParser parser = Xml.newPullParser();

      try {
         parser.setInput(context.getResources().getAssets().open(assetName), "utf-8");
         DownloadFileInfo update = null;

         // Loops until the parser reports event 1; event 2 opens records and collects items, event
         // 3 closes one. Example: with currentVersion 3 and updaters 2, 3, 4, 5, the list holds 4
         // and 5.
         for(int eventType = parser.getEventType(); eventType != 1; eventType = parser.next()) {
            switch(eventType) {
            case 2:
               String name = parser.getName();
               if(name.equalsIgnoreCase("updater")) {
                  int version = Integer.parseInt(parser.getAttributeValue((String)null, "version"));
                  if(version > currentVersion) {
                     update = new DownloadFileInfo();
                     update.setVersion(version);
                  }
               } else if(update != null && name.equalsIgnoreCase("item")) {
                  String statement = parser.nextText();
                  update.getItems().add(statement);
               }
               break;
            case 3:
               if(parser.getName().equalsIgnoreCase("updater") && update != null) {
                  updates.add(update);
                  update = null;
               }
               break;
            default:
               break;
            }
         }
      } catch (XmlPullParserException e) {
         e.printStackTrace();
      } catch (IOException e) {
         e.printStackTrace();
      }

      return updates;
   }

   public static void applyUpdates(ArrayList<DownloadFileInfo> updates) {
      SQLiteDatabase database = AppConfig.getInstance().getContext().openOrCreateDatabase("telnovia.db", 0, null);

      for(int i = 0; i < updates.size(); ++i) {
         try {
            database.beginTransaction();
            ArrayList<String> statements = updates.get(i).getItems();

            for(int j = 0; j < statements.size(); ++j) {
               database.execSQL(statements.get(j));
            }

            database.setTransactionSuccessful();
            // Set inside the transaction, so the version change commits or rolls back together
            // with that step's statements.
            database.setVersion(updates.get(i).getVersion());
         } catch (Exception e) {
            e.printStackTrace();
            // A failing statement stops the loop; endTransaction without success rolls that step
            // back, later steps are not tried, and the version stays at the last step that worked.
            break;
         } finally {
            database.endTransaction();
         }
      }

      database.close();
   }
}
