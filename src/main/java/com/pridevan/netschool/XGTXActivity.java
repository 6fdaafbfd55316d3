/*
 * Lets the user pick a new avatar image and upload it. Tapping the image opens a single-choice
 * picker with a camera option. onActivityResult stores the chosen path in imgPath, writes a
 * downscaled preview copy to external storage and displays it. Submitting first checks the network
 * and that the file exists. It then uploads the original file as figureurl together with user_id,
 * and on success posts imgPath on EventBus. Reset clears the path and restores the placeholder.
 */
package com.pridevan.netschool;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.donkingliang.imageselector.utils.ImageSelector;
import com.pridevan.bean.ResBindWX;
import com.pridevan.utils.NetUtil;
import com.pridevan.utils.TipUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//修改头像
public class XGTXActivity extends Activity {
    ImageView imback, ivContent;
    Button btnCZ, btnTJ;
    EditText etshopname, etshopaddress;
    private static final int REQUEST_CODE = 1000;
    /**
     * Path of the chosen original image, set in onActivityResult and cleared by reset. Submit
     * uploads this file, not the preview copy.
     */
    String imgPath = "";
    String shop_name, shop_address;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only if onCreate's registration is still in place.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xgtx);
        // Registration needs a @Subscribe method in this class, which UpdateUserImg provides.
        EventBus.getDefault().register(this);
        imback = (ImageView) findViewById(R.id.imback);
        imback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivContent = (ImageView) findViewById(R.id.ivContent);
        ivContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker's result comes back to onActivityResult under REQUEST_CODE.
                ImageSelector.builder()
                        .useCamera(true) // 设置是否使用拍照
                        .setSingle(true)  //设置是否单选
                        .start(XGTXActivity.this, REQUEST_CODE); // 打开相册

            }
        });

        btnTJ = (Button) findViewById(R.id.startTJ);
        btnCZ = (Button) findViewById(R.id.startRESET);

        btnCZ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With the path cleared, a later submit stops at the file-exists check.
                imgPath = "";
                ivContent.setImageDrawable(getResources().getDrawable(R.mipmap.add));
                ivContent.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }
        });
        btnTJ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //提交图片，不压缩
                if (!NetUtil.netState(XGTXActivity.this)) {
                    TipUtil.showDialogMessage(XGTXActivity.this, "网络已断开");
                    return;
                }
                File imgFile_v1 = new File(imgPath);
                if (!imgFile_v1.exists()) {
                    TipUtil.showDialogMessage(XGTXActivity.this, "照片文件不存在");
                    return;
                }
                Map<String, File> fileParams = new HashMap<String, File>();
                fileParams.put("figureurl", imgFile_v1);
                Map<String, String> textParams = new HashMap<String, String>();
                textParams.put("user_id", String.valueOf(Constant.USERID));

                AppHttpRequest.getResSetUserInfo(XGTXActivity.this, new ResultCallback<ResBindWX>() {
                    @Override
                    public void onResponse(ResBindWX tRsp) {
                        if (tRsp.getResult() != 0) {
                            TipUtil.showDialogMessage(XGTXActivity.this, tRsp.getMessage());
                        } else {
                            //上传成功，发送图片路径
                            EventBus.getDefault().post(imgPath);
                            TipUtil.showDialogMessage(XGTXActivity.this, tRsp.getMessage());
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        // The base callback's error handling runs first, then the exception
                        // message is shown in a dialog.
                        super.onError(request, e);
                        TipUtil.showDialogMessage(XGTXActivity.this, e.getMessage());
                    }
                }, fileParams, textParams);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null intent are checked, not the result code.
        if (requestCode == REQUEST_CODE && data != null) {
            ArrayList<String> images = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);

            ivContent.setScaleType(ImageView.ScaleType.FIT_XY);

            // The picker runs in single mode, so the first entry is the chosen image.
            imgPath = images.get(0);
            //添加显示小图预览
            String sm = Environment.getExternalStorageDirectory().getAbsolutePath() + "/1.jpg";
            File filexml = new File(sm);
            if (filexml.exists())
                filexml.delete();
            Bitmap imgBitmap = getSmallBitmap(images.get(0));
            // getSmallBitmap returns null when the file can't be decoded. Then nothing is written,
            // the file stays deleted and the existence check below skips the preview.
            if (imgBitmap != null) {
                save(imgBitmap, sm);
            }
            File imgFile = new File(sm);
            if (imgFile.exists()) {
                Bitmap bm = BitmapFactory.decodeFile(sm);
                ivContent.setImageBitmap(bm);
            }
        }
    }

    //获得了本地路径，对图片进行压缩
    public static Bitmap getSmallBitmap(String filePath) {
        // 设置为true,BitmapFactory.decode就只解析图片大小，并不加载这张图片。
        final BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // This first decode only fills outWidth and outHeight and returns no bitmap. The second
        // decode loads the pixels at the computed sample size.
        newOpts.inJustDecodeBounds = true;
        //通过这个bitmap获取图片的宽和高
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, newOpts);
        // 按照实际尺寸大小缩放 480 * 800
        newOpts.inSampleSize = calculateInSampleSize(newOpts, 480, 800);
        // 将这个属性设置为false，让BitmapFactory.decode解析图片并加载
        newOpts.inJustDecodeBounds = false;
        // 重新加载
        bitmap = BitmapFactory.decodeFile(filePath, newOpts);
        return bitmap;
    }

    /**
     * Returns 1 when the image fits within reqWidth by reqHeight, and otherwise the smaller of the
     * rounded height and width ratios. With 480 by 800, a 3000 wide, 4000 high photo gives
     * round(5.0) = 5 and round(6.25) = 6, so 5. A 400 by 600 image returns 1. BitmapFactory rounds
     * a sample size down to a power of 2, so 5 decodes as 4.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 图片实际的宽高
        final int height = options.outHeight;
        final int width = options.outWidth;

        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            // 计算出实际宽高和目标宽高的比率
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // 选择宽高当中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽高
            // 一定大于或等于目标的宽高
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    //压缩bitmap
    private Bitmap compressImage(Bitmap image) {
        // Encodes as JPEG, then re-encodes with quality lowered by 10 per pass until the data is
        // at most 100 KB or quality falls below 0, and decodes the final bytes. The first pass in
        // the loop repeats quality 100 before the first decrement, and the last try uses quality
        // 0. Because of integer division, anything under 101 × 1024 = 103424 bytes counts as small
        // enough.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        //判断如果图片大于100k,进行压缩避免在生成图片（BitmapFactory.decodeStream）时溢出
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) {
            baos.reset();//重置baos即清空baos
            //这里压缩options%，把压缩后的数据存放到baos中
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options = options - 10;
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
        return bitmap;
    }

    // 保存图片到指定的路径
    public void save(Bitmap bm, String path) {

        // PNG is lossless, so the quality of 90 is ignored. The file holds PNG data even though
        // the preview path ends in .jpg, and BitmapFactory decodes it by its content.
        File f = new File(path);
        //删除原文件
        if (f.exists())
            f.delete();
        try {
            //往自动生成的文件中写入图片数据
            FileOutputStream out = new FileOutputStream(f);
            bm.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void UpdateUserImg(Boolean imgurl){

    }
}
