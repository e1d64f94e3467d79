package com.graphhopper.directions.api.client.auth;

import com.graphhopper.directions.api.client.Pair;

import java.util.List;
import java.util.Map;

/**
 * One strategy per auth scheme; it mutates the given request parameters in place.
 */
public interface Authentication {
    /**
     * Apply authentication settings to header and/or query parameters.
     * @param queryParams The query parameters for the request
     * @param headerParams The header parameters for the request
     */
    public void applyToParams(List<Pair> queryParams, Map<String, String> headerParams);
}
