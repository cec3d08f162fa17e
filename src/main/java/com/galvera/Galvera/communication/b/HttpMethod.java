/*
 * Request methods; Api passes each constant's name as the HTTP verb.
 */
package com.galvera.Galvera.communication.b;

public enum HttpMethod { GET, POST }
