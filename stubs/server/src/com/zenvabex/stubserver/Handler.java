// Part of the stand-in replacement for the app's web service, used for local runs and tests.
package com.zenvabex.stubserver;

/**
 * One web-service method. Called with the store lock held, so a handler may read and change
 * several tables atomically. An exception becomes a result-0 reply naming it.
 */
@FunctionalInterface
public interface Handler {
    Reply handle(Req req, Store store) throws Exception;
}
