/*
 * Drives the recognizer extension end to end through ExtensionExample's Host, which launches the
 * app, calls extension functions by name and records each status event as its code and message
 * joined by a space. Each test gets a fresh Host from launch, runs PSRecInit with a model, a
 * dictionary, '&'-joined files and a temporary raw-log folder, then feeds raw 16 kHz audio and
 * compares the events that follow.
 */
package com.jalderex.pocketsphinxlib;

import static com.jalderex.pocketsphinxlib.ExtensionExample.ACOUSTIC_MODEL;
import static com.jalderex.pocketsphinxlib.ExtensionExample.DATA;
import static com.jalderex.pocketsphinxlib.ExtensionExample.DICTIONARY;
import static com.jalderex.pocketsphinxlib.ExtensionExample.DIR;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import air.com.jalderex.midiEnglish.AIRAppEntry;

import com.jalderex.pocketsphinxlib.ExtensionExample.Host;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The extension as the AIR runtime runs it, on Robolectric, with PocketSphinx and Debian's model. */
@RunWith(RobolectricTestRunner.class)
public class RecognizerExtensionTest {
	@Rule
	public TemporaryFolder rawLogDir = new TemporaryFolder();
	private Host host;

	@Before
	public void launch() throws Exception {
		host = new Host();
	}

	/**
	 * True only if INITIALIZED arrives after this PSRecInit; false when no recognizer activity was
	 * started or it finished first.
	 */
	private boolean init(String acousticModel, String files) throws Exception {
		host.start(DIR, acousticModel, DICTIONARY, files, rawLogDir.getRoot().getPath());
		return host.awaitSetup();
	}

	/**
	 * Drops ON_PARTIAL_RESULT events so the comparison covers only the start, stop and final
	 * events.
	 */
	private List<String> listen(String search, String audio, int stopAt) throws Exception {
		List<String> heard = host.listen(search, Host.read(DATA + "audio/" + audio), stopAt);
		heard.removeIf(event -> event.startsWith(RecognizerActivity.ON_PARTIAL_RESULT));
		return heard;
	}

	private String last() {
		return last(host.events);
	}

	/**
	 * Throws IndexOutOfBoundsException when no event has arrived.
	 */
	private static String last(List<String> events) {
		return events.get(events.size() - 1);
	}

	@Test
	public void recognizesCommandsThroughGrammarAndNgramSearches() throws Exception {
		assertEquals(AIRAppEntry.class, host.appEntry.getClass());
		// A grammar and a language model are passed together; the listens below switch to searches
		// named robot and words.
		assertTrue(init(ACOUSTIC_MODEL, "robot.gram&words.lm"));

		assertEquals(Arrays.asList("LISTENING_STARTED Beginning of Speech", "LISTENING_STOPPED End Of Speech",
				"ON_RESULT go back one meters"), listen("robot", "go_back_one_meters.raw", Integer.MAX_VALUE));
		// One listen so far, so the raw-log folder holds exactly one file.
		assertEquals(1, rawLogDir.getRoot().list().length);
		assertEquals("ON_RESULT go forward two meters",
				last(listen("words", "go_forward_two_meters.raw", Integer.MAX_VALUE)));

		host.shutdown();
		assertEquals("ON_DESTROY Recognizer was destroyed", last());
		// A second PSRecShutdown after the activity is destroyed must not throw.
		host.call("PSRecShutdown");
	}

	@Test
	public void initReportsMissingArgumentsAndFiles() throws Exception {
		// A missing acoustic model gives error 201 with the missing path, and setup fails.
		assertFalse(init("/nowhere/en-us", "robot.gram"));
		assertEquals("ERROR 201|&|/nowhere/en-us", last());

		// A missing grammar among several files also gives 201, naming only that file.
		assertFalse(init(ACOUSTIC_MODEL, "robot.gram&missing.gram"));
		assertEquals("ERROR 201|&|missing.gram", last());

		// notes.txt is reported with error 299, yet setup still succeeds with robot.gram.
		assertTrue(init(ACOUSTIC_MODEL, "notes.txt&robot.gram"));
		assertTrue(host.events.contains("ERROR 299|&|notes.txt"));
		host.shutdown();

		// Four arguments, without the raw-log folder: no activity starts and the last event is an
		// error with code 1.
		host.start(DIR, ACOUSTIC_MODEL, DICTIONARY, "robot.gram");
		assertNull(host.recognizerActivity);
		assertTrue(last().startsWith("ERROR 1|&|"));
	}

	@Test
	public void silenceTimesOut() throws Exception {
		assertTrue(init(ACOUSTIC_MODEL, "robot.gram"));
		// Three seconds of zero samples at 16 kHz (48000 shorts) give a timeout, then
		// NOT_RECOGNIZED.
		assertEquals(Arrays.asList("TIME_OUT Time out", "NOT_RECOGNIZED Not matched"),
				host.listen("robot", new short[16000 * 3], Integer.MAX_VALUE));
		host.shutdown();
	}

	@Test
	public void stopListenEndsACommandAndWaitsForInitialization() throws Exception {
		host.start(DIR, ACOUSTIC_MODEL, DICTIONARY, "robot.gram", rawLogDir.getRoot().getPath());
		int before = host.events.size();
		// Listen and stop-listen before setup has finished emit no events.
		host.call("PSRecListen");
		host.call("PSRecStopListen");
		assertEquals(before, host.events.size());

		// Setup still completes after those early calls.
		assertTrue(host.awaitSetup());
		// Stopped 2.2 s into the file: after the words, before the end of speech is heard.
		assertEquals(Arrays.asList("LISTENING_STARTED Beginning of Speech", "ON_RESULT go back one meters"),
				listen("robot", "go_back_one_meters.raw", 16000 * 22 / 10));
		host.shutdown();
	}
}
