/*
 * Base class of the check classes; its context getter returns null here.
 */
package com.jalvetro.dexguard.rasp.inject;

import android.content.Context;

public abstract class RuntimeInject {

    public RuntimeInject() {
        super();
    }

    public Context stub_getBaseContext() {
        return null;
    }
}
