/*
 * Draws its text with a linear colour gradient. The constructor reads the start colour, end colour
 * and direction from the a styleable, with black as the default colour. onDraw builds a shader
 * across the measured width or height on every draw, and the setters redraw the view.
 */
package com.melvolio.song.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.melvolio.song.R;

public class GradientTextView extends AppCompatTextView {

  /**渐变的开始色*/
  public int startColor;
  /**渐变的结束色*/
  public int endColor;
  /**渐变的方向，0为横向，其他为竖向*/
  public int gradientDirection;

  public GradientTextView(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    gradientDirection = 0;
    if (attrs != null) {
      // 读取样式配置
      final TypedArray typedArray = context.obtainStyledAttributes(attrs, com.melvolio.song.R.styleable.a);
      startColor = typedArray.getColor(R.styleable.a_gradientStart, ContextCompat.getColor(getContext(), R.color.black));
      endColor = typedArray.getColor(R.styleable.a_gradientEnd, ContextCompat.getColor(getContext(), R.color.black));
      gradientDirection = typedArray.getInt(R.styleable.a_gradientOrientation, 0);
      typedArray.recycle();
    }
  }

  @Override
  public void onDraw(final Canvas canvas) {
    Shader lgs;
    if (gradientDirection == 0) {
      // A direction of 0 runs the gradient left to right across the measured width; any other
      // value runs it top to bottom.
      lgs = new LinearGradient(0, 0, getMeasuredWidth(), 0, this.startColor, this.endColor, Shader.TileMode.REPEAT);
    } else {
      lgs = new LinearGradient(0, 0, 0, getMeasuredHeight(), this.startColor, this.endColor, Shader.TileMode.REPEAT);
    }
    // The shader is set on the text paint just before the normal text drawing, so the glyphs are
    // filled with the gradient.
    getPaint().setShader(lgs);
    super.onDraw(canvas);
  }

  /** 设置渐变的结束色 */
  public void setEndColor(final int endColor) {
    this.endColor = endColor;
    // invalidate schedules onDraw, which builds a new shader with the new colour.
    this.invalidate();
  }

  /** 设置渐变的开始色 */
  public void setStartColor(final int startColor) {
    this.startColor = startColor;
    this.invalidate();
  }
}
