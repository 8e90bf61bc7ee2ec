/*
 * After the server accepts the interest update, it rebuilds the local channel selection from the
 * reply's selected list. It then returns the chosen names to the caller with RESULT_OK, closes the
 * screen and sets the hobby fragment's refresh flag.
 */
package com.syroto.hobbysocial;

import android.app.Activity;
import android.content.Intent;

import com.syroto.hobbysocial.bean.ChannelItem;
import com.syroto.hobbysocial.fragment.ShowMyHobbyFragment;
import com.syroto.hobbysocial.model.v4.UpdateUserInterests;
import com.syroto.hobbysocial.network.API;

import java.util.ArrayList;
import java.util.List;

class InterestSaveSuccessListener extends API.SuccessListener<UpdateUserInterests> {
    final ActivityMeInterest activity;
    final ArrayList selectedNames;

    InterestSaveSuccessListener(ActivityMeInterest activity ,ArrayList<String> selectedNames ) {
        this.activity = activity;
        this.selectedNames = selectedNames;
    }

    public void handleSaveResponse(UpdateUserInterests response) {
        List<ChannelItem> myChannels =  this.activity.channelDb.toChannelItems(response.selected);
        // The stored selection is cleared before setAllSelected applies the channels built from
        // the reply.
        this.activity.channelDb.clearSelection();
        this.activity.channelDb.setAllSelected(myChannels);

        Intent b = new Intent();
        // The names sent back are the list given at construction, not the reply's selection; the
        // caller reads them under the key RESULT_INTERESTS.
        b.putStringArrayListExtra("RESULT_INTERESTS", selectedNames);
        this.activity.setResult(Activity.RESULT_OK, b);

        this.activity.finish();
        // mIntRefresh is static, so setting it after finish() still reaches the fragment class.
        ShowMyHobbyFragment.mIntRefresh = true;

        activity.loadingDialog.dismiss();
    }

    @Override
    public void onResponse(UpdateUserInterests response) {
        handleSaveResponse(response);
    }
}
