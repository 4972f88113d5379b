/*
 * Hides the soft keyboard when the comment field's editor reports the Done action, using the pager
 * adapter only to reach the hosting activity.
 */
package com.telnovia.mobile.android.app.workout;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.telnovia.core.utils.KeyboardUtils;

/**
 * 监听键盘的点击，收起键盘
 */
final class HideKeyboardOnDoneListener implements TextView.OnEditorActionListener {
	final SuitePagerAdapter pagerAdapter;
	
	HideKeyboardOnDoneListener(SuitePagerAdapter pagerAdapter) {
		this.pagerAdapter = pagerAdapter;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean result = false;
		if (actionId == EditorInfo.IME_ACTION_DONE) {  
            KeyboardUtils.hideKeyboard(pagerAdapter.activity, v);  
            // Returning true marks Done as consumed; other actions return false so their default
            // handling still runs.
            result = true;  
        } 
		return result;  
    }   

}
