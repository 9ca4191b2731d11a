package com.adobe.fre;

import air.com.adobe.appentry.AppEntry;
import android.app.Activity;

import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Stand-in for the AIR runtime's extension context. getActivity() gives the app's running AppEntry
 * activity; status events are queued, from any thread, for the ActionScript side to take.
 */
public abstract class FREContext {
	private final ConcurrentLinkedQueue<String[]> statusEvents = new ConcurrentLinkedQueue<String[]>();

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	public Activity getActivity() {
		return AppEntry.running;
	}

	public void dispatchStatusEventAsync(String code, String level) {
		statusEvents.add(new String[] {code, level});
	}

	/** The oldest status event not yet taken, as {code, level}, or null. */
	public String[] pollStatusEvent() {
		return statusEvents.poll();
	}
}
