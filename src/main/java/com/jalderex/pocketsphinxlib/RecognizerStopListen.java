/*
 * PSRecStopListen handler: stops the current listening session if a recognizer is published, and
 * does nothing otherwise.
 */
package com.jalderex.pocketsphinxlib;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class RecognizerStopListen implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		if(RecognizerExtensionContext.Recognizer!=null){
			RecognizerExtensionContext.Recognizer.stop();
		}
		return null;
	}

}
