/*
 * Base fragment that wraps each subclass's content in a vertical root with a shared title bar on
 * top. onCreateView builds the root once: it inflates the title bar, then the layout from
 * getMainLayoutId, then calls init. Later calls return the same root detached from its old parent,
 * so init does not run again. The title and button setters act on views found in the title bar, so
 * onCreateView must have run before they are called. The right side shows a text button, an image
 * button or a custom view, and the last setter called records which one getRightButton and
 * setRightButtonVisible act on.
 */
package com.syroto.hobbysocial.common;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syroto.hobbysocial.R;
import com.syroto.hobbysocial.util.AppUtil;
import com.syroto.hobbysocial.util.LogUtil;

public abstract class BaseFragment extends Fragment {

    protected LinearLayout mRootView; // fragment顶部的view
    private View mMainView; // fragment的mainView
    private RelativeLayout mTitleBar; // 顶部标题栏
    private TextView mTitleNameView; // 标题栏文字
    private ImageButton mLeftButton; // 左侧按钮
    private Button mRightButton; // 右侧按钮
    private ImageButton mRightImageButton; // 右侧图标按钮
    private View mRightView; // 使用自定义view作为右侧按钮
    private RightButtonType mRightButtonType; // 标记右侧按钮的类型
    private boolean mInited = false; // 标记此fragment是否初始化过

    protected abstract int getMainLayoutId();

