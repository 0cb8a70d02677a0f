/*
 * Picasso transformation that returns a new square bitmap, the side of the source's shorter edge,
 * with the source's centre drawn inside a circle and the corners left transparent.
 */
package com.brinetor.qijubang.View;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Crops the centre square of the image to a circle.
 */
public class CropCircleTransformation implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // Shifts the shader so the centred square lines up with the output; e.g. a 400×300 source
        // gives size 300 and a shift of −50 on x and 0 on y.
        matrix.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        // Picasso requires a transformation that returns a new bitmap to recycle the source.
        source.recycle();
        return bitmap;
    }

    @Override
    public String key() {
        // Picasso puts this into the cache key, so cached results are shared by every use of this
        // transformation.
        return "circle";
    }
}
