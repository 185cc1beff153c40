/*
 * Builds one row view from an ExtendedCheckBox item: a star-drawn checkbox on the left and, beside
 * it, a vertical column holding the item's two texts. The click listener and setCheckBoxState both
 * keep the checkbox and the item's checked flag equal. Only a user click also adds the item to
 * FavoritesManager or removes it from there. The item is held by reference, so a check change made
 * here is seen by any other code holding that same item.
 */
package com.mitaria.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitaria.quotes.daily.R;

public class ExtendedCheckBoxListView extends LinearLayout{
    private TextView mText;
    private TextView mText2;
    private ExtendedCheckBox mCheckBoxText;
    private CheckBox mCheckBox;
    protected LinearLayout mLl;
   
    public ExtendedCheckBoxListView(Context context, ExtendedCheckBox checkBoxifiedText) {
        super(context);

   
        this.setOrientation(HORIZONTAL);
       
        mCheckBoxText = checkBoxifiedText;
       
        // Checkbox Favorite
        mCheckBox = new CheckBox(context);
        mCheckBox.setButtonDrawable(R.drawable.checkbox_star);
        mCheckBox.setPadding(0, 0, 20, 0);
        mCheckBox.setChecked(checkBoxifiedText.getChecked());
        mCheckBox.setOnClickListener(new OnClickListener() {
		@Override
		public void onClick(View v) {
			// A CheckBox has already toggled itself before onClick runs, so getCheckBoxState
			// returns the new state, which is copied into the item before the favorites list is
			// updated to match it.
			mCheckBoxText.setChecked(getCheckBoxState());
			if (mCheckBoxText.getChecked()) FavoritesManager.addToFavorites(mCheckBoxText); else FavoritesManager.removeFromFavorites(mCheckBoxText);
		}
        });
        addView (mCheckBox,  new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        // With the checkbox and both text views non-focusable, focus and key handling stay with
        // this row rather than its children.
        mCheckBox.setFocusable(false);
        mCheckBox.setFocusableInTouchMode(false);

        // Linear Layout
        mLl = new LinearLayout(context);
        mLl.setOrientation(VERTICAL);
        // Full width lets the text column fill the space left beside the checkbox, and each text
        // view then fills that column.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView (mLl, lp);
        
        // TextView 1
        mText = new TextView(context);
        mText.setText(checkBoxifiedText.getText());
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mLl.addView (mText, lp1);
        mText.setClickable(false);
        mText.setFocusable(false);
        mText.setFocusableInTouchMode(false);
        mText.setTextAppearance(context, R.style.text_top);
        mText.setPadding(6, 6, 6, 2);
        
        // TextView 2
        mText2 = new TextView(context);
        mText2.setText(checkBoxifiedText.getText2());
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mLl.addView (mText2, lp2);
        mText2.setClickable(false);
        mText2.setFocusable(false);
        mText2.setFocusableInTouchMode(false);
        mText2.setTextAppearance(context, R.style.text_middle);
        mText2.setPadding(6, 6, 6, 2);
    }
    
    /**
     * Changes only the shown text, not the item's own text, so getText afterwards returns this
     * value rather than the item's.
     */
    public void setText(String words){
        mText.setText(words);
    }
    public String getText(){
        return mText.getText().toString();
    }
    public void setText2(String words){
        mText2.setText(words);
    }
    public String getText2(){
        return mText2.getText().toString();
    }
    public void toggleCheckBoxState(){
        setCheckBoxState(!getCheckBoxState());
    }
    /**
     * Updates both the widget and the item, but unlike a user click it leaves FavoritesManager
     * untouched; toggleCheckBoxState also goes through here.
     */
    public void setCheckBoxState(boolean bool){
        mCheckBox.setChecked(bool);
        mCheckBoxText.setChecked(bool);
    }
    public boolean getCheckBoxState(){
        return mCheckBox.isChecked();
    }
}
