// Stand-in for the vector-child-finder library, written from its caller in this project: it puts a
// vector resource on an image view and finds that vector's paths by name.
package com.devs.vectorchildfinder;

import android.content.Context;
import android.widget.ImageView;

public class VectorChildFinder {

    private final VectorDrawableCompat vectorDrawable;

    public VectorChildFinder(Context context, int vectorRes, ImageView imageView) {
        vectorDrawable = VectorDrawableCompat.create(context.getResources(), vectorRes);
        imageView.setImageDrawable(vectorDrawable);
    }

    public VectorDrawableCompat.VFullPath findPathByName(String name) {
        return vectorDrawable.findPath(name);
    }
}
