/*
 * Shows a wheel picker anchored to the bottom of the screen for choosing a height, and returns the
 * chosen label to the caller. onCreate fills the wheel with 51 labels: a below-1.50 m entry, 1.51
 * m to 1.99 m in steps of 0.01 m, and an above-2.00 m entry. Confirm returns the label under
 * RESULT_HEIGHT with RESULT_OK, and cancel returns RESULT_CANCELED with no data.
 */
package com.syroto.hobbysocial;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.syroto.hobbysocial.common.BaseActivity;
import com.syroto.hobbysocial.common.WheelPicker;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ActivityMeHeightInfo extends BaseActivity {

  private List<String> heightItems = new ArrayList<String>();
  private WheelPicker heightPicker;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.activity_gender_picker);

    heightItems.clear();
    heightItems.add("1.50米以下");
    heightItems.add("1.51米");
    float startValue = 1.51f;
    // Index k, for k from 1 to 49, shows 1.50 + 0.01·k metres. Repeated float additions drift
    // slightly, and the two-decimal format rounds them back, so the 48th pass still prints 1.99.
    for (int i = 0; i < 48; i++) {
      DecimalFormat format = new DecimalFormat("0.00");
      startValue += 0.01f;
      String heightString = format.format(startValue);
      heightItems.add(heightString + "米");
    }
    heightItems.add("2.00米以上");

    heightPicker = (WheelPicker) findViewById(R.id.picker);
    heightPicker.setOffset(3);
    heightPicker.setItems(heightItems);
    heightPicker.setSeletion(20); // default 1.70m.

    // Full width and bottom gravity make the window sit as a sheet at the screen's foot.
    WindowManager.LayoutParams lp = getWindow().getAttributes();
    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    lp.gravity = Gravity.BOTTOM;
    getWindow().setAttributes(lp);
  }

  public void onSelCancel(View view) {
    setResult(RESULT_CANCELED);
    finish();
  }

  public void onSelOk(View view) {
    // The result is the display label with its unit suffix, not a number.
    String height = heightPicker.getSeletedItem();
    Intent data = new Intent();
    data.putExtra("RESULT_HEIGHT", height);
    setResult(RESULT_OK, data);
    finish();
  }
}
