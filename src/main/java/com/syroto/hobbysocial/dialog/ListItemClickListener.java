/*
 * Handles clicks on a multi-choice dialog list. It copies the list's check state for the clicked
 * row into params.checkedItems and reports that state to the params' multi-choice listener,
 * passing the controller's dialog interface.
 */
package com.syroto.hobbysocial.dialog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class ListItemClickListener implements AdapterView.OnItemClickListener{
    
    final DialogParams params;
    final ListView listView;
    final AlertController controller;
    
    ListItemClickListener(DialogParams params, ListView listView, AlertController controller) {
        this.params = params;
        this.listView = listView;
        this.controller = controller;
    }
    
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // When checkedItems is null, only the listener is told about the click.
        if (params.checkedItems != null) {
            params.checkedItems[position] = listView.isItemChecked(position);
            
        }
        params.multiChoiceListener.onClick(controller.dialogInterface, position, listView.isItemChecked(position));
    }
    
}
