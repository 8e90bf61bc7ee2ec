/*
 * ListView subclass that adds only a package-visible recycleOnMeasure flag, true by default. Its
 * three constructors pass their arguments straight to the matching ListView constructors.
 */
package com.syroto.hobbysocial.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class AlertController$RecycleListView extends ListView
{
  boolean recycleOnMeasure = true;

  public AlertController$RecycleListView(Context context) {
    super(context);
  }

  public AlertController$RecycleListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public AlertController$RecycleListView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }
}
