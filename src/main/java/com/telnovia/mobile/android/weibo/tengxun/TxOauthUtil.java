/*
 * Keeps one shared b credential object and refreshes it off the UI thread. resetOauth builds a
 * fresh object carrying the app key and secret. requestVerify runs RequestTask, which replaces
 * util.oauth with the result of com.c.a.c.b.a in the background and then reports success or the
 * caught exception to the listener on the UI thread.
 */
package com.telnovia.mobile.android.weibo.tengxun;

import android.os.AsyncTask;

import com.c.a.b.b;
import com.telnovia.mobile.android.weibo.LgWeiboListener;

public class TxOauthUtil {
	/**
	 * Created eagerly when the class loads, so the constructor's resetOauth has run before any
	 * getInstance call returns.
	 */
	private static TxOauthUtil instance=new TxOauthUtil();
	b oauth;
	private TxOauthUtil() {
		resetOauth();
	}
	public static TxOauthUtil getInstance(){
		return instance;
	}
	public b getOauth() {
		return oauth;
	}
	
	public void requestVerify(LgWeiboListener<String> listener){
		// doInBackground ignores the "" argument; an AsyncTask can execute only once, so each call
		// builds a new task.
		new RequestTask(this, listener).execute("");
	}
	public void resetOauth() {
		oauth=new b("null");
        oauth.a("YOUR_APP_KEY");
        oauth.b("YOUR_APP_SECRET");
	}
	public void setOauth(b oauth) {
		this.oauth = oauth;
	}


	class RequestTask extends AsyncTask<String,String, String>{
		private LgWeiboListener<String> weiboListener;
		final TxOauthUtil util;
		
		private Exception e;
		public RequestTask(TxOauthUtil util, LgWeiboListener weiboListener) {
			super();
			this.util = util;
			this.weiboListener=weiboListener;
		}

		@Override
		protected String doInBackground(String... params) {
			com.c.a.c.b authorization = new com.c.a.c.b();
			try {
				// Replaces the shared credential; if the call throws, oauth keeps its previous
				// value.
				util.oauth=com.c.a.c.b.a(util.oauth);
			} catch (Exception e) {
				// this.e is needed because the catch parameter has the same name as the field.
				this.e=e;
				e.printStackTrace();
			}
			return null;
		}
		
		@Override 
        protected void onPostExecute(String result) {
				// Runs on the UI thread after doInBackground; onComplete always receives null
				// because the task produces no result string.
				if(e==null)
					weiboListener.onComplete(null);
				else
					weiboListener.onError(e);
        }
	
	
	}



	
}
