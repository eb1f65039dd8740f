package com.raldador.youzi.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A red bubble with white text, for unread counts. The bubble is a pill as tall as the view and at
 * least as wide as it is tall, so one digit shows in a circle.
 */
public class BubbleTextView extends TextView {

    private final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bubbleRect = new RectF();
    private int bubbleNum;

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bubblePaint.setColor(Color.RED);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
    }

    /**
     * Shows the count, "99+" above 99. A count of 0 or less hides the bubble.
     */
    public void setBubbleNum(int num) {
        bubbleNum = num;
        setText(num > 99 ? "99+" : String.valueOf(num));
        setVisibility(num > 0 ? VISIBLE : GONE);
    }

    public int getBubbleNum() {
        return bubbleNum;
    }

    /**
     * Shows the text in place of the count. The stored count is kept.
     */
    public void setBubbleText(String text) {
        setText(text);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getMeasuredWidth() < getMeasuredHeight()
                && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            setMeasuredDimension(getMeasuredHeight(), getMeasuredHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        bubbleRect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(bubbleRect, radius, radius, bubblePaint);
        super.onDraw(canvas);
    }
}
