/*
 * Runs as a background thread that polls every 100 ms and walks the workout as a series of stages:
 * an optional description, a spoken summary, a circuit intro, each exercise's announcement, and
 * then a one-second countdown for the current set. The speakPending flag gates these stages: a
 * stage queues a prompt and clears the flag, and the prompt's callback decides what happens next.
 * Exercise position, set number, circuit state and durations live on VoicePlayActivity, and
 * progress goes to its handler as numbered messages. startExercise and advance choose the next
 * step, while pause, resumePlayback and shutdown change flags the loop reads and wake it with
 * notify.
 */
package com.telnovia.mobile.android.app.workout.voiceplay;

import android.text.TextUtils;

import com.telnovia.mobile.android.app.base.model.SelectableItem;
import com.telnovia.mobile.android.service.AppConfig;

/**
 * Drives the spoken prompts and the per-set countdown of a voice-guided workout.
 */
final class PlaybackThread extends Thread {
    final VoicePlayActivity activity;
    /**
     * Ticks are counted from lastTickTime rather than by summing sleeps, so the one-second beat
     * does not drift with the 100 ms sleep. Both values are reset by markReadyToSpeak and
     * resumePlayback.
     */
    private long lastTickTime;
    private long tickCount;
    private int cueIndex = 0;
    /**
     * Length in seconds of the current set, or -1 when the exercise has no positive repeat for
     * that set. A value of -1 turns off the countdown, so the set does not end on its own.
     */
    private int remainingSeconds;
    /**
     * startPending, summaryPending, loopPending and announcePending each mark a stage still to be
     * spoken. speakPending is false while a stage's prompt plays, and the loop idles until a
     * callback sets it again.
     */
    private boolean startPending = true;
    private boolean announcePending = true;
    private boolean speakPending = true;
    private boolean summaryPending = true;
    private boolean loopPending;
    /**
     * Set by pause(); while it is true, run() blocks in wait().
     */
    boolean paused;
    private boolean finished;
    private boolean started;
    private int elapsedSeconds;

    private PlaybackThread(VoicePlayActivity voicePlayActivity) {
        this.activity = voicePlayActivity;
    }

    PlaybackThread(VoicePlayActivity voicePlayActivity, byte b) {
        this(voicePlayActivity);
    }

    /**
     * Moves past the current exercise and resets the set number to 0; startExercise ends the
     * workout when the index reaches exercises.size().
     */
    private void moveToNextExercise() {
        startExercise(this.activity.currentExer + 1, true, false);
    }

    private void resetTimer() {
        this.lastTickTime = System.currentTimeMillis();
        this.tickCount = 0;
    }

    public final void advance() {
        // When there is no total duration, doneItems is decremented and message 5 is posted before
        // moving on.
        if (this.activity.totalDuration <= 0) {
            this.activity.doneItems--;
            this.activity.handler.obtainMessage(5).sendToTarget();
        }
        // A circuit is active while firstGroupIndex is non-negative. Items are walked in order,
        // and after the last item the walk wraps back to firstGroupIndex with currentGroup raised
        // by one. For example, with a circuit over items 2 to 4 and groupRepeat 3, item 4 in round
        // 0 returns to item 2 in round 1, and item 4 in round 2 leaves for item 5.
        if (this.activity.firstGroupIndex >= 0) {
            do {
                if (this.activity.exercises.get(this.activity.currentExer).isLast() && this.activity.currentGroup + 1 >= this.activity.groupRepeat) {
                    this.activity.firstGroupIndex = -1;
                    moveToNextExercise();
                    return;
                } else if (this.activity.exercises.get(this.activity.currentExer).isLast()) {
                    this.activity.currentExer = this.activity.firstGroupIndex;
                    this.activity.currentGroup++;
                } else {
                    this.activity.currentExer++;
                }
            } while (this.activity.exercises.get(this.activity.currentExer).getKeyPoints().size() <= this.activity.currentGroup);
            startExercise(this.activity.currentExer, false, false);
            return;
        }
        // Outside a circuit, the same exercise repeats once per key-point entry. With 3 entries,
        // sets 0 and 1 are each followed by the next set, and after set 2 the next exercise
        // starts.
        int size = this.activity.exercises.get(this.activity.currentExer).getKeyPoints().size();
        this.activity.currentGroup++;
        if (this.activity.currentGroup < size) {
            this.elapsedSeconds = 0;
            startExercise(this.activity.currentExer, false, false);
            return;
        }
        moveToNextExercise();
    }

