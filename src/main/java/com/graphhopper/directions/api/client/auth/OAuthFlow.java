/*
 * Lists four OAuth 2.0 flow kinds as constant names.
 */
package com.graphhopper.directions.api.client.auth;

public enum OAuthFlow {
    accessCode, implicit, password, application
}
