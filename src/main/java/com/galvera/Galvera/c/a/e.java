package com.galvera.Galvera.c.a;

public enum e { OPEN, RECORDING, STOPPED, UPLOADING, CLOSED }
