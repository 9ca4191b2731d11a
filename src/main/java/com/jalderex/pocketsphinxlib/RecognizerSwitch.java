/*
 * PSRecSwitch handler. It stores the first argument as the search name the next PSRecListen uses,
 * and does not affect a session already running. Conversion failures are reported as ERROR code 1.
 */
package com.jalderex.pocketsphinxlib;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class RecognizerSwitch implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try {
		
			FREObject searchMode = args[0];

			RecognizerExtensionContext.SearchMode = searchMode.getAsString();

		} catch (Exception e) {
			RecognizerInit.speechContext.dispatchStatusEventAsync(RecognizerActivity.ERROR,RecognizerActivity.GetCombinedCodeAndData(RecognizerActivity.CODE_THROW_ERROR,e.getMessage()));
		}

		return null;
	}

}
