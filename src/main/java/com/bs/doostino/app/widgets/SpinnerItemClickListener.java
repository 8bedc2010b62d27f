/*
 * Sets the focusPending and itemSelected flags on the CustomSpinner it was built with whenever any
 * AdapterView item is clicked; the clicked position, view and id are not used.
 */
package com.bs.doostino.app.widgets;

import android.view.View;
import android.widget.AdapterView;

public final class SpinnerItemClickListener implements AdapterView.OnItemClickListener 
{
   public final CustomSpinner spinner;
   
   public SpinnerItemClickListener(CustomSpinner customSpinner)
   {
      this.spinner = customSpinner;
   }
   
   @Override
   public final void onItemClick(AdapterView parent, View view, int position, long id) 
   {
      this.spinner.focusPending   = true;
      this.spinner.itemSelected   = true;
   }
}
