/*
 * An ImageView that draws its drawable as a circle or as a rounded rectangle, chosen by the type
 * attribute, with the corner radius taken from the radius attribute. Drawing paints through a
 * BitmapShader: on each draw the drawable is turned into a bitmap and scaled so it covers the
 * shape. In circle mode the view is measured as a square on the smaller measured side, which also
 * fixes the diameter used for scaling. In rounded mode the rectangle is rebuilt whenever the size
 * changes.
 */
package com.zallaro.runedu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.zallaro.runedu.R;
import com.zallaro.runedu.utils.ImageUtils;

public class ViewImageCircle extends ImageView
{
    private Context context;
    private Paint paint;
    /**
     * 0 draws a circle and 1 a rounded rectangle.
     */
    private int shapeType;
    private int borderRadius;
    /**
     * Set in onMeasure, and only in circle mode.
     */
    private int diameter;
    private int radius;
    private BitmapShader shader;
    private Matrix matrix;
    private RectF rect;

    public ViewImageCircle(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.context = context;
        initAttributes(attrs);
    }

    public ViewImageCircle(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        initAttributes(attrs);
    }

    public ViewImageCircle(Context context)
    {
        super(context);
        this.context = context;
        initAttributes(null);
    }

    private void initAttributes(AttributeSet attrs)
    {
        matrix = new Matrix();
        paint = new Paint();
        paint.setAntiAlias(true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ViewImageCircle);
        // The corner radius in pixels. When it is unset, 10dp is converted
        // for the screen density, e.g. 20px at density 2.
        this.borderRadius = typedArray.getDimensionPixelSize(R.styleable.ViewImageCircle_radius, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()));
        // The shape is 0 when unset.
        this.shapeType = typedArray.getInt(R.styleable.ViewImageCircle_type, 0);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (shapeType == 0)
        {
            // Taking the smaller side makes a square, so a 200 by 120 measure becomes 120 by 120
            // with a radius of 60.
            int width = Math.min(getMeasuredWidth(), getMeasuredHeight());
            diameter = width;
            radius = diameter / 2;
            setMeasuredDimension(width, width);
        }
    }

    private void updateShader()
    {
        Drawable drawable = getDrawable();
        if (null == drawable)
        {
            return;
        }

        // The bitmap is rebuilt from the drawable on every draw, so a new drawable shows at the
        // next draw.
        Bitmap bitmap = ImageUtils.drawableToBitmap(drawable);
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        float scale = 1.0f;
        if (shapeType == 0)
        {
            int bSize = Math.min(bitmap.getWidth(), bitmap.getHeight());
            // Scales the bitmap's shorter side to the diameter: a 400 by 300 bitmap with a
            // diameter of 120 gives 0.4, so the 300 side spans 120.
            scale = (1.0f * diameter) / bSize;
        }
        else if (shapeType == 1)
        {
            // The larger ratio makes the bitmap cover the whole view: a 100 by 50 bitmap in a 200
            // by 200 view gives max(2, 4) = 4, and the rounded shape clips the overflow.
            scale = Math.max(getWidth() * 1.0f / bitmap.getWidth(), getHeight() * 1.0f / bitmap.getHeight());
        }
        matrix.setScale(scale, scale);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        if (getDrawable() == null)
        {
            return;
        }

        updateShader();

        if (shapeType == 1)
        {
            // rect comes from onSizeChanged, so it matches the current view bounds.
            canvas.drawRoundRect(rect, borderRadius, borderRadius, paint);
        }
        else
        {
            // The circle is centered at (radius, radius), the middle of the square set in
            // onMeasure.
            canvas.drawCircle(radius, radius, radius, paint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        if (shapeType == 1)
        {
            this.rect = new RectF(0, 0, getWidth(), getHeight());
        }
    }
}
