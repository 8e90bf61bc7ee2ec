/*
 * Reads the level-0 groups with pid 0 from ProfessionDao. If none are stored, it shows a loading
 * dialog and posts an AppDim request whose listeners take over; otherwise it builds the list at
 * once. showProfessionGroups reads the groups again and, for each row, fetches that group's
 * level-1 children by its id and shows their names in a grid. Grid taps go to
 * ProfessionItemClickListener with that same children list, and a result for request code 17 is
 * passed straight back to this screen's caller.
 */
package com.syroto.hobbysocial;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.syroto.hobbysocial.common.TitleActivity;
import com.syroto.hobbysocial.database.ProfessionDao;
import com.syroto.hobbysocial.model.v4.AppDim;
import com.syroto.hobbysocial.model.v4.GetProfessionList;
import com.syroto.hobbysocial.model.v4.Profession;
import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.util.FontUtil;
import com.syroto.hobbysocial.view.LoadingDialog2;

import java.util.ArrayList;
import java.util.List;

/**
 * Profession picker: one row per industry (level 0) with a grid of its professions (level 1).
 * A tap opens ActivityMeJob with that profession's level-2 jobs; its choice is passed back to
 * the caller. The list is loaded from the server into the local table when that is empty.
 */
public class ActivityMeProfession extends TitleActivity {

    ProfessionDao dbHelper;
    List<Profession> thirdLevelProfessions;
    String firstLevelName;
    LoadingDialog2 loadingDialog;
    private ListView groupList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_me_profession);
        FontUtil.changeFonts(getContentView());
        setTitleLeftText("职业");
        groupList = (ListView) findViewById(R.id.lv_profession_group);
        dbHelper = new ProfessionDao(this);
        // Null and empty both mean the local table has no groups yet.
        List<Profession> groups = dbHelper.findByPidAndLv(0, 0);
        if (groups == null || groups.isEmpty()) {
            // loadingDialog is set only on this path and stays null when the data comes from the
            // table.
            loadingDialog = LoadingDialog2.createLoadingDialog(this, "职业数据加载中……");
            loadingDialog.show();
            API.post(AppDim.create(true), GetProfessionList.class, new ProfessionLoadListener(this),
                    new ProfessionErrorListener(this));
        } else {
            showProfessionGroups();
        }
    }

    /**
     * Keeps list order, so grid position i shows the name of children.get(i).
     */
    List<String> toNames(List<Profession> professions) {
        List<String> names = new ArrayList<String>();
        for (Profession profession : professions) {
            names.add(profession.getName());
        }
        return names;
    }

    void showProfessionGroups() {
        // Read here rather than passed in, so a call made after the server data is stored shows
        // the new rows.
        final List<Profession> groups = dbHelper.findByPidAndLv(0, 0);
        groupList.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return groups.size();
            }

            @Override
            public Object getItem(int position) {
                return groups.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Each call inflates a new row and queries that group's children again;
                // convertView is not reused.
                View view = getLayoutInflater().inflate(R.layout.item_me_profession, parent, false);
                FontUtil.changeFonts((ViewGroup) view);
                ((TextView) view.findViewById(R.id.tv_industry_title)).setText(groups.get(position).getName());
                List<Profession> children = dbHelper.findByPidAndLv(groups.get(position).getId(), 1);
                GridView grid = (GridView) view.findViewById(R.id.gv_second_level_profession);
                grid.setAdapter(new ArrayAdapter<String>(ActivityMeProfession.this,
                        R.layout.item_me_profession_grid, R.id.tv_first_level_profession, toNames(children)));
                // The listener gets the same list the grid adapter was built from, so a tapped
                // position indexes it directly.
                grid.setOnItemClickListener(new ProfessionItemClickListener(ActivityMeProfession.this, children));
                return view;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the returned Intent unchanged and closes this screen, so the job choice reaches
        // whoever opened the picker.
        if (requestCode == 17 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
