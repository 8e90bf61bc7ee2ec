/*
 * Fills a ListView with activities from LocalData's first test set. onCreateView inflates the
 * layout with the app fonts and keeps the list. Then onActivityCreated runs an AsyncTask: its
 * background step reads the data, and onPostExecute attaches an ActivityAdapter on the UI thread.
 */
package com.syroto.hobbysocial.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.syroto.hobbysocial.R;
import com.syroto.hobbysocial.adapter.ActivityAdapter;
import com.syroto.hobbysocial.bean.ActivityBean;
import com.syroto.hobbysocial.util.FontUtil;
import com.syroto.hobbysocial.util.LocalData;

import java.util.ArrayList;
import java.util.List;

public class ActRunStateFragment extends Fragment{

	private DanielTask mTask;
	FragmentActivity mContext;
	List<ActivityBean> mDatas;
	ActivityAdapter mAdapter;
	
	ListView containerView;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		mContext = getActivity();
		// Each activity creation runs a new task, so the data is read again rather than reused.
		mTask = new DanielTask();
		mTask.execute();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View mView = inflater.inflate(R.layout.act_run_state_layout,container,false);
		FontUtil.changeFonts((ViewGroup) mView);
		containerView = (ListView)mView.findViewById(R.id.act_run_list);
		return mView;
	}
	
	
	private class DanielTask extends
	AsyncTask<Void, Void, List<ActivityBean>> {
		@Override
		protected List<ActivityBean> doInBackground(Void... params) {
			if(mDatas == null)
				mDatas = new ArrayList<ActivityBean>();
			mDatas.clear();
			// This fragment differs from its siblings only in its layout ids and in calling
			// getActivities1FromTestData.
			mDatas = LocalData.getInstance().getActivities1FromTestData();
			return mDatas;
		}

		@Override
		protected void onPostExecute(List<ActivityBean> result) {
			mAdapter = new ActivityAdapter(mContext, result);
			// Setting the adapter needs the UI thread, which onPostExecute provides, and needs
			// containerView, which onCreateView has already assigned.
			containerView.setAdapter(mAdapter);
		}
	}
	
}
