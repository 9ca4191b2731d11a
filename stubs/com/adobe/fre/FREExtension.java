package com.adobe.fre;

/**
 * Stand-in for the AIR runtime's extension interface: the runtime, which is not rebuilt here, creates
 * the extension, calls initialize() and asks it for contexts.
 */
public interface FREExtension {
	FREContext createContext(String contextType);

	void dispose();

	void initialize();
}
