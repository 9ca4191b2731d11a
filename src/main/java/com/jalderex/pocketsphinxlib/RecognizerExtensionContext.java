/*
 * Maps the five native function names to their handlers and holds the state they share in static
 * fields. The activity sets Recognizer and RecActivity, PSRecSwitch sets SearchMode, and
 * PSRecShutdown clears all three.
 */
package com.jalderex.pocketsphinxlib;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import edu.cmu.pocketsphinx.SpeechRecognizer;

import java.util.HashMap;
import java.util.Map;

public class RecognizerExtensionContext extends FREContext {

	/**
	 * Stays null until initialization succeeds; the listen and stop functions check it before use.
	 */
	public static SpeechRecognizer Recognizer=null;
	public static RecognizerActivity RecActivity=null;
	public static String SearchMode=null;
	
	@Override
	public void dispose() {
	}

	
	@Override
	public Map<String, FREFunction> getFunctions() {
		Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
		functionMap.put("PSRecInit", new RecognizerInit());
		functionMap.put("PSRecListen", new RecognizerListen());
		functionMap.put("PSRecSwitch", new RecognizerSwitch());
		functionMap.put("PSRecStopListen", new RecognizerStopListen());
		functionMap.put("PSRecShutdown", new RecognizerShutdown());
		return functionMap;
	}

}
