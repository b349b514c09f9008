package io.github.dormebex.lftadarcampaign;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
