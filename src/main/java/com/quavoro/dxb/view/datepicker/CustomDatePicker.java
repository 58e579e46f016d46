package com.quavoro.dxb.view.datepicker;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.quavoro.dxb.utils.TimeUtils;

import java.util.Calendar;

/**
 * Picks a day between start and end (both yyyy-MM-dd HH:mm:ss), then, with showSpecificTime, the
 * hour and minute; the handler gets the choice as yyyy-MM-dd HH:mm:ss.
 */
public class CustomDatePicker {

    public interface ResultHandler {
        void handle(String time);
    }

    public interface CancelResultHandler {
        void handleCancel();
    }

    private final Context context;
    private final ResultHandler handler;
    private final CancelResultHandler cancelHandler;
    private final long startMillis;
    private final long endMillis;
    private boolean showSpecificTime;
    private boolean isLoop;

    public CustomDatePicker(Context context, ResultHandler handler, CancelResultHandler cancelHandler, String startDate, String endDate) {
        this.context = context;
        this.handler = handler;
        this.cancelHandler = cancelHandler;
        this.startMillis = TimeUtils.string2Millis(startDate);
        this.endMillis = TimeUtils.string2Millis(endDate);
    }

    public void showSpecificTime(boolean show) {
        showSpecificTime = show;
    }

    /** Whether the wheels wrap around (kept; the system pickers always scroll freely). */
    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }

    /** Opens at time (yyyy-MM-dd HH:mm:ss). */
    public void show(String time) {
        final Calendar calendar = Calendar.getInstance();
        long millis = TimeUtils.string2Millis(time);
        if (millis > 0) calendar.setTimeInMillis(millis);
        DatePickerDialog dateDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                calendar.set(year, month, dayOfMonth);
                if (!showSpecificTime) {
                    deliver(calendar);
                    return;
                }
                TimePickerDialog timeDialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        calendar.set(Calendar.MINUTE, minute);
                        if (startMillis > 0 && calendar.getTimeInMillis() < startMillis) calendar.setTimeInMillis(startMillis);
                        if (endMillis > 0 && calendar.getTimeInMillis() > endMillis) calendar.setTimeInMillis(endMillis);
                        deliver(calendar);
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
                timeDialog.setOnCancelListener(cancelListener());
                timeDialog.show();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        if (startMillis > 0) dateDialog.getDatePicker().setMinDate(startMillis);
        if (endMillis > 0) dateDialog.getDatePicker().setMaxDate(endMillis);
        dateDialog.setOnCancelListener(cancelListener());
        dateDialog.show();
    }

    private DialogInterface.OnCancelListener cancelListener() {
        return new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (cancelHandler != null) cancelHandler.handleCancel();
            }
        };
    }

    private void deliver(Calendar calendar) {
        calendar.set(Calendar.SECOND, 0);
        if (handler != null) handler.handle(TimeUtils.millis2String(calendar.getTimeInMillis()));
    }
}
