/*
 * Events sent to the native side, identified there by the constant's name.
 */
package com.galvera.Galvera.communication;

public enum GameEvent { READY_FOR_RECORDING, THUMBNAIL_READY_AT_FILE_PATH, THUMBNAIL_READY_AT_TEXTUREID }
