/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry here
 * serves, with only the members the app calls.
 */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

import com.scwang.smartrefresh.layout.internal.InternalClassics;

/** Makes the header of a refresh layout whose layout file gives none. */
public interface DefaultRefreshHeaderCreator {
    /**
     * Returns InternalClassics in this stub, where the library's creator returns any
     * RefreshHeader, so only a classic text strip can be supplied here.
     */
    InternalClassics createRefreshHeader(Context context, RefreshLayout layout);
}
