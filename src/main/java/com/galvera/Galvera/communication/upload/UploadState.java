/*
 * Upload progress; INTIAL also marks a failed upload, since fail resets to it.
 */
package com.galvera.Galvera.communication.upload;

public enum UploadState { INTIAL, RESUMED, COMPLETED }
