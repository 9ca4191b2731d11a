/*
 * Captures System.out around GetVersionCode.main and checks it printed exactly 3.2.5 and one line
 * separator.
 */
package air.com.jalderex.MidiEnglish;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class GetVersionCodeTest {
	@Test
	public void printsTheVersion() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			GetVersionCode.main(new String[0]);
		} finally {
			// Restored even when main throws, so later output is not lost.
			System.setOut(out);
		}
		assertEquals("3.2.5" + System.lineSeparator(), printed.toString());
	}
}
