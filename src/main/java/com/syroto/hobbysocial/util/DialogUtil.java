/*
 * Shows centred toasts and alert-style dialogs, re-posting each request to the main looper when it
 * is called from another thread. The static toast methods share one Toast and one Handler, both
 * built when the class initialises from AppApplication.getApp(), so that application object must
 * exist before first use. Each instance keeps its latest text dialog and view dialog in fields and
 * dismisses the old one before showing a new one, so it tracks at most one of each. createDialog
 * and createViewDialog return untracked dialogs. showWaiting and hideWaiting add and remove an
 * overlay view directly through WindowManager.
 */
package com.syroto.hobbysocial.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnClickListener;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.syroto.hobbysocial.R;
import com.syroto.hobbysocial.app.AppApplication;
import com.syroto.hobbysocial.dialog.AppAlertDialog;
import com.syroto.hobbysocial.dialog.DialogBuilder;

public class DialogUtil {
	/**
	 * Bound to the application's main looper during class initialisation, so posts from any thread
	 * run on the UI thread.
	 */
	private static Handler handler = new Handler(AppApplication.getApp()
			.getMainLooper());
	/**
	 * A single Toast reused by every call. Each toast call swaps in a new view and duration on
	 * this same instance instead of creating a new Toast.
	 */
	private static Toast toast = new Toast(AppApplication.getApp().getApplicationContext());

	/**
	 * Inflated once by showWaiting and kept until hideWaiting clears it. hideWaiting tests for
	 * null to decide whether there is anything to remove.
	 */
	private View waitView;

	/**
	 * Holds the most recent dialogs shown by this instance, so each one can be dismissed before
	 * its replacement is shown.
	 */
	private AppAlertDialog mViewDialog;
	private AppAlertDialog mTextDialog;

	/**
	 * The left callback is tied to the positive button and the right callback to the negative
	 * button.
	 */
	public static interface ButtonClickListener {
		public void OnLeftButtonClick();

		public void OnRightButtonClick();
	}

	/*
	 * This may be called outside the UI thread.
	 */
	public static void shortToast(int resID) {
		// Resolves the text through the application's resources, so any Context works, then
		// delegates to the String overload.
		shortToast(AppApplication.getApp().getResources().getString(resID));
	}

