package com.iab.omid.library.bytedance2.adsession;

/**
 * One measurement session's state: started, finished, impression recorded, who owns events, and
 * what the publisher side has sent.
 */
public class AdSessionImpl {
    /** The data the publisher side attached to the session (two slots). */
    public static class StatePublisher {
        private Object publisherDataA;
        private Object publisherDataB;

        public Object getPublisherDataA() {
            return publisherDataA;
        }

        public void setPublisherDataA(Object data) {
            publisherDataA = data;
        }

        public Object getPublisherDataB() {
            return publisherDataB;
        }

        public void setPublisherDataB(Object data) {
            publisherDataB = data;
        }
    }

    private final Owner owner;
    private final StatePublisher statePublisher = new StatePublisher();
    private boolean started;
    private boolean finished;
    private boolean impression;

    public AdSessionImpl(Owner owner) {
        this.owner = owner;
    }

    public boolean hasOwner() {
        return owner == Owner.NATIVE;
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean hasImpression() {
        return impression;
    }

    public StatePublisher getAdSessionStatePublisher() {
        return statePublisher;
    }

    public void start() {
        started = true;
    }

    public void finish() {
        finished = true;
    }

    public void recordImpression() {
        impression = true;
    }
}
