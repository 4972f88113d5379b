/*
 * A queued speech item: its text kept whole or split into word pieces, a read position, a creation
 * timestamp, and an optional callback for when it has been spoken.
 */
package com.telnovia.mobile.android.app.workout.voiceplay;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SpeechPrompt {
    public VoicePlayCallback onFinished;
    public int position;
    public String timestamp;
    public ArrayList<String> words;

    public SpeechPrompt(String str, VoicePlayCallback voicePlayCallback, boolean z) {
        if (str == null) {
            this.words = new ArrayList<>();
        } else if (z) {
            this.words = splitWords(str);
        } else {
            this.words = new ArrayList<>();
            this.words.add(str);
        }
        this.onFinished = voicePlayCallback;
        this.position = 0;
        this.timestamp = String.valueOf(System.currentTimeMillis());
    }

    /**
     * Each piece ends with the run of non-word characters that follows it, and the tail is added
     * last; "Rest now, go" gives "Rest ", "now, " and "go".
     */
    private static ArrayList<String> splitWords(String str) {
        Matcher matcher = Pattern.compile("\\W+").matcher(str);
        ArrayList<String> arrayList = new ArrayList<>();
        int i = 0;
        while (matcher.find()) {
            arrayList.add(str.substring(i, matcher.end()));
            i = matcher.end();
        }
        if (i < str.length()) {
            arrayList.add(str.substring(i, str.length()));
        }
        return arrayList;
    }

    /**
     * This is true once position has passed the last piece, so an empty or null word list counts
     * as exhausted from the start.
     */
    public final boolean isExhausted() {
        return this.words == null || this.position >= this.words.size();
    }
}
