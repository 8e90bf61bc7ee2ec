/*
 * Manages the app's local database file. It can copy a bundled copy from assets over it, restore
 * it from a given file, or export it to a directory. The static helpers use the application
 * context to find the database path and a shared ShareUtil to set a DATABASE_INSTALLED flag after
 * either copy-in succeeds. On screen, export first writes the channel list read from ChannelDao
 * back and then copies the file out under a timestamped name, and import installs the bundled
 * copy.
 */
package com.syroto.hobbysocial;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.syroto.hobbysocial.app.AppApplication;
import com.syroto.hobbysocial.bean.ChannelItem;
import com.syroto.hobbysocial.common.TitleActivity;
import com.syroto.hobbysocial.database.ChannelDao;
import com.syroto.hobbysocial.util.DialogUtil;
import com.syroto.hobbysocial.util.FileUtils;
import com.syroto.hobbysocial.util.LogUtil;
import com.syroto.hobbysocial.util.ShareUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 类描述：数据库管理界面
</p>
 */
public class ActivityMeOtherDatabase extends TitleActivity implements View.OnClickListener {


    private Context context;
    ChannelDao channelDb;
    private RelativeLayout importItem,thirdItem,fourthItem,exportItem;
    /**
     * Static so the static install and restore helpers can set the flag without an activity
     * instance.
     */
    private static ShareUtil shareUtil=new ShareUtil();



    /**
     * 从Assets安装数据库文件
     */
    public static void installBundledDatabase(){
        try {
            // The target file is overwritten, not merged, so whatever database was there is
            // replaced by the asset bytes.
            InputStream myInput = AppApplication.getApp().getApplicationContext().getAssets().open("databases/quyou_copy.db");
            File outFile = AppApplication.getApp().getApplicationContext().getDatabasePath("quyou.db");
            OutputStream myOutput = new FileOutputStream(outFile);

            byte[] buffer = new byte[1024];
            int length;
            // Copies in 1 KB chunks until read reports end of stream with -1.
            while((length = myInput.read(buffer))>0) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
            myOutput.close();
            myInput.close();

            // The log and the flag are reached only when the whole copy and both closes finish
            // without an IOException; on failure the flag is left as it was.
            LogUtil.d("Install quyou.db from assets success");

            //记录数据库已安装
            shareUtil.setBoolean("DATABASE_INSTALLED",true);
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.d("Install quyou.db from assets failed");
        }
    }



    /**
     * 函数作用描述：从手机中恢复数据库
     */

    public static void restoreDatabase(File f){
         /**
          * 从手机中复制过来的文件
          */
        try {
            // Same chunked copy as the asset install, but the source is the given file; an
            // unreadable file takes the IOException path and the flag is not set.
            InputStream myInput = new FileInputStream(f);
            File outFile = AppApplication.getApp().getApplicationContext().getDatabasePath("quyou.db");
            OutputStream myOutput = new FileOutputStream(outFile);

            byte[] buffer = new byte[1024];
            int length;
            while((length = myInput.read(buffer))>0) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
            myOutput.close();
            myInput.close();

            LogUtil.d("Install quyou.db from backup success");
            //记录数据库已安装
            shareUtil.setBoolean("DATABASE_INSTALLED",true);
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.d("Install quyou.db from backup failed");
        }
    }



    /**
     * 函数作用描述：导出到指定文件名
     */
    public static boolean exportDatabaseTo(File root, String file) {

        boolean result = false;
        // The destination is root's path, a slash and the name; root /data/x with file a.db gives
        // /data/x/a.db.
        File dstFile = new File(root.getPath() + "/" + file);
        File quyouDb = AppApplication.getApp().getApplicationContext().getDatabasePath("quyou.db");
        // With no database file yet it returns false without copying; this variant reports only
        // through logs and the return value.
        if (quyouDb.exists()) {
            if (FileUtils.fileChannelCopy(quyouDb, dstFile)) {
                LogUtil.d("quyou.db is exported to APP Files");
                result = true;
            } else {
                LogUtil.d("quyou.db export is failed ");
            }
        } else {
            LogUtil.d("quyou.db file is not exist");
        }

        return result;
    }


    /**
     * 把APP内部的quyou.db文件导出到文件里去
     */
    public static boolean exportDatabaseToDir(String dir, String file){

        boolean result=false;

        File dstFile;
        // A null directory counts as failure and shows a toast naming dir, and no copy is tried.
        File root=FileUtils.createDiretory(dir);

        if (root!=null) {

            dstFile = new File(root.getPath() + "/" + file);
            File quyouDb = AppApplication.getApp().getApplicationContext().getDatabasePath("quyou.db");
            // A missing database file is only logged here, with no toast, and the method returns
            // false.
            if (quyouDb.exists()) {
                if (FileUtils.fileChannelCopy(quyouDb, dstFile)) {
                    LogUtil.d("\u6570\u636e\u5e93\u6587\u4ef6\u5bfc\u51fa\u6210\u529f");
                    DialogUtil.shortToast("\u6570\u636e\u5e93\u6587\u4ef6\u5bfc\u51fa\u6210\u529f");
                    result=true;
                } else {
                    LogUtil.d("\u6570\u636e\u5e93\u6587\u4ef6\u5bfc\u51fa\u5931\u8d25");
                    DialogUtil.shortToast("\u6570\u636e\u5e93\u6587\u4ef6\u5bfc\u51fa\u5931\u8d25");
                }
            } else {
                LogUtil.d("quyou.db\u6587\u4ef6\u4e0d\u5b58\u5728");
            }
        }else{

            DialogUtil.shortToast(dir+"\u76ee\u5f55\u521b\u5efa\u5931\u8d25");

        }

        return result;
    }

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.me_other_database);
        //设置Title显示的内容
        setTitleLeftText("\u6570\u636e\u5e93");

        context=this;
        
        
        channelDb = new ChannelDao(this);

        bindViews();
	}


    /**
     * 绑定UI
     */
    private void bindViews() {

        exportItem = (RelativeLayout)findViewById(R.id.me_other_rl7);
        exportItem.setOnClickListener(this);

        importItem = (RelativeLayout)findViewById(R.id.me_other_rl8);
        importItem.setOnClickListener(this);

        thirdItem = (RelativeLayout)findViewById(R.id.me_other_rl9);
        thirdItem.setOnClickListener(this);

        fourthItem = (RelativeLayout)findViewById(R.id.me_other_rl10);
        fourthItem.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.me_other_rl7:

                // Channels read with -1, -1 are written straight back before the copy, so the
                // exported file includes that write.
                List<ChannelItem> userChannelList = channelDb.queryChannels(-1,-1);
                channelDb.updateChannels(userChannelList);

                Date now=new Date(); //当前时间
                // The pattern yields twelve digits from year to minute, so two exports in the same
                // minute share one file name.
                SimpleDateFormat df=new SimpleDateFormat("yyyyMMddHHmm");
                String date=df.format(now);


                // The boolean result is not used because exportDatabaseToDir already shows its own
                // toasts for each outcome.
                exportDatabaseToDir("/QuuYoo/tmp","quyou_"+date+".db");
                break;
            case R.id.me_other_rl8:
                // Replaces the current database with the bundled copy at once, with no
                // confirmation step.
                installBundledDatabase();
                break;
            case R.id.me_other_rl9:

                break;
            case R.id.me_other_rl10:

                break;

            default:
                break;
        }
    }

}
