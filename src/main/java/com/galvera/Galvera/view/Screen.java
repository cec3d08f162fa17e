/*
 * Screens that Screens.intent can build; only the text input exists.
 */
package com.galvera.Galvera.view;

public enum Screen { TEXT_INPUT }
