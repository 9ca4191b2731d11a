package com.jalderex.pocketsphinxlib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;

/**
 * Does the AIR runtime's and the ActionScript side's part, and no more, and prints every status
 * event as it arrives. Run it with {@code mvn test -Dtest=ExtensionExample}; its inputs are the
 * properties read in {@link #run()}. Audio files are raw 16 kHz, 16-bit, mono, little-endian PCM.
 */
@RunWith(RobolectricTestRunner.class)
public class ExtensionExample {
	static final String DATA = "src/test/resources/";
	static final String DIR = DATA + "model";
	static final String ACOUSTIC_MODEL = "/usr/share/pocketsphinx/model/en-us/en-us";
	static final String DICTIONARY = "/usr/share/pocketsphinx/model/en-us/cmudict-en-us.dict";

	@Test
	public void run() throws Exception {
		String rawLogDir = System.getProperty("rawLogDir", "target/rawlog");
		new File(rawLogDir).mkdirs();
		Host host = new Host();
		host.start(System.getProperty("dir", DIR), System.getProperty("acousticModel", ACOUSTIC_MODEL),
				System.getProperty("dictionary", DICTIONARY),
				System.getProperty("files", "robot.gram"), rawLogDir);
		if (host.awaitSetup()) {
			for (String audio : System.getProperty("audio", DATA + "audio/go_back_one_meters.raw").split(",")) {
				host.listen(System.getProperty("search", "robot"), Host.read(audio), Integer.MAX_VALUE);
			}
		}
		if (host.recognizerActivity != null) {
			host.shutdown();
		}
	}

	/** The AIR runtime and the ActionScript side: the app, the extension's context, the microphone. */
	static class Host {
		final List<String> events = new ArrayList<String>();
		final Activity appEntry;
		final FREContext context;
		final Map<String, FREFunction> functions;
		ActivityController<? extends Activity> recognizerActivity;
		private int setupFrom;
		private short[] feed = new short[0];
		private int fed;

		/** Launches the app through its launcher intent and creates the extension and its context. */
		Host() throws Exception {
			Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
					.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
			appEntry = Robolectric.buildActivity(resolve(launch), launch).setup().get();
			FREExtension extension = new RecognizerExtension();
			extension.initialize();
			context = extension.createContext("");
			functions = context.getFunctions();
			ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
				@Override
				public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
					return microphone(data, offset, size);
				}
			});
		}

		static Class<? extends Activity> resolve(Intent intent) throws ClassNotFoundException {
			String name = RuntimeEnvironment.getApplication().getPackageManager()
					.resolveActivity(intent, 0).activityInfo.name;
			return Class.forName(name).asSubclass(Activity.class);
		}

		static short[] read(String rawFile) throws Exception {
			byte[] bytes = Files.readAllBytes(Paths.get(rawFile));
			short[] samples = new short[bytes.length / 2];
			ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(samples);
			return samples;
		}

		/** The feed at the speed it is spoken, then silence. */
		private int microphone(short[] data, int offset, int size) {
			synchronized (this) {
				for (int i = 0; i < size; i++) {
					data[offset + i] = fed < feed.length ? feed[fed++] : 0;
				}
			}
			try {
				Thread.sleep(size / 16);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			return size;
		}

		private synchronized int fed() {
			return fed;
		}

		void call(String function, String... args) {
			FREObject[] objects = new FREObject[args.length];
			for (int i = 0; i < args.length; i++) {
				objects[i] = new FREObject(args[i]);
			}
			functions.get(function).call(context, objects);
			pump();
		}

		/** Runs what waits on the UI thread and takes the status events that came. */
		void pump() {
			shadowOf(Looper.getMainLooper()).idle();
			for (String[] event; (event = context.pollStatusEvent()) != null;) {
				System.out.println(event[0] + " " + event[1]);
				events.add(event[0] + " " + event[1]);
			}
		}

		boolean has(String event, int from) {
			for (String e : events.subList(from, events.size())) {
				if (e.startsWith(event)) {
					return true;
				}
			}
			return false;
		}

		void waitFor(BooleanSupplier done) throws InterruptedException {
			long end = System.currentTimeMillis() + 60000;
			while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
				Thread.sleep(20);
				pump();
			}
		}

		/** Calls PSRecInit and starts the activity that it asked for, if it did. */
		void start(String... args) throws Exception {
			setupFrom = events.size();
			call("PSRecInit", args);
			Intent started = shadowOf(appEntry).getNextStartedActivity();
			recognizerActivity = started == null ? null : Robolectric.buildActivity(resolve(started), started).setup();
		}

		/** Waits until INITIALIZED comes or the activity finishes; true for INITIALIZED. */
		boolean awaitSetup() throws InterruptedException {
			if (recognizerActivity == null) {
				return false;
			}
			waitFor(() -> has(RecognizerActivity.INITIALIZED, setupFrom) || recognizerActivity.get().isFinishing());
			pump();
			return has(RecognizerActivity.INITIALIZED, setupFrom);
		}

		/**
		 * Listens with the given search while the samples are fed to the microphone, calls
		 * PSRecStopListen once stopAt samples are fed or the samples are used up, if no final event
		 * has come, and returns the events of this listen.
		 */
		List<String> listen(String search, short[] samples, int stopAt) throws InterruptedException {
			int from = events.size();
			synchronized (this) {
				feed = samples;
				fed = 0;
			}
			call("PSRecSwitch", search);
			call("PSRecListen");
			BooleanSupplier done = () -> has(RecognizerActivity.ON_RESULT, from)
					|| has(RecognizerActivity.NOT_RECOGNIZED, from);
			waitFor(() -> done.getAsBoolean() || fed() >= Math.min(stopAt, samples.length));
			if (!done.getAsBoolean()) {
				call("PSRecStopListen");
				waitFor(done);
			}
			return new ArrayList<String>(events.subList(from, events.size()));
		}

		/** Calls PSRecShutdown and takes the finished activity through its Android end. */
		void shutdown() {
			call("PSRecShutdown");
			recognizerActivity.pause().stop().destroy();
			pump();
		}
	}
}
