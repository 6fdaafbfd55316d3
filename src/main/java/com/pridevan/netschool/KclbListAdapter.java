/*
 * Binds KclbInfo rows to one of three row layouts, chosen by the nid passed at construction. It
 * also keeps a position-indexed list of each row's DownloadPercentView, so download state can be
 * pushed to the view bound to a given position. In mode 1, taps on the download, favourite and
 * ZJLX views go through onClick to the MKXQCallback, which tells them apart by content
 * description. In mode 3, the download view itself toggles a background progress loop. getView
 * relies on setDownView running before it reads mdownList for the same position, and remove()
 * keeps both lists aligned.
 */
package com.pridevan.netschool;

import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class KclbListAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Kept by reference from the constructor, so remove() also shrinks the caller's list; each
     * index is a row position.
     */
    private List<KclbInfo> mGoodlist;
    /**
     * Indexed by row position and padded with nulls by setDownView; each entry is the download
     * view most recently bound for that position, read by getView and by the mode 3 click
     * listener.
     */
    private List<DownloadPercentView> mdownList = new ArrayList<>();
    /**
     * Shared by all getView calls; each call reassigns it before use, either to a new holder or to
     * the one tagged on the recycled row.
     */
    ViewHolder holder = null;
    /**
     * Row mode from the constructor; the values 1, 2 and 3 pick the layout and which views are
     * bound and shown.
     */
    private int nID = 0;

    public static final int MSG_UPDATE = 0x01;  //更新进度
    public static final int MSG_FINISHED = 0x02; //下载完成

    private MKXQCallback mCallback;

    /**
     * Removes the row from the data and, if a view slot exists at that index, from mdownList too,
     * so later indices shift together in both lists; the list is then redrawn.
     */
    public void remove(int posistion) {
        mGoodlist.remove(posistion);
        if (posistion < mdownList.size()) {
            mdownList.remove(posistion);
        }
        notifyDataSetChanged();
    }

    /**
     * Implemented by the screen that uses mode 1 rows; each method receives the tapped view, whose
     * tag holds the row position as a String.
     */
    public interface MKXQCallback {
        void click(View v);

        void clickDownload(View v);

        void clickZJLX(View v);
    }

    private Context mContext;

    /**
     * nid should be 1, 2 or 3, since getView inflates a layout only for those values.
     */
    public KclbListAdapter(Context context, List<KclbInfo> goodlist, int nid, MKXQCallback callback) {
        this.mContext = context;
        this.mGoodlist = goodlist;
        nID = nid;
        this.mCallback = callback;
    }

    @Override
    public int getCount() {
        return mGoodlist.size();
    }

    @Override
    public Object getItem(int position) {
        return mGoodlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View converView, ViewGroup parent) {
        // A new row gets a holder filled for the current mode and stored as the row's tag; a
        // recycled row reuses its tagged holder, so its views stay tied to this adapter's mode.
        if (converView == null) {
            holder = new ViewHolder();
            if (nID == 1) {
                converView = LayoutInflater.from(mContext).inflate(R.layout.item_kclb_list, null);
                holder.goodTitle = (TextView) converView.findViewById(R.id.tvTitle);
                holder.itemlayout = (LinearLayout) converView.findViewById(R.id.itemlayout);
                holder.goodTime = (TextView) converView.findViewById(R.id.tvtime);
                holder.goodImage = (TextView) converView.findViewById(R.id.tvImage);
                holder.goodZJLX = (TextView) converView.findViewById(R.id.tvZJLX);
                holder.goodMsg = (TextView) converView.findViewById(R.id.tvMsg);
                // The three clickable views in mode 1 share this adapter's onClick, which tells
                // them apart by the content description set right after each listener.
                holder.goodZJLX.setOnClickListener(this);
                holder.goodZJLX.setContentDescription("ZJLX");
                holder.imgSC = (ImageView) converView.findViewById(R.id.imgSC);
                holder.imgSC.setOnClickListener(this);
                holder.imgSC.setContentDescription("SC");

                holder.goodDown = (DownloadPercentView) converView.findViewById(R.id.downloadView);
                holder.goodDown.setOnClickListener(this);
                holder.goodDown.setContentDescription("DOWN");
            } else if (nID == 2) {
                converView = LayoutInflater.from(mContext).inflate(R.layout.item_select_list, null);
                holder.goodCheckbox = (CheckBox) converView
                        .findViewById(R.id.cbCheckbox);
                holder.goodTitle = (TextView) converView.findViewById(R.id.tvTitle);
                holder.itemlayout = (LinearLayout) converView.findViewById(R.id.itemlayout);
            } else if (nID == 3) {
                converView = LayoutInflater.from(mContext).inflate(R.layout.item_download_list, null);
                holder.goodDown = (DownloadPercentView) converView.findViewById(R.id.downloadView);
                holder.goodTitle = (TextView) converView.findViewById(R.id.tvTitle);
                holder.itemlayout = (LinearLayout) converView.findViewById(R.id.itemlayout);

                // Mode 3 handles download taps here rather than through the callback.
                holder.goodDown.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Position comes from the Integer tag set on each bind. Status 1 or 4
                        // starts or resumes the loop below, and status 3 pauses it.
                        final int position = (Integer) v.getTag();

                        //没有开始下载,则开始下载并改变状态
                        if (mdownList.get(position).getStatus() == 1 || mdownList.get(position).getStatus() == 4) {
                            // The flag is set before the thread starts, so the loop condition
                            // holds on its first check.
                            mGoodlist.get(position).setDownloading(true);
                            mdownList.get(position).setStatus(3);
                            //开始下载
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // Runs until a pause tap clears downloading or progress
                                    // reaches 100; each pass adds one percent and sleeps 100 ms,
                                    // so a run from 0 takes about ten seconds. Example: pausing at
                                    // 37 leaves 37 in the item, and resuming continues at 38.
                                    while (mGoodlist.get(position).isDownloading()) {
                                        // Locks the row's KclbInfo so the check for 100 and the
                                        // increment happen together.
                                        synchronized (mGoodlist.get(position)) {
                                            //已经下载完成
                                            if (mGoodlist.get(position).getmDownloadProgress() == 100) {
                                                mdownList.get(position).setStatus(5);
                                                break;
                                            }
                                            //正在下载
                                            mGoodlist.get(position).setmDownloadProgress(mGoodlist.get(position).getmDownloadProgress() + 1);
                                            mdownList.get(position).setProgress(mGoodlist.get(position).getmDownloadProgress());
                                        }
                                        try {
                                            Thread.sleep(100);
                                        } catch (Exception e) {
                                        }
                                    }

                                }
                            }).start();
                        } else if (mdownList.get(position).getStatus() == 3) {
                            // Clearing the flag ends the loop at its next check, after the current
                            // sleep; the progress reached stays in the item.
                            mGoodlist.get(position).setDownloading(false);
                            //状态改为暂停
                            mdownList.get(position).setStatus(4);
                        }
                    }
                });
            }
            converView.setTag(holder);
        } else {
            holder = (ViewHolder) converView.getTag();
        }
        // Position tags and the download view's slot in mdownList are set on every bind, as a
        // reused row now shows another position.
        if (nID == 1) {
            // Mode 1 stores the position as a String tag on each clickable view; mode 3 stores an
            // Integer, because its own listener casts the tag to Integer.
            holder.goodZJLX.setTag(String.valueOf(position));
            holder.imgSC.setTag(String.valueOf(position));
            holder.goodDown.setTag(String.valueOf(position));
            // Must run before the saved-file check further down, which reads mdownList at this
            // position.
            setDownView(position, holder.goodDown);
        } else if (nID == 3) {
            holder.goodDown.setTag(position);
            setDownView(position, holder.goodDown);
        }

        // Heading rows are centred, larger and stripped of per-item controls; the else branch
        // resets text style, background and visibilities, because a recycled row may have been a
        // heading before.
        if (mGoodlist.get(position).isbTitle()) {
            holder.goodTitle.setTextSize(16);
            holder.goodTitle.setGravity(Gravity.CENTER);

            if (nID == 1) {
                holder.goodTitle.setTextColor(Color.WHITE);
                holder.imgSC.setVisibility(View.GONE);
                holder.itemlayout.setBackgroundResource(R.color.blue);
                holder.goodImage.setVisibility(View.GONE);
                holder.goodTime.setVisibility(View.GONE);
                holder.goodDown.setVisibility(View.GONE);
                holder.goodMsg.setVisibility(View.GONE);
                // A paper_id of 0 means the row shows no ZJLX link.
                if (mGoodlist.get(position).getPaper_id() == 0)
                {
                    holder.goodZJLX.setVisibility(View.GONE);
                }

            } else if (nID == 2) {
                holder.goodCheckbox.setVisibility(View.GONE);
            } else if (nID == 3) {
                holder.goodDown.setVisibility(View.GONE);
            }

        } else {
            holder.itemlayout.setBackgroundResource(R.drawable.list_view_item_click);
            holder.goodTitle.setTextColor(Color.BLACK);
            holder.goodTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            holder.goodTitle.setTextSize(15);
            if (nID == 1) {
                if (mGoodlist.get(position).getPaper_id() == 0)
                {
                    holder.goodZJLX.setVisibility(View.GONE);
                }
                else
                {
                    holder.goodZJLX.setVisibility(View.VISIBLE);
                }
                holder.goodImage.setVisibility(View.VISIBLE);
                holder.imgSC.setVisibility(View.VISIBLE);
                holder.goodTime.setVisibility(View.VISIBLE);
                holder.goodDown.setVisibility(View.VISIBLE);
                holder.goodMsg.setVisibility(View.VISIBLE);
                // The favourite icon follows the courseware's isfavorited value; a row with no
                // courseware shows the normal icon.
                if(mGoodlist.get(position).getListCourseware() != null && mGoodlist.get(position).getListCourseware().getIsfavorited() == 1)
                {
                    holder.imgSC.setBackgroundResource(R.mipmap.favorite_press);
                }
                else
                {
                    holder.imgSC.setBackgroundResource(R.mipmap.favorite_normal);
                }

                // Label from the first resource. No courseware or no resources gives "未上线". A
                // login free time equal to a positive length gives "免费", for example length 600
                // with free time 600. Anything else, including length 0, leaves the label blank.
                if ( mGoodlist.get(position).getListCourseware() == null || mGoodlist.get(position).getListCourseware().getResourceList().size() ==0)
                {
                    holder.goodMsg.setText("未上线");
                }
                else if (mGoodlist.get(position).getListCourseware().getResourceList().get(0).getFreetime_login() == mGoodlist.get(position).getListCourseware().getResourceList().get(0).getLength()  && mGoodlist.get(position).getListCourseware().getResourceList().get(0).getLength() > 0)
                {
                    holder.goodMsg.setText("免费");
                }
                else
                {
                    holder.goodMsg.setText("");
                }
                // Searches the test_save folder on external storage, subfolders included, for mp4
                // files whose name contains the row's video_vid; null (folder not listable) and an
                // empty list both count as not saved.
                ArrayList<String> mlist = refreshFileList(Environment.getExternalStorageDirectory().getAbsolutePath() + "/test_save/",mGoodlist.get(position).getVideo_vid());
                if (mlist == null || mlist.size() == 0)
                {
                    // With no saved file, a row marked as started is shown downloading with its
                    // progress taken from process, and reaches status 5 once that progress is 100;
                    // otherwise the item and its view are both reset to status 1.
                    if (mGoodlist.get(position).isbStartDown()) {
                        mGoodlist.get(position).setDownloading(true);
                        mdownList.get(position).setStatus(3);
                        // Progress already at 100 keeps its value and is not overwritten from
                        // process.
                        if (mGoodlist.get(position).getmDownloadProgress() == 100)
                        {
                            mdownList.get(position).setStatus(5);
                        }
                        else
                        {
                            mGoodlist.get(position).setmDownloadProgress(mGoodlist.get(position).getProcess());
                            mdownList.get(position).setProgress(mGoodlist.get(position).getmDownloadProgress());

                            if(mGoodlist.get(position).getmDownloadProgress() == 100)
                            {
                                mdownList.get(position).setStatus(5);
                            }
                        }
                    }
                    else
                    {
                        mGoodlist.get(position).setStatus(1);
                        mdownList.get(position).setStatus(1);
                    }

                }
                else
                {
                    // A saved file marks the row finished whatever progress the item holds.
                    mGoodlist.get(position).setStatus(5);
                    mdownList.get(position).setStatus(5);
                }
            } else if (nID == 2) {
                holder.goodCheckbox.setVisibility(View.VISIBLE);
            } else if (nID == 3) {
                holder.goodDown.setVisibility(View.VISIBLE);
            }
        }
        holder.goodTitle.setText(mGoodlist.get(position).getCoursename());
        if (nID == 1) {
            // Duration is cut to whole seconds before formatting.
            holder.goodTime.setText( "" + getTime((int)mGoodlist.get(position).getTime()));
        }
        return converView;
    }

    /**
     * Grows mdownList with nulls until index position exists, then stores the view there. For
     * example, with size 2 and position 4, nulls are added at 2, 3 and 4, and index 4 is then
     * replaced.
     */
    private void setDownView(int position, DownloadPercentView view) {
        while (mdownList.size() <= position) {
            mdownList.add(null);
        }
        mdownList.set(position, view);
    }

    public static String getTimeEX(int second)
    {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        return simpleDateFormat.format(second);
    }

    /**
     * Formats a count of seconds as HH:MM:SS, padding each part to two digits; hours have no upper
     * limit, so 360000 gives "100:00:00".
     */
    public static String getTime(int value)
    {
        String str = "00:00:00";
        if (value < 10)
        {
            str = "00:00:0" + value;
        }
        else if (value < 60)
        {
            str = "00:00:" + value;
        }
        else if (value < 3600)
        {
            // Under an hour, for example 125 gives min 2 and second 5, so "00:02:05".
            int min = value/60;
            int second = value - min * 60;
            if (min < 10)
            {
                if (second < 10)
                {
                    str = "00:0" + min + ":0" + second;
                }
                else
                {
                    str = "00:0" + min + ":" + second;
                }
            }
            else
            {
                if (second < 10)
                {
                    str = "00:" + min + ":0" + second;
                }
                else
                {
                    str = "00:" + min + ":" + second;
                }
            }
        }
        else
        {
            // At least an hour, for example 3725 gives hour 1, remainder 125, min 2 and second 5,
            // so "01:02:05".
            int hour = value/3600;
            int tempsecond = value - hour * 3600;
            int min = tempsecond/60;
            int second = tempsecond - min * 60;
            if (hour < 10)
            {
                if (min < 10)
                {
                    if (second < 10)
                    {
                        str = "0" + hour + ":0" + min + ":0" + second;
                    }
                    else
                    {
                        str = "0" + hour + ":0" + min + ":" + second;
                    }
                }
                else
                {
                    if (second < 10)
                    {
                        str = "0" + hour + ":" + min + ":0" + second;
                    }
                    else
                    {
                        str = "0" + hour + ":" + min + ":" + second;
                    }
                }
            }
            else
            {
                if (min < 10)
                {
                    if (second < 10)
                    {
                        str = hour + ":0" + min + ":0" + second;
                    }
                    else
                    {
                        str = hour + ":0" + min + ":" + second;
                    }
                }
                else
                {
                    if (second < 10)
                    {
                        str = hour + ":" + min + ":0" + second;
                    }
                    else
                    {
                        str = hour + ":" + min + ":" + second;
                    }
                }
            }
        }
        return str;
    }

    @Override
    public void onClick(View view) {
        // Dispatches by the content description set in getView: "DOWN" and "SC" go to their own
        // callbacks, and anything else, which in mode 1 is only the ZJLX text, goes to clickZJLX.
        if (view.getContentDescription().equals("DOWN")) {
            mCallback.clickDownload(view);
        } else if (view.getContentDescription().equals("SC")) {
            mCallback.click(view);
        } else {
            mCallback.clickZJLX(view);
        }
    }

    /**
     * Each mode fills only the fields its layout has: mode 2 sets the checkbox, title and item
     * layout, and mode 3 sets the download view, title and item layout, so getView touches only
     * the fields of the current mode.
     */
    static class ViewHolder {
        public TextView goodTitle;
        public TextView goodImage;
        public TextView goodTime;
        public DownloadPercentView goodDown;
        public LinearLayout itemlayout;
        public CheckBox goodCheckbox;
        public ImageView imgSC;
        private TextView goodZJLX;
        private TextView goodMsg;

    }

    /**
     * 遍历文件夹下的文件
     */
    public ArrayList<String> refreshFileList(String strPath, String child) {
        // Collects the absolute paths of files with an mp4 extension, in any case, whose name
        // contains child, recursing into subfolders. A null child gives an empty list, and a
        // folder that cannot be listed gives null.
        ArrayList<String> mlist = new ArrayList<>();
        if (child == null)
        {
            return mlist;
        }
        File dir = new File(strPath);
        File[] files = dir.listFiles();

        if (files == null)
            return null;

        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                System.out.println("---" + files[i].getAbsolutePath());
                ArrayList<String> sublist = refreshFileList(files[i].getAbsolutePath(), child);
                // A subfolder that cannot be listed returns null and adds nothing.
                if (sublist != null) {
                    mlist.addAll(sublist);
                }
            } else {
                String strFileName = files[i].getName();
                // Takes the text after the last dot; a name with no dot yields the whole name,
                // which matches only if it is "mp4" in some case.
                String strExtersion = strFileName.substring(strFileName.lastIndexOf(".") + 1);

                if (strExtersion.equalsIgnoreCase("mp4") && strFileName.contains(child)) {
                    String ExtraName = files[i].getAbsolutePath().toLowerCase();
                    mlist.add(files[i].getAbsolutePath());
                }
            }
        }

        return mlist;
    }
}
