// Stand-in for the vector-child-finder library's drawable, written from its caller in this project
// (QuestionActivity): it draws a vector resource's filled paths and lets a caller recolour one path
// by its android:name.
package com.devs.vectorchildfinder;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.PathParser;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * Reads only the vector's viewport size and each path's name, path data and fill colour, then
 * draws the paths filled and scaled to the bounds. The library's drawable also applies group
 * transforms, strokes, tint, alpha and colour filters. This stub ignores all of those, and its
 * setAlpha and setColorFilter have empty bodies.
 */
public class VectorDrawableCompat extends Drawable {

    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    private final List<VFullPath> paths = new ArrayList<>();
    private float viewportWidth;
    private float viewportHeight;

    public static VectorDrawableCompat create(Resources resources, int vectorRes) {
        VectorDrawableCompat drawable = new VectorDrawableCompat();
        try (XmlResourceParser parser = resources.getXml(vectorRes)) {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG)
                    continue;
                if (parser.getName().equals("vector")) {
                    drawable.viewportWidth = parser.getAttributeFloatValue(ANDROID, "viewportWidth", 24);
                    drawable.viewportHeight = parser.getAttributeFloatValue(ANDROID, "viewportHeight", 24);
                } else if (parser.getName().equals("path")) {
                    drawable.paths.add(drawable.new VFullPath(parser.getAttributeValue(ANDROID, "name"),
                            PathParser.createPathFromPathData(parser.getAttributeValue(ANDROID, "pathData")),
                            parser.getAttributeIntValue(ANDROID, "fillColor", 0)));
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot read vector " + vectorRes, e);
        }
        return drawable;
    }

    public VFullPath findPath(String name) {
        for (VFullPath path : paths)
            if (name.equals(path.name))
                return path;
        return null;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.save();
        canvas.translate(bounds.left, bounds.top);
        canvas.scale(bounds.width() / viewportWidth, bounds.height() / viewportHeight);
        for (VFullPath path : paths)
            canvas.drawPath(path.path, path.paint);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public class VFullPath {
        private final String name;
        private final Path path;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        VFullPath(String name, Path path, int fillColor) {
            this.name = name;
            this.path = path;
            paint.setColor(fillColor);
        }

        /**
         * The path takes the colour the next time its view is drawn.
         */
        public void setFillColor(int fillColor) {
            paint.setColor(fillColor);
            invalidateSelf();
        }
    }
}
