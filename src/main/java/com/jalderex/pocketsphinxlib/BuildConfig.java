package com.jalderex.pocketsphinxlib;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
