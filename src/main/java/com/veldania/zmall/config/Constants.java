package com.veldania.zmall.config;

public class Constants {
    public static class Pref {
        /** Preference key of the recent searches, a JSON array of strings. */
        public static final String RECENT_SEARCH_KEY = "recent_search";
    }
}
