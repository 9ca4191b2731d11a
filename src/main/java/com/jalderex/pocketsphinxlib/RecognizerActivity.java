/*
 * Hosts the PocketSphinx speech recognizer for the AIR extension and relays its events to
 * ActionScript. onCreate reads model paths from the launching intent and builds the recognizer on
 * a background thread. On success it publishes the recognizer in
 * RecognizerExtensionContext.Recognizer and dispatches INITIALIZED. Each RecognitionListener
 * callback forwards its event as a status event through RecognizerInit.speechContext, so that
 * field must be set before the activity starts. onDestroy reports ON_DESTROY, clears the context
 * and shuts down the recognizer.
 */
package com.jalderex.pocketsphinxlib;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import edu.cmu.pocketsphinx.Hypothesis;
import edu.cmu.pocketsphinx.RecognitionListener;
import edu.cmu.pocketsphinx.SpeechRecognizer;
import edu.cmu.pocketsphinx.SpeechRecognizerSetup;

import java.io.File;
import java.io.IOException;

public class RecognizerActivity extends Activity implements RecognitionListener {


	/**
	 * Status event codes the ActionScript side receives through dispatchStatusEventAsync; the
	 * second argument of each dispatch is the event's level text.
	 */
	public static final String ON_RESULT = "ON_RESULT";
	public static final String ON_PARTIAL_RESULT = "ON_PARTIAL_RESULT";
	public static final String ON_DESTROY = "ON_DESTROY";
	public static final String ERROR = "ERROR";
	public static final String INITIALIZED = "INITIALIZED";
	public static final String LISTENING_STARTED = "LISTENING_STARTED";
	public static final String LISTENING_STOPPED = "LISTENING_STOPPED";
	public static final String TIME_OUT = "TIME_OUT";
	public static final String NOT_RECOGNIZED = "NOT_RECOGNIZED";
	
	public static final String CODE_DATA_SPLIT_SYMBAL = "|&|";
	/**
	 * ERROR payloads carry one of these codes: 1 wraps an exception message, 201 a path or file
	 * name that does not exist, and 299 a file name with no recognized extension.
	 */
	public static final int CODE_THROW_ERROR = 1;
	public static final int CODE_FILE_MISSING = 201;
	public static final int CODE_INVAID_FILE = 299;
	
	/** Recognizer yang digunakan */
	private SpeechRecognizer recognizer = null;
	/** Definisi directory */
	public static final String INTENT_KEY_AM_FOLDER_DIR="AMFolderDir";
	/**
	 * Intent extra keys written by RecognizerInit and read back in setupRecognizer.
	 */
	public static final String INTENT_KEY_DICT_FILE_DIR="dictFileDir";
	public static final String INTENT_KEY_RAW_FILE_DIR = "rawFileDir";
	public static final String INTENT_KEY_FILENAME_LIST = "FilenameList";
	public static final String INTENT_KEY_DIR = "DIR";
	
	/**
	 * Joins code and detail with the separator, e.g. (201, "/sdcard/am") gives "201|&|/sdcard/am".
	 */
	public static String GetCombinedCodeAndData(int code, String data)
	{
		return ""+code+CODE_DATA_SPLIT_SYMBAL+data;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		
		super.onCreate(savedInstanceState);
		
		final Intent in = getIntent();
		// Stored so that RecognizerShutdown can finish this activity later.
		RecognizerExtensionContext.RecActivity = this;
		
		// Recognizer Setup
		new AsyncTask<Void, Void, Exception>() {
			@Override
			protected Exception doInBackground(Void... params) {
				try {
					// Loading the models does file I/O, so it runs off the UI thread; only an
					// IOException is handed back to onPostExecute.
					setupRecognizer(in);
				} catch (IOException e) {
					return e;
				}
				return null;
			}
			
			@Override
			protected void onPostExecute(Exception result) {
				if(result!=null){
					
					// Setup failures that threw are reported with code 1 and the exception
					// message.
					RecognizerInit.speechContext.dispatchStatusEventAsync(ERROR, GetCombinedCodeAndData(CODE_THROW_ERROR,result.getMessage()));
					
				}else{
					// The recognizer is still null when setupRecognizer stopped at a missing path;
					// that path already dispatched its own ERROR, so nothing more is sent here.
					if(recognizer != null){
						
						RecognizerInit.speechContext.dispatchStatusEventAsync(INITIALIZED, "Initializing finish");
						
						// RecognizerListen and RecognizerStopListen do nothing until this
						// assignment.
						RecognizerExtensionContext.Recognizer = recognizer;
					}

				}
			}
		}.execute();		
	}
	@Override
	protected void onStart() {
		
		// The window is shown during start and hidden again once the activity has resumed, so the
		// activity shows no lasting UI.
		setVisible(true);
		super.onStart();
	}
	
