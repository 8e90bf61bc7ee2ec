package com.syroto.hobbysocial.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;
import android.text.TextUtils;

/**
 * Helps to dealt with Call Log.<br>
 * <b>CallLogUtil</b>
 */
public class CallLogUtil {

    /**
     * Process-wide singleton. The context passed on the first getInstance call is kept for the
     * life of the process.
     */
    private static CallLogUtil instance;
    private Context mContext;
    private static Uri mCallLogUri = CallLog.Calls.CONTENT_URI;

    /**
     * Call Log ID
     **/
    public static final String ID = CallLog.Calls._ID;
    /**
     * Call Log Name of sender / receiver
     **/
    public static final String NAME = CallLog.Calls.CACHED_NAME;
    /**
     * Call Log Phone Number of sender / receiver
     **/
    public static final String NUMBER = CallLog.Calls.NUMBER;
    /**
     * Call Log Date and Time
     **/
    public static final String DATE = CallLog.Calls.DATE;
    /**
     * Call Log New Call
     **/
    public static final String NEW = CallLog.Calls.NEW;
    /**
     * Call Log Duration
     **/
    public static final String DURATION = CallLog.Calls.DURATION;
    /**
     * Call Log Type(Incoming, outgoing, missed)
     **/
    public static final String TYPE = CallLog.Calls.TYPE;

    private CallLogUtil(Context context) {
        mContext = context;
    }

    /**
     * This method returns an instance of CallLogUtil Class.
     *
     * @param context context
     * @return the shared instance
     */
    public static synchronized CallLogUtil getInstance(Context context) {
        // Later calls ignore their context argument once the instance exists.
        if (instance == null) {
            instance = new CallLogUtil(context);
        }
        return instance;
    }

    /**
     * This method checks whether a call log entry with the given number, type and date exists.
     *
     * @param number phone number
     * @param callLogType call type
     * @param date call date
     * @return true if such an entry exists
     */
    private boolean isRecordExist(String number, String callLogType, String date) {
        boolean isExist = false;
        try {
            // Hyphens are stripped and only the last 10 characters are kept, so numbers that
            // differ only in country prefix or dash formatting compare equal.
            number = CommonMethod.getLast10(number.replace("-", ""));
            // The stored number also has its dashes removed, and the leading '%' makes this a
            // suffix match. For example, "+91 98765-43210" matches a stored "9876543210". Any
            // exception, including a null number, is swallowed and reported as not existing.
            Cursor cursor = mContext.getContentResolver().query(mCallLogUri, null, "replace(number,'-','') like '%'||?" + " and " + TYPE + "=? and " + DATE + "=?", new String[]{
                    number, callLogType, date
            }, null);
            if (cursor != null) {
                // The cursor is closed here because only the count is needed.
                isExist = cursor.getCount() > 0;
                cursor.close();
            }
        } catch (Exception e) {
        }
        return isExist;
    }

    /**
     * Delete All Call Log
     *
     * @return Number of Deleted Call Log entry
     */
    public int deleteAllCallLog() {
        int noOfCallLog = 0;
        try {
            // A null selection removes every row. Any failure is reported as 0 deleted.
            noOfCallLog = mContext.getContentResolver().delete(mCallLogUri, null, null);
        } catch (Exception e) {
            noOfCallLog = 0;
        }
        return noOfCallLog;
    }

    /**
     * Delete the call log
     *
     * @param callLogId call log id
     * @return true if an entry was deleted
     */
    public boolean deleteCallLog(long callLogId) {
        boolean isDeleted = false;
        try {
            // The id is a long, so concatenating it into the selection cannot inject text.
            int noOfCallLog = mContext.getContentResolver().delete(mCallLogUri, ID + "=" + callLogId, null);
            if (noOfCallLog > 0) {
                isDeleted = true;
            }
        } catch (Exception e) {
        }
        return isDeleted;
    }

    /**
     * Delete the call log by phone number
     *
     * @param phoneNumber number
     */
    public void deleteCallLogByPhone(String phoneNumber) {
        try {
            // Uses the same last-10-digit suffix match as isRecordExist, so several stored entries
            // may be deleted.
            phoneNumber = CommonMethod.getLast10(phoneNumber.replace("-", ""));
            if (TextUtils.isEmpty(phoneNumber)) {
                return;
            }
            mContext.getContentResolver().delete(mCallLogUri, "replace(number,'-','') like '%'||?", new String[]{
                phoneNumber
            });
        } catch (Exception e) {
        }
    }

    /**
     * Retrieve all call logs, newest first.
     *
     * @return cursor
     */
    public Cursor getAllCallLog() {
        Cursor cursor = null;
        // The returned cursor, which may be null on failure, must be closed by the caller.
        try {
            cursor = mContext.getContentResolver().query(mCallLogUri, null, null, null, DATE + " DESC");
        } catch (Exception e) {
        }
        return cursor;
    }

