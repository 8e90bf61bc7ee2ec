/*
 * Fills a dialog Window from values stored beforehand through the setters. installContent requests
 * a window feature, sets input-method flags, inflates cgt_alert_dialog_custom and calls
 * setupPanels. setupPanels fills the message or list, buttons, title and custom view, hides each
 * panel with nothing to show, and binds the list adapter last. Most setters only store values and
 * take effect only if called before installContent, while setTitle, setMessage, setIcon and
 * setIconId also update views that already exist. Button clicks go to the shared
 * ButtonClickListener, which sends the stored Messages through the handler, and touches on the
 * outer panel go to TouchDismissListener.
 */
package com.syroto.hobbysocial.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import com.syroto.hobbysocial.R;

public class AlertController
{
  private final Context context;
  final DialogInterface dialogInterface;
  private final Window window;
  private CharSequence title;
  private CharSequence message;
  /**
   * Filled by DialogParams.createListView. When there is no message, setupScrollContent puts the
   * list in place of the scroll view.
   */
  ListView listView;
  private View customView;
  private int viewSpacingLeft;
  private int viewSpacingTop;
  private int viewSpacingRight;
  private int viewSpacingBottom;
  private boolean viewSpacingSet = false;
  Button positiveButton;
  private CharSequence positiveButtonText;
  Message positiveButtonMessage;
  Button negativeButton;
  private CharSequence negativeButtonText;
  Message negativeButtonMessage;
  Button neutralButton;
  private CharSequence neutralButtonText;
  Message neutralButtonMessage;
  private ScrollView scrollView;
  private Drawable icon;
  /**
   * -1 means unset, and 0 makes setupTitleView hide the title icon and give its padding to the
   * title text. A positive value is a drawable resource.
   */
  private int iconId = -1;
  ListAdapter adapter;
  int checkedItem = -1;
  private TextView titleView;
  private TextView messageView;
  private View customTitleView;
  private ImageView iconView;
  protected boolean isSetup;
  private boolean inverseBackground;
  boolean cancelOnTouchOutside = false;
  /**
   * Built from the DialogInterface. setButton wraps listeners in this handler's Messages, and
   * ButtonClickListener sends its after-click message here.
   */
  Handler handler;
  View.OnClickListener buttonHandler = new ButtonClickListener(this);

  public AlertController(Context context, DialogInterface di, Window window)
  {
    this.context = context;
    this.dialogInterface = di;
    this.window = window;
    this.handler = new DialogHandler(dialogInterface);
    this.isSetup = false;
  }

