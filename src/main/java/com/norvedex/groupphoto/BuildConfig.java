package com.norvedex.groupphoto;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
