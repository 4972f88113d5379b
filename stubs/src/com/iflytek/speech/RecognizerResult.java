// Stand-in for the iflytek speech SDK (not served by any registry): one recognition result.
package com.iflytek.speech;

import java.util.ArrayList;

public class RecognizerResult {
	public String text;
	public ArrayList<String> semanteme = new ArrayList<String>();
}
