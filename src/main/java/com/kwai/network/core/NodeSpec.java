package com.kwai.network.core;

/** A template node that a render task is built from (TaskState.spec); its fields come in with NodeBuilderRegistry and CompositeRenderer. */
public class NodeSpec {
}
