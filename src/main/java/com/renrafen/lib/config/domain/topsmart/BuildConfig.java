package com.renrafen.lib.config.domain.topsmart;

public final class BuildConfig {
}
