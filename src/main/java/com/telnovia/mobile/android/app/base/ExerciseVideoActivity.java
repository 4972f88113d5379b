/*
 * Plays an exercise's video full screen from a cached file, a stream, or a download that is first
 * stored in VIDEO_DIR. Which one depends on whether the file exists, the "videoCache" preference
 * and whether the SD card is mounted. A non-cancelable loading dialog is shown at once. Its cancel
 * button, video preparation and completion, the back button and the download result are handled by
 * separate listener classes that take this activity.
 */
package com.telnovia.mobile.android.app.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;
import android.widget.VideoView;

import com.telnovia.mobile.android.app.base.model.SelectableItem;
import com.telnovia.mobile.android.common.util.AppPaths;
import com.telnovia.mobile.android.common.util.AppUtils;
import com.telnovia.mobile.android.download.ApkDownloader;
import com.telnovia.mobile.android.shell.ShellApplication;

import java.io.File;

/**
 * 动作详细信息播放视频
 */
public class ExerciseVideoActivity extends Activity {
    VideoView videoView;
    ProgressDialog loadingDialog;
    /**
     * Set only on the download path; stays null when the video is streamed or already cached.
     */
    ApkDownloader downloader;
    private Button backButton;
    
    Handler handler = new ExerciseVideoHandler(this);

    /**
     * Static so the listener classes can raise it with the activity they hold; its OK button goes
     * to ExerciseVideoCancelListener.
     */
    static void showLoadErrorDialog(ExerciseVideoActivity activity) {
        new AlertDialog.Builder(activity).setTitle(R.string.dialog_title).setMessage("加载视频出错")
                .setPositiveButton("确定", new ExerciseVideoCancelListener(activity)).create().show();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.exercise_video);
        // The caller must supply the "exercise" extra; its summary holds the video file name used
        // for the cache path and the remote address.
        SelectableItem exerciseItem = (SelectableItem) getIntent().getSerializableExtra("exercise");
        com.b.a.a.a(this, "exercise_video", exerciseItem.title);
        videoView = (VideoView) findViewById(R.id.videoView1);
        backButton = (Button)findViewById(R.id.cancelButton);
        String fileName = exerciseItem.summary;
        File file = new File(AppPaths.VIDEO_DIR + fileName);
        // Caching defaults to on. With the SD card unmounted it is turned off for this playback
        // only, and a toast says the video will be watched online.
        boolean storeVideo = AppUtils.getUserPreferences().getBoolean("videoCache", true);
        if (storeVideo && !AppUtils.isSdCardMounted()) {
            Toast.makeText(this, "SD不可用,将通过在线方式观看", Toast.LENGTH_SHORT).show();
            storeVideo = false;
        }
        // Not cached and caching off: stream directly.
        if (!file.exists() && !storeVideo) {
            videoView.setVideoURI(Uri.parse("http://clip.example/" + fileName));
        } else if (!file.exists()) {
            downloader = new ApkDownloader();
            downloader.setSizes(new int[]{ 0 }).setFileNames(
                    new String[] { fileName }).setUrls(new String[] { "http://clip.example/" + fileName }).setDirectory(
                    AppPaths.VIDEO_DIR);
            downloader.setListener(new ExerciseVideoDownloadListener(this, fileName, file)).start();
        } else {
            videoView.setVideoPath(AppPaths.VIDEO_DIR + fileName);
        }
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("载入中");
        loadingDialog.setCancelable(false);
        // Back cannot dismiss the dialog, so this button and ExerciseVideoStopListener are the
        // only way out of it.
        loadingDialog.setButton("取消", new ExerciseVideoStopListener(this));
        loadingDialog.show();
        videoView.setFocusableInTouchMode(false);
        // The prepared and completion listeners are attached on all three paths, so they also
        // cover video set later by the download listener.
        videoView.setOnPreparedListener(new ExerciseVideoPreparedListener(this));
        videoView.start();
        videoView.requestFocus();
        videoView.setOnCompletionListener(new ExerciseVideoCompletionListener(this));
        backButton.setOnClickListener(new ExerciseVideoCloseListener(this));
    }
    
    protected void onPause() {
        super.onPause();
        ShellApplication.markBackground();
        com.b.a.a.a(this);
    }
    
    protected void onResume() {
        super.onResume();
        ShellApplication.markForeground();
        com.b.a.a.b(this);
    }
}
