/*
 * Specializes the response envelope so its payload is one page of items plus paging counters,
 * letting callers ask whether more pages remain.
 */
package com.jalrilio.duanju.http.model;

import java.util.List;

public final class HttpListData<T> extends HttpData<HttpListData.ListBean<T>> {

    public static final class ListBean<T> {
        /** 当前页码 */
        private int pageIndex;
        /** 每页多少条数据 */
        private int pageSize;
        /** 总条数 */
        private int totalNumber;
        /** 集合 */
        private List<T> items;

        public final List<T> getItems() {
            return items;
        }

        public final int getPageIndex() {
            return pageIndex;
        }

        public final int getPageSize() {
            return pageSize;
        }

        public final int getTotalNumber() {
            return totalNumber;
        }

        /** 判断是否最后页的实现 */
        public final boolean isLastPage() {
            // Compares the index with the page count ceil(total / size): total 45 and size 10 give
            // 5 pages, so index 5 is last and 4 is not. Total 0 makes every index of 0 or more
            // last; size 0 yields Infinity or NaN, so the result is false.
            return pageIndex >= Math.ceil((float) totalNumber / pageSize);
        }
    }
}
