/*
 * Applies the app typeface AppApplication.tf to text views, either a single one or every one found
 * by walking a view tree.
 */
package com.syroto.hobbysocial.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syroto.hobbysocial.app.AppApplication;

/**
 * 把应用字体 AppApplication.tf 设到文字控件上
 */
public class FontUtil {

    /**
     * 递归设置 root 下所有 TextView(含 Button、EditText)的字体
     */
    public static void changeFonts(ViewGroup root) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View v = root.getChildAt(i);
            // A TextView is never descended into; only plain ViewGroups are recursed, so nested
            // layouts at any depth are covered.
            if (v instanceof TextView) {
                ((TextView) v).setTypeface(AppApplication.tf);
            } else if (v instanceof ViewGroup) {
                changeFonts((ViewGroup) v);
            }
        }
    }

    public static void changeViewFonts(TextView textView, Context context) {
        textView.setTypeface(AppApplication.tf);
    }
}
