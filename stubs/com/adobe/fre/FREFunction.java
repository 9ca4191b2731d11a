package com.adobe.fre;

/**
 * Stand-in for the AIR runtime's native function interface: ActionScript calls it by the name that
 * FREContext.getFunctions() gives it.
 */
public interface FREFunction {
	FREObject call(FREContext context, FREObject[] args);
}
