// Stand-in for ThreatMetrix's TMXProfilingOptions (an AAR): the called settings, kept.
package com.lexisnexisrisk.threatmetrix;

import android.app.Activity;

import java.util.List;
import java.util.Set;

public class TMXProfilingOptions {
    List<String> customAttributes;
    Activity runningActivity;
    Set<String> includedActivities;

    public TMXProfilingOptions setCustomAttributes(List<String> attributes) {
        this.customAttributes = attributes;
        return this;
    }

    public TMXProfilingOptions setTMXBehavioSecRunningActivity(Activity activity) {
        this.runningActivity = activity;
        return this;
    }

    public TMXProfilingOptions setTMXBehavioSecIncludedActivities(Set<String> names) {
        this.includedActivities = names;
        return this;
    }
}
