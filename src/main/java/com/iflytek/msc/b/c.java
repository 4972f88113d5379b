/*
 * Runs one speech recognition session as a state machine. Each call to a() does one step for the
 * state in e_2: init connects (o), start opens m and begins the session on l (a_), recording sends
 * queued audio and watches endpoint and timeout (p), stoprecord flushes what is left (b_), and
 * waitresult polls for results (q). Audio enters the pending queue r through a(byte[]) or the
 * callback a(byte[], int), and each chunk moves to s once it is sent to l. Results go to i_3
 * through a(boolean) or n(), and b() closes the session and reports how it ended.
 */
package com.iflytek.msc.b;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.iflytek.msc.a.h;
import com.iflytek.msc.a.i;
import com.iflytek.speech.RecognizerResult;
import com.iflytek.speech.SpeechConfig;
import com.iflytek.speech.SpeechError;
import com.iflytek.speech.g;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 语音识别会话
 * @see com.iflytek.msc.c.c
 *
 */
public class c extends com.iflytek.msc.c.c implements com.iflytek.a.b.a {
	
    // 上行流量
    public static int n = 0;
    
    // 下行流量
    public static int o = 0;
    
    
	// 识别监听器
	protected volatile g i_3 = null;
	
	// 录音开始时间
	protected long j = 0;
	
	// 短信场景
	protected boolean k = true;
	
	// 音频与结果处理
	protected b l = new b();
	
	// 录音机
	protected com.iflytek.a.b m = null;
	
	// 识别场景
	protected String p = null;
	
	// 语法id
	protected String q = null;
	
	// 待处理的音频
	protected ConcurrentLinkedQueue<byte[]> r = null;
	
	// 已处理的音频
	protected ConcurrentLinkedQueue<byte[]> s = null;
	
	/**
	 * Both queues start empty, so audio only comes from later a(byte[]) calls or the callback
	 * registered with m.
	 */
	public c(Context ctx) {
		super(ctx);
		r = new ConcurrentLinkedQueue<byte[]>();
		s = new ConcurrentLinkedQueue<byte[]>();
	}
	
	/**
	 * The caller's queue becomes the pending queue r, so chunks already in it are sent first; s
	 * starts empty.
	 */
	public c(ConcurrentLinkedQueue<byte[]> audioData, Context ctx) {
		super(ctx);
		s = new ConcurrentLinkedQueue<byte[]>();
		r = audioData;
	}
	
    /**
     * Stamps f with elapsed time before delivery. When t() is true the result is always final
     * through n(); otherwise a(last) decides.
     */
    private void c(boolean last)
            throws SpeechError, UnsupportedEncodingException{
        f = SystemClock.elapsedRealtime();

        if (t()) {
            n();
        } else {
            a(last);
        }
    }
    
    /**
     * hasResult delivers a partial result and resultOver a final one; any other state of l.h()
     * does nothing on this pass.
     */
    private void s() throws SpeechError, UnsupportedEncodingException {
        switch (l.h()) {
        case hasResult:
            c(false);
            break;
        case resultOver:
            c(true);
            break;
        }
    }
    
    /**
     * True when a grammar id q is set or the parameter set from f() reports "grt".
     */
    private boolean t() {
        return !TextUtils.isEmpty(q)
                || f().c("grt");
    }
    
	/**
	 * Nulling m after m.a() makes repeated calls from b_(), q() and b() do nothing.
	 */
	private void u(){
		if (null != m) {
	        m.a();
	        m = null;
		}
	}
	
	@Override
	protected void a() throws SpeechError, UnsupportedEncodingException, InterruptedException
    {
		// Exactly one state step runs per call, then super.a() runs whatever the state.
		if (e_2 == c.a.init)
        {
            o();
        }
        else if (e_2 == c.a.start)
        {
            a_();
        }
        else if (e_2 == c.a.recording)
        {
            p();
        }
        else if (e_2 == c.a.stoprecord)
        {
            b_();
        }
        else if (e_2 == c.a.waitresult)
        {
            q();
        }
		
		super.a();
	}
	
    @Override
	public void a(SpeechError e) {
		h_2 = e;
		d();
	}
	
