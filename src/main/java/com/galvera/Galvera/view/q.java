package com.galvera.Galvera.view;

public enum q { NEW_ACTIVITY, OLD_OR_NEW_ACTIVITY, CURRENT_ACTIVITY }
