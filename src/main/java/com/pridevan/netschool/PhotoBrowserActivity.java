/*
 * onCreate settles the URL array and the starting index before the pager is built. The adapter and
 * showIndex both read that one imageUrls array. Each page is an ImageView made on demand and
 * loaded by Glide; it is removed when the pager discards it, and tapping any image closes the
 * screen.
 */
package com.pridevan.netschool;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * Shows the images of an e-book page that EBookDetailActivity passes: "imageUrls" (all images of
 * the page) and "curImg" (the tapped one, shown first). Swiping pages through them; "i/N" tells
 * which one is shown.
 */
public class PhotoBrowserActivity extends Activity {
    private String[] imageUrls;
    private TextView tvIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_browser);
        imageUrls = getIntent().getStringArrayExtra("imageUrls");
        String curImg = getIntent().getStringExtra("curImg");
        // With no list, the tapped URL alone becomes the list; with neither, the array is empty
        // and the pager has no pages.
        if (imageUrls == null || imageUrls.length == 0) {
            // Only the tapped image is known.
            imageUrls = curImg == null ? new String[0] : new String[]{curImg};
        }
        // This is the index of the first entry equal to curImg, and it stays 0 when curImg is null
        // or absent. For example, curImg at index 2 of 4 starts on the third image, labelled 3/4.
        int current = 0;
        for (int i = 0; i < imageUrls.length; i++) {
            if (imageUrls[i].equals(curImg)) {
                current = i;
                break;
            }
        }
        tvIndex = (TextView) findViewById(R.id.photo_browser_index);
        ViewPager pager = (ViewPager) findViewById(R.id.photo_browser_pager);
        pager.setAdapter(new PhotoAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        pager.setCurrentItem(current);
        // The label is set directly, because no page change is reported when the pager stays on
        // its first item.
        showIndex(current);
    }

    private void showIndex(int position) {
        // The label is 1-based: position 0 of 5 reads 1/5.
        tvIndex.setText((position + 1) + "/" + imageUrls.length);
    }

    private class PhotoAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageUrls.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its ImageView itself, as instantiateItem returns it.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // A tap on the image closes the browser and goes back to the page.
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // Glide loads asynchronously and ties the request to this activity's lifecycle.
            Glide.with(PhotoBrowserActivity.this).load(imageUrls[position]).into(image);
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view the pager dropped, so discarded pages do not pile up in the
            // container.
            container.removeView((View) object);
        }
    }
}