	/*
	 * This may be called outside the UI thread.
	 */
	public static void shortToast(final String text) {
		// Toast views must be built on the UI thread. From any other thread the work is posted to
		// the handler, and this method returns before the toast appears.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			handler.post(new Runnable() {

				@Override
				public void run() {
					toast(text, false);
				}
			});
		} else {
			toast(text, false);
		}
	}
	
	public static void longToast(int resID) {
		longToast(AppApplication.getApp().getResources().getString(resID));
	}
	
	/**
	 * Behaves like shortToast but passes true, which selects Toast.LENGTH_LONG.
	 */
	public static void longToast(final String text) {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			handler.post(new Runnable() {

				@Override
				public void run() {
					toast(text, true);
				}
			});
		} else {
			toast(text, true);
		}
	}

	@SuppressLint("InflateParams")
	static void toast(String text, boolean isLonger) {
		// Any failure, such as a missing message view, is caught and discarded, so the toast is
		// simply not shown and the caller is never told.
		try {
			LayoutInflater inflater = LayoutInflater.from(AppApplication.getApp()
					.getApplicationContext());
			View view = inflater.inflate(R.layout.toast_layout, null);
			assert view != null;
			TextView tv = (TextView) view.findViewById(R.id.message);
			tv.setText(text);
			// Offsets of 0, 0 keep the toast exactly at screen centre.
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.setDuration(isLonger ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
			toast.setView(view);
			toast.show();
		} catch (Exception e) {
			return;
		}
	}

	public void showLoadingDialog(Context context, String msg) {
		// Passes no title, buttons or listener, only the message. The cancellable defaults of the
		// longer overloads still apply.
		showDialog(context, null, null, null, null, msg);
	}

	public void showDialog(Context context, String left_button,
			String right_button, ButtonClickListener listener, String msg) {
		showDialog(context, null, left_button, right_button, listener, msg);
	}

	public void showDialog(Context context, String title, String left_button,
			String right_button, ButtonClickListener listener, String msg) {
		// Fills in the defaults: cancellable, cancelled by touching outside, and no cancel
		// listener.
		showDialog(context, title, left_button, right_button,
				listener, msg, true, true, null);
	}

	public void showDialog(final Context context, final String title,
			final String left_button, final String right_button,
			final ButtonClickListener listener, final String msg,
			final boolean cancelable,
			final boolean canceledOnTouchOutside, final OnCancelListener onCancelListener) {
		// Off the UI thread, a new Handler is created on the context's main looper for every call.
		// The dialog then appears asynchronously, after this method has returned.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			Handler uiHandler = new Handler(context.getMainLooper());
			uiHandler.post(new Runnable() {
				@Override
				public void run() {
					dialog(context, title, left_button, right_button,
							listener, msg, cancelable, canceledOnTouchOutside,
							onCancelListener);
				}
			});
		} else {
			dialog(context, title, left_button, right_button,
					listener, msg, cancelable, canceledOnTouchOutside,
					onCancelListener);
		}
	}

	/**
	 * Dismisses any previous text dialog first, so mTextDialog only ever refers to the newest one.
	 */
	final void dialog(Context context, String title, String left_button,
			String right_button, final ButtonClickListener listener,
			String msg, boolean cancelable,
			boolean canceledOnTouchOutside, OnCancelListener onCancelListener) {
		dismissDialog();
		DialogBuilder b = new DialogBuilder(context);
		b.setTitle(title);
		b.setMessage(msg);
		// Here the cancel listener goes to the builder. viewDialog instead sets it on the dialog
		// after it is shown.
		b.setOnCancelListener(onCancelListener);
		OnClickListener l = new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Click codes other than positive or negative, such as neutral, fall through with
				// no callback.
				if (which == DialogInterface.BUTTON_POSITIVE) {
					if (listener != null) {
						listener.OnLeftButtonClick();
					}
				}  else if (which == DialogInterface.BUTTON_NEGATIVE){
					if (listener != null) {
						listener.OnRightButtonClick();
					}
				}
			}
		};
		b.setPositiveButton(left_button, l);
		b.setNegativeButton(right_button, l);
		// The dialog is already visible when cancellability is applied, because both setters run
		// after show().
		mTextDialog = b.show();
		mTextDialog.setCancelable(cancelable);
		mTextDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
	}

	public void showViewDialog(Context context, String left_button,
			String right_button, ButtonClickListener listener, View contentView) {
		// Passes a null title, which viewDialog skips because it is empty.
		showViewDialog(context, null, left_button, right_button, listener, contentView);
	}

	public void showViewDialog(Context context, String title,
			String left_button, String right_button,
			ButtonClickListener listener, View contentView) {
		showViewDialog(context, title, left_button, right_button,
				listener, contentView, true, true, null);
	}

	public void showViewDialog(Context context, String title,
			String left_button, String right_button,
			ButtonClickListener listener, View contentView, boolean cancelable,
			boolean canceledOnTouchOutside, OnCancelListener onCancelListener) {
		// This chain always ends by passing -1 as backgroundColor.
		showViewDialog(context, title, left_button, right_button,
				listener, contentView, cancelable, canceledOnTouchOutside,
				onCancelListener, -1);
	}

	public void showViewDialog(final Context context, final String title,
			final String left_button, final String right_button,
			final ButtonClickListener listener, final View contentView,
			final boolean cancelable,
			final boolean canceledOnTouchOutside, final OnCancelListener onCancelListener,
			final int backgroundColor) {
		// Uses the same thread switch as showDialog. The content view is only touched inside
		// viewDialog, on the UI thread.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			Handler uiHandler = new Handler(context.getMainLooper());
			uiHandler.post(new Runnable() {
				@Override
				public void run() {
					viewDialog(context, title, left_button, right_button,
							listener, contentView, cancelable,
							canceledOnTouchOutside, onCancelListener, backgroundColor);
				}
			});
		} else {
			viewDialog(context, title, left_button, right_button,
					listener, contentView, cancelable, canceledOnTouchOutside,
					onCancelListener, backgroundColor);
		}
	}

	final void viewDialog(Context context, String title, String left_button,
			String right_button, final ButtonClickListener listener,
			View contentView, boolean cancelable,
			boolean canceledOnTouchOutside, OnCancelListener onCancelListener,
			int backgroundColor) {
		// Replaces any view dialog this instance is tracking. The text dialog is left alone.
		dismissViewDialog();
		DialogBuilder b = new DialogBuilder(context);
		// The title is set only when non-empty. dialog() passes its title to the builder even when
		// it is null.
		if (!TextUtils.isEmpty(title)) {
			b.setTitle(title);
		}
		b.setCustomView(contentView);
		OnClickListener ll = new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (which == DialogInterface.BUTTON_POSITIVE) {
					if (listener != null) {
						listener.OnLeftButtonClick();
					}
				}  else if (which == DialogInterface.BUTTON_NEGATIVE){
					if (listener != null) {
						listener.OnRightButtonClick();
					}
				}
			}
		};
		b.setPositiveButton(left_button, ll);
		b.setNegativeButton(right_button, ll);
		mViewDialog = b.show();
		mViewDialog.setCancelable(cancelable);
		mViewDialog.setOnCancelListener(onCancelListener);
		mViewDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
		// Applied last, after the dialog is showing, so the title bar colour changes on a visible
		// dialog.
		mViewDialog.setTitleBarColor(backgroundColor);
	}

	/**
	 * The dialog is not stored in a field and does not replace a tracked one, so the caller owns
	 * dismissing it. No thread switch is done here.
	 */
	public AppAlertDialog createDialog(Context context, String title, String left_button,
			String right_button, final ButtonClickListener listener,
			String msg) {
		DialogBuilder b = new DialogBuilder(context);
		b.setTitle(title);
		b.setMessage(msg);
		OnClickListener ll = new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (which == DialogInterface.BUTTON_POSITIVE) {
					if (listener != null) {
						listener.OnLeftButtonClick();
					}
				}  else if (which == DialogInterface.BUTTON_NEGATIVE){
					if (listener != null) {
						listener.OnRightButtonClick();
					}
				}
			}
		};
		b.setPositiveButton(left_button, ll);
		b.setNegativeButton(right_button, ll);
		return b.show();
	}

	/**
	 * Like createDialog, but with a custom content view, and the title is skipped when empty.
	 */
	public AppAlertDialog createViewDialog(Context context, String title,
			String left_button, String right_button,
			final ButtonClickListener listener, View contentView) {
		DialogBuilder b = new DialogBuilder(context);
		if (!TextUtils.isEmpty(title)) {
			b.setTitle(title);
		}
		b.setCustomView(contentView);
		OnClickListener ll = new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (which == DialogInterface.BUTTON_POSITIVE) {
					if (listener != null) {
						listener.OnLeftButtonClick();
					}
				}  else if (which == DialogInterface.BUTTON_NEGATIVE){
					if (listener != null) {
						listener.OnRightButtonClick();
					}
				}
			}
		};
		b.setPositiveButton(left_button, ll);
		b.setNegativeButton(right_button, ll);
		return b.show();
	}

	public void dismissDialog() {
		// If isShowing or dismiss throws, the catch returns before mTextDialog is cleared, so the
		// stale reference stays in the field.
		try {
			if (mTextDialog != null) {
				if (mTextDialog.isShowing())
					mTextDialog.dismiss();
			}
			mTextDialog = null;
		} catch (Exception e) {
			return;
		}
	}

	public void dismissViewDialog() {
		// Unlike dismissDialog there is no try block, so an exception from dismiss reaches the
		// caller and mViewDialog keeps its old value.
		if (mViewDialog != null && mViewDialog.isShowing()) {
			mViewDialog.dismiss();
		}
		mViewDialog = null;
	}

	/**
	 * 
	 * <br>
	 * Description: 显示等待对话框
	 * 
	 */
	public final void showWaiting(Context context, boolean namable) {
		try {
			WindowManager.LayoutParams params = null;
			// With namable true the overlay is fullscreen, blurs what is behind it and takes focus
			// and touches, blocking input to the window below. With false it is neither focusable
			// nor touchable, so touches pass through to the windows beneath. Both variants keep
			// the screen on.
			if (namable) {
				params = new WindowManager.LayoutParams(
						WindowManager.LayoutParams.WRAP_CONTENT,
						WindowManager.LayoutParams.WRAP_CONTENT,
						WindowManager.LayoutParams.TYPE_APPLICATION,
						WindowManager.LayoutParams.FLAG_FULLSCREEN
								| WindowManager.LayoutParams.FLAG_BLUR_BEHIND
								| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
						PixelFormat.TRANSLUCENT);

			} else {
				params = new WindowManager.LayoutParams(
						WindowManager.LayoutParams.WRAP_CONTENT,
						WindowManager.LayoutParams.WRAP_CONTENT,
						WindowManager.LayoutParams.TYPE_APPLICATION,
						WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
								| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
								| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
						PixelFormat.TRANSLUCENT);
			}
			WindowManager mWindowManager = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			// The view is reused across calls. Calling showWaiting twice without hideWaiting hands
			// the same view to addView again, and the resulting exception is swallowed.
			if (waitView == null) {
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				waitView = inflater
						.inflate(R.layout.dialog_wait_layout, null);
			}
			// Any failure in adding the view is discarded by the catch below, so the caller cannot
			// tell whether the overlay appeared.
			mWindowManager.addView(waitView, params);

		} catch (Throwable e) {
			return;
		}
	}

	/**
	 * 
	 * <br>
	 * Description: 隐藏等待对话框
	 * 
	 */
	public final void hideWaiting(Context context) {
		try {
			// A non-null waitView is removed and then cleared. If removeView throws, for example
			// because the view was never added, the catch runs before the clear, so waitView keeps
			// its value.
			if (waitView != null) {
				WindowManager mWindowManager = (WindowManager) context
						.getSystemService(Context.WINDOW_SERVICE);
				mWindowManager.removeView(waitView);
				waitView = null;
			}
		} catch (Throwable e) {
			return;
		}
	}
}