    /**
     * resetGroup sets currentGroup back to 0. recomputeDuration together with totalDuration > 0
     * recomputes remainingDuration and reports through message 1 instead of 4. An index equal to
     * exercises.size() ends the workout.
     */
    public final void startExercise(int index, boolean resetGroup, boolean recomputeDuration) {
        // Once any exercise has started, the summary stage is never spoken.
        this.summaryPending = false;
        this.activity.currentExer = index;
        // The queue is emptied and both speech engines are stopped under the queue's lock, so
        // nothing left from the previous step is spoken after the switch.
        synchronized (this.activity.queue) {
            this.activity.queue.clear();
            this.activity.tts.stop();
            this.activity.synthesizer.cancel();
            this.activity.resumable = false;
        }
        if (resetGroup) {
            this.activity.currentGroup = 0;
        }
        // Past the last exercise, finished stops the loop, and the congratulation prompt's
        // FinishCallback closes the activity after the prompt has been spoken.
        if (index == this.activity.exercises.size()) {
            this.finished = true;
            AppConfig.getInstance().setFlagged(true);
            VoicePlayActivity.addPrompt(this.activity, "恭喜,您已经完成了这个锻炼", new FinishCallback(this));
            this.activity.playNext();
            this.activity.handler.obtainMessage(6).sendToTarget();
            return;
        }
        // Any item whose isRest() is false clears firstGroupIndex. The next check sets it again
        // when the item starts a group at set 0, and loopPending then queues the circuit intro.
        if (!this.activity.exercises.get(this.activity.currentExer).isRest()) {
            this.activity.firstGroupIndex = -1;
        }
        if (this.activity.exercises.get(this.activity.currentExer).isFirst() && this.activity.currentGroup == 0) {
            this.activity.firstGroupIndex = this.activity.currentExer;
            this.activity.groupRepeat = VoicePlayActivity.groupAt(this.activity, this.activity.firstGroupIndex).maxRows;
            this.loopPending = true;
        }
        this.elapsedSeconds = 0;
        this.announcePending = true;
        int[] repeats = this.activity.exercises.get(this.activity.currentExer).getRepeats();
        // For example, repeats {30, 45} give 30 s for set 0 and 45 s for set 1, and they give -1
        // (untimed) for set 2 or wherever the value is 0 or negative.
        if (repeats.length == 0 || repeats.length <= this.activity.currentGroup || repeats[this.activity.currentGroup] <= 0) {
            this.remainingSeconds = -1;
        } else {
            this.remainingSeconds = repeats[this.activity.currentGroup];
        }
        if (!recomputeDuration || this.activity.totalDuration <= 0) {
            this.activity.handler.obtainMessage(4, VoicePlayActivity.formatTime(this.remainingSeconds)).sendToTarget();
        } else {
            this.activity.remainingDuration = VoicePlayActivity.durationFrom(this.activity, index, this.activity.currentGroup);
            this.activity.handler.obtainMessage(1, VoicePlayActivity.formatTime(this.remainingSeconds)).sendToTarget();
        }
        // After message 2 is posted, markReadyToSpeak lets the loop take up the pending stages for
        // the new step.
        this.activity.handler.obtainMessage(2).sendToTarget();
        markReadyToSpeak();
    }

    public final void restart() {
        startExercise(0, true, false);
    }

    public final void pause() {
        this.paused = true;
    }

    public final void resumePlayback() {
        this.paused = false;
        // The timer is reset before the loop wakes, so paused time is not counted as elapsed
        // ticks; notify is called while holding the same monitor that the loop waits on.
        resetTimer();
        synchronized (this) {
            notify();
        }
    }

    public final void markReadyToSpeak() {
        this.speakPending = true;
        resetTimer();
    }

    public final void shutdown() {
        this.finished = true;
        synchronized (this) {
            // This wakes a loop blocked in wait(), so that it sees finished and returns.
            notify();
        }
    }

