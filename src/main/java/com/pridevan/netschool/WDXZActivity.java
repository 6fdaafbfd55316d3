/*
 * onCreate registers this screen with the shared download manager and then asks for the course
 * list. Each qualifying course triggers its own courseware request through loadLessons, and every
 * reply appends to the one lessons list. Download callbacks find a lesson by vid and update its
 * status and progress, and LessonAdapter redraws rows from those fields. findFile links a lesson
 * to disk: a lesson counts as finished when a file in the folder starts with its vid.
 */
package com.pridevan.netschool;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.vodplayerview.activity.AliyunPlayerSkinActivity;
import com.aliyun.vodplayerview.utils.download.AliyunDownloadInfoListener;
import com.aliyun.vodplayerview.utils.download.AliyunDownloadManager;
import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo;
import com.pridevan.bean.ResCourseList;
import com.pridevan.bean.ResCoursewareList;
import com.pridevan.utils.TipUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import qiu.niorgai.StatusBarCompat;

/**
 * 我的下载: the lessons of the courses the user may watch (bought, or free), each with its download
 * state. Tapping a lesson downloads its video into the app's download folder (PathRandom), the
 * folder the lesson lists also look in; tapping a downloaded one plays the file, and a long press
 * deletes it.
 */
public class WDXZActivity extends AppCompatActivity implements AliyunDownloadInfoListener {
    /**
     * These status codes also go to DownloadPercentView.setStatus. A lesson moves from new to
     * downloading on a tap or a progress report, then to finished; an error or a delete sets it
     * back to new.
     */
    private static final int STATUS_NEW = 1;
    private static final int STATUS_DOWNLOADING = 3;
    private static final int STATUS_FINISHED = 5;

    ListView pulllistview;
    ImageView imback;
    LinearLayout layoutNoContent;
    /**
     * Filled by several asynchronous replies, one per course, in whatever order those replies
     * arrive.
     */
    private final List<Lesson> lessons = new ArrayList<>();
    private LessonAdapter adapter;
    private AliyunDownloadManager downloadManager;
    /**
     * The same folder serves the manager's downloads and findFile's lookups.
     */
    private final String path = new PathRandom().getHomePath();

