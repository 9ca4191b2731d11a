package sim.android.media;

/**
 * Stand-in for the simulated microphone that jali-cmusphinx's SpeechRecognizer records through: the
 * platform's own android.media.AudioRecord, fed under Robolectric by ShadowAudioRecord's source.
 */
public class AudioRecord extends android.media.AudioRecord {
	public AudioRecord(int audioSource, int sampleRateInHz, int channelConfig, int audioFormat,
			int bufferSizeInBytes) {
		super(audioSource, sampleRateInHz, channelConfig, audioFormat, bufferSizeInBytes);
	}
}
