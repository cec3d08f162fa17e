package com.galvera.Galvera.e;

public enum h { LOADED, INITIALIZED, DISABLED }
