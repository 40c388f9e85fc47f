/*
 * Fills a RecyclerView with survey cards. onCreateViewHolder inflates LayoutIds.surveyItemLayout
 * into a SurveyViewHolder, which looks up its views once, and onBindViewHolder hands each holder
 * to bindItem. bindItem reads the SurveyItem at that position, sets the card's side margins by
 * position and fills its texts. It also makes a tap on the card open the item's URL in a Webview
 * activity. The items list is kept by reference, so the adapter shows whatever the caller's list
 * holds.
 */
package app.notification.res;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.TorviRex.Webview;

import java.util.ArrayList;

public class SurveyListAdapter extends RecyclerView.Adapter {
	Activity activity;
	Context context;
	/**
	 * This is a raw list, and bindItem casts each element to SurveyItem, so an element of any
	 * other type fails with ClassCastException when it is bound.
	 */
	ArrayList items;
	String label;
	
	public SurveyListAdapter(Activity nActivity, Context nContext,ArrayList nitems, String nlabel){
		activity = nActivity;
		context = nContext;
		items = nitems;
		label = nlabel;
	}
	
	public static final class SurveyViewHolder extends RecyclerView.ViewHolder {
		public RelativeLayout itemLayout = null;
		public TextView titleView = null;
		public TextView infoView = null;
		public TextView joinView = null;
		public TextView subtitleView = null;

		public SurveyViewHolder(View itemView) {
			super(itemView);
			
			itemLayout = itemView.findViewById(ViewIds.itemContainer);
			titleView = itemView.findViewById(ViewIds.titleViewId);
			infoView = itemView.findViewById(ViewIds.infoViewId);
			subtitleView = itemView.findViewById(ViewIds.subtitleViewId);
			joinView = itemView.findViewById(ViewIds.joinButtonId);
			
		}
	}
	
	public void bindItem(SurveyViewHolder holder, int position){
		final SurveyItem item = (SurveyItem) items.get(position);
		// the first and last cards get a wider outer margin
		if(position == items.size() - 1){
			// Last is tested before first, so in a one-item list the card gets left 20 and right
			// 60. Margins are set on every bind, so a recycled holder never keeps its previous
			// position's margins. The cast needs the card's parent in the item layout to be a
			// LinearLayout.
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.itemLayout.getLayoutParams();
			lp.leftMargin = 20;
			lp.rightMargin = 60;
			holder.itemLayout.setLayoutParams(lp);
		}else if(position == 0){
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.itemLayout.getLayoutParams();
			lp.leftMargin = 60;
			lp.rightMargin = 20;
			holder.itemLayout.setLayoutParams(lp);
		}else{
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.itemLayout.getLayoutParams();
			lp.leftMargin = 40;
			lp.rightMargin = 40;
			holder.itemLayout.setLayoutParams(lp);
		}
		
		holder.titleView.setText(item.getTitle());
		holder.infoView.setText(item.getInfo());
		holder.subtitleView.setText(item.getSubtitle());
		// The join label gets a fixed underlined text and has no listener of its own; the whole
		// card handles taps.
		holder.joinView.setText(Html.fromHtml("<u>" + "참여하기" + "</u>"));
		// A fresh listener is set on each bind and captures this item, so a recycled card opens
		// the URL of the item it now shows. context must be able to start an activity directly, as
		// an Activity can.
		holder.itemLayout.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				Intent intent = new Intent(context, Webview.class);
				intent.putExtra("url", item.getUrl());
				context.startActivity(intent);
			}
		});
		
	}
	
	@Override
	public SurveyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView adds the view itself; parent only supplies
		// the root's layout params.
		View	view = LayoutInflater.from(parent.getContext())
			.inflate(LayoutIds.surveyItemLayout, parent, false);
		
		return new SurveyViewHolder(view);
	}
	
	@Override
	public int getItemCount() {
		return items.size();
	}
	
	@Override
	public long getItemId(int position) {
		// IDs equal positions, so an item's ID changes when items before it are added or removed.
		return position;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because onCreateViewHolder only ever returns SurveyViewHolder instances.
		bindItem((SurveyViewHolder) holder, position);
	}
}
