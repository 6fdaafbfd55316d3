/*
 * Turns raw touches on a RecyclerView into item tap and long-press callbacks. Every intercepted
 * event is fed to a gesture detector. The detector's handlers find the child view under the touch
 * and report it with its adapter position. Because interception always returns false, the
 * RecyclerView and its children still receive every touch.
 */
package com.pridevan.adapter;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class ItemClickListener extends RecyclerView.SimpleOnItemTouchListener {
        private OnItemClickListener clickListener;
        private GestureDetectorCompat gestureDetector;

        public ItemClickListener(final RecyclerView recyclerView, OnItemClickListener clickListener) { //参数为RecyclerView和点击监听器
            this.clickListener = clickListener;
            //创建一个GestureDetectorCompat,该类提供对onTouchEvent方法的监听
            gestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) { //单击抬起时
                    // findChildViewUnder returns null when the touch lands on empty space, so no
                    // callback fires in that case. getChildAdapterPosition can return
                    // RecyclerView.NO_POSITION for a child that is no longer bound.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && ItemClickListener.this.clickListener != null) {
                        ItemClickListener.this.clickListener.onItemClick(child, recyclerView.getChildAdapterPosition(child));//调用监听接口的点击事件
                    }
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) { //长按时
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && ItemClickListener.this.clickListener != null) {
                        ItemClickListener.this.clickListener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                    }
                }
            });
        }
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            //把触摸事件交给gestureDetector处理
            gestureDetector.onTouchEvent(e);
            // Returning false means this listener only watches touches and never takes the gesture
            // away from the list or its items.
            return false;
        }
        public interface OnItemClickListener {
            void onItemClick(View view, int position);
            void onItemLongClick(View view, int position);

        }    }
