/*
 * Fills a ListView with error-question rows, one per map in the given list. Each row shows its
 * 1-based number followed by the map's "title" value.
 */
package com.pridevan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pridevan.netschool.R;

import java.util.List;
import java.util.Map;

public class MyErrorQuestionListAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context context;
    private List<Map<String, Object>> list;
    private ListView listView;

    public MyErrorQuestionListAdapter(Context context, List<Map<String, Object>> list,ListView listView) {
        this.listView = listView;
        this.context = context;
        this.list = list;
        // Gets the inflater from the context's layout inflater system service.
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public View getView(int position, View view, ViewGroup parent) {

        Map<String, Object> map = list.get(position);
        final ViewHolder holder;
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            holder = new ViewHolder();
            // Inflating with a null root means the root's layout_ attributes from the XML are not
            // applied against a parent.
            view = mInflater.inflate(R.layout.my_error_question_item, null);
            holder.title = (TextView) view.findViewById(R.id.my_error_item_name);
        }
        // A null or empty map leaves the text as it was, which on a recycled row is another row's
        // title.
        if (map != null && map.size() > 0)
        {
            // The addition runs first: position 0 with title "abc" shows "1.abc". A non-empty map
            // must hold a non-null "title", or toString throws NullPointerException.
            holder.title.setText(position+1 + "."+map.get("title").toString());
        }
        view.setTag(holder);
        return view;
    }

    public class ViewHolder {
        TextView title;
    }

    public List<Map<String, Object>> GetData(){
        // Returns the adapter's own list, not a copy, so changes made through it show after
        // notifyDataSetChanged.
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
