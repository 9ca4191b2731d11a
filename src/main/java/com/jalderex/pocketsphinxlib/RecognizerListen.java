/*
 * PSRecListen handler: starts listening with the current SearchMode and a 2000 ms timeout, but
 * only after initialization has published the recognizer.
 */
package com.jalderex.pocketsphinxlib;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class RecognizerListen implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		if(RecognizerExtensionContext.Recognizer!=null){
			RecognizerExtensionContext.Recognizer.startListening(RecognizerExtensionContext.SearchMode,2000);

		}
		
		return null;
	}

}
