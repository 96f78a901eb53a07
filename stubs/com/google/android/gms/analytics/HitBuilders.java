// Stand-in for Google Analytics' HitBuilders (Google Play services): each builder collects a hit's
// measurement-protocol parameters and build() returns them as a map.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    static class HitBuilder {
        final Map<String, String> params = new HashMap<>();

        HitBuilder(String hitType) {
            params.put("&t", hitType);
        }

        public Map<String, String> build() {
            return new HashMap<>(params);
        }
    }

    public static class EventBuilder extends HitBuilder {
        public EventBuilder() {
            super("event");
        }

        public EventBuilder setCategory(String category) {
            params.put("&ec", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            params.put("&ea", action);
            return this;
        }

        public EventBuilder setLabel(String label) {
            params.put("&el", label);
            return this;
        }

        public EventBuilder setValue(long value) {
            params.put("&ev", Long.toString(value));
            return this;
        }
    }

    public static class TimingBuilder extends HitBuilder {
        public TimingBuilder() {
            super("timing");
        }

        public TimingBuilder setCategory(String category) {
            params.put("&utc", category);
            return this;
        }

        public TimingBuilder setValue(long value) {
            params.put("&utt", Long.toString(value));
            return this;
        }

        public TimingBuilder setVariable(String variable) {
            params.put("&utv", variable);
            return this;
        }

        public TimingBuilder setLabel(String label) {
            params.put("&utl", label);
            return this;
        }
    }

    /** Used by GoogleAnalytics' automatic activity reports. */
    static class ScreenViewBuilder extends HitBuilder {
        /**
         * The SDK's ScreenViewBuilder is public with a no-argument constructor, the screen name
         * coming from Tracker.setScreenName; here the builder is package-private and puts the name
         * itself.
         */
        ScreenViewBuilder(String screenName) {
            super("screenview");
            params.put("&cd", screenName);
        }
    }
}
