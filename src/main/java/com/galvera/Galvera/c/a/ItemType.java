/*
 * Kinds of files a session stores; the lowercase name becomes the file extension.
 */
package com.galvera.Galvera.c.a;

public enum ItemType { VIDEO, THUMBNAIL }
