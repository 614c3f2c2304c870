package io.appmetrica.analytics.networktasks.impl

/** The runner's retry helper; the runner only holds it. */
internal class RetryHelper
