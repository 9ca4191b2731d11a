/*
 * Entry point of the AIR native extension: every createContext call returns a new
 * RecognizerExtensionContext whatever the type; dispose and initialize do nothing.
 */
package com.jalderex.pocketsphinxlib;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class RecognizerExtension implements FREExtension {
	
	
	@Override
	public FREContext createContext(String contextType) {

		
		return new RecognizerExtensionContext();

	}
	
	@Override
	public void dispose() {
	
	}
	
	@Override
	public void initialize() {

		
	

	}

}
