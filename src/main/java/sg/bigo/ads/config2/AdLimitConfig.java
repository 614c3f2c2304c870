/*
 * Holds preload limits per ad type for types 1, 3, 4, 12 and 20. For each type it keeps a count, a
 * limit and a window, along with a whitelist string, a blacklist string and a state code.
 * isAllowed combines the type's count with the two lists, using a 2x2 rule table chosen by which
 * lists are non-empty. The other getters map a type to its field and fall back to fixed defaults
 * for any other type. The two parcel methods copy all of this in one fixed order that both sides
 * must share.
 */
package sg.bigo.ads.config2;

import android.os.Parcel;

import com.SigL360;

import org.json.JSONObject;

import sg.bigo.ads.adinfo.PreloadRecord;
import sg.bigo.ads.common.utils.StringUtils2;
import sg.bigo.ads.parcel.ParcelHolder;
import sg.bigo.ads.parcel.ParcelUtils;

public final class AdLimitConfig implements PreloadRecord {
    /**
     * Rows say whether whiteList is non-empty and columns whether blackList is non-empty; the
     * static block fills it as {{1,2},{3,4}} and only isAllowed reads it.
     */
    private static final int[][] ruleMatrix;
    int count1 = 0;
    int count12 = 0;
    int count3 = 0;
    int count4 = 0;
    String blackList = "";
    int state = 0;
    /**
     * Count for type 20, kept apart from the other count fields; getCountByType returns it for
     * type 20, and the parcel stores it between the fourth entry and typeConfig20.
     */
    int type20Value;
    /**
     * Each entry is built with its type so that parseConfig picks that type's JSON keys; the
     * fields are final, so the parcel fills these same objects rather than replacing them.
     */
    final LimitEntry typeConfig1 = new LimitEntry(1);
    final LimitEntry typeConfig12 = new LimitEntry(12);
    final LimitEntry typeConfig20 = new LimitEntry(20);
    final LimitEntry typeConfig3 = new LimitEntry(3);
    final LimitEntry typeConfig4 = new LimitEntry(4);
    String whiteList = "";

    @Override // sg.bigo.ads.adinfo.PreloadRecord
    public final void readFromParcel(Parcel parcel) {
        // Reads in exactly the order writeToParcel writes; any change to one method must be
        // mirrored in the other, or every later field is read from the wrong slot.
        this.state = parcel.readInt();
        this.whiteList = parcel.readString();
        this.blackList = parcel.readString();
        this.count3 = parcel.readInt();
        this.count4 = parcel.readInt();
        this.count12 = parcel.readInt();
        this.count1 = parcel.readInt();
        // Entries come back in the order 3, 4, 12, 1, and entry 20 only after type20Value.
        ParcelUtils.readParcelableInto(parcel, this.typeConfig3);
        ParcelUtils.readParcelableInto(parcel, this.typeConfig4);
        ParcelUtils.readParcelableInto(parcel, this.typeConfig12);
        ParcelUtils.readParcelableInto(parcel, this.typeConfig1);
        this.type20Value = parcel.readInt();
        ParcelUtils.readParcelableInto(parcel, this.typeConfig20);
    }

    @Override // sg.bigo.ads.adinfo.PreloadRecord
    public final int getState() {
        return this.state;
    }

    @Override // sg.bigo.ads.adinfo.PreloadRecord
    public final boolean isAllowed(String key, int type) {
        // row becomes 1 when whiteList has text, and column becomes 1 when blackList has text.
        boolean isEmpty = StringUtils2.isEmpty(this.whiteList);
        int row = 0;
        if (!isEmpty) {
            row = 1;
        }
        int column = 0;
        if (!StringUtils2.isEmpty(this.blackList)) {
            column = 1;
        }
        // A type without a positive count is refused before any list is checked; this includes any
        // type getCountByType does not know, since it yields 0.
        if (getCountByType(type) <= 0) {
            return false;
        }
        // Rule 1 (both lists empty) allows every key, rule 2 (only blacklist) allows keys not in
        // it, rule 3 (only whitelist) allows only keys in it, and rule 4 (both set) refuses.
        // Example: an empty whiteList and a set blackList give row 0, column 1, rule 2, so a key
        // found in the split blacklist returns false.
        int rule = ruleMatrix[row][column];
        if (rule == 1 || rule == 2) {
            if (rule != 2) {
                return true;
            }
            // Both lists are split on the same separator string before matching with
            // StringUtils2.contains.
            if (StringUtils2.contains(this.blackList.split(SigL360.d(587)), key)) {
                return false;
            }
            return true;
        } else if (rule != 3 || !StringUtils2.contains(this.whiteList.split(SigL360.d(587)), key)) {
            return false;
        } else {
            return true;
        }
    }

    @Override // sg.bigo.ads.adinfo.PreloadRecord
    public final int getCountByType(int i) {
        // Type 20 uses type20Value, types 3, 4, 12 and 1 use their count fields, and any other
        // type returns 0.
        if (i == 20) {
            return this.type20Value;
        }
        if (i != 3) {
            if (i != 4) {
                if (i != 12) {
                    if (i != 1) {
                        return 0;
                    }
                    return this.count1;
                }
                return this.count12;
            }
            return this.count4;
        }
        return this.count3;
    }

    @Override // sg.bigo.ads.adinfo.PreloadRecord
    public final boolean isEnabledForType(int i) {
        // True only when the matching entry's count is exactly 1, so 0 (the parse default) or 2
        // both mean disabled; unknown types are false.
        if (i == 1) {
            if (this.typeConfig1.count == 1) {
                return true;
            }
            return false;
        } else if (i == 12) {
            if (this.typeConfig12.count == 1) {
                return true;
            }
            return false;
        } else if (i == 20) {
            if (this.typeConfig20.count == 1) {
                return true;
            }
            return false;
        } else if (i == 3) {
            if (this.typeConfig3.count == 1) {
                return true;
            }
            return false;
        } else if (i != 4) {
            return false;
        } else {
            if (this.typeConfig4.count == 1) {
                return true;
            }
            return false;
        }
    }

