/*
 * Lets the user pick interests through a hobby category fragment and sends the chosen set to the
 * server. onCreate adds the fragment only when the container holds none, so a recreated activity
 * reuses the fragment the manager restored. The right title button reads the fragment's user
 * adapter and collects the ids and names of the chosen channels. It then shows a loading dialog
 * and posts the ids. The success and error listeners both receive this activity, and the success
 * listener also gets the names list.
 */
package com.syroto.hobbysocial;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;

import com.syroto.hobbysocial.bean.ChannelItem;
import com.syroto.hobbysocial.common.TitleActivity;
import com.syroto.hobbysocial.database.ChannelDao;
import com.syroto.hobbysocial.fragment.HobbyCategoryFragment;
import com.syroto.hobbysocial.model.v4.Interest;
import com.syroto.hobbysocial.model.v4.UpdateInterestsRequest;
import com.syroto.hobbysocial.model.v4.UpdateUserInterests;
import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.util.DialogUtil;
import com.syroto.hobbysocial.util.FontUtil;
import com.syroto.hobbysocial.view.LoadingDialog2;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：选择更多兴趣
</p>
 */
public class ActivityMeInterest extends TitleActivity {
    /**
     * Holds this activity once onCreate runs; it is later used to build the loading dialog.
     */
    private Context context;
    ChannelDao channelDb;

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private Fragment hobbyFragment;

    LoadingDialog2 loadingDialog;

    public static Intent newIntent(Context context,
            ArrayList<Interest> selectedInterests,ArrayList<Interest> interestList) {
        Intent intent = new Intent(context, ActivityMeInterest.class);

        return intent;
    }

    @SuppressWarnings("unused")
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, otherwise the platform throws,
        // so this call has to stay ahead of the layout.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.me_interest);
        context = this;
        // 手动设置字体
        FontUtil.changeFonts(getContentView());
        setTitleLeftText("\u9009\u62e9\u5174\u8da3");
        setRightButtonText("\u786e\u5b9a");
        setRightButtonBackground(R.drawable.title_bar_right_button_bg);


        channelDb = new ChannelDao(context);

        fragmentManager = this.getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // Looking up the container first means a configuration change, which restores fragments,
        // does not stack a second copy on top.
        hobbyFragment = fragmentManager.findFragmentById(R.id.hobby_fragment_container);
        if (hobbyFragment == null) {
            // counter is a static field on ChannelDao, so this value is seen by every other
            // reader of it. It is set before newInstance, which receives the same value.
            ChannelDao.counter = 3;
            hobbyFragment = HobbyCategoryFragment.newInstance(
                    ChannelDao.counter,
                    null,null,null,null,
                    -1,
                    null,
                    null,
                    null);
            fragmentTransaction.add(
                    R.id.hobby_fragment_container,
                    hobbyFragment).commit();
        }
    }

    @Override
    public void onRightButtonClicked(View view) {
        super.onRightButtonClicked(view);
        // The cast relies on the container holding the HobbyCategoryFragment created in onCreate;
        // with no user adapter yet the tap is ignored and nothing is sent.
        if (((HobbyCategoryFragment)hobbyFragment).userAdapter == null) {
            return;
        }

        // Copies the adapter's channels into a new list so the loop walks a snapshot; ids feed the
        // request and names go to the success listener.
        List<ChannelItem> userChannels = new ArrayList<ChannelItem>(((HobbyCategoryFragment)hobbyFragment).userAdapter.getChannels());
        List<Integer> interestIds = new ArrayList<Integer>();
        ArrayList<String> interestNames = new ArrayList<String>();
        // An empty selection only shows a toast, so a post always carries at least one interest
        // id.
        if(userChannels.size() == 0) {
            DialogUtil.shortToast("\u8bf7\u9009\u62e9\u81f3\u5c11\u4e00\u9879\u5174\u8da3");
        }else {
            for(ChannelItem interest : userChannels) {
                interestIds.add(interest.getId());
                interestNames.add(interest.getName());
            }

            // Kept in a field rather than a local so the dialog stays reachable after this method
            // returns while the request is in flight.
            loadingDialog = LoadingDialog2.createLoadingDialog(context, "\u5174\u8da3\u66f4\u65b0\u4e2d\u2026");
            loadingDialog.show();

            // The id list and true go into UpdateInterestsRequest.create; the reply is parsed as
            // UpdateUserInterests and routed to exactly one of the two listeners.
            API.post(UpdateInterestsRequest.create(interestIds,true), UpdateUserInterests.class, new InterestSaveSuccessListener(
                    this, interestNames), new InterestSaveErrorListener(this));

        }

    }
}
