package com.belrenor.visibility;

/** The unit config a click task can be handed (ClickTask.config); the task reads none of it. */
public final class AdConfig2 {
}
