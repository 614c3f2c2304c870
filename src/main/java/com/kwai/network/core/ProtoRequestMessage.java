/*
 * Protobuf-style message of nineteen optional sub-blocks and one integer id. accept reads tags
 * until the input ends and fills each block lazily, merging into any instance already present.
 * clear resets all fields, and the constructor calls it, so a new or cleared message has every
 * block null and id 0. A shared zero-length array is created on demand for callers that need an
 * empty array of this type.
 */
package com.kwai.network.core;

public final class ProtoRequestMessage
        extends Node2 {
    /**
     * The field is volatile, so the double-checked locking in lazyEmptyArray publishes a fully
     * built array. The lock is ProtoUtil.lock, so it is shared with other classes that lock it.
     */
    public static volatile ProtoRequestMessage[] EMPTY_CACHE;

    public InfoBlock infoBlock = null;

    public DeviceBlock deviceBlock = null;

    public SessionBlock sessionBlock = null;
    public EventBlock eventBlock = null;

    public NetworkBlock networkBlock = null;

    public AppBlock appBlock = null;

    public UserBlock userBlock = null;
    public ClientBlock clientBlock = null;

    public LocationBlock locationBlock = null;

    public AdBlock adBlock = null;

    public ReportBlock reportBlock = null;
    public ConfigBlock configBlock = null;
    public StorageBlock storageBlock = null;
    public PageBlock pageBlock = null;
    public ErrorBlock errorBlock = null;

    public TrackBlock trackBlock = null;
    public FrameBlock frameBlock = null;

    public MediaBlock mediaBlock = null;

    public ExtraBlock extraBlock = null;

    /**
     * The action's id, by which a page runs it (ActionHandler.run, LifecycleActions' ids):
     * plain, under a tag of the project's own (field 20), none being in the tree.
     */
    public int id;

    public static ProtoRequestMessage[] lazyEmptyArray() {
        if (EMPTY_CACHE == null) {
            synchronized (ProtoUtil.lock) {
                if (EMPTY_CACHE == null) {
                    EMPTY_CACHE = new ProtoRequestMessage[0];
                }
            }
        }
        return EMPTY_CACHE;
    }


    public ProtoRequestMessage() {
        clear();
    }


    /**
     * This returns this, so a reset can be chained.
     */
    public ProtoRequestMessage clear() {
        infoBlock = null;

        deviceBlock = null;

        sessionBlock = null;

        eventBlock = null;

        networkBlock = null;

        appBlock = null;

        userBlock = null;

        clientBlock = null;

        locationBlock = null;

        adBlock = null;

        reportBlock = null;

        configBlock = null;

        storageBlock = null;

        pageBlock = null;

        errorBlock = null;

        trackBlock = null;

        frameBlock = null;

        mediaBlock = null;

        extraBlock = null;

        id = 0;

        return this;
    }


    @Override
    public Node2 accept(CodedInputReader source)
            {
        // Each tag is (field number << 3) | wire type. Fields 1 to 19 use wire type 2
        // (length-delimited): field 1 is 10 and field 19 is 154.
        while (true) {
            int tag = source.readTag();
            switch (tag) {
                // Zero is not a valid field tag in the protobuf wire format, so reading it ends
                // parsing and returns the message.
                case 0:
                    return this;
                case 10: {
                    // An existing block is reused, not replaced. A field that appears twice is
                    // merged into one instance.
                    if (this.infoBlock == null) {
                        this.infoBlock = new InfoBlock();
                    }
                    source.readMessage(this.infoBlock);
                    break;
                }
                case 18: {
                    if (this.deviceBlock == null) {
                        this.deviceBlock = new DeviceBlock();
                    }
                    source.readMessage(this.deviceBlock);
                    break;
                }
                case 26: {
                    if (this.sessionBlock == null) {
                        this.sessionBlock = new SessionBlock();
                    }
                    source.readMessage(this.sessionBlock);
                    break;
                }
                case 34: {
                    if (this.eventBlock == null) {
                        this.eventBlock = new EventBlock();
                    }
                    source.readMessage(this.eventBlock);
                    break;
                }
                case 42: {
                    if (this.networkBlock == null) {
                        this.networkBlock = new NetworkBlock();
                    }
                    source.readMessage(this.networkBlock);
                    break;
                }
                case 50: {
                    if (this.appBlock == null) {
                        this.appBlock = new AppBlock();
                    }
                    source.readMessage(this.appBlock);
                    break;
                }
                case 58: {
                    if (this.userBlock == null) {
                        this.userBlock = new UserBlock();
                    }
                    source.readMessage(this.userBlock);
                    break;
                }
                case 66: {
                    if (this.clientBlock == null) {
                        this.clientBlock = new ClientBlock();
                    }
                    source.readMessage(this.clientBlock);
                    break;
                }
                case 74: {
                    if (this.locationBlock == null) {
                        this.locationBlock = new LocationBlock();
                    }
                    source.readMessage(this.locationBlock);
                    break;
                }
                case 82: {
                    if (this.adBlock == null) {
                        this.adBlock = new AdBlock();
                    }
                    source.readMessage(this.adBlock);
                    break;
                }
                case 90: {
                    if (this.reportBlock == null) {
                        this.reportBlock = new ReportBlock();
                    }
                    source.readMessage(this.reportBlock);
                    break;
                }
                case 98: {
                    if (this.configBlock == null) {
                        this.configBlock = new ConfigBlock();
                    }
                    source.readMessage(this.configBlock);
                    break;
                }
                case 106: {
                    if (this.storageBlock == null) {
                        this.storageBlock = new StorageBlock();
                    }
                    source.readMessage(this.storageBlock);
                    break;
                }
                case 114: {
                    if (this.pageBlock == null) {
                        this.pageBlock = new PageBlock();
                    }
                    source.readMessage(this.pageBlock);
                    break;
                }
                case 122: {
                    if (this.errorBlock == null) {
                        this.errorBlock = new ErrorBlock();
                    }
                    source.readMessage(this.errorBlock);
                    break;
                }
                case 130: {
                    if (this.trackBlock == null) {
                        this.trackBlock = new TrackBlock();
                    }
                    source.readMessage(this.trackBlock);
                    break;
                }
                case 138: {
                    if (this.frameBlock == null) {
                        this.frameBlock = new FrameBlock();
                    }
                    source.readMessage(this.frameBlock);
                    break;
                }
                case 146: {
                    if (this.mediaBlock == null) {
                        this.mediaBlock = new MediaBlock();
                    }
                    source.readMessage(this.mediaBlock);
                    break;
                }
                case 154: {
                    if (this.extraBlock == null) {
                        this.extraBlock = new ExtraBlock();
                    }
                    source.readMessage(this.extraBlock);
                    break;
                }
                // 160 is field 20 with wire type 0, read as a varint. A repeated occurrence
                // overwrites the earlier value.
                case 160: {
                    this.id = source.readRawVarint32();
                    break;
                }
                default: {
                    // Unknown fields are skipped so newer encoders stay readable. If skipField
                    // returns false, parsing stops and the partly filled message is returned.
                    if (source.skipField(tag)) break;
                    return this;
                }
            }
        }
    }

}
