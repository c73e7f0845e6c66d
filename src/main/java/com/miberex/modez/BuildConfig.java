package com.miberex.modez;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
