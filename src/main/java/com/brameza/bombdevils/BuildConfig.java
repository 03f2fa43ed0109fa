package com.brameza.bombdevils;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
