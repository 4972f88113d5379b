/*
 * Timer task that posts message 1 to the switcher's handler, so the offLabel fade-out starts on
 * the handler's thread rather than the timer thread.
 */
package com.telnovia.mobile.android.common.ui;

import java.util.TimerTask;

final class ForwardFlipTask extends TimerTask {
	
	final SwitchMine switcher;
	
	ForwardFlipTask(SwitchMine switcher){
		super();
		this.switcher = switcher;
	}
	
	/* (non-Javadoc)
	 * @see java.util.TimerTask#run()
	 */
	@Override
	public final void run() {
		switcher.handler.obtainMessage(1).sendToTarget();
	}
}
