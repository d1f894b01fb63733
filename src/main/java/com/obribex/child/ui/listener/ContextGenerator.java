/*
 * Lets an implementer supply a Context to code that only holds this interface.
 */
package com.obribex.child.ui.listener;

import android.content.Context;

public interface ContextGenerator {
    Context getContext();
}
