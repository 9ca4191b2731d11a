/*
 * Prints the build's version name to standard output when run.
 */
package air.com.jalderex.MidiEnglish;

public class GetVersionCode
{
    public static void main(String[] args)
    {
        System.out.println(air.com.jalderex.midiEnglish.BuildConfig.VERSION_NAME);
    }
}
