/*
 * Timer task that posts message 2 to the switcher's handler, so the onLabel fade-out runs on the
 * handler's thread rather than the timer thread.
 */
package com.telnovia.mobile.android.common.ui;

import java.util.TimerTask;

final class BackwardFlipTask extends TimerTask {
	
	final SwitchMine switcher;
	
	BackwardFlipTask(SwitchMine switcher){
		super();
		this.switcher = switcher;
	}
	
	public final void run() {
		switcher.handler.obtainMessage(2).sendToTarget();
	}
}
