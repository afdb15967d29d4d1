package com.velvetec.client;

/** Something the app's integration of the SDK lacks, found when a check starts. */
public final class IntegrationSuggestion {
    private final String message;

    public IntegrationSuggestion(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
