package com.telnovia.mobile.android.weibo.tengxun;

import android.os.AsyncTask;
import android.util.Log;

import com.c.a.a.c;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.telnovia.mobile.android.weibo.IWeiboCommentResult;
import com.telnovia.mobile.android.weibo.LgIntegerDeserializer;
import com.telnovia.mobile.android.weibo.LgWeiboListener;

import java.util.List;

/**
 * Loads one page of comments for a tweet: the first page when no previous result is given,
 * otherwise the page after the previous result's last item.
 */
class GetCommentTask extends AsyncTask<String, String, TxCommentResult> {

	final TxWeiboOperator operator;
	private String id;
	private LgWeiboListener<IWeiboCommentResult> weiboListener;
	private Exception e;
	private TxCommentResult txCommentResult;
	public GetCommentTask(TxWeiboOperator operator, String id, LgWeiboListener weiboListener,TxCommentResult txcomments) {
		this.operator = operator;
		this.id = id;
		this.weiboListener = weiboListener;
		this.txCommentResult = txcomments;
	}

	@Override
	protected TxCommentResult doInBackground(String... params) {
		c api = new c();
		String commentString = null;
		TxCommentResult txCommentResult = null;
		try {
			TxWeiboOperator.checkTxAccess();
			if(this.txCommentResult == null){
				commentString = api.a(TxOauthUtil.getInstance().getOauth(),
					"json", "1",id, "0", "0", "50",id);
			}else{
				List<TxTweet> tweets = this.txCommentResult.getInfo();
				// The previous page must be non-empty; an empty info list throws here and is
				// reported like any other failure.
				long lastTweetTime = tweets.get(tweets.size()-1).getTimestamp();
				//从上一页最后一条的时间开始获取下一页
				commentString = api.a(TxOauthUtil.getInstance().getOauth(),
						"json", "1",id, "1", String.valueOf(lastTweetTime), "51",id);
			}
			Log.v("txOperatorComment", commentString);
			Gson gson = new GsonBuilder().registerTypeAdapter(Integer.class,new LgIntegerDeserializer()).create();
			TxWeiboResult<TxCommentResult> tRet = gson.fromJson(commentString, new TypeToken<TxWeiboResult<TxCommentResult>>(){}.getType());
			if(tRet.getErrcode() !=0){
				throw new Exception(tRet.getMsg());
			}
			//在网络数据中删除与上一页重合的第一条数据
			if(this.txCommentResult != null && tRet.getData() != null && !tRet.getData().getInfo().isEmpty()){
				// The next page starts at the last timestamp of the previous page, so its first
				// item repeats that entry; asking for 51 leaves 50 new ones.
				tRet.getData().getInfo().remove(0);
			}
			if(tRet.getData()!=null){
				for (TxTweet txTweet : tRet.getData().getInfo()) {
					txTweet.setUser(tRet.getData().getUser());
				}
				txCommentResult = tRet.getData();
			}
		} catch (Exception e) {
			e.printStackTrace();
			this.e = e;
			// The error reaches dealWithErr on the UI thread through onProgressUpdate; because e
			// is set, onPostExecute then skips onComplete.
			publishProgress("");
		}
		return txCommentResult;
	}

	@Override
	protected void onPostExecute(TxCommentResult result) {
		// result can still be null when the response carried no data.
		if(e == null)
			weiboListener.onComplete(result);
	}
	
	@Override
	protected void onProgressUpdate(String... values) {
		operator.dealWithErr(e, weiboListener);
	}
}
