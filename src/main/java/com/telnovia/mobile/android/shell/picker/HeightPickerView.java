/*
 * Height picker made of two wheels: a tens wheel labelled 10 to 23 and a cyclic units wheel from 0
 * to 9 marked CM, which together give 100–239 cm. It starts from the user's height, or 166 when
 * none is set. With a text view, it shows getHeight at once and keeps it current through
 * HeightChangeListener.
 */
package com.telnovia.mobile.android.shell.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnovia.as.system.user.po.User;
import com.telnovia.core.widget.wheelview.ArrayWheelAdapter;
import com.telnovia.core.widget.wheelview.WheelView;
import com.telnovia.core.widget.wheelview.WheelViewNumericAdapter;
import com.telnovia.mobile.android.shell.R;

public final class HeightPickerView {
	/** 十位调整 */
	private WheelView tensWheel;
	/** 个位调整 */
	private WheelView unitsWheel;

	/**
	 * Fourteen labels, one for each tens value from 10 to 23.
	 */
	private String[] heightLabels = new String[14];

	private View view;

	private LayoutInflater inflater;

	public HeightPickerView(final Context context, final User user, final TextView textView) {
		inflater = LayoutInflater.from(context);
		view = inflater.inflate(R.layout.height_picker, null);
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));

		initWheels(user);
		if(textView != null) {
			// Shows the starting height at once, because the listener only handles later moves.
			textView.setText(String.valueOf(this.getHeight()));
			final HeightChangeListener heightListener = new HeightChangeListener(this, textView);
			tensWheel.addChangingListener(heightListener);
			unitsWheel.addChangingListener(heightListener);
		}
	}

	private void initWheels(final User user) {
		for(int i = 0; i < heightLabels.length; i++) {
			heightLabels[i] = "   " + (i + 10);
		}
		final int height;
		if(user.getFheight() != null) {
			height = user.getFheight();
		}
		else {
			height = 166;
		}
		tensWheel = (WheelView) view.findViewById(R.id.wheel_tens);
		unitsWheel = (WheelView) view.findViewById(R.id.wheel_units);
		tensWheel.setAdapter(new ArrayWheelAdapter(heightLabels, (byte) 0));
		unitsWheel.setAdapter(new WheelViewNumericAdapter(0, 9));
		// Splits the height into wheel indexes: 166 gives a tens index of 16 - 10 = 6 and a units
		// index of 6. The wheels only cover 100–239.
		tensWheel.setCurrentItem(height / 10 - 10);
		unitsWheel.setCurrentItem(height % 10);
		unitsWheel.setLabel("CM");
		unitsWheel.enableCyclic();
	}

	public final View getView() {
		return view;
	}

	public final int getHeight() {
		// Reverses the split above: tens index 6 and units 6 give (6 + 10) * 10 + 6 = 166.
		return (tensWheel.getCurrentItem() + 10) * 10 + unitsWheel.getCurrentItem();
	}
}
