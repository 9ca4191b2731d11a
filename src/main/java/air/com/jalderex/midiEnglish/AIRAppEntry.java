/*
 * Declares an empty subclass of AppEntry, inheriting all its behavior unchanged.
 */
package air.com.jalderex.midiEnglish;

import air.com.adobe.appentry.AppEntry;

public class AIRAppEntry extends AppEntry {
}
