/*
 * Handler that clears the switcher's animating flag on every message, then fades out offLabel for
 * what 1 or onLabel for what 2; any other value only clears the flag.
 */
package com.telnovia.mobile.android.common.ui;

import android.os.Handler;
import android.os.Message;

final class FlipHandler extends Handler{
	
	final SwitchMine switcher;
	
	FlipHandler(SwitchMine switcher){
		super();
		this.switcher = switcher;
	}
	
	/* (non-Javadoc)
	 * @see android.os.Handler#handleMessage(android.os.Message)
	 */
	@Override
	public final void handleMessage(Message msg) {
		switcher.animating = false;
		switch (msg.what) {
			case 1:
				switcher.offLabel.startAnimation(switcher.fadeOut);
				break;
			case 2:
				switcher.onLabel.startAnimation(switcher.fadeOut);
				break;
		}
	}
}
