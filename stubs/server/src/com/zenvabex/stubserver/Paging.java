// Part of the stand-in replacement for the app's web service, used for local runs and tests.
package com.zenvabex.stubserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Server-side paging. The app sends {@code page} (1-based) and {@code count} (the last Str) but
 * never a page size, so the server uses {@link #PAGE_SIZE}. Reply Str = the total.
 */
public final class Paging {

    public static final int PAGE_SIZE = 10;

    private Paging() {
    }

    /** The requested page number, at least 1 (missing or bad -> 1). */
    public static int page(Req req) {
        return Math.max(1, req.i("page", 1));
    }

    /** The rows of a 1-based page (a new list; empty past the end). */
    public static <T> List<T> slice(List<T> all, int page) {
        int total = all.size();
        int p = Math.max(1, page);
        long startL = (long) (p - 1) * PAGE_SIZE;
        if (startL >= total) {
            return new ArrayList<>();
        }
        int start = (int) startL;
        int end = Math.min(total, start + PAGE_SIZE);
        return new ArrayList<>(all.subList(start, end));
    }

    /** The page of the request's page number. */
    public static <T> List<T> slice(List<T> all, Req req) {
        return slice(all, page(req));
    }
}
