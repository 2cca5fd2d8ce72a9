// Stand-in for pickerview's PickerView (org.jaaksi:pickerview, not served by any registry): one
// wheel column. It draws visibleItemCount rows with the selected item in the middle; a vertical drag
// moves the selection by whole rows (wrapping round when circulation is on).
package org.jaaksi.pickerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PickerView<T> extends View {

    public interface OnSelectedListener {
        void onSelected(PickerView<?> pickerView, int position);
    }

    private final List<T> items = new ArrayList<>();
    private final List<CharSequence> texts = new ArrayList<>();
    private int selectedPosition;
    private int visibleItemCount = 5;
    private boolean circulation = true;
    private OnSelectedListener onSelectedListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downY;

    public PickerView(Context context) {
        super(context);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setVisibleItemCount(int count) {
        visibleItemCount = count;
        requestLayout();
        invalidate();
    }

    public void setIsCirculation(boolean circulation) {
        this.circulation = circulation;
        invalidate();
    }

    /** Replaces the items with their display texts; the selection keeps its position where it can. */
    public void setItems(List<T> newItems, List<CharSequence> newTexts) {
        items.clear();
        items.addAll(newItems);
        texts.clear();
        texts.addAll(newTexts);
        selectedPosition = Math.max(0, Math.min(selectedPosition, items.size() - 1));
        invalidate();
    }

    public T getSelectedItem() {
        return items.isEmpty() ? null : items.get(selectedPosition);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        if (items.isEmpty()) {
            return;
        }
        if (circulation) {
            position = ((position % items.size()) + items.size()) % items.size();
        } else {
            position = Math.max(0, Math.min(position, items.size() - 1));
        }
        if (position != selectedPosition) {
            selectedPosition = position;
            invalidate();
            if (onSelectedListener != null) {
                onSelectedListener.onSelected(this, position);
            }
        }
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.onSelectedListener = listener;
    }

    private float itemHeight() {
        return paint.getTextSize() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * visibleItemCount);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (texts.isEmpty()) {
            return;
        }
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        int half = visibleItemCount / 2;
        for (int offset = -half; offset <= half; offset++) {
            int index = selectedPosition + offset;
            if (circulation) {
                index = ((index % texts.size()) + texts.size()) % texts.size();
            } else if (index < 0 || index >= texts.size()) {
                continue;
            }
            paint.setColor(offset == 0 ? Color.BLACK : Color.GRAY);
            float baseline = centerY + offset * itemHeight - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(texts.get(index).toString(), getWidth() / 2f, baseline, paint);
        }
    }

    /**
     * Unlike the library's wheel, which scrolls smoothly, flings with the drag's velocity and
     * settles on an item with an animation, this stub has no fling, no velocity tracking and no
     * animation. Each drag step jumps straight to the new row, and lifting the finger does nothing
     * further.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                int rows = (int) ((downY - event.getY()) / itemHeight());
                if (rows != 0) {
                    setSelectedPosition(selectedPosition + rows);
                    downY -= rows * itemHeight();
                }
                return true;
            default:
                return true;
        }
    }
}
