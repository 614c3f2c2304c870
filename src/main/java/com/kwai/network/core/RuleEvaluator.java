/*
 * Stores typed rule values by id and compares incoming values against a stored map. setEntries
 * replaces the contents with copies of each valid record, keyed by the record's count field, and
 * getString renders one as text. evaluate finds the stored counterpart of a request body by the
 * same count and applies the comparison chosen by request.type. It folds that into the caller's
 * running boolean with AND for modes 2 and 3, and with OR for any other mode.
 */
package com.kwai.network.core;

import android.text.TextUtils;

import com.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class RuleEvaluator {
    /**
     * Keyed by each record's count field; holds only copies made by addEntry, so no value is null.
     * A plain HashMap with no locking.
     */
    public final Map<Integer, ProtoRecordArray> entries = new HashMap();

    public static boolean isValid(ProtoRecordArray record) {
        // Kind is not checked here, so a valid record can still carry an unknown kind; addEntry
        // and the comparisons handle that case themselves.
        return record != null && record.child != null && RuleKeys.isSupported(record.count);
    }

    public ProtoRecordArray getEntry(int id) {
        // Returns null for an unknown id; since no stored value is null, this matches a plain get.
        if (!this.entries.containsKey(id)) {
            return null;
        }
        return this.entries.get(id);
    }

    /**
     * The value stored under this id as text (kind 1 enabled, 2 timestamp, 3 ratio, 4 label, as
     * StringResolver reads it); null when no entry is stored. IntegerStringResolver's lookup.
     */
    public String getString(int id) {
        ProtoRecordArray entry = getEntry(id);
        if (!isValid(entry)) {
            return null;
        }
        // Stored entries always have kind 1 to 4, since addEntry stores only those; the default
        // case covers nothing else.
        switch (entry.child.kind) {
            case 1:
                return String.valueOf(entry.child.enabled);
            case 2:
                return String.valueOf(entry.child.timestamp);
            case 3:
                return String.valueOf(entry.child.ratio);
            case 4:
                return entry.child.label;
            default:
                return null;
        }
    }

    public RuleEvaluator setEntries(ProtoRecordArray[] records) {
        // Clearing first means ids missing from the new array are dropped; a null array leaves the
        // map empty.
        this.entries.clear();
        if (records != null) {
            for (ProtoRecordArray record : records) {
                if (isValid(record)) {
                    addEntry(record);
                }
            }
        }
        return this;
    }

    public final void addEntry(ProtoRecordArray record) {
        // The copy carries only the count, the kind and that kind's one value, so later changes to
        // the caller's record do not change the stored entry.
        ProtoRecordArray copy = null;
        if (isValid(record)) {
            int kind = record.child.kind;
            if (kind == 1) {
                int count = record.count;
                boolean enabled = record.child.enabled;
                copy = new ProtoRecordArray();
                copy.count = count;
                copy.child = new NumericRecord();
                copy.child.kind = 1;
                copy.child.enabled = enabled;
            } else if (kind == 2) {
                int count = record.count;
                long timestamp = record.child.timestamp;
                copy = new ProtoRecordArray();
                copy.count = count;
                copy.child = new NumericRecord();
                copy.child.kind = 2;
                copy.child.timestamp = timestamp;
            } else if (kind == 3) {
                int count = record.count;
                double ratio = record.child.ratio;
                copy = new ProtoRecordArray();
                copy.count = count;
                copy.child = new NumericRecord();
                copy.child.kind = 3;
                copy.child.ratio = ratio;
            } else if (kind == 4) {
                int count = record.count;
                String label = record.child.label;
                copy = new ProtoRecordArray();
                copy.count = count;
                copy.child = new NumericRecord();
                copy.child.kind = 4;
                copy.child.label = label;
            } else {
                // An unknown kind is logged and nothing is stored, so an earlier entry under the
                // same id stays in place.
                Logger4.logErrorMessage(StringDecoder.d(2686), StringDecoder.d(70506) + record.child.kind);
            }
        }
        if (copy != null) {
            // A record with a count already in the map replaces the earlier entry.
            this.entries.put(Integer.valueOf(copy.count), copy);
        }
    }

    /**
     * The kind comes from target only; if stored has another kind, the fields of target's kind are
     * still compared. target.child must be non-null, which evaluate ensures through isValid.
     */
    public final boolean isEqual(ProtoRecordArray stored, ProtoRecordArray target) {
        if (stored.child == null) {
            return false;
        }
        int kind = target.child.kind;
        boolean result = true;
        if (kind == 1) {
            if (target.child.enabled != stored.child.enabled) {
                result = false;
            }
            return result;
        } else if (kind == 2) {
            if (target.child.timestamp != stored.child.timestamp) {
                result = false;
            }
            return result;
        } else if (kind == 3) {
            if (target.child.ratio != stored.child.ratio) {
                result = false;
            }
            return result;
        } else if (kind != 4) {
            return false;
        } else {
            if (!TextUtils.equals(target.child.label, stored.child.label)) {
                result = false;
            }
            return result;
        }
    }

    /**
     * True when target minus stored is at least threshold. Example: timestamps 105 and 100 with
     * threshold 1 give 5 ≥ 1, true. Ratios 100.5 and 100 give 0.5 < 1, false. Labels compare by
     * compareTo, and a null label on either side gives false.
     */
    public final boolean atLeast(ProtoRecordArray stored, ProtoRecordArray target, int threshold) {
        if (stored.child == null) {
            return false;
        }
        int kind = target.child.kind;
        boolean result = true;
        boolean labelResult = false;
        if (kind == 1) {
            // Booleans have no order, so kind 1 logs a warning and counts as no match.
            Logger4.logWarn(StringDecoder.d(2686), StringDecoder.d(70507) + ValueHelper.toLogString(target) + StringDecoder.d(70508) + threshold);
            return false;
        } else if (kind == 2) {
            if (target.child.timestamp - stored.child.timestamp < ((long) threshold)) {
                result = false;
            }
            return result;
        } else if (kind == 3) {
            if (target.child.ratio - stored.child.ratio < ((double) threshold)) {
                result = false;
            }
            return result;
        } else if (kind != 4) {
            return false;
        } else {
            if (target.child.label != null && stored.child.label != null && target.child.label.compareTo(stored.child.label) >= threshold) {
                labelResult = true;
            }
            return labelResult;
        }
    }

    /**
     * Mirror of atLeast: true when target minus stored is at most threshold. Example: threshold -1
     * with timestamps 99 and 100 gives -1 ≤ -1, true, while 100 and 100 gives false.
     */
    public final boolean atMost(ProtoRecordArray stored, ProtoRecordArray target, int threshold) {
        if (stored.child == null) {
            return false;
        }
        int kind = target.child.kind;
        boolean result = true;
        boolean labelResult = false;
        if (kind == 1) {
            Logger4.logWarn(StringDecoder.d(2686), StringDecoder.d(70509) + ValueHelper.toLogString(target) + StringDecoder.d(70508) + threshold);
            return false;
        } else if (kind == 2) {
            if (target.child.timestamp - stored.child.timestamp > ((long) threshold)) {
                result = false;
            }
            return result;
        } else if (kind == 3) {
            if (target.child.ratio - stored.child.ratio > ((double) threshold)) {
                result = false;
            }
            return result;
        } else if (kind != 4) {
            return false;
        } else {
            if (target.child.label != null && stored.child.label != null && target.child.label.compareTo(stored.child.label) <= threshold) {
                labelResult = true;
            }
            return labelResult;
        }
    }

    /**
     * Request types: 1 equal, 2 not equal, 3 target below stored by at least 1, 4 above by at
     * least 1, 5 at most stored, 6 at least stored. The map parameter, not entries, supplies the
     * stored value.
     */
    public boolean evaluate(Map<Integer, ProtoRecordArray> map, int mode, boolean initial, SyncRequest request) {
        ProtoRecordArray target = request.body;
        if (!isValid(target)) {
            return false;
        }
        boolean matched = false;
        // An invalid body or an id missing from map gives false in every mode, whatever initial
        // is.
        if (!map.containsKey(Integer.valueOf(target.count))) {
            return false;
        }
        ProtoRecordArray stored = map.get(Integer.valueOf(target.count));
        // The key is known to be present here, so result starts equal to initial.
        boolean result = initial & map.containsKey(Integer.valueOf(target.count));
        switch (request.type) {
            case 1:
                if (mode == 2 || mode == 3) {
                    result &= isEqual(stored, target);
                } else {
                    // The non-short-circuit OR always runs the comparison, so the kind-1 warning
                    // in atLeast or atMost is logged even when result is already true. Example:
                    // mode 1, initial false and equal values give true; in mode 2 the same input
                    // gives false.
                    if (isEqual(stored, target) | result) {
                        matched = true;
                    }
                    result = matched;
                }
                return result;
            case 2:
                if (mode == 2 || mode == 3) {
                    result &= !isEqual(stored, target);
                } else {
                    if (!isEqual(stored, target) | result) {
                        matched = true;
                    }
                    result = matched;
                }
                return result;
            case 3:
                if (mode == 2 || mode == 3) {
                    result &= atMost(stored, target, -1);
                } else {
                    if (atMost(stored, target, -1) | result) {
                        matched = true;
                    }
                    result = matched;
                }
                return result;
            case 4:
                if (mode == 2 || mode == 3) {
                    result &= atLeast(stored, target, 1);
                } else {
                    if (atLeast(stored, target, 1) | result) {
                        matched = true;
                    }
                    result = matched;
                }
                return result;
            case 5:
                if (mode == 2 || mode == 3) {
                    result &= atMost(stored, target, 0);
                } else {
                    if (atMost(stored, target, 0) | result) {
                        matched = true;
                    }
                    result = matched;
                }
                return result;
            case 6:
                if (mode == 2 || mode == 3) {
                    result &= atLeast(stored, target, 0);
                } else {
                    if (atLeast(stored, target, 0) | result) {
                        matched = true;
                    }
                    result = matched;
                }
                return result;
            // An unknown request type returns initial unchanged.
            default:
                return result;
        }
    }
}
