package com.mitaria.quotes.daily;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
