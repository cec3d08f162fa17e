package com.galvera.Galvera.view;

public enum j { TEXT_INPUT }
