/*
 * Shows the user's account screen: the balance and username cached in MainActivity, a list of log
 * entries and a banner ad. onCreateView fills the header, starts an InfoTask with the "balance"
 * request and opens a progress dialog. onTaskDone then turns the task's data_array into list rows
 * through RSLogAdapter and closes the dialog. The adapter keeps both the extracted "desc" strings
 * and the raw JSON array, so each row's date and icon come from the same index as its label.
 */
package com.mimevan.cashapps;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import org.json.JSONArray;
import org.json.JSONObject;

public class AccountFragment extends Fragment implements TaskDoneInterface {

    public int point;
    public String refer_code;
    public View myView;
    public ListView mListView;
    RSLogAdapter myAdapter;
    public InfoTask infoTask;
    AdsBarFragment mAdsBar;
    public ProgressDialog prog_dialog;
    BannerFragment fba;
    private AdView adView;


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_account, container, false);
        myView = rootView;
        TextView point_txt = (TextView) myView.findViewById(R.id.points_textView);
        // Shows the balance cached in MainActivity when the view is inflated; nothing in this
        // class writes to this view afterwards.
        point_txt.setText(String.valueOf(MainActivity.balance));
        TextView refer_txt = (TextView) myView.findViewById(R.id.refer_textView);
        TextView email=(TextView) myView.findViewById(R.id.detail_title);
        email.setText(MainActivity.username);
        refer_txt.setText(MainActivity.username);
        infoTask = new InfoTask();
        // myParent is set to this fragment, which implements TaskDoneInterface and whose
        // onTaskDone reads infoTask.data_array.
        infoTask.myParent = this;
        infoTask.request = "balance";
        infoTask.execute((Void) null);
        mListView = (ListView) myView.findViewById(R.id.points_log);
        // The dialog opens after the task has started; onTaskDone dismisses it on both the failure
        // and the success branch.
        prog_dialog = ProgressDialog.show(
                this.getActivity(), "Loading..", "Fetching data...");

        // Find the ad container in the inflated layout.
        final RelativeLayout adViewContainer = (RelativeLayout) rootView.findViewById(R.id.adViewContainer);
        adView = new AdView(getActivity(), "YOUR_PLACEMENT_ID", AdSize.BANNER_320_50);
        // Add the adView to the container.
        adViewContainer.addView(adView);

        // Request an ad
        adView.loadAd();

        return rootView;
    }


    @Override
    public void onStart() {
        super.onStart();  // Always call the superclass method first

    }

    @Override
    public void onResume() {
        super.onResume(); // Always call the superclass method first
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A fetch still running would reach this detached fragment, as after a rotation.
        if (infoTask != null)
            infoTask.cancel(true);
    }

    @Override
    public void onTaskDone(boolean success, String request) {
        if (success == false) {
            if (prog_dialog != null)
                prog_dialog.dismiss();


            Toast.makeText(getActivity(), "Connection error", Toast.LENGTH_LONG).show();
        } else {
            JSONArray mList = infoTask.data_array;
            String[] values= new String[mList.length()];
            // One exception ends the whole loop, so later slots stay null: with three entries
            // where the second lacks "desc", values becomes {desc0, null, null}.
            try{
                for(int a=0;a<mList.length();a++){
                    JSONObject b =mList.getJSONObject(a);

                    values[a]=b.getString("desc");
                }
            }catch (Exception e){}

            myAdapter = new RSLogAdapter(MainActivity.mActivity, android.R.layout.simple_list_item_1,android.R.id.text1, values);
            // The raw array goes to the adapter as well, so getView can read "date" and "type" at
            // the same position as the label.
            myAdapter.mList =infoTask.data_array;
            mListView.setAdapter(myAdapter);
            prog_dialog.dismiss();
            infoTask = null;
        }
    }

    /**
     * Builds a fresh row from log_layout on every getView call, without reusing convertView.
     */
    public class RSLogAdapter extends ArrayAdapter<String> {
        private final Context context;
        private final String[] values;
        public int[] res_arr;
        public JSONArray mList;

        public RSLogAdapter(Context context, int resource, int textViewResourceId, String[] values) {
            super(context, resource, textViewResourceId, values);
            this.context = context;
            this.values = values;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.log_layout, parent, false);
            TextView textView = (TextView) rowView.findViewById(R.id.row_label);
            ImageView imageView = (ImageView) rowView.findViewById(R.id.row_icon);
            TextView date = (TextView) rowView.findViewById(R.id.date_text);

            // The label is parsed as HTML, so markup in "desc" is rendered rather than shown as
            // text.
            textView.setText(Html.fromHtml(values[position]));
            // A missing entry, date or type is swallowed, leaving the layout's default date text
            // and icon for that row.
            try{
                JSONObject b =mList.getJSONObject(position);
                date.setText(b.getString("date"));
                String type = b.getString("type");
                // Type "2" gets the heart icon; any other type string gets the download icon.
                if (type.equals("2")) {
                    imageView.setImageResource(R.drawable.heart);
                } else {
                    imageView.setImageResource(R.drawable.download32);

                }
            }catch (Exception e){}


            rowView.setSelected(true);

            return rowView;
        }
    }

}
