package com.zenvabex.wlw;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