	/**
	 * With both scene and grammarId empty the scene defaults to "sms"; with scene null and
	 * grammarId "g1", p stays null. g() starts the session loop.
	 */
	public synchronized void a(String scene, String sessionid, String grammarId, g listener) {
		
		i_3 = listener;
		
        if (TextUtils.isEmpty(scene) && TextUtils.isEmpty(grammarId)) {
            p = "sms";
        } else {
            p = scene;
        }
        
		a(sessionid);
		q = grammarId;
		h.a("startListening called");
		g();
	}
	
    /**
     * The text comes from l.g() as UTF-8. The result counts as last when last is set, i.a is true,
     * or semantics were parsed; e.g. a partial call with one parsed semanteme still ends the
     * session through d().
     */
    public void a(boolean last) throws UnsupportedEncodingException {
		final RecognizerResult result = new RecognizerResult();
		result.text = i.c(l.g(), "utf-8");
		i.a(
				result,
				l.g(), "utf-8");
		boolean isLast = false;

		if (last || i.a || result.semanteme.size() > 0) {
			isLast = true;
		}
		if (i_3 != null && e_2 != c.a.exiting) {
			if (!b_3) {
				ArrayList<RecognizerResult> results = new ArrayList<RecognizerResult>();
				results.add(result);
				i_3.a(results, isLast);
			} else {
                ArrayList<RecognizerResult> results = m();
				i_3.a(results, isLast);
			}
		}
		if (isLast) {
			d();
		}
	}
	
	public void a(byte[] audio){
    	// Null or empty chunks are dropped, so r never holds an empty array.
    	if(audio == null || audio.length == 0) return;
    	r.add(audio);
    }

	@Override
	public void a(byte[] buffer, int size) {
		// Copies the first size bytes into a new array, so the queued chunk does not depend on
		// buffer; nothing is queued once exiting.
		if (size > 0 && e_2 != c.a.exiting) {
			byte[] audio = new byte[size];
			System.arraycopy(buffer, 0,  audio, 0, size);
			a(audio);
		}
	}

	/**
	 * Every chunk goes to l. With bVadCheck, an endpoint from l.d() stops recording through l();
	 * otherwise the volume from l.e() goes to the listener.
	 */
	protected void a(byte[] data, boolean bVadCheck) throws SpeechError 
	{
		long t0 = System.currentTimeMillis();
		l.a(data, data.length);
		
		if(bVadCheck)
		{
			if (l.d())
			{
				// 录音端点检测
				h.a("VadCheck Time: Vad End Point");
				l();
			}
			else
			{
				int volume = l.e();
				b(data, volume);
				h.a("VadCheck Time:" + (System.currentTimeMillis() - t0) + " Volume=" + volume);
			}
		}
	}

    /**
     * j is stamped here and is the base of the timeout check in p(); the state becomes recording
     * only after l.a started the session.
     */
    void a_() throws SpeechError, UnsupportedEncodingException {
        h.a("start  record");
        m = new com.iflytek.a.b(SpeechConfig.a(),
                SpeechConfig.b());
        if (e_2 != c.a.exiting) {
            m.a(this);
        }
        j = SystemClock.elapsedRealtime();
        l.a(c_3, p, f(), q, k);
        if (e_2 != c.a.exiting && i_3 != null)
        {
            i_3.b();
        }
        a(c.a.recording);
    }

    
    /**
     * The outcome label is "user abort" when d is set, "error" plus the code when h_2 is set, else
     * "success". The listener then gets c() for a cancel or a(h_2) otherwise.
     */
    @Override
    protected void b() {
    	h.a("onSessionEnd");
    	u();
    	// These static counters are overwritten at each session end, so they hold the last
    	// session's flow.
    	n = l.b("upflow");
    	o = l.b("downflow");
    	    	
    	if (d)
        {
    		l.a("user abort");
        }
    	else if(h_2 != null){
    		l.a("error" + h_2.getErrorCode());
    	}else
    	{
    		l.a("success");
    	}
        super.b();

		if (null != i_3) {
			if (d) {
				h.a("RecognizerListener#onCancel");
				i_3.c();
			} else {
				h.a("RecognizerListener#onEnd");
				i_3.a(h_2);
			}
		}
	}

	public void b(byte[] data, int volume)
	{
		if(i_3 != null && e_2 != c.a.exiting)
			i_3.a(volume);
	}
	
    /**
     * Moves one chunk from r to s and sends it; returns false only when r was empty.
     */
    public boolean b(boolean bVadCheck) throws SpeechError {
        boolean bHasBuffer = true;
        if (r.size() == 0) {
            bHasBuffer = false;
        } else {
            byte[] temp = r.poll();
            s.add(temp);
            a(temp, bVadCheck);
        }
        return bHasBuffer;
    }
	
