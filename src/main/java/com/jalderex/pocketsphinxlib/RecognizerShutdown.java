package com.jalderex.pocketsphinxlib;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class RecognizerShutdown implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		RecognizerExtensionContext.SearchMode = null;
		RecognizerExtensionContext.Recognizer = null;
		// Finishing the activity triggers its onDestroy, which cancels and shuts down the
		// recognizer. RecActivity is null before onCreate has run and after a shutdown.
		if(RecognizerExtensionContext.RecActivity!=null){
			RecognizerExtensionContext.RecActivity.finish();
		}
		RecognizerExtensionContext.RecActivity = null;
		
		return null;
	}

}
