package com.galvera.Galvera.c.a;

public enum f { VIDEO, THUMBNAIL }