	@Override
	protected void onPostResume() {
		
		super.onPostResume();
		setVisible(false); 
	}
	
	@Override
	public void onDestroy() {
		// Dispatched before speechContext is cleared, because the dispatch goes through that
		// context.
		RecognizerInit.speechContext.dispatchStatusEventAsync(ON_DESTROY, "Recognizer was destroyed");
		RecognizerInit.speechContext=null;
		
		// The recognizer is null if setup never built it or abandoned it.
		if (recognizer != null) {
			recognizer.cancel();
			recognizer.shutdown();
		}
		super.onDestroy();
	}
	
	@Override
	public void onPartialResult(Hypothesis hypothesis) {
		// Null partial hypotheses are dropped without an event.
		if(hypothesis !=null){
			String text = hypothesis.getHypstr();
			
			RecognizerInit.speechContext.dispatchStatusEventAsync(ON_PARTIAL_RESULT, text);
		
		
		}
	}
	
	@Override
	public void onResult(Hypothesis hypothesis) {
		if (hypothesis != null) {
			String text = hypothesis.getHypstr();

			RecognizerInit.speechContext.dispatchStatusEventAsync(ON_RESULT,text);

		} else {

			// A null final hypothesis is reported as NOT_RECOGNIZED instead of an empty ON_RESULT.
			RecognizerInit.speechContext.dispatchStatusEventAsync(NOT_RECOGNIZED, "Not matched");

		
		}

	}
	
	@Override
	public void onBeginningOfSpeech() {
		RecognizerInit.speechContext.dispatchStatusEventAsync(LISTENING_STARTED, "Beginning of Speech");
	
	}
	
