/*
 * Draws text with an outline by keeping a hidden second TextView built from the same context and
 * attributes, so it gets the same text size and font. Its paint strokes the glyph edges in the
 * border colour. Layout parameters, measuring, layout and drawing on this view are mirrored onto
 * that copy. The copy is drawn first, so the normal text is painted over it.
 */
package com.zenvovo.tinygamebox.ui.main.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvovo.tinygamebox.R;

public class StrokeTextView extends TextView {


    /**
     * Never attached to a window; it is only measured, laid out and drawn through this view's
     * overrides.
     */
    private TextView borderText = null;

    public StrokeTextView(Context context) {
        super(context);
        borderText = new TextView(context);
        init();
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderText = new TextView(context, attrs);
        init();
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        borderText = new TextView(context, attrs, defStyle);
        init();
    }

    public void init() {
        TextPaint borderPaint = borderText.getPaint();
        // The stroke is centred on the glyph outline, so about half of its 10 pixels shows outside
        // the fill drawn on top.
        borderPaint.setStrokeWidth(10);                         //设置描边宽度
        borderPaint.setStyle(Paint.Style.STROKE);               //对文字只描边
        borderText.setTextColor(getResources().getColor(R.color.border_text));       //设置描边颜色
        borderText.setGravity(getGravity());
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        borderText.setLayoutParams(params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        CharSequence borderContent = borderText.getText();
        // Text on this view is copied to the outline only here, so the two stay in step on each
        // measure pass; a changed text also requests a redraw.
        if (borderContent == null || !borderContent.equals(this.getText())) {
            borderText.setText(getText());
            this.postInvalidate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measured with the same specs so both texts get the same size and line breaks.
        borderText.measure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        borderText.layout(left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Outline first, then the normal text over it.
        borderText.draw(canvas);
        super.onDraw(canvas);
    }
}
