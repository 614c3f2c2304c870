package com.kwai.network.core;

/** One event of an element group (EventUploadTask; ElementGroup's EventBatch): the id of the view it is aimed at and the style envelope it brings. */
public class TaskEvent {
    public int id;
    public TaskEnvelope envelope;
}