	@Override
	public void onEndOfSpeech() {
		RecognizerInit.speechContext.dispatchStatusEventAsync(LISTENING_STOPPED, "End Of Speech");
		// Stopping ends the listening session; the library then delivers the final hypothesis
		// through onResult.
		recognizer.stop();
	}
	
	
	/**
	 * Setup Recognizer untuk mendapatkan data AcousticModels, Dictionary
	 * dan Grammar
	 */
	private void setupRecognizer(Intent in) throws IOException {
		// dir is the folder holding the grammar and language-model files listed in FileNames; the
		// other values are full paths.
		String dir = in.getStringExtra(INTENT_KEY_DIR);
		
		String AMFolderDir= in.getStringExtra(INTENT_KEY_AM_FOLDER_DIR);
		String dictFileDir=in.getStringExtra(INTENT_KEY_DICT_FILE_DIR);
		String[] FileNames=in.getStringArrayExtra(INTENT_KEY_FILENAME_LIST);
		String rawFileDir = in.getStringExtra(INTENT_KEY_RAW_FILE_DIR);

		File tempFile = new File(AMFolderDir);
		
		// finish() does not return from this method; because the else branch is skipped, the
		// recognizer stays null and onPostExecute sends no INITIALIZED.
		if(!tempFile.exists()){
			
			RecognizerInit.speechContext.dispatchStatusEventAsync(ERROR, GetCombinedCodeAndData(CODE_FILE_MISSING,AMFolderDir));
			RecognizerActivity.this.finish();
		}
		else{
			tempFile = new File(dictFileDir);
			
			if(!tempFile.exists()){
				
				RecognizerInit.speechContext.dispatchStatusEventAsync(ERROR, GetCombinedCodeAndData(CODE_FILE_MISSING,dictFileDir));
				RecognizerActivity.this.finish();
			}else{
				// Float.MIN_VALUE is the smallest positive float, not the most negative one.
				recognizer = SpeechRecognizerSetup.defaultSetup()
						.setAcousticModel(new File(AMFolderDir))
						.setDictionary(new File(dictFileDir))
						.setRawLogDir(new File(rawFileDir))
						.setKeywordThreshold(Float.MIN_VALUE)
						.setBoolean("-allphone_ci", true)
						.getRecognizer();
				
				
				
				
				// Setting listener on onResult, onBeginning, onEnd, onPartialResult
				recognizer.addListener(RecognizerActivity.this);
				// Each listed file becomes a search named after the file name with its extension
				// removed, e.g. "colors.gram" becomes grammar search "colors", which is the name
				// RecognizerSwitch must supply. Matching uses contains and tests ".gram" first,
				// then ".lm", then ".dmp".
				for(int i=0;i<FileNames.length;i++){
					
					String fileName = FileNames[i];
					
					if(fileName.contains(".gram")){
	
						File Grammar = new File(dir, fileName);
						if (Grammar.exists()) {
							
							recognizer.addGrammarSearch(fileName.replace(".gram",""), Grammar);
		
			
						} else {
							
							
							// Nulling the recognizer stops onPostExecute from sending INITIALIZED
							// or publishing a half-built recognizer, so it is shut down first.
							recognizer.shutdown();
							recognizer=null;
							RecognizerInit.speechContext.dispatchStatusEventAsync(ERROR, GetCombinedCodeAndData(CODE_FILE_MISSING,fileName));
							RecognizerActivity.this.finish();
							return;
							
						}
					}
					else if(fileName.contains(".lm")){
						File languageModel = new File(dir, fileName);
						if (languageModel.exists()) {
							
							// ".lm" and ".dmp" files are both registered as n-gram searches.
							recognizer.addNgramSearch(fileName.replace(".lm",""), languageModel);
		

						} else {
							
							
							recognizer.shutdown();
							recognizer=null;
							RecognizerInit.speechContext.dispatchStatusEventAsync(ERROR, GetCombinedCodeAndData(CODE_FILE_MISSING,fileName));
							RecognizerActivity.this.finish();
							return;
							
						}
					}
					else if(fileName.contains(".dmp")){
						File languageModel = new File(dir, fileName);
						if (languageModel.exists()) {
							
							recognizer.addNgramSearch(fileName.replace(".dmp",""), languageModel);
	
						} else {
							
							
							recognizer.shutdown();
							recognizer=null;
							RecognizerInit.speechContext.dispatchStatusEventAsync(ERROR, GetCombinedCodeAndData(CODE_FILE_MISSING,fileName));
							RecognizerActivity.this.finish();
							return;
							
						}
					}else{
						
						// An unrecognized name is reported with code 299, but the loop continues
						// and initialization can still succeed.
						RecognizerInit.speechContext.dispatchStatusEventAsync(ERROR, GetCombinedCodeAndData(CODE_INVAID_FILE,fileName));
						
					}
				}
				
			}
		}

	}
	
	@Override
	public void onError(Exception error) {
		RecognizerInit.speechContext
				.dispatchStatusEventAsync(ERROR, GetCombinedCodeAndData(CODE_THROW_ERROR,error.getMessage()));
		// Listening stops after any recognizer error.
		recognizer.stop();
	}
	
	@Override
	public void onTimeout() {
		
		RecognizerInit.speechContext.dispatchStatusEventAsync(TIME_OUT, "Time out");
		
		
		// Reaching the startListening timeout ends the session.
		recognizer.stop();

	}	

}
