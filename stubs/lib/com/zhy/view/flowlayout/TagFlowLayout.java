// Stand-in for hongyangAndroid's TagFlowLayout (com.zhy:flowlayout-lib, not served by any registry):
// a FlowLayout filled from a TagAdapter. A tap selects or unselects a tag (View.setSelected), up to
// maxSelectCount tags at once (0: tags are display-only; 1: a new tap moves the selection), then the
// OnTagClickListener is told.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedHashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter<?> adapter;
    private OnTagClickListener onTagClickListener;
    private int maxSelectCount = -1;
    private final Set<Integer> selected = new LinkedHashSet<>();

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        // No max_select attribute is read from attrs, unlike the library, so the limit stays -1
        // (unlimited) until setMaxSelectCount is called.
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public int getMaxSelectCount() {
        return maxSelectCount;
    }

    public void setMaxSelectCount(int count) {
        this.maxSelectCount = count;
        while (count >= 0 && selected.size() > count) {
            Integer first = selected.iterator().next();
            setChecked(first, false);
        }
    }

    public TagAdapter<?> getAdapter() {
        return adapter;
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.setOnDataChanged(this::changeAdapter);
        changeAdapter();
    }

    private void changeAdapter() {
        removeAllViews();
        selected.clear();
        bindTags(adapter);
    }

    private <T> void bindTags(TagAdapter<T> adapter) {
        Set<Integer> preChecked = adapter.getPreCheckedList();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            tagView.setClickable(true);
            tagView.setOnClickListener(v -> onTagTapped(v, position));
            addView(tagView);
            if (preChecked.contains(i)) {
                setChecked(i, true);
            }
        }
    }

    private void onTagTapped(View view, int position) {
        if (selected.contains(position)) {
            setChecked(position, false);
        } else if (maxSelectCount == 1 && selected.size() == 1) {
            setChecked(selected.iterator().next(), false);
            setChecked(position, true);
        } else if (maxSelectCount < 0 || selected.size() < maxSelectCount) {
            setChecked(position, true);
        }
        if (onTagClickListener != null) {
            onTagClickListener.onTagClick(view, position, this);
        }
    }

    private void setChecked(int position, boolean checked) {
        if (checked) {
            selected.add(position);
        } else {
            selected.remove(position);
        }
        View child = getChildAt(position);
        if (child != null) {
            // The tag view itself gets the selected state, so its drawables must use
            // state_selected. The library wraps each tag in a checkable view and sets the checked
            // state, so state_checked selectors that work there never change here.
            child.setSelected(checked);
        }
    }
}
