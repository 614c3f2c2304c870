package com.kwai.network.core;

/** A task's extra data (TaskConfig.getExtra, null by default); its readers come in with the task runners. */
public class ExtraData {
}