    @Override // sg.bigo.ads.adinfo.PreloadRecord
    public final int getWindow(int i) {
        LimitEntry limitEntry;
        if (i == 1) {
            limitEntry = this.typeConfig1;
        } else if (i == 12) {
            limitEntry = this.typeConfig12;
        } else if (i == 20) {
            limitEntry = this.typeConfig20;
        } else if (i == 3) {
            limitEntry = this.typeConfig3;
        } else if (i != 4) {
            // Unknown types get 20, the same as a LimitEntry's default window.
            return 20;
        } else {
            limitEntry = this.typeConfig4;
        }
        return limitEntry.window;
    }

    @Override // sg.bigo.ads.adinfo.PreloadRecord
    public final int getLimit(int i) {
        LimitEntry limitEntry;
        if (i == 1) {
            limitEntry = this.typeConfig1;
        } else if (i == 12) {
            limitEntry = this.typeConfig12;
        } else if (i == 20) {
            limitEntry = this.typeConfig20;
        } else if (i == 3) {
            limitEntry = this.typeConfig3;
        } else if (i != 4) {
            // Unknown types get 5, the same as a LimitEntry's default limit.
            return 5;
        } else {
            limitEntry = this.typeConfig4;
        }
        return limitEntry.limit;
    }

    @Override // sg.bigo.ads.adinfo.PreloadRecord
    public final void writeToParcel(Parcel parcel) {
        parcel.writeInt(this.state);
        parcel.writeString(this.whiteList);
        parcel.writeString(this.blackList);
        parcel.writeInt(this.count3);
        parcel.writeInt(this.count4);
        parcel.writeInt(this.count12);
        parcel.writeInt(this.count1);
        ParcelUtils.writeParcelable(parcel, this.typeConfig3);
        ParcelUtils.writeParcelable(parcel, this.typeConfig4);
        ParcelUtils.writeParcelable(parcel, this.typeConfig12);
        ParcelUtils.writeParcelable(parcel, this.typeConfig1);
        parcel.writeInt(this.type20Value);
        ParcelUtils.writeParcelable(parcel, this.typeConfig20);
    }

    /**
     * Inner class holding one type's count, limit and window; the defaults 0, 5 and 20 apply until
     * parseConfig or readFromParcel sets them.
     */
    public final class LimitEntry implements ParcelHolder {
        public int count = 0;
        public int limit = 5;
        private int type;
        public int window = 20;

        public LimitEntry(int i) {
            this.type = i;
        }

        /**
         * Reads three integer keys chosen by type, with defaults 0, 5 and 20 when a key is missing
         * or not numeric; a type other than 1, 3, 4, 12 or 20 leaves the fields unchanged.
         */
        public final void parseConfig(JSONObject jSONObject) {
            int i = this.type;
            if (i != 1) {
                if (i != 12) {
                    if (i == 20) {
                        this.count = jSONObject.optInt(SigL360.d(12851), 0);
                        this.limit = jSONObject.optInt(SigL360.d(12852), 5);
                        this.window = jSONObject.optInt(SigL360.d(12853), 20);
                        return;
                    } else if (i == 3) {
                        this.count = jSONObject.optInt(SigL360.d(12848), 0);
                        this.limit = jSONObject.optInt(SigL360.d(12849), 5);
                        this.window = jSONObject.optInt(SigL360.d(12850), 20);
                        return;
                    } else if (i != 4) {
                        return;
                    }
                    this.count = jSONObject.optInt(SigL360.d(12845), 0);
                    this.limit = jSONObject.optInt(SigL360.d(12846), 5);
                    this.window = jSONObject.optInt(SigL360.d(12847), 20);
                    return;
                } else {
                    this.count = jSONObject.optInt(SigL360.d(12854), 0);
                    this.limit = jSONObject.optInt(SigL360.d(12855), 5);
                    this.window = jSONObject.optInt(SigL360.d(12856), 20);
                    return;
                }
            }
            this.count = jSONObject.optInt(SigL360.d(12857), 0);
            this.limit = jSONObject.optInt(SigL360.d(12858), 5);
            this.window = jSONObject.optInt(SigL360.d(12859), 20);
        }

        @Override // sg.bigo.ads.parcel.ParcelHolder
        public final void writeToParcel(Parcel parcel) {
            // Order is count, window, type, limit, and readFromParcel reads them back in that same
            // order.
            parcel.writeInt(this.count);
            parcel.writeInt(this.window);
            parcel.writeInt(this.type);
            parcel.writeInt(this.limit);
        }

        @Override // sg.bigo.ads.parcel.ParcelHolder
        public final void readFromParcel(Parcel parcel) {
            this.count = parcel.readInt();
            this.window = parcel.readInt();
            // type is restored from the parcel too, so a later parseConfig uses the stored type
            // rather than the one from the constructor.
            this.type = parcel.readInt();
            this.limit = parcel.readInt();
        }
    }

    static {
        int[][] iArr = new int[2][];
        int[] iArr2 = new int[2];
        iArr2[0] = 1;
        iArr2[1] = 2;
        iArr[0] = iArr2;
        int[] iArr3 = new int[2];
        iArr3[0] = 3;
        iArr3[1] = 4;
        iArr[1] = iArr3;
        ruleMatrix = iArr;
    }
}