    /**
     * One chunk is sent per pass; once r is empty, l.c() is called and the state becomes
     * waitresult.
     */
    void b_() throws SpeechError, InterruptedException {
        u();
        boolean bHasBuffer = b(true);
        if (!bHasBuffer) {
            l.c();
            a(c.a.waitresult);
        }
    }
	
	@Override
	public void c() {
        // m keeps its reference here; u() clears it later.
        if (null != m) {
            m.a();
        }
		super.c();
	}

	/**
	 * The timeout is 30000 when p contains "sms" and 20000 otherwise, e.g. p null gives 20000; a
	 * "speech_timeout" parameter overrides either.
	 */
	@Override
	protected void h() {
        k = true;
        if(TextUtils.isEmpty(p) || !p.contains("sms")) {
            k = false;
            a_3 = 20000;
        } else {
            k = true;
            a_3 = 30000;
        }
		a_3 = f().a("speech_timeout", a_3);
		h.a("mSpeechTimeOut=" + a_3);
		super.h();
	}
	
    /**
     * Moves every pending chunk to s and returns s itself, which then holds all audio of the
     * session.
     */
    public ConcurrentLinkedQueue<byte[]> j()
    {
        while (true) {
            byte[] b = r.poll();
            if (b == null)
                break;
            s.add(b);
        }
        return s;
    }

    
    /**
     * Only a recording session can stop; any other state logs and returns false without changing
     * anything.
     */
    public synchronized boolean k() {
    	if (e_2 != c.a.recording) {
    		h.a("endRecognize fail  status is :" + e_2);
    		return false;
		}
    	
    	if (m != null)
            m.a();
    	a(c.a.stoprecord);
    	
    	return true;
	}
    
    /**
     * Called on an endpoint or timeout; i_3.a() fires only when the session was still recording.
     */
    public void l() {
        if (c.a.recording == e_2) {
            k();
            
            if (i_3 != null) {
                i_3.a();
            }
        }
    }
    
    /**
     * Raw UTF-8 text of l.g() in one result; an empty list when l.g() is null or decoding fails.
     */
    public ArrayList<RecognizerResult> m() {
        ArrayList<RecognizerResult> list = new ArrayList<RecognizerResult>();
        try {
            final RecognizerResult result = new RecognizerResult();
            if (l.g() != null) {
                result.text = new String(l.g(), "utf-8");
                list.add(result);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return list;
    }
    
    /**
     * Always delivers a final list; com.iflytek.b.c.a(f()) picks i.b over i.a for parsing. d()
     * runs even with no listener.
     */
    public void n() throws SpeechError,
            UnsupportedEncodingException
   {
        if (i_3 != null && e_2 != c.a.exiting) {
            if (!b_3) {
                ArrayList<RecognizerResult> list = null;
                if (!com.iflytek.b.c.a(f())) {
                    list = i
                            .a(l.g(), "utf-8");
                } else {
                    list = i
                            .b(l.g(), "utf-8");
                }
                i_3.a(list, true);
            } else {
                ArrayList<RecognizerResult> list = m();
                i_3.a(list, true);
            }
        }
        d();
    }
    
    void o() throws SpeechError, UnsupportedEncodingException {
        h.a("start connecting");
        if (!com.iflytek.b.c.a(f())) {
            com.iflytek.msc.a.c.a(c_3);
        }
        b.a(c_3, com.iflytek.speech.b.d()
                .getInitParam());
        a(c.a.start);
    }
    
    /**
     * Sleeps 20 ms when r is empty. With a_3 20000 and j at 1000, elapsed 21001 stops recording
     * through l().
     */
    void p() throws SpeechError, UnsupportedEncodingException,
            InterruptedException {
        boolean bHasBuffer = b(true);

        if (bHasBuffer) {
            if (l.f()) {
                s();
            }
        } else {
            Thread.sleep(20);
        }
        if (SystemClock.elapsedRealtime() - j > a_3) {
            l();
        }
    }
    
    /**
     * Sleeps 100 ms while still waiting, so polling does not spin; a(f, g) runs on every pass.
     */
    void q() throws SpeechError, UnsupportedEncodingException,
            InterruptedException {
        u();
        s();
        if (e_2 == c.a.waitresult) {
            Thread.sleep(100);
        }
        a(f, g);
    }
}