    @Override
    public final void run() {
        // A single ResumeCallback is shared by the circuit intro and every exercise announcement.
        ResumeCallback resumeCallback = new ResumeCallback(this);
        this.lastTickTime = System.currentTimeMillis();
        while (!this.finished) {
            try {
                Thread.sleep(100);
                // The pause check runs under the thread's own lock, so the wait() here can be
                // woken by resumePlayback or shutdown.
                synchronized (this) {
                    while (this.paused && !this.finished) {
                        wait();
                    }
                    if (this.finished) {
                        return;
                    }
                }
                // Stages: description, summary, loop intro, exercise announcement, then the countdown ticks
                if (this.speakPending) {
                    if (this.startPending) {
                        this.startPending = false;
                        // With no description, message 7 is posted and speakPending stays true, so
                        // the summary stage runs on the next pass. Otherwise the description is
                        // spoken, and NoAudioCallback posts message 7 when it ends.
                        if (TextUtils.isEmpty(this.activity.designDesc)) {
                            this.activity.handler.obtainMessage(7).sendToTarget();
                        } else {
                            this.speakPending = false;
                            VoicePlayActivity.addPrompt(this.activity, this.activity.designDesc, new NoAudioCallback(this));
                            this.activity.playNext();
                        }
                    } else if (this.summaryPending) {
                        this.summaryPending = false;
                        String str = "您今天的锻炼共包含" + this.activity.exercises.size() + "个练习";
                        if (this.activity.totalDuration > 0) {
                            // The duration is given in whole minutes: a totalDuration of 1500 is
                            // spoken as 25.
                            str = str + ",总时长大约" + (this.activity.totalDuration / 60) + "分钟";
                        }
                        this.speakPending = false;
                        VoicePlayActivity.addPrompt(this.activity, str, new StartPlaybackCallback(this));
                        this.activity.playNext();
                    } else if (this.loopPending && this.activity.exercises.get(this.activity.currentExer).isFirst() && this.activity.currentGroup == 0) {
                        this.loopPending = false;
                        this.speakPending = false;
                        this.activity.firstGroupIndex = this.activity.currentExer;
                        ExerciseRange loop = VoicePlayActivity.groupAt(this.activity, this.activity.currentExer);
                        // The action count includes both ends of the range, so a range from 2 to 4
                        // is announced as 3 actions.
                        VoicePlayActivity.addPrompt(this.activity, String.format("下面开始一套循环练习，包含%d个动作，%d组。", Integer.valueOf(loop.endIndex - loop.startIndex + 1), Integer.valueOf(this.activity.groupRepeat)), resumeCallback);
                        this.activity.playNext();
                    } else if (this.announcePending) {
                        ExerciseItem exerciseItem = this.activity.exercises.get(this.activity.currentExer);
                        SelectableItem model = this.activity.exercises.get(this.activity.currentExer).getModel();
                        String intro = "下一个练习为:";
                        if (this.activity.currentExer == 0 && this.activity.currentGroup == 0) {
                            intro = "第一个练习为:";
                        }
                        String advice = "";
                        // For each sub-exercise with a non-zero key-point value in this set, its
                        // recommended amount and unit are appended; values are indexed by the
                        // sub-exercise's position.
                        if (exerciseItem.getKeyPoints().size() > this.activity.currentGroup) {
                            double[] values = exerciseItem.getKeyPoints().get(this.activity.currentGroup);
                            for (int p = 0; p < exerciseItem.getExercises().size(); p++) {
                                if (values[p] != 0.0d) {
                                    advice = advice + ";推荐" + exerciseItem.getExercises().get(p).name + VoicePlayActivity.repsToText(values[p]) + exerciseItem.getExercises().get(p).unitName;
                                }
                            }
                        }
                        VoicePlayActivity.addPrompt(this.activity, intro + model.title + advice + ";开始:", resumeCallback);
                        // speakPending stays false until the announcement's ResumeCallback fires,
                        // which also resets the timer, so the countdown starts only after the
                        // announcement has been spoken.
                        this.speakPending = false;
                        if (this.remainingSeconds <= 0) {
                            VoicePlayActivity.addPrompt(this.activity, "当前动作无推荐时长.请在完成之后点击继续下一步进行下一个练习", null);
                        }
                        this.activity.playNext();
                        this.announcePending = false;
                    } else {
                        // A tick fires once more than tickCount+1 seconds have passed since
                        // lastTickTime: after a reset, the first tick needs over 1000 ms and the
                        // second over 2000 ms.
                        if (System.currentTimeMillis() - this.lastTickTime > (this.tickCount + 1) * 1000) {
                            this.tickCount++;
                            this.elapsedSeconds++;
                            if (this.remainingSeconds > 0) {
                                // For example, a 10 s set shows 9 down to 0 over elapsed seconds 1
                                // to 10. At elapsed 11, secondsLeft is -1 and advance() moves on.
                                int secondsLeft = this.remainingSeconds - this.elapsedSeconds;
                                if (secondsLeft < 0) {
                                    advance();
                                } else {
                                    String formatTime = VoicePlayActivity.formatTime(secondsLeft);
                                    if (this.activity.totalDuration > 0) {
                                        // When a total duration is known, remainingDuration is
                                        // counted down by one on each tick alongside the set.
                                        this.activity.remainingDuration = this.activity.remainingDuration - 1;
                                        this.activity.handler.obtainMessage(1, formatTime).sendToTarget();
                                    } else {
                                        this.activity.handler.obtainMessage(4, formatTime).sendToTarget();
                                    }
                                }
                                // The 30-second warning is skipped when the set length modulo 60
                                // lies within 10 of 30. A 45 s set plays it at elapsed 15, since
                                // |45-30| = 15. A 90 s set skips it, and that same tick gives the
                                // one-minute prompt instead.
                                if (secondsLeft == 30 && Math.abs((this.remainingSeconds % 60) - 30) >= 10) {
                                    // These warnings carry no callback, so speakPending stays true
                                    // and the countdown keeps ticking while they play.
                                    this.activity.queue.add(new SpeechPrompt("剩余30秒", null, false));
                                    this.activity.playNext();
                                }
                                // The five-second warning is queued at secondsLeft 6, the high
                                // beep follows for 4 down to 1, and the final beep sounds at 0.
                                if (secondsLeft == 6) {
                                    this.activity.queue.add(new SpeechPrompt("剩余5秒", null, false));
                                    this.activity.playNext();
                                }
                                if (secondsLeft < 5 && secondsLeft > 0) {
                                    this.activity.soundPool.play(this.activity.beepHighId, 1.0f, 1.0f, 1, 0, 1.0f);
                                }
                                if (secondsLeft == 0) {
                                    this.activity.soundPool.play(this.activity.beepId, 0.6f, 0.6f, 1, 0, 1.0f);
                                }
                            }
                            // The modulo keeps the lookup in range after the workout has ended and
                            // currentExer equals exercises.size(); with 5 exercises, index 5 reads
                            // item 0.
                            int length = this.activity.exercises.get(this.activity.currentExer % this.activity.exercises.size()).getModel().fileNames.length;
                            // Every third elapsed second, the cue index steps to the next file
                            // name and wraps, so with 4 file names it runs 1, 2, 3, 0.
                            if (this.elapsedSeconds % 3 == 0 && length > 0) {
                                this.cueIndex = (this.cueIndex + 1) % length;
                                this.activity.handler.obtainMessage(3, Integer.valueOf(this.cueIndex)).sendToTarget();
                            }
                            // Minute prompts skip the tick on which a set ends exactly on a whole
                            // minute. A 120 s set gives the prompt at 60 but not at 120, while an
                            // untimed set gets one every minute.
                            if (this.elapsedSeconds > 0 && this.elapsedSeconds != this.remainingSeconds && this.elapsedSeconds % 60 == 0) {
                                VoicePlayActivity.addPrompt(this.activity, "已经练习" + (this.elapsedSeconds / 60) + "分钟", null);
                                this.activity.playNext();
                            }
                        }
                    }
                }
            } catch (InterruptedException e) {
                // An interrupt ends the thread instead of resuming the loop.
                e.printStackTrace();
                return;
            }
        }
    }

    @Override
    public final synchronized void start() {
        // Thread.start() throws if it is called twice; the synchronized started flag turns any
        // repeat call into a no-op.
        if (!this.started) {
            this.started = true;
            super.start();
        }
    }
}
