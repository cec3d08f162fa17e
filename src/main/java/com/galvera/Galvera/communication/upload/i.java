package com.galvera.Galvera.communication.upload;

public enum i { INTIAL, RESUMED, COMPLETED }
