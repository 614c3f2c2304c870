package com.belrenor.manager;

/**
 * What the feedback dialog is opened for (AdPopupLauncher.show hands it to the dialog, which keeps
 * it); nothing in the tree calls a member of it.
 */
public interface Tracker {
}
