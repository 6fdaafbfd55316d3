/*
 * Searches a book list handed over by the previous screen and shows the matches in a
 * pull-to-refresh list. The full list arrives in the "booklist" intent extra. Each submitted query
 * copies the books whose titles contain it into searchbooksList, the list the adapter is bound to,
 * then shows either that list or a no-result image. Tapping a match opens TuShuDetailActivity with
 * that book, and the delete area clears the matches.
 */
package com.pridevan.netschool;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pridevan.adapter.BooksListAdapter;
import com.pridevan.bean.ResGetBooksList;

import java.util.ArrayList;
import java.util.List;

import qiu.niorgai.StatusBarCompat;

public class SearchWKCActivity extends Activity {
    LinearLayout layoutdelete;
    private ImageView imback;
    SearchView search;
    private PullToRefreshListView pulllistview;
    List<ResGetBooksList.BookslistBean> booksList;
    List<ResGetBooksList.BookslistBean> searchbooksList;
    private BooksListAdapter adapterBook;
    private ImageView ivNoResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_wkc);

        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.blue));

        search = (SearchView) findViewById(R.id.searchView);

        // Opening the SearchView expanded and focused puts the cursor in the query box as soon as
        // the screen appears.
        search.setFocusable(true);
        search.setIconified(false);
        search.requestFocusFromTouch();

        layoutdelete = (LinearLayout) findViewById(R.id.layoutdelete);
        booksList = new ArrayList<ResGetBooksList.BookslistBean>();
        searchbooksList = new ArrayList<ResGetBooksList.BookslistBean>();
        // Replaces the empty list made just above. The caller must supply "booklist", since
        // onQueryTextSubmit walks this list without a null check.
        booksList = (List<ResGetBooksList.BookslistBean>) getIntent().getSerializableExtra("booklist");

        ivNoResult = (ImageView) findViewById(R.id.ivNoResult);
        imback = (ImageView) findViewById(R.id.imback);
        imback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchWKCActivity.this.finish();
            }
        });

        pulllistview = (PullToRefreshListView) findViewById(R.id.book_pull_to_refresh_listView);
        // searchbooksList is only ever cleared and refilled in place, never reassigned, and each
        // change is followed by notifyDataSetChanged.
        adapterBook = new BooksListAdapter(this, searchbooksList);
        pulllistview.setAdapter(adapterBook);

        pulllistview.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                Intent intent = new Intent();

                intent.setClass(arg1.getContext(), TuShuDetailActivity.class);
                // The row id, cast to int, picks the book sent under the "bookinfo" extra.
                intent.putExtra("bookinfo", searchbooksList.get((int) arg3));

                startActivity(intent);
            }
        });

        search.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Returning false keeps SearchView's own close handling.
                return false;
            }
        });

        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                searchbooksList.clear();
                for (int i = 0; i < booksList.size(); i++) {
                    // Matching is a case-sensitive substring test on each title: with titles "Fire
                    // Practice" and "Safety", the query "Fire" keeps only the first. An empty
                    // query would match every title.
                    if (booksList.get(i).getBooks_title().contains(query)) {
                        searchbooksList.add(booksList.get(i));
                    }
                }
                if (searchbooksList.size() > 0) {
                    ivNoResult.setVisibility(View.GONE);
                    pulllistview.setVisibility(View.VISIBLE);

                    adapterBook.notifyDataSetChanged();


                } else {
                    ivNoResult.setVisibility(View.VISIBLE);
                    pulllistview.setVisibility(View.GONE);

                }
                // Returning false lets SearchView also carry out its default submit action.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {


                return false;
            }
        });
        layoutdelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the matches are cleared; the list and the no-result image keep the
                // visibility the last submit gave them.
                searchbooksList.clear();
                adapterBook.notifyDataSetChanged();
            }
        });

    }
}
