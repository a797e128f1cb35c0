/*
 * Looks up the activity's PhotoView by id inside a source view, stores it in the activity's field,
 * and clears that field on unbind.
 */
package com.zalravio.leopaint.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.zalravio.leopaint.R;

public class FullImageViewActivity_ViewBinding implements Unbinder {
    private FullImageViewActivity target;

    @UiThread
    public FullImageViewActivity_ViewBinding(FullImageViewActivity target) {
        // With only the activity given, its window's decor view is the search root, so any view in
        // the content layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FullImageViewActivity_ViewBinding(FullImageViewActivity target, View source) {
        this.target = target;

        target.photo_view = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photo_view'", PhotoView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FullImageViewActivity target = this.target;
        // Each binding unbinds once; a second call throws, because target is nulled before fields
        // are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.photo_view = null;
    }
}
