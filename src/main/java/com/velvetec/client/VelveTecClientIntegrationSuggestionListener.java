package com.velvetec.client;

import java.util.List;

/**
 * Provides integration status updates
 *
 */
public interface VelveTecClientIntegrationSuggestionListener {

    /**
     * Called with integration suggestion updates
     *
     * @param suggestions the list of {@link IntegrationSuggestion} updates
     */
    void onIntegrationSuggestionUpdates(List<IntegrationSuggestion> suggestions);

}
