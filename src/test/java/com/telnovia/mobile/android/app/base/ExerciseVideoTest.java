/*
 * Checks that the video screen reached from the push-up detail saves the clip served after
 * StubServer.start() into AppPaths.VIDEO_DIR, then gives that local path to its VideoView. The
 * download does not finish inside the activity's setup, so the test polls the view's path while
 * advancing the main looper, and finally compares the saved file with the fixture clip.
 */
package com.telnovia.mobile.android.app.base;

import static com.telnovia.mobile.android.app.base.ExerciseChooseTest.open;
import static com.telnovia.mobile.android.app.base.ExerciseChooseTest.startApp;
import static com.telnovia.mobile.android.app.base.ExerciseDetailTest.openPushUpFromTheList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.VideoView;

import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.common.util.AppPaths;
import com.telnovia.mobile.android.service.AppConfig;
import com.telnovia.stub.server.StubServer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/** The video of an exercise, downloaded from the server into the video folder (cache on), then played from the file. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseVideoTest {

    @Test
    public void aDownloadedVideoIsPlayedFromItsFile() throws Exception {
        StubServer.start();
        startApp();
        // Storage state and the connected flag are set before any screen opens.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppConfig.getInstance().setConnected(true);
        File file = new File(AppPaths.VIDEO_DIR + "pushup.mp4");
        // Removing an earlier copy means the file checked at the end was written in this run;
        // delete just returns false when there is nothing to remove.
        file.delete();

        ExerciseDetailActivity detail = openPushUpFromTheList();
        assertTrue(detail.findViewById(R.id.common_rightnavbtn).performClick());
        Intent videoIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(ExerciseVideoActivity.class.getName(), videoIntent.getComponent().getClassName());

        ExerciseVideoActivity video = open(ExerciseVideoActivity.class, videoIntent);
        VideoView view = (VideoView) video.findViewById(R.id.videoView1);
        // At most 300 rounds of a 10 ms sleep plus 20 ms of looper time, ending early once the
        // view has a path.
        for (int i = 0; i < 300 && shadowOf(view).getVideoPath() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals(AppPaths.VIDEO_DIR + "pushup.mp4", shadowOf(view).getVideoPath());
        // Comparing the bytes with the fixture clip shows the file is complete, not just created.
        assertArrayEquals(Files.readAllBytes(new File("stubs/data/clip/pushup.mp4").toPath()), Files.readAllBytes(file.toPath()));
    }
}
