package com.kwai.network.core;

/**
 * The page's render services, which ContentManager hands its Container and which BaseAdView2 reads
 * as RenderServices: each row's render task gets them under the types its views look them up by
 * (its track events' EventService is TrackListener, its actions' service LinkClickListener, its
 * metrics reporter EventReporter, as ValueHelper.reportDuration takes it). A null service is not
 * registered.
 */
public class WaxService {
    public ViewCallback viewCallback;
    public TrackListener eventService;
    public ImageLoader resourceService;
    public EventReporter metricsReporter;
    public LinkClickListener actionService;
    public Logger2 logger;
}
