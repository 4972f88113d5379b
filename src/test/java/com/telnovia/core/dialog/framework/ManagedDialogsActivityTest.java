package com.telnovia.core.dialog.framework;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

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
			registerDialog(7, new ManagedDialog() {
				@Override
				public Dialog create() {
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

		Dialog shown = ShadowDialog.getLatestDialog();
		assertSame(activity.created, shown);
		assertTrue(shown.isShowing());

		// an id nobody registered gives no dialog
		assertFalse(activity.showDialog(8, null));
	}
}
