/*
 * Shows a book's table of contents as a scrolling list inside the popup. Each row draws its title
 * from the strings list. It reads the section at the same index for indent, size, colour, bookmark
 * and note flag. Update marks the current section, redraws every row and scrolls to that section.
 * Tapping a row that has content reports its position to the registered listener.
 */
package com.pridevan.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridevan.bean.EBookSectionsInfo;
import com.pridevan.netschool.R;

import java.util.ArrayList;
import java.util.List;

public class ContentPopup extends BasePopupWindow {
    private LinearLayout mLinearLayout;
    private RecyclerView mRecyclerView;
    private List<String> bookList = new ArrayList<>();
    private OnContentSelectedListener mListener;
    ContentsAdapter  myadapter ;
    List<EBookSectionsInfo.SectionsBean> sectionsList=new ArrayList<>();
    /**
     * Position of the current section, drawn in blue. A value of -1 (or any negative value)
     * highlights nothing and skips scrolling.
     */
    private int nIndex = -1;

    public interface OnContentSelectedListener {
        void OnContentClicked(int nIndex);
    }

    /**
     * strings and sectionsBeanList are read by the same position. The string list sets the row
     * count, so a shorter section list makes bind throw IndexOutOfBoundsException.
     */
    public ContentPopup(Context context, List<String> strings, List<EBookSectionsInfo.SectionsBean> sectionsBeanList) {
        super(context);

        bookList = strings;
        sectionsList = sectionsBeanList;
        mLinearLayout = (LinearLayout) mConvertView.findViewById(R.id.pop_content_linear_layout);
        mRecyclerView = (RecyclerView) mConvertView.findViewById(R.id.pop_contents_recycle_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        myadapter =  new ContentsAdapter(bookList);
        mRecyclerView.setAdapter(myadapter);
    }

    /**
     * Only the section list is replaced. The adapter keeps the original title list, so the new
     * list must be at least as long as it.
     */
    public void Update(int nIndex,List<EBookSectionsInfo.SectionsBean> sectionsBeanList)
    {
        this.nIndex = nIndex;
        this.sectionsList=sectionsBeanList;
        myadapter.notifyDataSetChanged();
        if (nIndex >= 0)
            mRecyclerView.smoothScrollToPosition(nIndex);

    }

    @Override
    protected View createConvertView() {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.popup_content_layout, null);
        return convertView;
    }

    public void setOnContentClicked(OnContentSelectedListener listener) {
        mListener = listener;
    }

    public void setBackgroundColor(int nColor) {
        mLinearLayout.setBackgroundColor(nColor);
    }

    private class ContentsHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView mTextView;
        private ImageView ivmark;
        /**
         * Set on each bind so a click reports the row this recycled holder currently shows.
         */
        private int mPosition;

        public ContentsHolder(View itemView) {
            super(itemView);

            mTextView = (TextView) itemView.findViewById(R.id.tvTitle);
            ivmark=(ImageView)itemView.findViewById(R.id.ivmark);
            mTextView.setOnClickListener(this);
        }

        public void bind(String s, int position) {
            mPosition = position;

            // Holders are reused, so a note flag from an earlier row is cleared before the current
            // row decides whether to show one.
            mTextView.setCompoundDrawables(null, null, null, null);


            if(sectionsList.get(mPosition).isMark())
            {
                ivmark.setVisibility(View.VISIBLE);
            }
            else
            {
                ivmark.setVisibility(View.GONE);
            }
            // Type 0 is 14sp, type 1 is indented with a tab at 13sp, and type 2 uses a tab plus a
            // space at 12sp. Any other type keeps the text, size and colour left from the holder's
            // previous row.
            if(sectionsList.get(mPosition).getSection_type()==0){
                mTextView.setText(s);
                mTextView.setTextColor(Color.GRAY);
                mTextView.setTextSize(14);
            }
            if(sectionsList.get(mPosition).getSection_type()==1){

                mTextView.setText("\t"+s);
                mTextView.setTextColor(Color.GRAY);
                mTextView.setTextSize(13);
            }
            if(sectionsList.get(mPosition).getSection_type()==2){

                mTextView.setText("\t "+s);
                mTextView.setTextSize(12);
            }
            // Rows whose nocontent is 0 stay grey and ignore taps, because onClick requires
            // nocontent == 1.
            if(sectionsList.get(mPosition).getNocontent()==0){
                mTextView.setTextColor(Color.GRAY);
            }
            else{
                    // The current row is raised to 14sp and drawn in blue, overriding the size
                    // chosen by section type. For example, a type 2 row at nIndex shows at 14sp,
                    // not 12sp.
                    if (nIndex == position) {
                        mTextView.setTextSize(14);
                        mTextView.setTextColor(Color.BLUE);
                    } else {
                        mTextView.setTextColor(Color.BLACK);
                    }
                    if(sectionsList.get(mPosition).getNote_id()!=0){

                        // The flag is drawn 20x20 pixels to the right of the title. Only rows that
                        // have content and a note_id other than zero get it.
                        Drawable notesign = ContextCompat.getDrawable(mContext, R.mipmap.noteflag);
                        notesign.setBounds(0, 0, 20, 20);
                        mTextView.setCompoundDrawables(null, null, notesign,null);


                    }

            }
        }

        @Override
        public void onClick(View v) {
            // A row whose nocontent is neither 0 nor 1 is drawn black but still ignores taps.
            if (mListener != null &&sectionsList.get(mPosition).getNocontent()==1)
                mListener.OnContentClicked(mPosition);
        }
    }

    /**
     * The row count comes from the title list given at construction, not from the current section
     * list.
     */
    private class ContentsAdapter extends RecyclerView.Adapter<ContentsHolder> {
        private List<String> mBookContents;

        public ContentsAdapter(List<String> bookContents) {
            mBookContents = bookContents;
        }

        @Override
        public ContentsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View view = inflater.inflate(R.layout.item_ebook_content, parent, false);
            return new ContentsHolder(view);
        }

        @Override
        public void onBindViewHolder(ContentsHolder holder, int position) {
            holder.bind(mBookContents.get(position), position);
        }



        @Override
        public int getItemCount() {
            return mBookContents.size();
        }


    }




}
