/*
 * Robolectric tests for three pieces of the dialog and UI framework, each driven through a small
 * subclass defined here: a dialog registered by id and then shown, a tab host whose tabs are
 * switched by radio buttons, and a ResultReceiver that runs a Runnable. Each test builds its
 * activity with buildActivity(...).setup(), which takes it through create, start and resume, then
 * acts on views and reads the outcome back.
 */
package com.telnovia.core.dialog.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.telnovia.core.activity.GzitTabHostActivity;
import com.telnovia.core.utils.KeyboardResultReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ManagedDialogsActivityTest {

	/** A caller of the framework: registers one dialog under id 7. */
	public static class OneDialogActivity extends ManagedDialogsActivity {
		Dialog created;

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Registered in onCreate, before any showDialog call can ask for id 7.
			registerDialog(7, new ManagedDialog() {
				@Override
				public Dialog create() {
					// Kept in a field so the test can check by identity that exactly this instance
					// was shown.
					created = new AlertDialog.Builder(OneDialogActivity.this).setMessage("已登记的对话框").create();
					return created;
				}
			});
		}
	}

	@Test
	public void showDialogShowsTheRegisteredDialogOnly() {
		OneDialogActivity activity = Robolectric.buildActivity(OneDialogActivity.class).setup().get();

		activity.showDialog(7);

		// The shadow records the most recently shown dialog, so assertSame proves no other dialog
		// was built for id 7.
		Dialog shown = ShadowDialog.getLatestDialog();
		assertSame(activity.created, shown);
		assertTrue(shown.isShowing());

		// an id nobody registered gives no dialog
		assertFalse(activity.showDialog(8, null));
	}

	public static class FirstTab extends Activity {
	}

	public static class SecondTab extends Activity {
	}

	/** A caller of GzitTabHostActivity: a tab host and a radio group of two buttons, one per tab. */
	public static class TwoTabActivity extends GzitTabHostActivity {
		/**
		 * Plain numbers used as view ids; the array order is the tab order, so RADIOS[i] stands
		 * for tab i.
		 */
		static final int[] RADIOS = { 101, 102 };

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			// TabHost needs child views with the ids tabhost, tabs and tabcontent; the tab widget
			// and the content frame sit in a column, with the radio group below them.
			TabHost host = new TabHost(this);
			host.setId(android.R.id.tabhost);
			LinearLayout column = new LinearLayout(this);
			column.setOrientation(LinearLayout.VERTICAL);
			TabWidget tabs = new TabWidget(this);
			tabs.setId(android.R.id.tabs);
			column.addView(tabs);
			FrameLayout content = new FrameLayout(this);
			content.setId(android.R.id.tabcontent);
			column.addView(content);
			RadioGroup radios = new RadioGroup(this);
			for (int i = 0; i < RADIOS.length; i++) {
				RadioButton radio = new RadioButton(this);
				radio.setId(RADIOS[i]);
				radio.setText("页" + (i + 1));
				radios.addView(radio);
			}
			column.addView(radios);
			host.addView(column);
			// The layout is in place before super.onCreate runs, so the views already exist when
			// the base class's onCreate looks for them.
			setContentView(host);
			super.onCreate(savedInstanceState);
		}

		@SuppressWarnings({ "unchecked", "rawtypes" })
		@Override
		protected Class<Activity>[] getTabActivities() {
			// A raw Class array, hence the suppressed warnings; its order must match RADIOS.
			return new Class[] { FirstTab.class, SecondTab.class };
		}

		@Override
		protected int[] getRadioButtonIds() {
			return RADIOS;
		}
	}

	@Test
	public void eachRadioButtonOfTheTabHostShowsItsOwnTab() {
		TwoTabActivity activity = Robolectric.buildActivity(TwoTabActivity.class).setup().get();

		// Clicking the second button selects the tab tagged "tab1", so tags follow the index;
		// clicking the first button again shows that switching works in both directions.
		activity.findViewById(TwoTabActivity.RADIOS[1]).performClick();
		assertEquals("tab1", activity.getTabHost().getCurrentTabTag());

		activity.findViewById(TwoTabActivity.RADIOS[0]).performClick();
		assertEquals("tab0", activity.getTabHost().getCurrentTabTag());
	}

	@Test
	public void theKeyboardResultReceiverRunsItsCallbackWhenTheImeAnswers() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// A one-element array, so the anonymous Runnable can change the count.
		final int[] runs = { 0 };
		KeyboardResultReceiver receiver = new KeyboardResultReceiver(new Runnable() {
			@Override
			public void run() {
				runs[0]++;
			}
		});

		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The assertion right after this call expects the callback to have run by the time the
		// call returns.
		imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0, receiver);
		assertEquals(1, runs[0]);
	}
}
