/*
 * Base fragment activity that fills @Parameter fields of the concrete subclass from its intent,
 * keeps a refer value for the page and toggles sensor collection. It follows the same steps as
 * BaseActivity but does no statistics reporting. initParams caches the annotated fields per class
 * in its own static map, separate from BaseActivity's. It then reads values from the query of a
 * URI with the app scheme or from the intent extras, converts them and sets them by reflection.
 * onCreate keeps one refer value, which is saved and restored across recreation and passed to API
 * on each resume.
 */
package com.syroto.hobbysocial.common;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Pair;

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

public class BaseFragmentActivity extends FragmentActivity {
	/**
	 * Keyed by concrete class so each class's declared fields are scanned only once; the inner
	 * keys are parameter names.
	 */
	private static Map<Class<? extends BaseFragmentActivity>, Map<String , Pair<Parameter, Field>>> classParamFields
	= new HashMap<Class<? extends BaseFragmentActivity>, Map<String , Pair<Parameter, Field>>>();

    private static Class[] antiSpamPages = {
    };

	private boolean antiSpamNeed = false;

	protected boolean mIsFromWeb = false;

	private static final String STATE_REFER = "state_refer";
	private String refer = null;

	/**
	 * Compares exact classes; runs on each onStart and only ever sets the flag.
	 */
	private void antiSpamEnabled() {
		Class<? extends BaseFragmentActivity> current = this.getClass();
		for (Class<?> c : antiSpamPages) {
			if (current == c) {
				antiSpamNeed = true;
				break;
			}
		}
	}

	/**
	 * Copies non-null extras under each registered name without converting types; relies on the
	 * cache entry initParams created.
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

	private Map<String, Object> getParamsFromWeb(Uri uri) {
		Map<String, Pair<Parameter, Field>> fields = classParamFields.get(this.getClass());
		Map<String, Object> params = new HashMap<String, Object>();
		String queryString = uri.getQuery();
		if (!TextUtils.isEmpty(queryString)) {
			String[] items = queryString.split("&");
			for (String item : items) {
				String[] keyValues = item.split("=");
				// Empty values and values that contain = do not split into two parts and are
				// skipped.
				if (keyValues.length == 2) {
					String name = keyValues[0];
					Pair<Parameter, Field> pair = fields.get(name);
					if (pair != null) {
						String value = keyValues[1];
						Class type = pair.second.getType();
						Object v;
						try {
							// Converts by field type. For example, flag=0 for a boolean gives
							// false, and type=2 for an enum field gives Integer 2 for the ordinal
							// or valueOf(int) step in initParams.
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
							// An unparsable or overflowing number drops only this parameter.
							continue;
						}
						params.put(name, v);
					}
				}
			}
		}
		return params;
	}

	protected final Map<String, String> initParams(Intent intent) {
		Map<String, Pair<Parameter, Field>> fields = classParamFields.get(this.getClass());
		if (fields == null) {
			fields = new HashMap<String, Pair<Parameter, Field>>();
			Field[] declaredFields = this.getClass().getDeclaredFields();
			for(Field field : declaredFields) {
				Parameter parameter = field.getAnnotation(Parameter.class);
				if (parameter != null) {
					fields.put(parameter.name(), new Pair<Parameter, Field>(parameter, field));
				}
			}
			classParamFields.put(this.getClass(), fields);
		}

		Uri uri = intent.getData();
		if (uri != null && Config.getScheme().equals(uri.getScheme())) {
			mIsFromWeb = true;
		} else {
			mIsFromWeb = false;
		}
		// Only one source is read: the web query when the scheme matches, the extras otherwise.
		Map<String, Object> params = mIsFromWeb ? getParamsFromWeb(uri) : getParamsFromIntent(intent);
		Map<String, String> refers = new HashMap<String, String>();
		if (!fields.isEmpty()) {
			Set<Map.Entry<String, Object>> entries = params.entrySet();
			for(Map.Entry<String, Object> item : entries) {
				// All params keys come from the table, so both lookups find an entry.
				Field field = fields.get(item.getKey()).second;
				boolean isRefer = fields.get(item.getKey()).first.refer();
				if(isRefer) {
					refers.put(item.getKey(), item.getValue().toString());
				}
				field.setAccessible(true);
				try {
					// enum
					Object value = item.getValue();
					Class type = field.getType();
					if (type.isEnum()) {
						Object[] enums = type.getEnumConstants();
						if (value instanceof String) {
							// An unknown constant name throws IllegalArgumentException, which is
							// caught below, and the field stays as it was.
							value = Enum.valueOf(type, value.toString());
						} else if (value instanceof Integer) {
							int ordinal = (Integer) value;
							boolean hasValueOf = false;
							try {
								Method valueOf = type.getDeclaredMethod("valueOf", int.class);
								if (valueOf != null) {
									value = valueOf.invoke(null, ordinal);
									hasValueOf = true;
								}
							} catch (NoSuchMethodException e) {
								// 不需要处理
							}
							// Without a static valueOf(int) the number is an ordinal; an
							// out-of-range ordinal reaches field.set as an Integer, fails there
							// and is caught below.
							if (!hasValueOf && ordinal >= 0 && ordinal < enums.length) {
								value = enums[ordinal];
							}
						}
					}
					
					if(value != null)
						field.set(this, value);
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
			// With more than one refer parameter, the pick depends on HashMap iteration order.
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

		// Only the fields take the new intent's values; refer is not updated.
		initParams(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if(antiSpamNeed)
			SensorCollectManager.getInstance().stop();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		refer = savedInstanceState.getString(STATE_REFER);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(antiSpamNeed)
			SensorCollectManager.getInstance().start();
		// Pushes this page's refer, possibly null, so API holds the value of the page most
		// recently resumed.
		API.setRefer(refer);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putString(STATE_REFER, refer);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		antiSpamEnabled();
	}


}