    /**
     * One row of the list: vid ties it to download callbacks and to its file, and status and
     * progress drive the row's text.
     */
    static class Lesson {
        String title;
        String course;
        String vid;
        String url;
        int status = STATUS_NEW;
        int progress;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wdxz);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.blue));
        pulllistview = (ListView) findViewById(R.id.wdxz_listView);
        imback = (ImageView) findViewById(R.id.imback);
        layoutNoContent = (LinearLayout) findViewById(R.id.layoutNoContent);
        imback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        downloadManager = AliyunDownloadManager.getInstance(getApplicationContext());
        // The folder is set before any download, so new files land where findFile looks; the
        // listener added next is removed in onDestroy.
        downloadManager.setDownloadDir(path);
        downloadManager.addDownloadInfoListener(this);

        adapter = new LessonAdapter();
        pulllistview.setAdapter(adapter);
        pulllistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Lesson lesson = lessons.get(position);
                // A finished row plays the found file, and a new row starts a download. A tap on a
                // row that is already downloading does nothing.
                if (lesson.status == STATUS_FINISHED) {
                    Intent intent = new Intent();
                    intent.putExtra("path", findFile(lesson.vid).getAbsolutePath());
                    intent.putExtra("title", lesson.title);
                    intent.setClass(WDXZActivity.this, AliyunPlayerSkinActivity.class);
                    startActivity(intent);
                } else if (lesson.status == STATUS_NEW) {
                    // The row is marked downloading at 0% before the manager reports, so a second
                    // tap cannot start a second download.
                    lesson.status = STATUS_DOWNLOADING;
                    lesson.progress = 0;
                    adapter.notifyDataSetChanged();
                    AliyunDownloadMediaInfo info = new AliyunDownloadMediaInfo();
                    info.setVid(lesson.vid);
                    info.setUrl(lesson.url);
                    // Progress, completion and errors come back through this activity's listener
                    // methods, matched to the row by vid.
                    downloadManager.startDownload(info);
                }
            }
        });
        pulllistview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                final Lesson lesson = lessons.get(position);
                // Only finished rows offer deletion; returning false leaves the long press
                // unconsumed.
                if (lesson.status != STATUS_FINISHED) {
                    return false;
                }
                MyDialog.show(WDXZActivity.this, "你确定要删除" + lesson.title + "视频文件吗?", new MyDialog.OnConfirmListener() {
                    @Override
                    public void onConfirmClick() {
                        // The file is looked up again at confirm time, and the row returns to new
                        // whether or not a file was found.
                        File f = findFile(lesson.vid);
                        if (f != null) {
                            f.delete();
                        }
                        lesson.status = STATUS_NEW;
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancelClick() {
                    }
                });
                return true;
            }
        });

        // ShowProcess here is paired with CloseProcess at the start of the course reply.
        XFSApplication.getInstance().ShowProcess(this);
        AppHttpRequest.getResCourseList(this, new ResultCallback<ResCourseList>() {
            @Override
            public void onResponse(ResCourseList response) {
                XFSApplication.getInstance().CloseProcess();
                if (response.getResult() != 0) {
                    TipUtil.ShowMessage(WDXZActivity.this, "获取课程异常", response.getMessage());
                    return;
                }
                boolean any = false;
                for (final ResCourseList.CourselistBean course : response.getCourselist()) {
                    // A course qualifies when it is bought (ispurchased 1) or its current price is
                    // 0, so an unbought course priced 0 still loads its lessons.
                    if (course.getIspurchased() == 1 || course.getPrice_now() == 0) {
                        any = true;
                        loadLessons(course.getCourse_id(), course.getTitle());
                    }
                }
                // any only says that some course qualified; each loadLessons reply sets the empty
                // view again from the real lesson count.
                showEmpty(!any);
            }
        }, null, null, null, null, Constant.USERID);
    }

    private void loadLessons(int courseId, final String courseTitle) {
        AppHttpRequest.getResCoursewareList(this, new ResultCallback<ResCoursewareList>() {
            @Override
            public void onResponse(ResCoursewareList response) {
                // A failed reply for one course shows a toast and adds nothing; other courses'
                // replies still add their lessons.
                if (response.getResult() != 0) {
                    TipUtil.showLongToast(WDXZActivity.this, response.getMessage());
                    return;
                }
                for (ResCoursewareList.CoursewarelistBean cw : response.getCoursewarelist()) {
                    if (cw.getType() != 1 || cw.getResourceList() == null) {
                        continue;
                    }
                    // Each courseware entry gives at most one lesson: the first resource of type 1
                    // that has both a URL and a vid, after which break ends the inner loop.
                    for (ResCoursewareList.CoursewarelistBean.ResourceListBean res : cw.getResourceList()) {
                        if (res.getType() == 1 && res.getUrl() != null && res.getVideo_vid() != null) {
                            Lesson lesson = new Lesson();
                            lesson.title = cw.getTitle();
                            lesson.course = courseTitle;
                            lesson.vid = res.getVideo_vid();
                            lesson.url = res.getUrl().toString();
                            // The starting status comes from the disk, so a file already in the
                            // folder shows its lesson as finished.
                            lesson.status = findFile(lesson.vid) != null ? STATUS_FINISHED : STATUS_NEW;
                            lessons.add(lesson);
                            break;
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                // Runs after every course's reply. If the first reply to arrive has no video
                // lessons, the empty view shows until another reply adds some.
                showEmpty(lessons.size() == 0);
            }
        }, courseId, Constant.USERID);
    }

    private void showEmpty(boolean empty) {
        pulllistview.setVisibility(empty ? View.GONE : View.VISIBLE);
        layoutNoContent.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /**
     * The downloaded file of a video: the download manager names it after the vid.
     */
    private File findFile(String vid) {
        // listFiles gives null when the folder is missing or cannot be listed; no file is found
        // then.
        File[] files = new File(path).listFiles();
        if (files == null || vid == null) {
            return null;
        }
        for (File f : files) {
            // Matches by prefix: any file name beginning with the vid counts, whatever follows,
            // and the first such file in listing order is returned.
            if (f.isFile() && f.getName().startsWith(vid)) {
                return f;
            }
        }
        return null;
    }

    /**
     * A linear search by vid that returns null for downloads not in this list, which the callbacks
     * then ignore. If two lessons share a vid, only the first is updated.
     */
    private Lesson byVid(AliyunDownloadMediaInfo info) {
        for (Lesson lesson : lessons) {
            if (lesson.vid.equals(info.getVid())) {
                return lesson;
            }
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        if (downloadManager != null) {
            downloadManager.removeDownloadInfoListener(this);
        }
        super.onDestroy();
    }

    /**
     * These callbacks are left empty; a row changes only on progress, completion and error.
     */
    @Override
    public void onPrepared(List<AliyunDownloadMediaInfo> infos) {
    }

    @Override
    public void onAdd(AliyunDownloadMediaInfo info) {
    }

    @Override
    public void onStart(AliyunDownloadMediaInfo info) {
    }

    @Override
    public void onProgress(AliyunDownloadMediaInfo info, int percent) {
        // Every progress report sets downloading and the percent, so 42 shows as 42% in the row
        // text.
        Lesson lesson = byVid(info);
        if (lesson != null) {
            lesson.status = STATUS_DOWNLOADING;
            lesson.progress = percent;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStop(AliyunDownloadMediaInfo info) {
    }

    @Override
    public void onCompletion(AliyunDownloadMediaInfo info) {
        Lesson lesson = byVid(info);
        if (lesson != null) {
            // Progress is forced to 100. Later taps play the file found by findFile.
            lesson.status = STATUS_FINISHED;
            lesson.progress = 100;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(AliyunDownloadMediaInfo info, ErrorCode code, String msg, String requestId) {
        Lesson lesson = byVid(info);
        if (lesson != null) {
            // An error returns the row to new, so a tap starts a fresh download; the toast below
            // is shown even when no row matches the vid.
            lesson.status = STATUS_NEW;
            adapter.notifyDataSetChanged();
        }
        TipUtil.showLongToast(this, "下载失败：" + msg);
    }

    @Override
    public void onWait(AliyunDownloadMediaInfo info) {
    }

    @Override
    public void onFileProgress(AliyunDownloadMediaInfo info) {
    }

    @Override
    public void onDelete(AliyunDownloadMediaInfo info) {
    }

    @Override
    public void onDeleteAll() {
    }

    class LessonAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return lessons.size();
        }

        @Override
        public Object getItem(int position) {
            return lessons.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused, and every field is set again below, so no earlier lesson's
            // text or progress remains.
            if (convertView == null) {
                convertView = LayoutInflater.from(WDXZActivity.this).inflate(R.layout.item_wdxz_list, parent, false);
            }
            Lesson lesson = lessons.get(position);
            ((TextView) convertView.findViewById(R.id.tvTitle)).setText(lesson.title);
            String msg;
            // The row text is the course title, two spaces, then the state label. A downloading
            // lesson at 42% shows the downloading label with 42%.
            if (lesson.status == STATUS_FINISHED) {
                msg = "已下载";
            } else if (lesson.status == STATUS_DOWNLOADING) {
                msg = "下载中 " + lesson.progress + "%";
            } else {
                msg = "未下载";
            }
            ((TextView) convertView.findViewById(R.id.tvMsg)).setText(lesson.course + "  " + msg);
            DownloadPercentView down = (DownloadPercentView) convertView.findViewById(R.id.downloadView);
            // The percent view gets the same status codes and the stored progress, which a new row
            // may still hold from an earlier download.
            down.setStatus(lesson.status);
            down.setProgress(lesson.progress);
            return convertView;
        }
    }
}
