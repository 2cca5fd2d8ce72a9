// Stand-in for pickerview's TimePicker (org.jaaksi:pickerview, not served by any registry): a dialog
// with one PickerView column per type bit (1 year, 2 month, 4 day, 8 hour, 16 minute) that only offers
// dates inside the range; confirm hands the picked date to the OnTimeSelectListener.
// The dialog's frame is the app's layout "dialog_pickerview_default" (btn_cancel, btn_confirm,
// tv_title), found by name because this stand-in has no resources of its own; the columns are added
// below it. Column views carry their type bit as tag.
package org.jaaksi.pickerview.picker;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.jaaksi.pickerview.widget.PickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TimePicker {

    public static final int TYPE_YEAR = 1;
    public static final int TYPE_MONTH = 2;
    public static final int TYPE_DAY = 4;
    public static final int TYPE_HOUR = 8;
    public static final int TYPE_MINUTE = 16;

    public static final SimpleDateFormat DEFAULT_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    public static final SimpleDateFormat DEFAULT_TIME_FORMAT = new SimpleDateFormat("HH:mm", Locale.getDefault());

    private static final int[] COLUMN_TYPES = {TYPE_YEAR, TYPE_MONTH, TYPE_DAY, TYPE_HOUR, TYPE_MINUTE};
    private static final int[] CALENDAR_FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE};

    public interface OnTimeSelectListener {
        void onTimeSelect(TimePicker picker, Date date);
    }

    public interface Formatter {
        CharSequence format(TimePicker picker, int type, int position, long value);
    }

    public interface Interceptor {
        void intercept(PickerView<?> pickerView, LinearLayout.LayoutParams params);
    }

    private final Context context;
    private final int type;
    private final OnTimeSelectListener listener;
    private long startMillis;
    private long endMillis;
    private long selectedMillis;
    private Formatter formatter;
    private Interceptor interceptor;
    private final List<PickerView<Integer>> columns = new ArrayList<>();
    private final List<Integer> columnTypes = new ArrayList<>();
    private Dialog dialog;

    private TimePicker(Builder builder) {
        this.context = builder.context;
        this.type = builder.type;
        this.listener = builder.listener;
        this.startMillis = builder.startMillis;
        this.endMillis = builder.endMillis;
        this.selectedMillis = Math.max(startMillis, Math.min(builder.selectedMillis, endMillis));
        this.formatter = builder.formatter;
        this.interceptor = builder.interceptor;
    }

    public boolean hasType(int type) {
        return (this.type & type) == type;
    }

    public void show() {
        if (dialog == null) {
            dialog = createDialog();
        }
        dialog.show();
    }

    private Dialog createDialog() {
        Dialog dialog = new Dialog(context);
        int layoutId = context.getResources().getIdentifier("dialog_pickerview_default", "layout", context.getPackageName());
        LinearLayout root = (LinearLayout) LayoutInflater.from(context).inflate(layoutId, null, false);
        LinearLayout columnsLayout = new LinearLayout(context);
        columnsLayout.setOrientation(LinearLayout.HORIZONTAL);
        Calendar selected = Calendar.getInstance();
        selected.setTimeInMillis(selectedMillis);
        for (int i = 0; i < COLUMN_TYPES.length; i++) {
            if (!hasType(COLUMN_TYPES[i])) {
                continue;
            }
            PickerView<Integer> column = new PickerView<>(context);
            column.setTag(COLUMN_TYPES[i]);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            if (interceptor != null) {
                interceptor.intercept(column, params);
            }
            columnsLayout.addView(column, params);
            columns.add(column);
            columnTypes.add(i);
        }
        root.addView(columnsLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        fillColumns(0, selected);
        root.findViewById(id("btn_cancel")).setOnClickListener(v -> dialog.dismiss());
        root.findViewById(id("btn_confirm")).setOnClickListener(v -> {
            dialog.dismiss();
            Calendar picked = currentCalendar();
            long millis = Math.max(startMillis, Math.min(picked.getTimeInMillis(), endMillis));
            listener.onTimeSelect(this, new Date(millis));
        });
        dialog.setContentView(root);
        return dialog;
    }

    private int id(String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    /** The selected date: shown columns from the wheels, the other fields from the initial date. */
    private Calendar currentCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(selectedMillis);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        for (int c = 0; c < columns.size(); c++) {
            int field = CALENDAR_FIELDS[columnTypes.get(c)];
            Integer value = columns.get(c).getSelectedItem();
            if (value == null) {
                continue;
            }
            if (field == Calendar.DAY_OF_MONTH) {
                calendar.set(field, Math.min(value, calendar.getActualMaximum(field)));
            } else {
                calendar.set(field, field == Calendar.MONTH ? value - 1 : value);
            }
        }
        return calendar;
    }

    /**
     * Refills the columns from index `from` on, so each offers only the values that keep the date
     * inside the range given the columns before it; each keeps the value of `wanted` where it can.
     */
    private void fillColumns(int from, Calendar wanted) {
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(startMillis);
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(endMillis);
        Calendar work = Calendar.getInstance();
        work.clear();
        boolean atStart = true;
        boolean atEnd = true;
        int c = 0;
        for (int i = 0; i < CALENDAR_FIELDS.length; i++) {
            int field = CALENDAR_FIELDS[i];
            int min = field == Calendar.YEAR ? start.get(field) : work.getActualMinimum(field);
            int max = field == Calendar.YEAR ? end.get(field) : work.getActualMaximum(field);
            if (atStart) {
                min = Math.max(min, start.get(field));
            }
            if (atEnd) {
                max = Math.min(max, end.get(field));
            }
            int value;
            boolean shown = c < columnTypes.size() && columnTypes.get(c) == i;
            if (shown) {
                PickerView<Integer> column = columns.get(c);
                if (c >= from) {
                    int keep = wanted.get(field);
                    List<Integer> values = new ArrayList<>();
                    List<CharSequence> texts = new ArrayList<>();
                    int keepPosition = 0;
                    for (int v = min; v <= max; v++) {
                        int shownValue = field == Calendar.MONTH ? v + 1 : v;
                        if (v == Math.max(min, Math.min(keep, max))) {
                            keepPosition = values.size();
                        }
                        texts.add(format(COLUMN_TYPES[i], values.size(), shownValue));
                        values.add(shownValue);
                    }
                    column.setItems(values, texts);
                    column.setOnSelectedListener(null);
                    column.setSelectedPosition(keepPosition);
                    final int index = c;
                    column.setOnSelectedListener((pickerView, position) -> fillColumns(index + 1, currentCalendar()));
                }
                Integer item = column.getSelectedItem();
                value = item == null ? min : (field == Calendar.MONTH ? item - 1 : item);
                c++;
            } else {
                value = Math.max(min, Math.min(wanted.get(field), max));
            }
            work.set(field, value);
            atStart = atStart && value == start.get(field);
            atEnd = atEnd && value == end.get(field);
        }
    }

    private CharSequence format(int columnType, int position, int value) {
        if (formatter != null) {
            return formatter.format(this, columnType, position, value);
        }
        return String.valueOf(value);
    }

    public static class Builder {
        private final Context context;
        private final int type;
        private final OnTimeSelectListener listener;
        private long startMillis;
        private long endMillis;
        private long selectedMillis;
        private Formatter formatter;
        private Interceptor interceptor;

        public Builder(Context context, int type, OnTimeSelectListener listener) {
            this.context = context;
            this.type = type;
            this.listener = listener;
            Calendar calendar = Calendar.getInstance();
            selectedMillis = calendar.getTimeInMillis();
            calendar.add(Calendar.YEAR, -50);
            startMillis = calendar.getTimeInMillis();
            calendar.add(Calendar.YEAR, 100);
            endMillis = calendar.getTimeInMillis();
        }

        public Builder setRangDate(long startMillis, long endMillis) {
            this.startMillis = startMillis;
            this.endMillis = endMillis;
            return this;
        }

        public Builder setSelectedDate(long millis) {
            this.selectedMillis = millis;
            return this;
        }

        public Builder setFormatter(Formatter formatter) {
            this.formatter = formatter;
            return this;
        }

        public Builder setInterceptor(Interceptor interceptor) {
            this.interceptor = interceptor;
            return this;
        }

        public TimePicker create() {
            return new TimePicker(this);
        }
    }
}