    protected abstract void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.d(this.getClass().getSimpleName());
        // Reuse needs a root that is still attached, a fragment that is not detached and a
        // finished init; a root with no parent fails the test, is rebuilt, and init runs again.
        if (mRootView != null && mRootView.getParent() != null && !isDetached() && mInited) {
            // 如果root未释放，则直接remove掉父view
            ((ViewGroup)mRootView.getParent()).removeView(mRootView);
        } else {
            mRootView = new LinearLayout(getActivity());
            mRootView.setOrientation(LinearLayout.VERTICAL);
            mRootView.setBackgroundColor(getColor(R.color.gray_f1));
            // 添加头部标题栏
            initTitleView();

            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            //主view
            if(getMainLayoutId() > 0){
                mMainView = LayoutInflater.from(getActivity()).inflate(getMainLayoutId(), null);
                mRootView.addView(mMainView, lp);
            }

            // Runs after the title bar and main view exist, so subclasses can use getMainView and
            // the title setters here.
            init(inflater, container, savedInstanceState);
            mInited = true;
        }
        return mRootView;
    }

    protected View getTitleBar() {
        return mTitleBar;
    }

    protected View getLeftButton() {
        return mLeftButton;
    }

    /**
     * Returns null until one of the right-side setters has run.
     */
    protected View getRightButton() {
        if (mRightButtonType != null) {
            if (mRightButtonType.equals(RightButtonType.BUTTON)) {
				return mRightButton;
			} else if (mRightButtonType.equals(RightButtonType.IMAGEBUTTON)) {
				return mRightImageButton;
			} else if (mRightButtonType.equals(RightButtonType.VIEW)) {
				return mRightView;
			}
        }
        return null;
    }

    /**
     * 初始化标题栏的UI
     */
    private void initTitleView() {
        LayoutInflater li = LayoutInflater.from(getActivity());
        // Inflated with the root as parent, which attaches the title bar as the root's first
        // child, above the main view.
        li.inflate(R.layout.layout_title_bar, mRootView);
        mTitleBar = (RelativeLayout) mRootView.findViewById(R.id.top_layout);
        mTitleNameView = (TextView) mTitleBar.findViewById(R.id.tv_title_name);
        mLeftButton = (ImageButton) mTitleBar.findViewById(R.id.ib_topbar_left);
        mLeftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftButtonClicked();
            }
        });
        mRightButton = (Button) mTitleBar.findViewById(R.id.bt_topbar_right);
        mRightImageButton = (ImageButton) mTitleBar.findViewById(R.id.ib_topbar_right);
    }

    /**
     * 标题栏左侧按钮点击事件的封装方法
     */
    protected void onLeftButtonClicked() {
    };

    /**
     * 设置标题栏文字
     */
    protected void setTitleText(int resId) {
        setTitleText(getString(resId));
    }

    /**
     * 设置标题栏文字
     */
    protected void setTitleText(String title) {
        // Setting a title also shows a title bar hidden earlier by setTitleBarVisible(false).
        mTitleBar.setVisibility(View.VISIBLE);
        mTitleNameView.setText(title);
    }

    /**
     * 设置标题栏可见性
     */
    protected void setTitleBarVisible(boolean visible) {
        mTitleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置标题栏左按钮图标
     */
    protected void setLeftButtonIcon(int resId) {
        mLeftButton.setImageResource(resId);
    }

    /**
     * 设置标题栏左按钮可见性
     */
    protected void setLeftButtonVisible(boolean visible) {
        if (mLeftButton != null) {
            mLeftButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置标题栏右按钮文字,显示文字button的实现方法
     */
    protected void setRightButton(int resId, OnClickListener listener) {
        mRightButtonType = RightButtonType.BUTTON;
        setRightButton(getString(resId), listener);
    }

    /**
     * 设置标题栏右按钮文字,显示文字button的实现方法
     */
    protected void setRightButton(String text, OnClickListener listener) {
        mRightButtonType = RightButtonType.BUTTON;
        mRightButton.setVisibility(View.VISIBLE);
        mRightButton.setText(text);
        // A null listener keeps whatever listener was set before.
        if (listener != null) {
            mRightButton.setOnClickListener(listener);
        }
    }

    /**
     * 设置标题栏右按钮图标,图标button的实现方法
     */
    protected void setRightButtonIcon(int resId, OnClickListener listener) {
        mRightButtonType = RightButtonType.IMAGEBUTTON;
        mRightImageButton.setVisibility(View.VISIBLE);
        mRightImageButton.setImageResource(resId);
        if (listener != null) {
            mRightImageButton.setOnClickListener(listener);
        }
    }

    /**
     * 设置标题栏右按钮图标,图标button的实现方法
     */
    protected void setRightButtonIcon(int resId, Object tag, OnClickListener listener) {
        mRightButtonType = RightButtonType.IMAGEBUTTON;
        mRightImageButton.setVisibility(View.VISIBLE);
        mRightImageButton.setTag(tag);
        mRightImageButton.setImageResource(resId);
        if (listener != null) {
            mRightImageButton.setOnClickListener(listener);
        }
    }

    /**
     * 设置标题栏右按钮图标,使用自定义的按钮view的实现方法
     */
    protected void setRightButtonView(View rightView) {
        mRightButtonType = RightButtonType.VIEW;
        mRightView = rightView;
        // Reuses the image button's layout params so the custom view takes its place in the bar;
        // each call adds another view and leaves earlier ones in place.
        mTitleBar.addView(rightView, mRightImageButton.getLayoutParams());
    }

    /**
     * 设置标题栏右按钮显示/隐藏
     */
    protected void setRightButtonVisible(boolean visible) {
        // A non-null mRightButton shows the title bar was built; with no type recorded, nothing
        // changes.
        if (mRightButton != null && mRightButtonType != null) {
            if (mRightButtonType.equals(RightButtonType.BUTTON)) {
				mRightButton.setVisibility(visible ? View.VISIBLE : View.GONE);
			} else if (mRightButtonType.equals(RightButtonType.IMAGEBUTTON)) {
				mRightImageButton.setVisibility(visible ? View.VISIBLE : View.GONE);
			} else if (mRightButtonType.equals(RightButtonType.VIEW)) {
				mRightView.setVisibility(visible ? View.VISIBLE : View.GONE);
			}
        }
    }
    
    public View getMainView(){
    	return mMainView;
    }
    
    /**
     * Empty hook for subclasses to override.
     */
    public void onReCheck() {
    	
    }

    /**
     * 根据资源id获取对应drawable
     */
    public Drawable getDrawable(int drawableId) {
        // Resolves through AppUtil.getApplication() rather than the host activity.
        return AppUtil.getApplication().getResources().getDrawable(drawableId);
    }

    /**
     * 根据资源id获取对应颜色
     */
    public int getColor(int colorId) {
        // Used in onCreateView for the root's background.
        return AppUtil.getApplication().getResources().getColor(colorId);
    }

    /**
     * 获取fragment内容view
     */
    public ViewGroup getContentView() {
        // The same view onCreateView returns, or null before its first call.
        return mRootView;
    }
}
