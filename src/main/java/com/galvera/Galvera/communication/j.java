package com.galvera.Galvera.communication;

public enum j { READY_FOR_RECORDING, THUMBNAIL_READY_AT_FILE_PATH, THUMBNAIL_READY_AT_TEXTUREID }
