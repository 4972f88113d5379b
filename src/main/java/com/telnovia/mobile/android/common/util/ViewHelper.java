/*
 * UI helpers for activities and views: an alert dialog, title bar setup, text that hides when
 * empty, superset row backgrounds, image loading, touch forwarding and a faster ViewPager scroll.
 * The title bar helpers need an activity whose layout holds the titlebar ids; several other
 * helpers do nothing when a view argument is null.
 */
package com.telnovia.mobile.android.common.util;

import com.telnovia.mobile.android.R;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnovia.core.dialog.DialogUtils;
import com.telnovia.core.utils.AndroidUtils;
import com.telnovia.core.utils.StringUtils;
import com.telnovia.mobile.android.app.base.BitmapLoader;
import com.telnovia.mobile.android.app.workout.Exercise;
import com.telnovia.mobile.android.common.ui.FastScroller;
import com.telnovia.mobile.android.service.AppConfig;

import java.lang.reflect.Field;

public final class ViewHelper {
   public static void showErrorDialog(Activity activity) {
      // Title, message and both button labels come from string resources; the button handling is
      // left to LoginDialogListener.
      DialogUtils.showAlertDialog(activity, AndroidUtils.getString(R.string.sytem_tip), AndroidUtils.getString(R.string.HomePageActivity_register_desc), AndroidUtils.getString(R.string.HomePageActivity_register_ok), AndroidUtils.getString(R.string.HomePageActivity_register_cancel), new LoginDialogListener(activity));
   }

   public static void setHeader(Activity activity, int titleRes, boolean showRight, int iconRes) {
      if(activity != null) {
         // -1 means "no value" for both titleRes and iconRes: with showRight true and iconRes -1
         // the right button keeps its current image, and with showRight false the right area is
         // hidden.
         if(showRight) {
            if(iconRes != -1) {
               ((ImageView)activity.findViewById(R.id.titlebar_right_btn)).setImageResource(iconRes);
            }
         } else {
            setHeaderVisible(activity, false);
         }

         // The title changes only when the resource resolves to non-empty text, so an empty string
         // keeps the old title.
         if(titleRes != -1 && !StringUtils.isEmpty(AndroidUtils.getString(titleRes))) {
            ((TextView)activity.findViewById(R.id.titlebar_title)).setText(AndroidUtils.getString(titleRes));
         }
      }

   }

   public static void setHeaderVisible(Activity activity, boolean visible) {
      // findViewById returns null when the layout lacks titlebar_right_bg, so the activity must
      // contain it.
      View view = activity.findViewById(R.id.titlebar_right_bg);
      if(visible) {
         view.setVisibility(View.VISIBLE);
      } else {
         // INVISIBLE keeps the area's layout space, so the title bar doesn't shift when it is
         // hidden.
         view.setVisibility(View.INVISIBLE);
      }

   }

   // Swaps the pager's private scroller field for one with a custom duration
   public static void replaceViewPagerScroller(ViewPager pager) {
      if(pager != null) {
         try {
            // Looks up ViewPager's private scroller field (mScroller). If no such field exists, the
            // exception is printed and the pager keeps its own scroller. setAccessible is needed
            // because the field is private.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            FastScroller scroller = new FastScroller(pager.getContext());
            scroller.shortenDuration();
            field.set(pager, scroller);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }

   public static void bindTouchPassthrough(View source, View target) {
      if(source != null && target != null) {
         // The forwarder returns false, so source still handles its own touches after target has
         // seen them.
         source.setOnTouchListener(new ViewTouchForwarder(target));
      }

   }

   public static void setTextOrHide(TextView view, String text) {
      if(view != null) {
         if(StringUtils.isEmpty(text)) {
            // GONE also frees the space; null and empty text are treated alike.
            view.setVisibility(View.GONE);
         } else {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
         }
      }

   }

   /**
    * Exercise and second aren't null-checked. The background marks a row outside a superset, or
    * its place in one: first, last, or (final branch) in the middle.
    */
   public static void updateStateBackground(Exercise exercise, View first, View background, View second) {
      // Of the two views, first shows only for a row outside a superset or first in one, and
      // second only for the first or a middle row.
      if(first != null && background != null) {
         if(!exercise.isInSuperset()) {
            first.setVisibility(View.VISIBLE);
            second.setVisibility(View.GONE);
            background.setBackgroundResource(R.drawable.superset_whole_selector);
         } else if(exercise.isFirstInSuperset()) {
            first.setVisibility(View.VISIBLE);
            second.setVisibility(View.VISIBLE);
            background.setBackgroundResource(R.drawable.superset_top_selector);
         } else if(exercise.isLastInSuperset()) {
            first.setVisibility(View.GONE);
            second.setVisibility(View.GONE);
            background.setBackgroundResource(R.drawable.superset_bottom_selector);
         } else {
            first.setVisibility(View.GONE);
            second.setVisibility(View.VISIBLE);
            background.setBackgroundResource(R.drawable.superset_mid_selector);
         }
      }

   }

   public static void loadImageInto(String path, ImageView view) {
      if(view != null && !StringUtils.isEmpty(path)) {
         Bitmap bitmap = BitmapLoader.loadBitmapIfExists(AppConfig.getInstance().getContext(), path);
         // When the bitmap can't be loaded the view keeps whatever image it already had.
         if(bitmap != null) {
            view.setImageBitmap(bitmap);
         }
      }

   }

   public static void setTextOrHideView(String text, TextView textView, View container) {
      if(textView != null && container != null) {
         if(StringUtils.isEmpty(text)) {
            // Unlike setTextOrHide, this hides the container, so labels inside it vanish along
            // with the text.
            container.setVisibility(View.GONE);
         } else {
            container.setVisibility(View.VISIBLE);
            textView.setText(text);
         }
      }

   }
}
