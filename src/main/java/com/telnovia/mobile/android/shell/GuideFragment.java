package com.telnovia.mobile.android.shell;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 引导页fragment
 * 
 */
public final class GuideFragment extends Fragment {
	int position;
	/**
	 * The index is kept both in the Bundle under "pos" and in the field. onCreate(Bundle) reads the
	 * Bundle value back.
	 */
	public static GuideFragment newInstance(final int position) {
		GuideFragment fragment = new GuideFragment();

		Bundle args = new Bundle();
		args.putInt("pos", position);
		// The Bundle must be attached before the fragment is returned.
		fragment.setArguments(args);
		fragment.position = position;
		return fragment;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.quick_start_item, container, false);
		ImageView image = (ImageView) view.findViewById(R.id.quick_start_icon);
		// position indexes guideIcons, guideTitles and guideDescriptions. All three need an entry
		// at every page index.
		image.setBackgroundResource(QuickStartActivity.guideIcons[position]);
		TextView title = (TextView) view.findViewById(R.id.quick_start_title);
		title.setText(QuickStartActivity.guideTitles[position]);
		TextView needHelps = (TextView) view.findViewById(R.id.quick_start_need_helps);
		needHelps.setText(QuickStartActivity.guideDescriptions[position]);

		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The key must match "pos" above. If getArguments() returns null, position falls back to 1, not 0.
		position = getArguments() != null ? getArguments().getInt("pos") : 1;
	}
}
