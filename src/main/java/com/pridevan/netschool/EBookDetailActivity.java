/*
 * Shows one e-book as a swipeable row of WebViews, one page per section that has content, with a
 * bottom bar for contents, previous, next, notes, settings and a bookmark toggle. onCreate wires
 * the views and then requests the section list. The response puts all sections in sectionsList,
 * fills three parallel lists (views, URLs, section ids) with only the pages, and reopens the
 * last-read chapter. Page and section indices differ, so getThisList and URL comparisons translate
 * between them. Bookmarks are a set of page indices stored in the book's preference file, and note
 * changes arrive as an EbookBJInfo event in AddBJ.
 */
package com.pridevan.netschool;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pridevan.bean.EBookSectionsInfo;
import com.pridevan.bean.EbookBJInfo;
import com.pridevan.utils.TipUtil;
import com.pridevan.view.ContentPopup;
import com.pridevan.view.SettingPopup;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EBookDetailActivity extends Activity implements View.OnClickListener, ContentPopup.OnContentSelectedListener {
    public static final int TEXT_SIZE_DELTA = 50;
    WebView webview;
    ImageView imback;
    private LinearLayout mBottomBar;
    private Button[] mBottomBtns;
    private SettingPopup mSettingPopup;
    ContentPopup mContentPopup;
    /**
     * Holds -1 until onCreate reads the "bookid" intent extra.
     */
    int bookid=-1;
    /**
     * Every section from the server, in server order; indices here are section indices, not pager
     * indices.
     */
    List<EBookSectionsInfo.SectionsBean> sectionsList=new ArrayList<>();
    TextView tvTitle;
    /**
     * chapter_id and nIndex hold the section id and section index found by the label button; AddBJ
     * and NoteSaveListener read them after the note screen is opened.
     */
    int chapter_id=-1;
    int nIndex=-1;
    List<String> titleList=new ArrayList<>();
    private int[] mBgColors;
    private float mBackgroundAlpha = 1.f;
    private ViewPager vpArticle;
    /**
     * nCurIndex is the pager index of the visible page; nlistIndex is the matching index in
     * sectionsList, found through getThisList.
     */
    int nCurIndex=0;
    int nlistIndex = 0;
    private ImageView bookmark;
    /**
     * mListViews, mListUrls and mListChapter grow together in addView, so one index gives a page's
     * WebView, its full URL and its section id.
     */
    private List<View> mListViews;
    private MyPagerAdapter myAdapter;
    private List<String> mListUrls;
    /**
     * Titles of pages only, aligned with the pager, unlike titleList which holds every section
     * title.
     */
    private List<String> mbookTitleList=new ArrayList<>();
    private List<Integer> mListChapter;
    /**
     * Bookmarked pager indices for this book, reloaded from preferences before each toggle.
     */
    private HashSet<Integer> marklist=new HashSet<>();
    //根据消息中的透明度调整窗口背景
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = (Float) msg.obj;
            getWindow().setAttributes(lp);
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_ebook_detail);
        EventBus.getDefault().register(this);
        tvTitle=findViewById(R.id.tvTitle);
        imback=findViewById(R.id.imback);
        imback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mBottomBar = (LinearLayout) findViewById(R.id.bottom_bar_layout);
        // onClick dispatches by view id, so the order here only matters for the loop that attaches
        // the listener.
        mBottomBtns = new Button[]{
                (Button) findViewById(R.id.button_content),
                (Button) findViewById(R.id.button_pre),
                (Button) findViewById(R.id.button_next),
                (Button) findViewById(R.id.button_label),
                (Button) findViewById(R.id.button_setting)};
        bookmark=findViewById(R.id.bookmark);
        bookmark.setOnClickListener(this);
        // Four colours that setThemeEX picks from by index.
        mBgColors = new int[]{0xffe7dcbe, 0xffffffff, 0xffcbe1cf, 0xff333232};
        for(Button btn : mBottomBtns){
            btn.setOnClickListener(this);
        }
        // Built while titleList and sectionsList are still empty; onResponse fills them later, and
        // the content button passes sectionsList again through Update.
        mContentPopup = new ContentPopup(EBookDetailActivity.this,titleList,
                sectionsList);
        mContentPopup.setOnContentClicked(this);
        mSettingPopup = new SettingPopup(EBookDetailActivity.this);
        // Must come after the popup is created, because setThemeEX colours the popup as well as
        // the bar; index 1 picks the second colour.
        setThemeEX(1);
        SharedPreferencesUtils.getInstance().init(EBookDetailActivity.this,bookid+".xml");
        webview=findViewById(R.id.webview);
        //获取WebSettings
        WebSettings webSettings = webview.getSettings();
        //如果访问的页面中有JavaScript，则webview必须设置支持Javascript
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        mListViews = new ArrayList<View>();
        mListUrls = new ArrayList<String>();
        mListChapter = new ArrayList<>();

        myAdapter = new MyPagerAdapter();
        vpArticle = (ViewPager) findViewById(R.id.viewpager);
        vpArticle.setAdapter(myAdapter);
        vpArticle.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Pages other than the first load only here, each time they are selected; the
                // title, current index, section index and bookmark icon then follow the new page.
                tvTitle.setText(mbookTitleList.get(i));
                WebView wv = (WebView) mListViews.get(i);
                wv.loadUrl(mListUrls.get(i));
                nCurIndex=i;
                nlistIndex=getThisList(nCurIndex);

                // Switches to the reading-progress file and stores this page's section id under
                // the book id; onResponse reads it back to reopen the book at that chapter.
                SharedPreferencesUtils.getInstance().init(EBookDetailActivity.this,"wddzs.xml");
                SharedPreferencesUtils.getInstance().setValue(bookid+"",mListChapter.get(i)+"");
                isMarkSelect();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        bookid=getIntent().getIntExtra("bookid",-1);
        // Bookmarks are loaded before the request so the response handler can flag marked
        // sections.
        GetMarkList();
        if(bookid!=1)
            AppHttpRequest.getResEBookSectionsList(this, new ResultCallback<EBookSectionsInfo>() {
                @Override
                public void onResponse(EBookSectionsInfo jones) {
                    // Result 0 means success; any other result shows the server message instead.
                    if (jones.getResult() == 0) {
                        // Clears the section, title, page-title and URL lists before refilling
                        // them from the response.
                        sectionsList.clear();
                        titleList.clear();
                        mbookTitleList.clear();
                        mListUrls.clear();

                        for (int i = 0; i < jones.getSections().size(); i++) {
                            sectionsList.add(jones.getSections().get(i));
                            titleList.add(jones.getSections().get(i).getSection_title());
                            // Only sections with nocontent 1 get a page; e.g. sections A (0), B
                            // (1), C (1) give pages B and C, so page 0 maps to section 1.
                            if(jones.getSections().get(i).getNocontent()==1){
                                // The page URL is the domain plus the section content; every later
                                // page-to-section match rebuilds the URL with this same
                                // concatenation.
                                addView(mListViews, mListUrls,mListChapter, AppHttpRequest.domain + jones.getSections().get(i).getSection_content(), jones.getSections().get(i).getSection_id());
                                mbookTitleList.add(jones.getSections().get(i).getSection_title());
                            }

                        }
                        // Treats each bookmarked value as a pager index and flags the section that
                        // page maps to.
                        for(int i=0;i<sectionsList.size();i++) {
                            if(marklist.contains(i))
                                sectionsList.get(getThisList(i)).setMark(true);
                        }
                        // With no pages, the title, adapter refresh and chapter restore are all
                        // skipped.
                        if(mListViews.size()>0) {
                            tvTitle.setText(mbookTitleList.get(0));
                            // The adapter's count follows mListViews, so this refresh lets the
                            // pager attach the newly built WebViews.
                            myAdapter.notifyDataSetChanged();
                            nlistIndex=getThisList(0);
                            isMarkSelect();
                            SharedPreferencesUtils.getInstance().init(EBookDetailActivity.this,"wddzs.xml");
                            // The stored value is a section id string with "0" as default; a value
                            // that is not a number makes parseInt throw.
                            int chapterid=Integer.parseInt(SharedPreferencesUtils.getInstance().getValue(bookid+"","0"));
                            //跳转到上次阅读的章节
                            for(int i=0;i<mListChapter.size();i++){
                                // Takes the first page whose section id equals the stored one;
                                // with no match the pager stays on page 0.
                                if(chapterid==mListChapter.get(i)){
                                    try
                                    {
                                        // Any exception from this reflective write is printed and
                                        // ignored; setCurrentItem below is what moves the pager,
                                        // and for a page other than the current one it fires
                                        // onPageSelected, which loads that page.
                                        Field field = vpArticle.getClass()
                                                .getField("mCurItem");
                                        field.setAccessible(true);
                                        field.setInt(vpArticle,i );

                                    } catch (Exception e)
                                    {
                                        e.printStackTrace();
                                    }
                                    vpArticle.setCurrentItem(i);
                                    nCurIndex=i;
                                    break;
                                }
                            }

                        }
                    } else {
                        TipUtil.ShowMessage(EBookDetailActivity.this, "获取电子书异常", jones.getMessage());
                    }
                }
            },bookid,Constant.USERID);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_next:
                // Next does nothing on the last page; e.g. with 3 pages and nCurIndex 2 it returns
                // at once.
                if (nCurIndex >= mListViews.size() - 1) {
                    return;
                }
                ++nCurIndex;
                vpArticle.setCurrentItem(nCurIndex);
                break;
            case R.id.button_pre:
                // Previous does nothing on page 0.
                if (nCurIndex <= 0) {
                    return;
                }
                --nCurIndex;
                vpArticle.setCurrentItem(nCurIndex);
                break;
            case R.id.button_label:
                // Finds the section whose URL matches the visible page and stores its id and index
                // in fields, so later code (AddBJ, NoteSaveListener) knows which section the note
                // belongs to.
                int cur=vpArticle.getCurrentItem();
                for (int i = 0; i < sectionsList.size(); i++) {
                    if (mListUrls.get(cur).equals(AppHttpRequest.domain + sectionsList.get(i).getSection_content())) {
                        chapter_id=sectionsList.get(i).getSection_id();
                        nIndex=i;
                        break;
                    }
                }
                // Opens the note screen with the book id, section id, note id and current note
                // text of that section.
                if(chapter_id!=-1){
                    String note=sectionsList.get(nIndex).getSection_note();
                    Intent intent = new Intent();
                    intent.setClass(EBookDetailActivity.this, EBookBJActivity.class);
                    intent.putExtra("bookid",bookid);
                    intent.putExtra("chapterid",chapter_id);
                    intent.putExtra("noteid",sectionsList.get(nIndex).getNote_id());
                    intent.putExtra("note",note);
                    startActivity(intent);
                }
                break;
            case R.id.button_content:
                // This local nIndex hides the field; it starts at nlistIndex and becomes the
                // section whose URL matches the current page, and that index goes to Update with
                // the list.
                int nIndex = nlistIndex;
                for (int n = 0; n < sectionsList.size(); n++) {
                    if (mListUrls.get(nCurIndex).equals(AppHttpRequest.domain + sectionsList.get(n).getSection_content())) {
                        nIndex = n;
                        break;
                    }
                }


                mContentPopup.Update( nIndex,sectionsList);
                mContentPopup.setAnimationStyle(R.style.pop_window_anim_style);
                // The negative y offset moves the popup up by its own height from the anchor's
                // bottom edge.
                mContentPopup.showAsDropDown(mBottomBar, 0, -mContentPopup.getHeight());
                break;
            case R.id.button_setting:
                // Centres the settings popup over the bar and lifts it by its height plus a sixth
                // of the bar; e.g. bar 1080x180 and popup 800x600 give offsets 140 and -630.
                int popupWidth = (mBottomBar.getWidth() - mSettingPopup.getWidth()) / 2;
                int popupHeight = -1 * mSettingPopup.getHeight() - mBottomBar.getHeight()/6;
                mSettingPopup.setAnimationStyle(R.style.pop_window_anim_style);
                mSettingPopup.showAsDropDown(mBottomBar, popupWidth, popupHeight);
                break;
            case R.id.bookmark:
                // Without pages there is no current page to mark, and the lists below would be
                // indexed while empty.
                if (mListViews.size() == 0) {
                    break;
                }
                // Rereads the stored set, which also switches back to this book's preference file
                // before the write below.
                GetMarkList();
                // Toggles by pager index; the flag on the section at nlistIndex follows the same
                // way.
                if(marklist.contains(nCurIndex)) {
                    marklist.remove(nCurIndex);
                    sectionsList.get(nlistIndex).setMark(false);
                }else {
                    marklist.add(nCurIndex);
                    sectionsList.get(nlistIndex).setMark(true);
                }
                // The set's string form, e.g. "[0, 3]", is a JSON array, which GetMarkList parses
                // back with Gson.
                SharedPreferencesUtils.getInstance().setValue("ebookmark", String.valueOf(marklist));
                isMarkSelect();
                break;
        }
    }

    /**
     * Pressed icon when the current page is bookmarked, normal icon otherwise; called after each
     * page change or toggle.
     */
    void isMarkSelect(){
        if(marklist.contains(nCurIndex)) {
            bookmark.setImageResource(R.mipmap.biaojipress);
        }else {
            bookmark.setImageResource(R.mipmap.biaoji);
        }
    }

    /**
     * Reads the set from the book's preference file; if parsing yields null the in-memory set is
     * kept, otherwise it is replaced, and a stored value that is not a JSON array of integers
     * makes Gson throw.
     */
    void GetMarkList(){
        SharedPreferencesUtils.getInstance().init(this,bookid+".xml");
        String marklists=SharedPreferencesUtils.getInstance().getValue("ebookmark","");
        HashSet<Integer> list= (HashSet)new Gson().fromJson(marklists,  new TypeToken<HashSet<Integer>>(){}.getType());
        if(list!=null){
            marklist.clear();
            marklist.addAll(list);
        }
    }



    /**
     * Fades the window on a background thread: every 8 ms it subtracts 0.01 and posts the new
     * alpha to mHandler, which applies it on the main thread; from 1.0 down to 0.4 that is about
     * 60 steps, near half a second.
     */
    private void lightOff() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (mBackgroundAlpha > 0.4f) {
                    try {
                        Thread.sleep(8);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    mBackgroundAlpha -= 0.01f;
                    Message msg = mHandler.obtainMessage();
                    msg.obj = mBackgroundAlpha;
                    mHandler.sendMessage(msg);
                }
            }
        }).start();
    }
    /**
     * index must be 0 to 3, the length of mBgColors.
     */
    private void setThemeEX(int index) {
        mBottomBar.setBackgroundColor(mBgColors[index]);
        mContentPopup.setBackgroundColor(mBgColors[index]);
    }



    /**
     * position is a section index; the loop finds the page with the same URL. A section without a
     * page has no match, so the popup only closes.
     */
    @Override
    public void OnContentClicked(int position) {
        mContentPopup.dismiss();
        for (int i = 0; i < mListUrls.size(); i++) {
            if (mListUrls.get(i).equals(AppHttpRequest.domain + sectionsList.get(position).getSection_content())) {
                vpArticle.setCurrentItem(i);
                break;
            }
        }
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            // Once the page loads, the injected script collects every img src, caps each image at
            // the page width and makes a click call openImage on the bridge named imagelistner,
            // the exact name addView registers.
            super.onPageFinished(view, url);
            //js注入
            view.loadUrl("javascript:(function(){" +
                    "var objs = document.getElementsByTagName('img');  " +
                    "var array=new Array();  " +
                    "for(var j=0;j<objs.length;j++){ " +
                    "array[j]=objs[j].src; " +
                    "}  " +
                    "for(var i=0;i<objs.length;i++)  " +
                    "{var img = objs[i];  " +
                    "     img.style.maxWidth = '100%'; img.style.height = 'auto';" +
                    "      objs[i].onclick=function()" +
                    "      {" +
                    "          imagelistner.openImage(this.src,array);" +
                    "      }" +
                    "  }" +
                    "})()");

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links on the same origin as the domain stay in this WebView; others go to any app
            // that handles ACTION_VIEW, and with none the exception is printed. Returning true
            // means the WebView never loads the URL itself.
            if (isBookUrl(url)) {
                view.loadUrl(url);
            } else {
                try {
                    view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
            return true;
        }

        /**
         * Needs the same scheme and host, both compared without case, and the same port as the
         * domain; null or relative URLs lack a scheme or host and are rejected. Uri.getPort gives
         * -1 when no port is written, so a URL that spells out port 80 differs from a domain that
         * omits it.
         */
        private boolean isBookUrl(String url) {
            if (url == null) {
                return false;
            }
            Uri target = Uri.parse(url);
            Uri base = Uri.parse(AppHttpRequest.domain);
            return target.getScheme() != null && target.getHost() != null
                    && target.getScheme().equalsIgnoreCase(base.getScheme())
                    && target.getHost().equalsIgnoreCase(base.getHost())
                    && target.getPort() == base.getPort();
        }

    }

    /**
     * Builds one page: a WebView with JavaScript, storage, the custom client and the image bridge,
     * then appends the view, URL and section id together so their indices stay aligned.
     */
    private void addView(List<View> listViews, List<String> urls,List<Integer> chapters, String src, Integer id) {
        WebView webView = new WebView(this);
        WebSettings webSettings = webView.getSettings();
        //设置适应屏幕大小
        webSettings.setLoadWithOverviewMode(true);
        webView.setEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        //启用缓存
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView.setWebViewClient(new MyWebViewClient());

        //JavaScript调用Android的方法
        //参数1： Android当中的某个类的实例化对象
        //参数2： JavaScript的对象名字
        webView.addJavascriptInterface(new JavascriptInterface(getApplicationContext()),"imagelistner");

        // Only the first page loads at once; later pages load when onPageSelected fires for them.
        if (listViews.size() == 0)
            webView.loadUrl(src);
        listViews.add(webView);
        urls.add(src);
        chapters.add(id);
    }


    /**
     * Serves the prebuilt WebViews; it never creates pages, it only attaches and detaches them.
     */
    private class MyPagerAdapter extends PagerAdapter {

        /**
         * Detaches the page's WebView but keeps it in mListViews, so instantiateItem can attach
         * the same view again.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            Log.d("k", "destroyItem");
            ((ViewPager) container).removeView(mListViews.get(position));
        }

        @Override
        public void finishUpdate(View container) {
            Log.d("k", "finishUpdate");
        }

        @Override
        public int getCount() {
            Log.d("k", "getCount");
            // The count follows mListViews, so pages added to it need notifyDataSetChanged before
            // the pager shows them.
            return mListViews.size();
        }

        /**
         * Returns the view itself as the page key, which isViewFromObject matches by identity.
         */
        @Override
        public Object instantiateItem(View container, int position) {
            Log.d("k", "instantiateItem");
            ((ViewPager) container).addView(mListViews.get(position), 0);
            return mListViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            Log.d("k", "isViewFromObject");
            return view == (object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            Log.d("k", "restoreState");
        }

        @Override
        public Parcelable saveState() {
            Log.d("k", "saveState");
            return null;
        }

        @Override
        public void startUpdate(View container) {
            Log.d("k", "startUpdate");
        }
    }
    public class JavascriptInterface{
        private Context context;

        public JavascriptInterface(Context context) {

            this.context=context;
        }

        @android.webkit.JavascriptInterface
        public void openImage(String img,String[] arrImg){
            System.out.println(img);
            Intent intent = new Intent(context,PhotoBrowserActivity.class);
            // Sends every image URL from the page along with the tapped one.
            intent.putExtra("imageUrls",arrImg);
            intent.putExtra("curImg",img);
            //context是应用上下文，需要新任务标志
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Converts a pager index to a section index by comparing the page URL with each section's
     * built URL; no match returns 0, and an index outside mListUrls throws.
     */
    private int getThisList(int nIndex){
        String url=mListUrls.get(nIndex);
        for(int j=0;j<sectionsList.size();j++) {
            if (url.equals(AppHttpRequest.domain+sectionsList.get(j).getSection_content())) {
                return j;
            }
        }
        return 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the register call in onCreate, so the bus no longer delivers to this
        // activity.
        EventBus.getDefault().unregister(this);
    }
    /**
     * Delivered on the main thread; copies the event's note id and text into the section whose id
     * equals chapter_id, set by the label button, and refreshes the popup at that index. With no
     * matching section nothing changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AddBJ(EbookBJInfo ebook)
    {

        for(int i=0;i<sectionsList.size();i++){
            if(sectionsList.get(i).getSection_id()==chapter_id){
                EBookSectionsInfo.SectionsBean section=sectionsList.get(i);
                section.setNote_id(ebook.getNoteid());
                section.setSection_note(ebook.getNote());
                sectionsList.set(i,section);

                mContentPopup.Update(i,sectionsList);
                break;
            }
        }

    }
}
