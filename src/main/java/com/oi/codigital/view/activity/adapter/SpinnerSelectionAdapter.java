/*
 * Backs a searchable single-choice list in which each row shows an option's text and a radio
 * button. filter narrows the shown options with a case-insensitive substring match. The full list
 * stays in items, while getCount, getItem and getView read filteredItems. Tapping a row or its
 * radio button reports the option text to the hosting SpinnerSelecionDialogActivity and moves the
 * check mark to that row's radio button, which selectedView tracks.
 */
package com.oi.codigital.view.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.oi.codigital.logging.RemoteLogger;
import com.oi.codigital.view.activity.SpinnerSelecionDialogActivity;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.List;

import c.a.a.a.i_2;

public class SpinnerSelectionAdapter extends BaseAdapter {
	List<String> items;
	/**
	 * Starts as the same list object as items; filter points it back at items for an empty or null
	 * query.
	 */
	List<String> filteredItems;

	LayoutInflater inflater;
	Context context;
	/**
	 * The radio button checked last. Unchecking it before checking the new one keeps a single
	 * visible selection.
	 */
	RadioButton selectedView = null;
	/**
	 * The context must be a SpinnerSelecionDialogActivity, because the click handlers cast it to
	 * report the choice; any other context throws ClassCastException on the first tap.
	 */
	public SpinnerSelectionAdapter(Context c, List<String> items){
		this.items = items;
		this.filteredItems = items;
		this.context = c;
		this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * For example, with options "North Road" and "South Lane", the query "ROAD" keeps only "North
	 * Road", while null or "" restores the full list. notifyDataSetChanged makes the list redraw
	 * in either case.
	 */
	public void filter(String query){
		if(query != null && !query.equals("")) {
			List<String> filteredItems = new ArrayList<>();
			for (String item : items) {
				if (item.toLowerCase().contains(query.toLowerCase())) {
					filteredItems.add(item);
				}
			}

			this.filteredItems = filteredItems;
		} else {
			this.filteredItems = items;
		}

		notifyDataSetChanged();
	}

	@Override
	public String getItem(int position) {
		if(this.filteredItems != null){
			try{
				return filteredItems.get(position);
			}catch(IndexOutOfBoundsException ex){
				RemoteLogger.logError(this.context, "SpinerItemAdapter", "Erroao retornar item: "+ex.getMessage(), null, ex);
			}
		}

		return null;
	}

	@Override
	public int getCount() {
		return this.filteredItems == null ? 0 : this.filteredItems.size();
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recupera o texto conforme a posição
		String item = this.filteredItems.get(position);

		View vi = convertView;

		// Se não houver view reaproveitável, infla uma nova
		if(convertView == null)
			vi = this.inflater.inflate(R.layout.list_item_spinner, null);

		// Pega as referências do texto e do botão do item
		TextView text = (TextView)vi.findViewById(R.id.spinner_text_center);
		final RadioButton radioButton = (RadioButton)vi.findViewById(R.id.radioButton);
		// The option text is stored on the tag so both handlers report the text this row shows
		// now, not the text it was first built for.
		radioButton.setTag(item);
		// Seta o texto do item
		text.setText(item);

		i_2.v(radioButton, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((SpinnerSelecionDialogActivity) context).onOptionSelected(radioButton.getTag().toString());
				if(selectedView != null) selectedView.setChecked(false);
				radioButton.setChecked(true);
				selectedView = radioButton;
			}
		});

		// The whole row repeats the radio button's handler, so tapping anywhere on the row selects
		// the option.
		i_2.v(vi, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((SpinnerSelecionDialogActivity) context).onOptionSelected(radioButton.getTag().toString());
				if(selectedView != null) selectedView.setChecked(false);
				radioButton.setChecked(true);
				selectedView = radioButton;
			}
		});

		return vi;
	}
}
