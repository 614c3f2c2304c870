/*
 * Abstract adapter for a pager. Subclasses supply the page count, create and remove page objects,
 * and say which view belongs to which object. A change notification reaches both a single directly
 * set observer and every observer registered with the DataSetObservable.
 */
package com.bytedance.adsdk.ugeno.pager;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import com.StringDecoder;

public abstract class PageAdapter {
    private final DataSetObservable observable = new DataSetObservable();
    private DataSetObserver observer;

    public Parcelable saveState() {
        // There is no state to save by default.
        return null;
    }


    public void notifyDataSetChanged() {
        synchronized (this) {
            // The single observer is read under the same lock setObserver writes it under. The
            // observable is notified afterwards, outside the lock.
            if (this.observer != null) {
                this.observer.onChanged();
            }
        }
        this.observable.notifyChanged();
    }


    public abstract int getCount();


    public float getPageWidth(int position) {
        // Returns 1.0 for every position unless overridden.
        return 1.0f;
    }


    public abstract boolean isViewFromObject(View view, Object object);

    public int getItemPosition(Object object) {
        return -1;
    }

    @Deprecated
    public Object instantiateItem(View view, int position) {
        throw new UnsupportedOperationException(StringDecoder.decode(84212));
    }

    public Object instantiatePage(ViewGroup container, int position) {
        // Forwards to the deprecated View overload. A subclass must override one of the two, or
        // page creation throws.
        return instantiateItem((View) container, position);
    }

    public void setObserver(DataSetObserver observer) {
        synchronized (this) {
            this.observer = observer;
        }
    }

    @Deprecated
    public void destroyItem(View view, int position, Object object) {
        throw new UnsupportedOperationException(StringDecoder.decode(84213));
    }

    public void destroyPage(ViewGroup container, int position, Object object) {
        // As with creation, a subclass must override one destroy method, or removal throws.
        destroyItem((View) container, position, object);
    }
}
