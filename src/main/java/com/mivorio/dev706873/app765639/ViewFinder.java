/*
 * Delegates to View.findViewById, which searches the root itself and all of its descendants.
 */
package com.mivorio.dev706873.app765639;

import android.view.View;

/**
 * Finds views by id.
 */
final class ViewFinder {
    private ViewFinder() {
    }

    /**
     * The view with the id in the tree of the root, the root included, or null.
     */
    static View find(View root, int id) {
        return root.findViewById(id);
    }
}
