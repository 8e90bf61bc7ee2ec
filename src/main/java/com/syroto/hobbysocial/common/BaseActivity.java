/*
 * Base activity that fills annotated fields of the concrete subclass from the launching intent and
 * tracks a per-page refer value. onCreate and onNewIntent call initParams. It builds a cached
 * name-to-field table for the subclass once, reads values from either the query of a URI with the
 * app's scheme or the intent extras, converts them to the field types and writes them by
 * reflection. Values of refer-flagged fields come back to onCreate; the chosen refer survives
 * recreation through saved state and is pushed to API on every resume. Lifecycle hooks also start
 * and stop sensor collection for listed page classes and report pause and resume to the statistics
 * service.
 */
package com.syroto.hobbysocial.common;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Pair;

import com.baidu.mobstat.StatService;
import com.syroto.hobbysocial.base.Config;
import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.util.LogUtil;
import com.syroto.hobbysocial.util.SensorCollectManager;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class BaseActivity extends FragmentActivity {
    /**
     * Shared by all instances and keyed by concrete class, so the reflection over declared fields
     * runs once per class; each inner map goes from parameter name to its annotation and field.
     */
    private static Map<Class<? extends BaseActivity>, Map<String , Pair<Parameter, Field>>> classParamFields
            = new HashMap<Class<? extends BaseActivity>, Map<String , Pair<Parameter, Field>>>();

    /**
     * Pages whose exact class is listed here collect sensor data while resumed; matching uses ==,
     * so a subclass of a listed page does not match.
     */
    private static Class[] antiSpamPages = {
    };

    private boolean antiSpamNeed = false;

    /**
     * True when the current intent's data URI uses the scheme from Config; it is set on each
     * initParams call, so subclasses can read it after onCreate or onNewIntent.
     */
    protected boolean mIsFromWeb = false;

    private static final String STATE_REFER = "state_refer";
    /**
     * Taken from the first refer parameter in onCreate; stays null when the page has none.
     */
    private String refer = null;

    /**
     * Runs on every onStart and only ever sets the flag to true, never back to false.
     */
    private void antiSpamEnabled() {
        Class<? extends BaseActivity> current = this.getClass();
        for (Class<?> c : antiSpamPages) {
            if (current == c) {
                antiSpamNeed = true;
                break;
            }
        }
    }

    /**
     * Looks up each registered name in the extras and keeps only non-null values, raw as the
     * Bundle stores them; nothing is converted here, so a mismatched extra fails later in
     * field.set. Requires the cache entry that initParams builds first.
     */
    private Map<String, Object> getParamsFromIntent(Intent intent) {
        Map<String, Pair<Parameter, Field>> fields = classParamFields.get(this.getClass());
        Map<String, Object> params = new HashMap<String, Object>();
        Set<String> keys = fields.keySet();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : keys) {
                Parameter parameter = fields.get(key).first;
                Object value = extras.get(parameter.name());
                if (value != null) {
                    params.put(parameter.name(), value);
                }
            }
        }
        return params;
    }

    /**
     * Splits the query into name=value pairs and converts each value to the target field's type.
     * For example, id=42&flag=1 with an int id and a boolean flag gives {id: 42, flag: true}.
     * Names with no annotated field are ignored.
     */
    private Map<String, Object> getParamsFromWeb(Uri uri) {
        Map<String, Pair<Parameter, Field>> fields = classParamFields.get(this.getClass());
        Map<String, Object> params = new HashMap<String, Object>();
        String queryString = uri.getQuery();
        if (!TextUtils.isEmpty(queryString)) {
            String[] items = queryString.split("&");
            for (String item : items) {
                String[] keyValues = item.split("=");
                // A pair with an empty value (a= splits to one item) or with an extra = in the
                // value splits to another length and is skipped.
                if (keyValues.length == 2) {
                    String name = keyValues[0];
                    Pair<Parameter, Field> pair = fields.get(name);
                    if (pair != null) {
                        String value = keyValues[1];
                        Class type = pair.second.getType();
                        Object v;
                        try {
                            // Booleans accept 0 and 1 as well as true/false, and chars keep only
                            // the first character. Enums keep digit-only text as an Integer for
                            // the ordinal or valueOf(int) step and other text as a constant name.
                            // Any other type receives the raw string.
                            v = type == Integer.class || type == int.class ? Integer.parseInt(value)
                                : type == Long.class || type == long.class ? Long.parseLong(value)
                                : type == Boolean.class || type == boolean.class ? ("0".equals(value) ? false : "1".equals(value) ? true : Boolean.parseBoolean(value))
                                : type == Character.class || type == char.class ? value.charAt(0)
                                : type == Float.class || type == float.class ? Float.parseFloat(value)
                                : type == Double.class || type == double.class ? Double.parseDouble(value)
                                : type == Byte.class || type == byte.class ? Byte.valueOf(value)
                                : type.isEnum() ? (TextUtils.isDigitsOnly(value) ? Integer.parseInt(value) : value)
                                : value;
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            // A value that fails to parse, such as age=abc for an int field or an
                            // overflowing number, is dropped and the field is left untouched.
                            continue;
                        }
                        params.put(name, v);
                    }
                }
            }
        }
        return params;
    }

    /**
     * Returns only the refer-flagged parameters, as strings; every matched field is set in place
     * as a side effect. Only fields declared on the concrete class are scanned, not those of its
     * superclasses.
     */
    protected final Map<String, String> initParams(Intent intent) {
        Map<String, Pair<Parameter, Field>> fields = classParamFields.get(this.getClass());
        if (fields == null) {
            fields = new HashMap<String, Pair<Parameter, Field>>();
            Field[] declaredFields = this.getClass().getDeclaredFields();
            for(Field field : declaredFields) {
                Parameter parameter = field.getAnnotation(Parameter.class);
                if (parameter != null) {
                    // When two fields share a parameter name, only the later one stays in the
                    // table.
                    fields.put(parameter.name(), new Pair<Parameter, Field>(parameter, field));
                }
            }
            classParamFields.put(this.getClass(), fields);
        }

        Uri uri = intent.getData();
        // A URI with the app scheme means the page came from a web link, so the extras are
        // ignored; otherwise only the extras are read.
        if (uri != null && Config.getScheme().equals(uri.getScheme())) {
            mIsFromWeb = true;
        } else {
            mIsFromWeb = false;
        }
        Map<String, Object> params = mIsFromWeb ? getParamsFromWeb(uri) : getParamsFromIntent(intent);

        Map<String, String> refers = new HashMap<String, String>();
        if (!fields.isEmpty()) {
            Set<Map.Entry<String, Object>> entries = params.entrySet();
            for (Map.Entry<String, Object> item : entries) {
                // Every params key came from this table, so these lookups always find an entry.
                Field field = fields.get(item.getKey()).second;
                boolean isRefer = fields.get(item.getKey()).first.refer();
                if (isRefer) {
                    refers.put(item.getKey(), item.getValue().toString());
                }
                // Needed because the annotated fields may be private.
                field.setAccessible(true);
                try {
                    // enum
                    Object value = item.getValue();
                    Class type = field.getType();
                    if (type.isEnum()) {
                        Object[] enums = type.getEnumConstants();
                        if (value instanceof String) {
                            // A name with no matching constant throws IllegalArgumentException,
                            // which is caught below, and the field stays unchanged.
                            value = Enum.valueOf(type, value.toString());
                        } else if (value instanceof Integer) {
                            int ordinal = (Integer) value;
                            boolean hasValueOf = false;
                            try {
                                // An enum that declares a static valueOf(int) maps the number
                                // itself; otherwise the number is treated as an ordinal, so 1 on
                                // {A, B, C} gives B.
                                Method valueOf = type.getDeclaredMethod("valueOf", int.class);
                                if (valueOf != null) {
                                    value = valueOf.invoke(null, ordinal);
                                    hasValueOf = true;
                                }
                            } catch (NoSuchMethodException e) {
                                // 不需要处理
                            }
                            // An out-of-range ordinal leaves value as an Integer, so field.set
                            // throws IllegalArgumentException, which is caught, and the field
                            // keeps its prior value.
                            if (!hasValueOf && ordinal >= 0 && ordinal < enums.length) {
                                value = enums[ordinal];
                            }
                        }
                    }
                    if (value != null) {
                        // The catches below only log, so one bad parameter does not stop the rest
                        // from being set.
                        field.set(this, value);
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
        return refers;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Map<String, String> refers = initParams(getIntent());
        if (!refers.isEmpty()) {
            // With several refer parameters, HashMap iteration order decides which one is kept.
            refer = refers.values().iterator().next();
        }

        LogUtil.d(this.getClass().getSimpleName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The returned refers are ignored, so refer keeps its value from onCreate or saved state
        // while the fields take the new intent's values.
        initParams(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (antiSpamNeed)
            SensorCollectManager.getInstance().stop();
        // Paired with the call in onResume so the statistics service sees each period the page is
        // in front.
        StatService.onPause(this);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // refer is taken from the refer parameters in onCreate, read back from saved state here
        // and written by onSaveInstanceState.
        refer = savedInstanceState.getString(STATE_REFER);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (antiSpamNeed)
            SensorCollectManager.getInstance().start();
        // Each resume sets this page's refer on API, even a null one, so API holds the value of
        // the page most recently resumed.
        API.setRefer(refer);
        StatService.onResume(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Written before super so it is stored in the same Bundle that onRestoreInstanceState
        // reads back.
        outState.putString(STATE_REFER, refer);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        antiSpamEnabled();
    }
}
