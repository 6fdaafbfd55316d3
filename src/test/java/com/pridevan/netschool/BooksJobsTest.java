/*
 * Drives the e-book list, reader and note editor, the bookshelf, the book shop and its search,
 * book detail, book-code scanning and piracy reports in Robolectric, against the test server. Each
 * test starts at MainActivity, either as a guest or from a saved login of user 1 or user 5. It
 * reaches the screens the way a user does, with clicks followed by idle() and Screens.follow for
 * the screen a tap started. It waits on TestServer.await for answers from the server before it
 * asserts on views, toasts, dialogs or the records the server kept. Payments.pay marks user 1's
 * order as paid on the server, and that is what unlocks e-book 2 in the list, the reader and the
 * bookshelf. List and contents rows are read by asking the adapters for freshly bound views, so
 * the assertions do not depend on layout.
 */
package com.pridevan.netschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.pridevan.netschool.Screens.idle;
import static com.pridevan.netschool.Screens.startAsUser1;
import static com.pridevan.netschool.Screens.startAsUser5;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pridevan.adapter.Rshopcar;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import stubserver.Payments;
import stubserver.StubServer;

/**
 * E-books (list, reader, bookmarks, notes, bookshelf), the book shop and the book detail,
 * each from the app's start against the replacement server. The seeded user 1 (13800000000) has an
 * unpaid order of the paid e-book 2; the seeded user 5 (13500000000) bought nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class BooksJobsTest {

    /** User 1's unpaid order of the paid e-book 2. */
    private static final String EBOOK2_ORDER = "NS20240102110000002";

    /**
     * The shared server from TestServer.get(), read here for its base URL and for the pirate
     * reports it recorded.
     */
    private StubServer server;

    @Before
    public void setUp() {
        // Resets the process-wide login statics, which outlive a single test, so a test is logged
        // in only by the start it chooses.
        server = TestServer.get();
        Constant.bLogin = false;
        Constant.USERID = -1;
    }

    // ---- helpers ----

    /** Lets the frames run, so the screens lay out their views (pagers add their pages). */
    private static void frames() {
        // Advances the main looper's clock by 200 ms so that posted and delayed work runs, such as
        // a ViewPager creating its pages; without this, pageLoading finds no children.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private static String text(View root, int id) {
        // Fails with an exception if the id is missing under root or is not a TextView, which
        // makes a wrong layout visible in the test.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        // Looks through the decor view, so one lookup serves screens, dialogs and detached list
        // rows alike.
        return text(a.getWindow().getDecorView(), id);
    }

    private static void click(Activity a, int id) {
        // idle() runs the handlers the click posted, so the assertions see the click's effects.
        a.findViewById(id).performClick();
        idle();
    }

    /** Home tab 电子书, once its two books are listed. */
    private static EBookActivity ebooks(MainActivity main) throws Exception {
        // Tab 0 is the home tab, where tvdzs opens the e-book list.
        Screens.tab(main, 0);
        click(main, R.id.tvdzs);
        EBookActivity ebooks = (EBookActivity) Screens.follow(main);
        // Waits for exactly two rows (the free book and the paid e-book 2), so callers can index
        // rows 0 and 1 without a bounds check.
        TestServer.await(() -> rows(ebooks, R.id.rule_pull_to_refresh_listView) == 2);
        return ebooks;
    }

    /** The bought e-book 2 opened from the e-book list, once its pages have arrived. */
    private static EBookDetailActivity readBook2(EBookActivity ebooks) throws Exception {
        // Row 1 is e-book 2; it reaches the reader only once its order is paid, which is why
        // callers run Payments.pay first.
        clickRow(list(ebooks, R.id.rule_pull_to_refresh_listView), 1);
        return pagesLoaded((EBookDetailActivity) Screens.follow(ebooks));
    }

    private static ListView list(Activity a, int id) {
        // The pull-to-refresh widget wraps a ListView; the adapter and the item-click listener sit
        // on that inner view.
        return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
    }

    private static int rows(Activity a, int id) {
        ListAdapter adapter = list(a, id).getAdapter();
        // Before the first answer the list has no adapter, so this counts zero and lets await keep
        // polling instead of throwing.
        return adapter == null ? 0 : adapter.getCount();
    }

    /** The row the list shows at this position. */
    private static View row(ListView lv, int position) {
        // Passing a null convertView makes the adapter inflate and bind a new row, so this works
        // even when the list has never laid out its children; click listeners on the row's buttons
        // still fire, because the adapter sets them while binding.
        return lv.getAdapter().getView(position, null, lv);
    }

    private static void clickRow(ListView lv, int position) {
        // Hands the row, the position and the adapter's id to the list's OnItemClickListener, as a
        // real tap would.
        lv.performItemClick(row(lv, position), position, lv.getAdapter().getItemId(position));
        idle();
    }

    /** The row the reader's table of contents shows for this section. */
    private static View contentsRow(EBookDetailActivity reader, int position) {
        // The contents popup's view exists as soon as the reader has built it, even while the
        // popup is hidden, so rows can be read without opening it.
        RecyclerView rv = reader.mContentPopup.getContentView().findViewById(R.id.pop_contents_recycle_view);
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = rv.getAdapter();
        // Creates a holder of view type 0 for every position and binds it outside the
        // RecyclerView, giving one detached row per call.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, 0);
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The reader as its callers open it (the "bookid" extra), once its pages have arrived. */
    private static EBookDetailActivity openReader(int bookid) throws Exception {
        // Starts the reader with only the "bookid" extra; the other screens here reach it through
        // a row tap.
        return pagesLoaded((EBookDetailActivity) Screens.start(
                new Intent(RuntimeEnvironment.getApplication(), EBookDetailActivity.class).putExtra("bookid", bookid)));
    }

    private static EBookDetailActivity pagesLoaded(EBookDetailActivity reader) {
        ViewPager pager = reader.findViewById(R.id.viewpager);
        // Pages exist only after the server's section list arrives; frames() then lets the pager
        // attach the page views that pageLoading searches.
        TestServer.await(() -> pager.getAdapter().getCount() > 0);
        frames();
        return reader;
    }

    /** The reader's page (a WebView in the pager) that has loaded this address. */
    private static WebView pageLoading(EBookDetailActivity reader, String url) {
        ViewPager pager = reader.findViewById(R.id.viewpager);
        // Only pages attached to the pager are seen, so the section being checked has to be
        // current or next to the current one.
        for (int i = 0; i < pager.getChildCount(); i++) {
            WebView page = (WebView) pager.getChildAt(i);
            // Compares against the WebView shadow's last loaded URL, for example server.url()
            // followed by "ebook/2/202.html" for section 202 of book 2.
            if (url.equals(shadowOf(page).getLastLoadedUrl())) {
                return page;
            }
        }
        // Throwing here makes the lookup itself an assertion that some page loaded the address.
        throw new AssertionError("no page loaded " + url);
    }

    /** The reader's 笔记 button, as far as the note editor it opens. */
    private static EBookBJActivity noteEditor(EBookDetailActivity reader) throws Exception {
        // button_label opens the note editor for the current section, with the chapterid, noteid
        // and note extras that the tests read back.
        click(reader, R.id.button_label);
        return (EBookBJActivity) Screens.follow(reader);
    }

    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F fragment(MainActivity main, Class<F> cls) {
        // Returns the first fragment that is an instance of cls, so a subclass matches as well;
        // AssertionError when none is attached.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return (F) f;
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** The screen the activity started last for a result (taken off the list of all its starts too). */
    private static ShadowActivity.IntentForResult startedForResult(Activity a) {
        // The shadow keeps separate queues for plain starts and for-result starts; this pops the
        // for-result one.
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertNotNull("nothing started for a result", r);
        // Also pops the same intent from the plain queue, so a later getNextStartedActivity does
        // not return the scan screen again; the test of scanned codes relies on this when it
        // asserts that nothing else was started.
        assertEquals(r.intent, shadowOf(a).getNextStartedActivity());
        return r;
    }

    /** The answer of the scan screen for a decoded code, with the keys its callers read. */
    private static Intent scanned(String text) {
        // result_type 1 marks a decoded code with its text in result_string; the test of scanned
        // codes uses result_type 2 for a failed decode.
        return new Intent().putExtra("result_type", 1).putExtra("result_string", text);
    }

    /** A picture of the QR code printed in a book (what the camera sees). */
    private static File qrPicture(String text) throws Exception {
        // Encodes the text into a 240 by 240 matrix and paints each pixel black where the matrix
        // is set and white elsewhere, so a scanner can decode the picture back to the same text.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xffffff);
            }
        }
        // Always the same file name, so each call overwrites the previous picture.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.png");
        ImageIO.write(img, "png", f);
        return f;
    }

    /** A photo on the phone (a small real PNG). */
    private static File photo() throws Exception {
        // A new TYPE_INT_RGB image starts with every pixel at zero, so this is a 40 by 30 black
        // PNG; the report only needs a real image file to upload.
        BufferedImage img = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shop.png");
        ImageIO.write(img, "png", f);
        return f;
    }

    /** Picks the photo in the image picker the report screen opens. */
    private static void pickPhoto(WDTSActivity report) throws Exception {
        // The photo tile starts the image selector for a result; its class name is checked before
        // a reply is faked.
        click(report, R.id.ivContent);
        ShadowActivity.IntentForResult picker = startedForResult(report);
        assertEquals("com.donkingliang.imageselector.ImageSelectorActivity", picker.intent.getComponent().getClassName());
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo().getPath());
        // Replies the way the selector does, with a string list under "select_result" holding one
        // file path.
        shadowOf(report).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        // Lets the report screen handle the reply before the caller fills in the shop fields.
        idle();
    }

    /**
     * The report screen, reached from a not-genuine book code's dialog. OneFragment's scan launcher
     * is never registered (J53 is dead code), so its scan answer is handed in.
     */
    private static WDTSActivity reportScreen(MainActivity main) throws Exception {
        // A 15-character code the server does not know: the copy is not genuine.
        fragment(main, OneFragment.class).onActivityResult(3001, Activity.RESULT_OK,
                scanned("http://books.example/wx/?code=FAKE0000000000X"));
        // Also requiring confirm_message skips any earlier dialog that lacks the confirm layout.
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.confirm_message) != null);
        Dialog notGenuine = ShadowDialog.getLatestDialog();
        assertEquals("错误的二维码，请扫描正版图书二维码", text(notGenuine.getWindow().getDecorView(), R.id.confirm_message));
        // Tapping OK on the not-genuine dialog starts the report screen from MainActivity, which
        // Screens.follow then opens.
        notGenuine.findViewById(R.id.confirm_ok).performClick();
        idle();
        return (WDTSActivity) Screens.follow(main);
    }

    private static String alertMessage() {
        // Reads the latest AlertDialog; it throws if no alert has been shown yet, so callers first
        // wait for one or act on a synchronous check.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    // ---- J45 browse e-books ----

    @Test
    public void j45_browseEbooks_paidBookNotBoughtOpensItsPurchasePage() throws Exception {
        // User 5 bought nothing, so e-book 2 is shown as unbought.
        EBookActivity ebooks = ebooks(startAsUser5());
        ListView lv = list(ebooks, R.id.rule_pull_to_refresh_listView);

        View free = row(lv, 0);
        assertEquals("消防安全技术实务电子教材", text(free, R.id.good_tv_title));
        assertEquals("消防安全技术实务(120页)", text(free, R.id.good_tv_title2));
        assertEquals("公开课程", text(free, R.id.good_tv_description));
        View paid = row(lv, 1);
        // The list shows the price with one decimal and the suffix 元, while the detail page below
        // shows "￥29.90".
        assertEquals("￥29.9元", text(paid, R.id.good_tv_description));
        assertEquals("购买", text(paid, R.id.good_tv_start));

        // The paid, unbought book: the row and its button both open the purchase page.
        clickRow(lv, 1);
        TuShuDetailActivity detail = (TuShuDetailActivity) Screens.follow(ebooks);
        assertEquals("综合能力考点速记", text(detail, R.id.good_title));
        assertEquals("￥29.90", text(detail, R.id.good_price));
        // A fresh row's 购买 button leads to the purchase page as well, through the listener the
        // adapter bound.
        row(lv, 1).findViewById(R.id.good_tv_start).performClick();
        assertTrue(Screens.follow(ebooks) instanceof TuShuDetailActivity);

        // The free book opens the reader.
        clickRow(lv, 0);
        // Read from the plain start queue; the free book sends its id 3 in the "bookid" extra.
        Intent read = shadowOf(ebooks).getNextStartedActivity();
        assertEquals(EBookDetailActivity.class.getName(), read.getComponent().getClassName());
        assertEquals(3, read.getIntExtra("bookid", -1));
    }

    // ---- J46 read an e-book ----

    @Test
    public void j46_readEbook_sectionsAsPages_contents_settings_images_lastSectionKept() throws Exception {
        // Paying the order first lets the reader receive every section instead of only the free
        // sample.
        Payments.pay(server, EBOOK2_ORDER);
        EBookActivity ebooks = ebooks(startAsUser1());
        EBookDetailActivity reader = readBook2(ebooks);
        ViewPager pager = reader.findViewById(R.id.viewpager);
        // The three sections with content are pages; the two chapter headings only sit in the contents.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("第一节 消防法要点（试读）", text(reader, R.id.tvTitle));
        pageLoading(reader, server.url() + "ebook/2/202.html");

        // button_next moves the pager to section 203, and the title follows.
        click(reader, R.id.button_next);
        frames();
        assertEquals("第二节 消防行政处罚", text(reader, R.id.tvTitle));
        pageLoading(reader, server.url() + "ebook/2/203.html");

        click(reader, R.id.button_content);
        assertTrue(reader.mContentPopup.isShowing());
        // The contents list keeps all five entries, headings included.
        assertEquals(5, ((RecyclerView) reader.mContentPopup.getContentView()
                .findViewById(R.id.pop_contents_recycle_view)).getAdapter().getItemCount());
        // Chapters (type 1) are indented by a tab.
        assertEquals("\t第一章 消防法规", text(contentsRow(reader, 0), R.id.tvTitle));
        TextView current = contentsRow(reader, 2).findViewById(R.id.tvTitle);
        // Row 2 is the current section 203 and is drawn in opaque blue (alpha ff, blue ff).
        assertEquals(0xff0000ff, current.getCurrentTextColor());
        // A tap on a section in the contents jumps to its page.
        contentsRow(reader, 4).findViewById(R.id.tvTitle).performClick();
        idle();
        assertFalse(reader.mContentPopup.isShowing());
        assertEquals("第一节 检测与维护", text(reader, R.id.tvTitle));

        click(reader, R.id.button_setting);
        // The settings panel is a PopupWindow, so it is found through the application shadow's
        // latest popup.
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        // A tap on an image of the page opens the photo browser.
        frames();
        String img = server.url() + "img/gray.png";
        // The page registers a JavaScript interface named imagelistner; calling openImage directly
        // takes the place of the page script's tap on an image.
        EBookDetailActivity.JavascriptInterface bridge = (EBookDetailActivity.JavascriptInterface)
                shadowOf(pageLoading(reader, server.url() + "ebook/2/205.html")).getJavascriptInterface("imagelistner");
        bridge.openImage(img, new String[]{img});
        // The browser start is taken from the application's queue, not the reader's.
        Intent photos = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PhotoBrowserActivity.class.getName(), photos.getComponent().getClassName());
        Activity browser = Screens.start(photos);
        // One image in the array gives the index 1/1.
        assertEquals("1/1", text(browser, R.id.photo_browser_index));

        // Opened again, the reader goes on at the last section read.
        EBookDetailActivity again = readBook2(ebooks);
        assertEquals("第一节 检测与维护", text(again, R.id.tvTitle));
    }

    // ---- J47 bookmark a chapter ----

    @Test
    public void j47_bookmarkChapter_markedInContentsAndKept() throws Exception {
        Payments.pay(server, EBOOK2_ORDER);
        EBookActivity ebooks = ebooks(startAsUser1());
        EBookDetailActivity reader = readBook2(ebooks);
        ImageView bookmark = reader.findViewById(R.id.bookmark);

        // The bookmark marks the current section 202, which is contents row 1, since row 0 is the
        // chapter heading.
        click(reader, R.id.bookmark);
        // The icon switches to the pressed mipmap, checked through the drawable's resource id.
        assertEquals(R.mipmap.biaojipress, shadowOf(bookmark.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, contentsRow(reader, 1).findViewById(R.id.ivmark).getVisibility());
        assertEquals(View.GONE, contentsRow(reader, 0).findViewById(R.id.ivmark).getVisibility());

        // A new reader still shows the mark, so the bookmark is stored rather than held only in
        // the first reader.
        EBookDetailActivity again = readBook2(ebooks);
        assertEquals(View.VISIBLE, contentsRow(again, 1).findViewById(R.id.ivmark).getVisibility());
        assertEquals(R.mipmap.biaojipress,
                shadowOf(((ImageView) again.findViewById(R.id.bookmark)).getDrawable()).getCreatedFromResId());

        // A second tap takes the bookmark away.
        click(again, R.id.bookmark);
        // A second tap restores the plain icon and hides the mark in the contents.
        assertEquals(R.mipmap.biaoji,
                shadowOf(((ImageView) again.findViewById(R.id.bookmark)).getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, contentsRow(again, 1).findViewById(R.id.ivmark).getVisibility());
    }

    // ---- J48 add or edit a note ----

    @Test
    public void j48_noteOnChapter_addedThenEdited_readBackOnTheChapter() throws Exception {
        Payments.pay(server, EBOOK2_ORDER);
        EBookActivity ebooks = ebooks(startAsUser1());
        EBookDetailActivity reader = readBook2(ebooks);
        EBookBJActivity editor = noteEditor(reader);
        // A new note goes to the first section, 202, with noteid 0 meaning that no note exists
        // yet.
        assertEquals(202, editor.getIntent().getIntExtra("chapterid", 0));
        assertEquals(0, editor.getIntent().getIntExtra("noteid", -1));
        ((EditText) editor.findViewById(R.id.etBJ)).setText("消防法第一条要背");
        click(editor, R.id.btnSave);
        // The editor closes only after the server accepts the save.
        TestServer.await(editor::isFinishing);
        // The reader shows the note flag on the section at once.
        TextView section = contentsRow(reader, 1).findViewById(R.id.tvTitle);
        // Index 2 of getCompoundDrawables is the right-hand drawable, which the reader sets on a
        // section that has a note.
        assertNotNull(section.getCompoundDrawables()[2]);

        // Read back from the server on the chapter, then edited.
        EBookBJActivity edit = noteEditor(readBook2(ebooks));
        assertEquals("消防法第一条要背", text(edit, R.id.etBJ));
        // A positive noteid shows that the server returned the stored note, so this save edits it
        // instead of creating another.
        assertTrue(edit.getIntent().getIntExtra("noteid", 0) > 0);
        ((EditText) edit.findViewById(R.id.etBJ)).setText("消防法第一条和第二条");
        click(edit, R.id.btnSave);
        TestServer.await(edit::isFinishing);

        EBookDetailActivity third = readBook2(ebooks);
        click(third, R.id.button_label);
        // The third reader passes the edited text in the "note" extra; the editor screen is not
        // opened.
        assertEquals("消防法第一条和第二条", shadowOf(third).getNextStartedActivity().getStringExtra("note"));
    }

    // ---- J49 my bookshelf ----

    @Test
    public void j49_bookshelf_showsFreeAndBoughtBooks() throws Exception {
        MainActivity main = startAsUser1();
        Screens.tab(main, 4);
        // wdsj_layout on the Me tab opens the bookshelf.
        click(main, R.id.wdsj_layout);
        WDEBookActivity shelf = (WDEBookActivity) Screens.follow(main);
        // Before payment only the free e-book is on user 1's shelf.
        TestServer.await(() -> rows(shelf, R.id.rule_pull_to_refresh_listView) == 1);
        assertEquals("消防安全技术实务电子教材",
                text(row(list(shelf, R.id.rule_pull_to_refresh_listView), 0), R.id.good_tv_title));

        // After payment the shelf, opened again, lists e-book 2 as well, and its button reads 阅读.
        Payments.pay(server, EBOOK2_ORDER);
        click(main, R.id.wdsj_layout);
        WDEBookActivity after = (WDEBookActivity) Screens.follow(main);
        TestServer.await(() -> rows(after, R.id.rule_pull_to_refresh_listView) == 2);
        ListView lv = list(after, R.id.rule_pull_to_refresh_listView);
        assertEquals("阅读", text(row(lv, 1), R.id.good_tv_start));
        clickRow(lv, 1);
        Intent read = shadowOf(after).getNextStartedActivity();
        assertEquals(EBookDetailActivity.class.getName(), read.getComponent().getClassName());
        // A bought book on the shelf opens the reader directly with its id.
        assertEquals(2, read.getIntExtra("bookid", -1));
    }

    // ---- J50 the book shop: browse, sort, search ----

    @Test
    public void j50_bookShop_typeTabs_sort_search() throws Exception {
        MainActivity main = Screens.startApp();
        click(main, R.id.tvts);
        TuShuActivity shop = (TuShuActivity) Screens.follow(main);
        // The third tab is chosen at the start.
        TestServer.await(() -> rows(shop, R.id.book_pull_to_refresh_listView) == 1);
        ListView lv = list(shop, R.id.book_pull_to_refresh_listView);
        assertEquals("消防安全案例分析专项训练习题集", text(row(lv, 0), R.id.good_tv_title));
        assertTrue(shop.findViewById(R.id.ivtc).isActivated());

        click(shop, R.id.tvjc);
        // Also checking the first title makes sure the list has switched to the new tab's two
        // books and is not still showing older rows.
        TestServer.await(() -> lv.getAdapter().getCount() == 2
                && text(row(lv, 0), R.id.good_tv_title).equals("消防安全技术实务辅导教材（2024版）"));
        View first = row(lv, 0);
        assertEquals("¥88", text(first, R.id.good_tv_price));
        assertEquals("原价:¥98", text(first, R.id.good_tv_oldprice));
        assertEquals("1320人购买", text(first, R.id.good_tv_xl));
        assertEquals("库存:200", text(first, R.id.good_tv_leftcount));

        // Sort by price from the popup, then by sales with the quick choice.
        click(shop, R.id.search_supplier_list_sort);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        ListView popList = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.popwin_list_view);
        // Item 0 of the sort popup is 价格; after it the cheaper book, at ¥39.50, comes first.
        popList.performItemClick(popList.getAdapter().getView(0, null, popList), 0, 0);
        idle();
        assertEquals("价格", text(shop, R.id.search_supplier_list_tv_sort));
        assertEquals("¥39.50", text(row(lv, 0), R.id.good_tv_price));
        // The btn_price quick choice puts the 2024 guide back on top.
        click(shop, R.id.btn_price);
        assertEquals("消防安全技术实务辅导教材（2024版）", text(row(lv, 0), R.id.good_tv_title));

        // Search over all the books.
        click(shop, R.id.searchView);
        SearchWKCActivity search = (SearchWKCActivity) Screens.follow(shop);
        ((SearchView) search.findViewById(R.id.searchView)).setQuery("习题", true);
        idle();
        ListView found = list(search, R.id.book_pull_to_refresh_listView);
        assertEquals(1, found.getAdapter().getCount());
        assertEquals("消防安全案例分析专项训练习题集", text(row(found, 0), R.id.good_tv_title));
        clickRow(found, 0);
        TuShuDetailActivity detail = (TuShuDetailActivity) Screens.follow(search);
        // The detail page shows its own shorter title, not the title of the list row.
        assertEquals("消防安全案例分析习题集", text(detail, R.id.good_title));

        ((SearchView) search.findViewById(R.id.searchView)).setQuery("不存在的书", true);
        idle();
        // With no match the empty-result image replaces the list.
        assertEquals(View.VISIBLE, search.findViewById(R.id.ivNoResult).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.book_pull_to_refresh_listView).getVisibility());
    }

    // ---- J51 a book's detail ----

    @Test
    public void j51_bookDetail_addToCart_buyNow_service() throws Exception {
        MainActivity main = Screens.startApp();
        click(main, R.id.tvts);
        TuShuActivity shop = (TuShuActivity) Screens.follow(main);
        click(shop, R.id.tvjc);
        ListView lv = list(shop, R.id.book_pull_to_refresh_listView);
        // This test waits on a non-null adapter itself, because it does not go through rows().
        TestServer.await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 2);
        clickRow(lv, 0);
        TuShuDetailActivity detail = (TuShuDetailActivity) Screens.follow(shop);

        // The detail page uses the full-width ￥ and 原价： with a full-width colon, unlike the shop
        // list's ¥ and 原价:.
        assertEquals("￥88", text(detail, R.id.good_price));
        assertEquals("原价：￥98", text(detail, R.id.good_oldprice));
        assertEquals("消防安全技术实务（2024版）", text(detail, R.id.good_title));
        assertEquals("作者：张明远", text(detail, R.id.good_author));
        assertEquals("出版社:示例学堂出版社", text(detail, R.id.good_publisher));
        assertEquals("1320人购买", text(detail, R.id.good_participants));
        click(detail, R.id.good_author);
        Dialog author = ShadowDialog.getLatestDialog();
        // The author's biography is shown in a plain dialog under the platform's
        // android.R.id.message view.
        assertEquals("一级注册消防工程师。", ((TextView) author.findViewById(android.R.id.message)).getText().toString());

        // A guest is sent to log in first; back on the page, the next tap adds the book.
        click(detail, R.id.tvGWC);
        LoginExActivity login = (LoginExActivity) Screens.follow(detail);
        ((EditText) login.findViewById(R.id.etUserName)).setText("13500000000");
        ((EditText) login.findViewById(R.id.etPwd)).setText("123456");
        click(login, R.id.btnLoginApp);
        TestServer.await(login::isFinishing);
        // Advances the clock by a second so that work delayed around the login screen's close runs
        // before the second tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(detail, R.id.tvGWC);
        // String.valueOf turns a missing toast into the text "null", so the poll does not throw
        // before the toast appears.
        TestServer.await(() -> "添加购物车成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        click(detail, R.id.tvBuy);
        // 立即购买 opens order confirmation without a server round trip, passing the book as a
        // serializable list under "shopcar".
        Intent order = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderConfirmActivity.class.getName(), order.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        List<Rshopcar> lines = (List<Rshopcar>) order.getSerializableExtra("shopcar");
        assertEquals(1, lines.size());
        assertEquals("消防安全技术实务（2024版）", lines.get(0).pname);
        // A single line with the book's name and its current price of 88.0.
        assertEquals(88.0, lines.get(0).ppricenow, 0.001);

        click(detail, R.id.tvKefu);
        assertEquals(WDKFActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- J52 scan a book's code ----

    @Test
    public void j52_scanBookCode_opensTheBook() throws Exception {
        MainActivity main = Screens.startApp();
        Screens.tab(main, 4);
        click(main, R.id.layoutScan);
        // Scan on the Me tab starts ScanActivity for a result, which in turn starts
        // CaptureActivity for a result.
        ShadowActivity.IntentForResult toScan = startedForResult(main);
        assertEquals(ScanActivity.class.getName(), toScan.intent.getComponent().getClassName());
        Activity scan = Screens.start(toScan.intent);
        ShadowActivity.IntentForResult toCamera = startedForResult(scan);
        assertEquals(CaptureActivity.class.getName(), toCamera.intent.getComponent().getClassName());

        // The camera sees the code printed in the book: the scanner stand-in reads it from a picture.
        File qr = qrPicture("http://books.example/wx/?code=XFSW2024A000001");
        // CaptureActivity is given the picture's path in EXTRA_IMAGE_PATH, decodes it and finishes
        // at once with its result.
        Activity camera = Screens.start(new Intent(toCamera.intent).putExtra(CaptureActivity.EXTRA_IMAGE_PATH, qr.getPath()));
        assertTrue(camera.isFinishing());
        // Results are handed back one level at a time, from the camera to the scan screen and from
        // the scan screen to MainActivity, just as the framework would deliver them.
        shadowOf(scan).receiveResult(toCamera.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        assertTrue(scan.isFinishing());
        // result_type 1 tells MainActivity that a code was decoded.
        assertEquals(1, shadowOf(scan).getResultIntent().getIntExtra("result_type", 0));
        shadowOf(main).receiveResult(toScan.intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());

        // A known book code leads from MainActivity straight to that book's detail page.
        TuShuDetailActivity detail = (TuShuDetailActivity) Screens.follow(main);
        assertEquals("消防安全技术实务（2024版）", text(detail, R.id.good_title));
        assertEquals("￥88", text(detail, R.id.good_price));
        assertEquals("作者：张明远", text(detail, R.id.good_author));
    }

    // ---- J53 the bonus courses of a genuine book ----

    @Test
    public void j53_genuineBookCode_showsItsBonusCourses() throws Exception {
        // Request code 3001 is handed to OneFragment's onActivityResult by hand, since no launcher
        // in this flow delivers it.
        MainActivity main = startAsUser5();
        // Dead code: OneFragment's scan launcher is never registered, so its scan answer is handed in.
        fragment(main, OneFragment.class).onActivityResult(3001, Activity.RESULT_OK,
                scanned("http://books.example/wx/?code=XFSW2024A000001"));
        // Waiting for the view recycler_viewsys picks out the bonus-course dialog from any other
        // dialog.
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.recycler_viewsys) != null);
        RecyclerView gifts = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_viewsys);
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = gifts.getAdapter();
        // The book's code carries two bonus courses; each row is bound outside the RecyclerView to
        // read its texts.
        assertEquals(2, adapter.getItemCount());
        RecyclerView.ViewHolder first = adapter.createViewHolder(gifts, 0);
        adapter.bindViewHolder(first, 0);
        assertEquals("消防工程师备考入门（免费）", text(first.itemView, R.id.good_tv_title));
        assertEquals("考试介绍、报考条件与学习方法。", text(first.itemView, R.id.good_tv_introduction));
        RecyclerView.ViewHolder second = adapter.createViewHolder(gifts, 0);
        adapter.bindViewHolder(second, 1);
        assertEquals("消防安全技术实务电子教材", text(second.itemView, R.id.good_tv_title));
    }

    // ---- J54 report a pirated book ----

    @Test
    public void j54_reportPiratedBook_fromTheNotGenuineDialog() throws Exception {
        // reportScreen feeds an unknown code and taps OK on the not-genuine dialog to reach the
        // report form.
        WDTSActivity report = reportScreen(startAsUser5());
        pickPhoto(report);
        ((EditText) report.findViewById(R.id.etshopname)).setText("某某书店");
        ((EditText) report.findViewById(R.id.etshopaddress)).setText("示例路2号");
        click(report, R.id.startJB);
        TestServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("举报已提交，感谢您支持正版！", alertMessage());
        // The server records each report; the first one carries the shop fields and the uploaded
        // image's size, which has to be above zero.
        Map<String, String> sent = server.pirateReports().get(0);
        assertEquals("某某书店", sent.get("shopname"));
        assertEquals("示例路2号", sent.get("shop_address"));
        assertTrue(Integer.parseInt(sent.get("img_bytes")) > 0);
    }

    // ---- rules and error paths ----

    @Test
    public void scannedCodes_unknownIsRefusedWithItsMessage_wrongOrUnreadableGetAToast() throws Exception {
        MainActivity main = Screens.startApp();
        Screens.tab(main, 4);

        // A well-formed book URL with a code the server does not know gets the server's refusal in
        // an alert.
        scanFromMeTab(main, scanned("http://books.example/wx/?code=NOSUCHBOOK00000"));
        TestServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("无法找到该图书码信息", alertMessage());

        // A URL that is not a book code is rejected on the phone with a toast.
        scanFromMeTab(main, scanned("http://example.com/somewhere"));
        assertEquals("错误的二维码，请扫描正版图书二维码", ShadowToast.getTextOfLatestToast());
        // result_type 2 stands for a failed decode and gets its own toast.
        scanFromMeTab(main, new Intent().putExtra("result_type", 2));
        assertEquals("解析二维码失败", ShadowToast.getTextOfLatestToast());
        // None of the three answers opened a screen; startedForResult already took the scan starts
        // off this queue.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Taps scan on the Me tab and hands the scan screen's answer back to it. */
    private static void scanFromMeTab(MainActivity main, Intent answer) {
        // Each call taps scan again, so every answer goes to a fresh for-result start.
        click(main, R.id.layoutScan);
        Intent toScan = startedForResult(main).intent;
        // Always answers with RESULT_OK; what decides the outcome is the intent's own result_type.
        shadowOf(main).receiveResult(toScan, Activity.RESULT_OK, answer);
        idle();
    }

    @Test
    public void pirateReportNeedsAPhotoAndTheShopName() throws Exception {
        // The checks happen on the phone in this order: the photo first, then the shop name.
        WDTSActivity report = reportScreen(startAsUser5());
        ((EditText) report.findViewById(R.id.etshopname)).setText("某某书店");
        ((EditText) report.findViewById(R.id.etshopaddress)).setText("示例路2号");
        click(report, R.id.startJB);
        // With no photo picked, the alert names the missing file, even though the shop fields are
        // filled.
        assertEquals("照片文件不存在", alertMessage());

        pickPhoto(report);
        ((EditText) report.findViewById(R.id.etshopname)).setText("");
        // With a photo but an empty shop name, the second check fires.
        click(report, R.id.startJB);
        assertEquals("你输入商铺或实体店名称", alertMessage());
        // Neither refused attempt reached the server.
        assertTrue(server.pirateReports().isEmpty());
    }

    @Test
    public void unpaidOrderDoesNotOpenThePaidEbook_paidOrderDoes() throws Exception {
        MainActivity main = startAsUser1();
        EBookActivity unpaid = ebooks(main);
        ListView lv = list(unpaid, R.id.rule_pull_to_refresh_listView);
        // An unpaid order still shows 购买, and the row leads to the purchase page.
        assertEquals("购买", text(row(lv, 1), R.id.good_tv_start));
        clickRow(lv, 1);
        assertTrue(Screens.follow(unpaid) instanceof TuShuDetailActivity);
        // The reader, opened with the book's id as its callers open it, shows only the free sample section.
        assertEquals(1, ((ViewPager) openReader(2).findViewById(R.id.viewpager)).getAdapter().getCount());

        // Once the order is paid the same list shows 阅读, and its button opens the reader with book
        // id 2.
        Payments.pay(server, EBOOK2_ORDER);
        EBookActivity paid = ebooks(main);
        ListView lv2 = list(paid, R.id.rule_pull_to_refresh_listView);
        assertEquals("阅读", text(row(lv2, 1), R.id.good_tv_start));
        row(lv2, 1).findViewById(R.id.good_tv_start).performClick();
        Intent read = shadowOf(paid).getNextStartedActivity();
        assertEquals(EBookDetailActivity.class.getName(), read.getComponent().getClassName());
        assertEquals(2, read.getIntExtra("bookid", -1));
    }

    @Test
    public void blankNoteIsNotSaved() throws Exception {
        Payments.pay(server, EBOOK2_ORDER);
        EBookActivity ebooks = ebooks(startAsUser1());
        EBookBJActivity editor = noteEditor(readBook2(ebooks));
        ((EditText) editor.findViewById(R.id.etBJ)).setText("   ");
        click(editor, R.id.btnSave);
        // The editor stays open because the save is refused on the phone.
        assertFalse(editor.isFinishing());
        // Nothing reached the server: the chapter still has no note.
        EBookDetailActivity reader = readBook2(ebooks);
        click(reader, R.id.button_label);
        // A new reader still passes noteid 0, which shows that nothing was stored.
        assertEquals(0, shadowOf(reader).getNextStartedActivity().getIntExtra("noteid", -1));
    }

    @Test
    public void unknownEbookIsRefusedWithItsMessage() throws Exception {
        // opened as its callers open it, with an id the server does not know
        EBookDetailActivity reader = (EBookDetailActivity) Screens.start(
                new Intent(RuntimeEnvironment.getApplication(), EBookDetailActivity.class).putExtra("bookid", 99));
        // Book 99 is unknown, so the alert shows the server's message with the id appended.
        TestServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("电子书不存在: 99", alertMessage());
        // No pages are added after the refusal.
        assertEquals(0, ((ViewPager) reader.findViewById(R.id.viewpager)).getAdapter().getCount());
    }

    @Test
    public void unknownNoteIsRefusedWithItsMessage() throws Exception {
        // opened as the reader opens it, with a note id the server does not know
        Activity editor = Screens.start(new Intent(RuntimeEnvironment.getApplication(), EBookBJActivity.class)
                .putExtra("bookid", 2).putExtra("chapterid", 202).putExtra("noteid", 999999).putExtra("note", "旧笔记"));
        // The save sends noteid 999999, which the server does not know.
        click(editor, R.id.btnSave);
        TestServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("笔记不存在", alertMessage());
        // After the refusal the editor stays open, keeping the typed text.
        assertFalse(editor.isFinishing());
    }
}
