/*
 * Weight picker with three wheels: a tens wheel from 0 to 20, a cyclic units wheel followed by a
 * decimal point, and a cyclic tenths wheel marked KG, together covering 0.0–209.9 kg. As the
 * divisions show, the starting weight arrives in thousandths of a kilogram and is rounded to the
 * nearest tenth. With a text view, the text tracks computeWeight through WeightChangeListener.
 */
package com.telnovia.mobile.android.shell.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telnovia.core.widget.wheelview.WheelView;
import com.telnovia.core.widget.wheelview.WheelViewNumericAdapter;
import com.telnovia.mobile.android.shell.R;

public final class WeightPickerView {
	/** 十位调整 */
	private WheelView integerWheel;
	/** 个位调整 */
	private WheelView unitWheel;
	/** 小数点后调整 */
	private WheelView decimalWheel;

	private View view;

	private LayoutInflater inflater;

	public WeightPickerView(final Context context, final int weight, final TextView textView) {
		inflater = LayoutInflater.from(context);
		view = inflater.inflate(R.layout.weight_picker, null);

		// init wheels & number adapter
		integerWheel = (WheelView) view.findViewById(R.id.registerWeightWheel1);
		unitWheel = (WheelView) view.findViewById(R.id.registerWeightWheel2);
		decimalWheel = (WheelView) view.findViewById(R.id.registerWeightWheel3);
		unitWheel.enableCyclic();
		decimalWheel.enableCyclic();
		unitWheel.setLabel(".");
		integerWheel.setAdapter(new WheelViewNumericAdapter(0, 20));
		unitWheel.setAdapter(new WheelViewNumericAdapter(0, 9));
		decimalWheel.setAdapter(new WheelViewNumericAdapter(0, 9));
		// Adding 50 rounds to the nearest tenth: 65,470 becomes 65,520, which gives tens 6, units
		// 5 and tenths 5, that is 65.5 kg.
		integerWheel.setCurrentItem((weight + 50) / 10000);
		unitWheel.setCurrentItem(((weight + 50) % 10000) / 1000);
		decimalWheel.setCurrentItem(((weight + 50) % 1000) / 100);
		decimalWheel.setLabel("KG");
		if(textView != null) {
			// Shows the starting weight at once, because the listener only handles later moves.
			textView.setText(String.valueOf(this.computeWeight()));
			final WeightChangeListener weightListener = new WeightChangeListener(this, textView);
			integerWheel.addChangingListener(weightListener);
			unitWheel.addChangingListener(weightListener);
			decimalWheel.addChangingListener(weightListener);
		}
	}

	final float computeWeight() {
		// Adds up the wheels in float: tens 6, units 5 and tenths 5 give 60 + 5 + 5 * 0.1f, about
		// 65.5.
		return integerWheel.getCurrentItem() * 10 + unitWheel.getCurrentItem() + (decimalWheel.getCurrentItem() * 0.1f);
	}

	public final View getView() {
		return view;
	}

	public final float getWeight() {
		return this.computeWeight();
	}
}
