package com.mirorix.run;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
