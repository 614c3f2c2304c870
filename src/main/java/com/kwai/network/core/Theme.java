package com.kwai.network.core;

/**
 * The render task's context that the template views are built with (TaskState.services). The
 * task's ServiceContainer is it; views reach its services by reading it as a ServiceHost.
 */
public interface Theme {
}