  /**
   * With a message, the text goes into the scroll view. Without one, the message view is removed
   * and the scroll view is swapped for the list, whose panel gets height 0 and weight 1 to fill
   * the spare height. If there is no list either, the whole content panel is hidden.
   */
  private void setupScrollContent(ViewGroup contentPanel)
  {
    this.scrollView = ((ScrollView)this.window.findViewById(R.id.cgt_alert_dialog_content_scroll_view));
    this.scrollView.setFocusable(false);

    this.messageView = ((TextView)this.window.findViewById(R.id.cgt_alert_dialog_content_message));

    if (this.messageView == null) {
      return;
    }

    if (this.message != null) {
      this.messageView.setText(this.message);
    }
    else {
      this.messageView.setVisibility(View.GONE);
      this.scrollView.removeView(this.messageView);

      if (this.listView != null)
      {
        contentPanel.removeView(this.scrollView);

        contentPanel.addView(this.listView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        contentPanel.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0F));
      }
      else
      {
        contentPanel.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Called only when exactly one button shows, and the cast requires the button's parent to be a
   * LinearLayout.
   */
  private void centerButton(Button button) {
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)button.getLayoutParams();
    params.gravity = Gravity.CENTER_HORIZONTAL;
    params.weight = 0.5F;
    button.setLayoutParams(params);
  }

  private void arrangeViews(LinearLayout topPanel, View contentPanel, View customPanel, boolean hasButtons, TypedArray attributes, boolean hasTitle, View buttonPanel)
  {
    View lastView = null;

    View[] views = new View[4];
    boolean[] useSpaces = new boolean[4];
    int index = 0;
    if (hasTitle) {
      views[index] = topPanel;
      useSpaces[index] = false;
      index++;
    }

    views[index] = (contentPanel.getVisibility() == 8 ? null : contentPanel);
    useSpaces[index] = (this.listView != null);
    index++;

    if (customPanel != null) {
      views[index] = customPanel;
      useSpaces[index] = this.inverseBackground;
      index++;
    }

    if (hasButtons) {
      views[index] = buttonPanel;
      useSpaces[index] = true;
    }

    boolean needsSpacing = false;
    int i = 0;
    int vlen = views.length;
    while (i < vlen) {
      View v = views[i];
      if (v != null) {
        if (lastView != null) {
          needsSpacing = true;
        }
        boolean useSpace = useSpaces[i];
        lastView = v;
      }
      i++;
    }

    // The adapter is bound here, after setupScrollContent has placed the list. A checked index
    // above -1 is both checked and scrolled to.
    if ((this.listView != null) && (this.adapter != null)) {
      this.listView.setAdapter(this.adapter);

      if (this.checkedItem > -1) {
        this.listView.setItemChecked(this.checkedItem, true);
        this.listView.setSelection(this.checkedItem);
      }
    }
  }

  /**
   * Searches depth-first from the last child backwards and returns true as soon as the view or any
   * descendant reports onCheckIsTextEditor. A view that is not a group and not an editor gives
   * false.
   */
  static boolean hasTextEditor(View v) {
    boolean result = true;
    if (!v.onCheckIsTextEditor()) {
      if ((v instanceof ViewGroup)) {
        ViewGroup group = (ViewGroup)v;
        int i = group.getChildCount();
        while (i > 0) {
          i--;
          if (hasTextEditor(group.getChildAt(i))) {
            return result;
          }
        }
        return false;
      }
      result = false;
    }
    return result;
  }

  /**
   * Returns whether a title shows, and a custom title view wins over text. A non-empty text title
   * takes a positive iconId first, then the Drawable; for iconId 0 it hides the icon and moves the
   * icon's padding onto the text. An iconId of -1 with no Drawable leaves the layout's icon as it
   * is. With no text, both the template and the icon are hidden.
   */
  private boolean setupTitleView(LinearLayout topPanel)
  {
    boolean hasTitle;
    if (this.customTitleView != null) {
      LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
              LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

      topPanel.addView(this.customTitleView, lp);
      this.window.findViewById(R.id.cgt_alert_dialog_title_template).setVisibility(View.GONE);
      hasTitle = true;
    } else {
      boolean hasTextTitle = !TextUtils.isEmpty(this.title);

      this.iconView = ((ImageView)this.window.findViewById(R.id.cgt_alert_dialog_title_icon));

      if (hasTextTitle)
      {
        this.titleView = ((TextView)this.window.findViewById(R.id.cgt_alert_dialog_title_text));

        this.titleView.setText(this.title);

        if (this.iconId > 0)
          this.iconView.setImageResource(this.iconId);
        else if (this.icon != null)
          this.iconView.setImageDrawable(this.icon);
        else if (this.iconId == 0)
        {
          this.titleView.setPadding(this.iconView.getPaddingLeft(), this.iconView.getPaddingTop(), this.iconView.getPaddingRight(), this.iconView.getPaddingBottom());

          this.iconView.setVisibility(View.GONE);
        }
        hasTitle = true;
      }
      else {
        this.window.findViewById(R.id.cgt_alert_dialog_title_template).setVisibility(View.GONE);
        this.iconView.setVisibility(View.GONE);
        hasTitle = false;
      }
    }
    return hasTitle;
  }

  /**
   * setupScrollContent runs first so that the list is in place, the title divider follows
   * hasTitle, and arrangeViews runs last to bind the adapter.
   */
  private void setupPanels()
  {
    ViewGroup parentPanel = (ViewGroup)this.window.findViewById(R.id.cgt_alert_dialog_panel_outter);

    ViewGroup customPanel = null;

    // Touches that reach the outermost panel go to TouchDismissListener, which dismisses the
    // dialog only when cancelOnTouchOutside is true.
    parentPanel.setOnTouchListener(new TouchDismissListener(this));

    ViewGroup contentPanel = (ViewGroup)this.window.findViewById(R.id.cgt_alert_dialog_content_scroll_view_panel);
    setupScrollContent(contentPanel);

    boolean hasButtons = setupButtons();
    LinearLayout topPanel = (LinearLayout)this.window.findViewById(R.id.cgt_alert_dialog_title_template);
    boolean hasTitle = setupTitleView(topPanel);

    if (!hasTitle) {
      topPanel.setVisibility(View.GONE);

      this.window.findViewById(R.id.common_alert_dialog_title_line).setVisibility(View.GONE);
    }
    else {
      this.window.findViewById(R.id.common_alert_dialog_title_line).setVisibility(View.VISIBLE);
    }

    View buttonPanel = this.window.findViewById(R.id.cgt_alert_dialog_button_panel);
    if (!hasButtons) {
      buttonPanel.setVisibility(View.GONE);

    }

    if (this.customView != null) {
      customPanel = (FrameLayout)this.window.findViewById(R.id.cgt_alert_dialog_custom_panel);

      FrameLayout custom = (FrameLayout)this.window.findViewById(R.id.cgt_alert_dialog_custom_content);

      custom.addView(this.customView, new ViewGroup.LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

      // Spacing from setView becomes padding on the custom frame. After setEmbeddedView, the frame
      // keeps its own padding.
      if (this.viewSpacingSet) {
        custom.setPadding(this.viewSpacingLeft, this.viewSpacingTop, this.viewSpacingRight, this.viewSpacingBottom);
      }

      // Weight 0 stops the custom panel from competing with the list for spare height.
      if (this.listView != null)
        ((LinearLayout.LayoutParams)customPanel.getLayoutParams()).weight = 0.0F;
    }
    else {
      this.window.findViewById(R.id.cgt_alert_dialog_custom_panel).setVisibility(View.GONE);
    }

    arrangeViews(topPanel, contentPanel, customPanel, hasButtons, null, hasTitle, buttonPanel);
  }

  /**
   * Each button shows only when its text is non-empty and then sets a bit: 1 for positive, 2 for
   * negative and 4 for neutral. Only a lone button is centered; for example, positive plus neutral
   * gives 5 and neither is moved. Listeners are attached even to hidden buttons.
   */
  private boolean setupButtons()
  {
    boolean hasButtons = false;

    this.positiveButton = ((Button)this.window.findViewById(R.id.cgt_alert_dialog_button1));
    this.positiveButton.setOnClickListener(this.buttonHandler);

    int whichButtons = 0;
    if (TextUtils.isEmpty(this.positiveButtonText)) {
      this.positiveButton.setVisibility(View.GONE);
    } else {
      this.positiveButton.setText(this.positiveButtonText);
      this.positiveButton.setVisibility(View.VISIBLE);
      whichButtons |= 1;
    }

    this.negativeButton = ((Button)this.window.findViewById(R.id.cgt_alert_dialog_button2));
    this.negativeButton.setOnClickListener(this.buttonHandler);

    if (TextUtils.isEmpty(this.negativeButtonText)) {
      this.negativeButton.setVisibility(View.GONE);
    } else {
      this.negativeButton.setText(this.negativeButtonText);
      this.negativeButton.setVisibility(View.VISIBLE);
      whichButtons |= 2;
    }

    this.neutralButton = ((Button)this.window.findViewById(R.id.cgt_alert_dialog_button3));
    this.neutralButton.setBackgroundResource(R.drawable.btn_dialog_neutral_bg);
    this.neutralButton.setOnClickListener(this.buttonHandler);

    if (TextUtils.isEmpty(this.neutralButtonText)) {
      this.neutralButton.setVisibility(View.GONE);
    } else {
      this.neutralButton.setText(this.neutralButtonText);
      this.neutralButton.setVisibility(View.VISIBLE);
      whichButtons |= 4;
    }

    if (whichButtons != 0) {
      if (whichButtons == 1)
      {
        centerButton(this.positiveButton);
      }
      else if (whichButtons == 2)
      {
        centerButton(this.negativeButton);
      }
      else if (whichButtons == 4)
      {
        centerButton(this.neutralButton);
      }

      hasButtons = true;
    }
    return hasButtons;
  }

  public void installContent()
  {
    // Window features must be requested before setContentView.
    this.window.requestFeature(1);

    // FLAG_ALT_FOCUSABLE_IM is set unless a custom view contains a text editor.
    if ((this.customView == null) || (!hasTextEditor(this.customView))) {
      this.window.setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
          WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    this.window.setContentView(R.layout.cgt_alert_dialog_custom);
    setupPanels();
  }

  /**
   * Stores the id for setupTitleView. If the icon view already exists, a positive id is shown at
   * once and 0 hides the icon, while negative ids change nothing visible.
   */
  public void setIconId(int resId) {
    this.iconId = resId;
    if (this.iconView != null)
      if (resId > 0) {
        this.iconView.setImageResource(this.iconId);
      }
      else if (resId == 0)
        this.iconView.setVisibility(View.GONE);
  }

  /**
   * With no explicit Message, a listener becomes a handler Message with the button id as what and
   * the listener as obj. -1, -2 and -3 fill the positive, negative and neutral slots, and any
   * other id throws. The button views read these values in setupButtons.
   */
  public void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener, Message msg)
  {
    if ((msg == null) && (listener != null)) {
      msg = this.handler.obtainMessage(whichButton, listener);
    }

    switch (whichButton) {
    case -1:
      this.positiveButtonText = text;
      this.positiveButtonMessage = msg;
      break;
    case -2:
      this.negativeButtonText = text;
      this.negativeButtonMessage = msg;
      break;
    case -3:
      this.neutralButtonText = text;
      this.neutralButtonMessage = msg;
      break;
    default:
      throw new IllegalArgumentException("Button does not exist");
    }
  }

  /**
   * A null Drawable is stored, but the icon view is left as it is.
   */
  public void setIcon(Drawable icon) {
    this.icon = icon;
    if ((this.iconView == null) || (this.icon == null))
      return;
    this.iconView.setImageDrawable(icon);
  }

  public void setView(View view, int viewSpacingLeft, int viewSpacingTop, int viewSpacingRight, int viewSpacingBottom)
  {
    this.customView = view;
    this.viewSpacingSet = true;
    this.viewSpacingLeft = viewSpacingLeft;
    this.viewSpacingTop = viewSpacingTop;
    this.viewSpacingRight = viewSpacingRight;
    this.viewSpacingBottom = viewSpacingBottom;
  }

  public void setTitle(CharSequence title)
  {
    this.title = title;

    if (this.titleView != null)
      this.titleView.setText(title);
  }

  /**
   * Only feeds cancelOnTouchOutside, which TouchDismissListener reads on each touch of the outer
   * panel.
   */
  public void setCancelable(boolean isCancelable)
  {
    this.cancelOnTouchOutside = isCancelable;
  }

  /**
   * Passes the key event to the scroll view for scrolling, and returns false before
   * installContent, when no scroll view exists yet. onKeyUp does the same.
   */
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    return (this.scrollView != null) && (this.scrollView.executeKeyEvent(event));
  }

  /**
   * Takes precedence over title text and icons in setupTitleView.
   */
  public void setCustomTitle(View customTitleView) {
    this.customTitleView = customTitleView;
  }

  public void setMessage(CharSequence message) {
    this.message = message;

    if (this.messageView != null)
      this.messageView.setText(message);
  }

  public void setInverseBackground(boolean inverseBackground)
  {
    this.inverseBackground = inverseBackground;
  }

  public boolean onKeyUp(int keyCode, KeyEvent event) {
    return (this.scrollView != null) && (this.scrollView.executeKeyEvent(event));
  }

  /**
   * Unlike setView, clears viewSpacingSet so that the custom frame keeps its layout padding.
   */
  public void setEmbeddedView(View view) {
    this.customView = view;
    this.viewSpacingSet = false;
  }
}
