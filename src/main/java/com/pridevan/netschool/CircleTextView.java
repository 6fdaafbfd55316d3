package com.pridevan.netschool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that draws a gray outlined circle on top of its text.
 */
public class CircleTextView extends TextView {
	private Paint mPaint;

	public CircleTextView(Context context) {
		super(context);
	}

	public CircleTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}


	//这个方法的calvas参数就是所有可操作的画布了
	@Override
	protected void onDraw(Canvas canvas) {
		// The circle is drawn after the text, so it sits over it.
		super.onDraw(canvas);

		//1.创建画笔对象
		mPaint = new Paint();
		//1.1设置绘制的图形为圆形
		RectF oval2 = new RectF();// 设置个新的长方形
		//1.2设置画笔的颜色
		mPaint.setColor(Color.GRAY);
		//1.3设置画笔的风格
		mPaint.setStyle(Paint.Style.STROKE); //画笔的风格：空心+实线
		//1.4设置抗锯齿，否则边框太粗糙
		mPaint.setAntiAlias(true);//用于防止边缘的锯齿,使图像边缘更加平滑
		//1.5计算宽高，这会影响你画笔的宽高
		int sz=0;
		// The smaller side sets the circle's size. On a 200x100 view with no padding, the bounds
		// are 100x100, so the circle stays inside the view.
		if(this.getMeasuredWidth()<this.getMeasuredHeight())
			sz=this.getMeasuredWidth();
		else
			sz=this.getMeasuredHeight();
		oval2.set(this.getPaddingLeft(), this.getPaddingTop(), sz-this.getPaddingRight(), sz-this.getPaddingBottom());
		//1.15绘制出来
		canvas.drawArc(oval2, 0, 360, false, mPaint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
