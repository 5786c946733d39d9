package com.renrafen.lib.lib_update;

public final class BuildConfig {
}
