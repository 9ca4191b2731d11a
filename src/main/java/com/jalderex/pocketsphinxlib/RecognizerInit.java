/*
 * PSRecInit handler. It saves the calling context for event dispatch, then starts
 * RecognizerActivity with the recognizer's paths. The arguments are expected in this order: base
 * dir, acoustic model folder, dictionary file, '&'-separated file names, and raw log dir. It
 * always returns null; results arrive later as status events.
 */
package com.jalderex.pocketsphinxlib;

import android.content.Intent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class RecognizerInit implements FREFunction {
	public static RecognizerExtensionContext speechContext;
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		
		// Must be set before the activity starts, because the activity's callbacks and
		// RecognizerSwitch dispatch through this static field.
		speechContext = (RecognizerExtensionContext) context;

		Intent in = new Intent(context.getActivity(),RecognizerActivity.class);
		
		try {
			
			FREObject dir = args[0];
			FREObject AMFolderDir = args[1];
			FREObject dictFileDir = args[2];
			FREObject FileNames = args[3];
			
			
			final String decodedDir = dir.getAsString();
			final String decodedAMFolderDir = AMFolderDir.getAsString();
			final String decodedDictFileDir = dictFileDir.getAsString();
			// For example, "digits.gram&words.lm" becomes ["digits.gram", "words.lm"].
			final String[] decodedFileNames = FileNames.getAsString().split("&");
			FREObject rawFileDir = args[4];
			final String decodedRawFileDir = rawFileDir.getAsString();
			
			in.putExtra(RecognizerActivity.INTENT_KEY_DIR, decodedDir);
			in.putExtra(RecognizerActivity.INTENT_KEY_AM_FOLDER_DIR, decodedAMFolderDir);
			in.putExtra(RecognizerActivity.INTENT_KEY_DICT_FILE_DIR, decodedDictFileDir);
			in.putExtra(RecognizerActivity.INTENT_KEY_FILENAME_LIST, decodedFileNames);
			in.putExtra(RecognizerActivity.INTENT_KEY_RAW_FILE_DIR, decodedRawFileDir);
			context.getActivity().startActivity(in);
			
		} catch (Exception e) {
			// Conversion failures and too few arguments end up here as ERROR code 1, and no
			// activity is started.
			speechContext.dispatchStatusEventAsync(RecognizerActivity.ERROR,RecognizerActivity.GetCombinedCodeAndData(RecognizerActivity.CODE_THROW_ERROR,e.getMessage()));
		}
		
		return null;
	}

}
