/*
 * Routes clicks from title-bar views to TitleActivity by view id. Both btn_left and btn_left_rel
 * lead to onLeftButtonClicked, btn_right and btn_right2 go to their own handlers, and any other id
 * is ignored.
 */
package com.syroto.hobbysocial.common;

import android.view.View;

import com.syroto.hobbysocial.R;

class TitleClickListener implements View.OnClickListener {
    final TitleActivity titleActivity;

    TitleClickListener(TitleActivity titleActivity) {
        this.titleActivity = titleActivity;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                this.titleActivity.onLeftButtonClicked(view);
                break;
            case R.id.btn_left_rel:
                this.titleActivity.onLeftButtonClicked(view);
                break;
            case R.id.btn_right:
                this.titleActivity.onRightButtonClicked(view);
                break;
            case R.id.btn_right2:
                this.titleActivity.onRightButton2Clicked(view);
                break;
        }
    }
}