    /**
     * Return call log by id
     *
     * @param callLogId call log id
     * @return cursor
     */
    public Cursor getCallLog(long callLogId) {
        Cursor cursor = null;
        try {
            cursor = mContext.getContentResolver().query(mCallLogUri, null, ID + "=" + callLogId, null, null);
        } catch (Exception e) {

        }
        return cursor;
    }

    /**
     * Get call log by phone
     *
     * @param phoneNumber phone number
     * @return cursor
     */
    public Cursor getCallLogByPhone(String phoneNumber) {
        Cursor cursor = null;
        try {
            phoneNumber = CommonMethod.getLast10(phoneNumber.replace("-", ""));
            // Suffix match on the last 10 digits. A null phoneNumber throws inside the try, and
            // the method then returns null.
            cursor = mContext.getContentResolver().query(mCallLogUri, null, "replace(number,'-','') like '%'||?", new String[]{
                phoneNumber
            }, null);
        } catch (Exception e) {

        }
        return cursor;
    }

    /**
     * Get total call log count
     *
     * @return int
     */
    public int getCallLogCount() {

        Cursor cursor = null;
        int count = 0;
        try {
            // A null cursor or any exception yields 0.
            cursor = mContext.getContentResolver().query(mCallLogUri, null, null, null, CallLog.Calls.DATE + " DESC");
            if (cursor != null) {
                count = cursor.getCount();
                cursor.close();
            } else {
                count = 0;
            }
        } catch (Exception ex) {
            count = 0;
        }

        return count;
    }

    /**
     * return all incoming call logs
     *
     * @return cursor
     */
    public Cursor getIncomingCallLog() {
        Cursor cursor = null;
        try {
            cursor = mContext.getContentResolver().query(mCallLogUri, null, CallLog.Calls.TYPE + " = " + CallLog.Calls.INCOMING_TYPE, null, CallLog.Calls.DATE + " DESC");
        } catch (Exception e) {
        }
        return cursor;
    }

    /**
     * Get latest call log
     *
     * @return cursor
     */
    public Cursor getLatestCallLog() {
        Cursor cursor = null;
        try {
            // The highest _ID is treated as the latest entry, not the latest DATE. The limit is
            // appended to the sort clause.
            cursor = mContext.getContentResolver().query(mCallLogUri, null, null, null, CallLog.Calls._ID + " DESC limit 1");
        } catch (Exception e) {
        }
        return cursor;
    }

    /**
     * return all missed call logs
     *
     * @return cursor
     */
    public Cursor getMissedCallLog() {
        Cursor cursor = null;
        try {
            cursor = mContext.getContentResolver().query(mCallLogUri, null, CallLog.Calls.TYPE + " = " + CallLog.Calls.MISSED_TYPE, null, CallLog.Calls.DATE + " DESC");
        } catch (Exception e) {
        }
        return cursor;
    }

    /**
     * return all outgoing call logs
     *
     * @return cursor
     */
    public Cursor getOutGoingCallLog() {
        Cursor cursor = null;
        try {
            cursor = mContext.getContentResolver().query(mCallLogUri, null, CallLog.Calls.TYPE + " = " + CallLog.Calls.OUTGOING_TYPE, null, CallLog.Calls.DATE + " DESC");
        } catch (Exception e) {
        }
        return cursor;
    }

    /**
     * Insert call log details into the system
     * @param number   phone number
     * @param duration call duration
     * @param date     call date and time
     * @param outgoing call type
     * @return call log id, 0 if failed.
     */
    public int insertCalllog(String number, String duration, String date, String outgoing) {
        // 0 means failure: a thrown exception, a null insert result, or a non-numeric last path
        // segment.
        int id = 0;
        try {
            ContentValues values = new ContentValues();
            values.put(NUMBER, number);
            values.put(CallLogUtil.DATE, date);
            values.put(CallLog.Calls.TYPE, outgoing);
            values.put(DURATION, duration);
            // The new row id is read from the last segment of the returned content URI.
            id = Integer.parseInt(mContext.getContentResolver().insert(mCallLogUri, values).getLastPathSegment());
        } catch (Exception e) {

        }
        return id;
    }

    /**
     * Insert call log details into the system if the call log not exist
     * @param number   phone number
     * @param duration call duration
     * @param outgoing call type
     * @param date     call date and time
     */
    public void insertCalllogIfNoExist(String number, String duration, String outgoing, String date) {
        // All four fields must be non-empty. Otherwise nothing is inserted and nothing is
        // reported.
        if(!TextUtils.isEmpty(number) && !TextUtils.isEmpty(duration) && !TextUtils.isEmpty(outgoing) && !TextUtils.isEmpty(date)) {
            // Duplicates are judged by number suffix, type and exact date only; duration is not
            // compared.
            if(!isRecordExist(number, outgoing, date)) {
                try {
                    insertCalllog(number, duration, date, outgoing);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
