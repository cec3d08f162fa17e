/*
 * Only NEW_ACTIVITY forces a new activity in SocialScreen.openWebApp; the others reuse a social
 * screen already shown.
 */
package com.galvera.Galvera.view;

public enum LoadingStyle { NEW_ACTIVITY, OLD_OR_NEW_ACTIVITY, CURRENT_ACTIVITY }
