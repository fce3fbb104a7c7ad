/*
 * ImageView that, once it has a drawable, measures as a square with its height following the width
 * it is offered. setSideMargin shrinks a margin to about a seventh and applies it to both sides;
 * it needs RelativeLayout parameters already attached.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class SquareImageView extends ImageView {

	public SquareImageView(Context context) {
		super(context);
	}

	public SquareImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
    @Override 
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) { 
    	// Without a drawable, normal measuring applies; with one, the spec size is used whatever
    	// the mode, so an offered 300 px gives 300x300.
    	if(getDrawable()!= null)	{
	        int width = MeasureSpec.getSize(widthMeasureSpec); 
	        setMeasuredDimension(width, width); 
    	}
    	else
    		super.onMeasure(widthMeasureSpec, heightMeasureSpec); 
    }
    
    private int scaleMargin(int margin)	{
    	// 50 gives 7.0, which rounds to 7; 10 gives 1.4, which rounds to 1.
    	return (int) Math.round(margin*0.14); // Magic number!!! 0.14 ~= 1/7
    }
    
    public void setSideMargin(int margin)	{
    	int scaledMargin = scaleMargin(margin);
    	// The view must already sit in a RelativeLayout; setLayoutParams reapplies the params so
    	// the new margins take effect.
    	RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) getLayoutParams();
    	rlp.leftMargin=scaledMargin;
    	rlp.rightMargin=scaledMargin;
    	setLayoutParams(rlp);
    }
}
