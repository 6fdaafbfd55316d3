/*
 * Lets the user report a shop with a photo, its name and its address, and uploads the report as a
 * multipart request. Tapping the image opens a single-image picker. onActivityResult stores the
 * picked path in imgPath and builds a downscaled preview copy through getSmallBitmap,
 * calculateInSampleSize and save. The submit button checks the network, the photo file, the name
 * and the address in that order, stops at the first failure with a dialog, and then uploads the
 * original picked file rather than the preview copy. The reset button empties both fields and
 * imgPath and restores the placeholder image.
 */
package com.pridevan.netschool;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.donkingliang.imageselector.utils.ImageSelector;
import com.facebook.drawee.backends.pipeline.Fresco;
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

public class WDTSActivity extends AppCompatActivity {
    ImageView imback, ivContent;
    Button btnJB, btnCZ;
    private static final int REQUEST_CODE = 1000;
    EditText etshopname, etshopaddress;
    /**
     * imgPath is null until a photo is picked and empty after a reset; both count as having no
     * photo at submit time.
     */
    String imgPath, shop_name, shop_address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wdts);
        Fresco.initialize(this);
        imback = (ImageView) findViewById(R.id.imback);
        imback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WDTSActivity.this.finish();
            }
        });
        ivContent = (ImageView) findViewById(R.id.ivContent);
        ivContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageSelector.builder().useCamera(true).setSingle(true).start(WDTSActivity.this, REQUEST_CODE);
            }
        });
        btnJB = (Button) findViewById(R.id.startJB);
        btnCZ = (Button) findViewById(R.id.startRESET);
        etshopname = (EditText) findViewById(R.id.etshopname);
        etshopaddress = (EditText) findViewById(R.id.etshopaddress);
        btnCZ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etshopname.setText("");
                etshopaddress.setText("");
                imgPath = "";
                // Clearing imgPath makes the next submit fail the file check until a new photo is
                // picked. CENTER_INSIDE undoes the FIT_XY that was set when a photo was shown.
                ivContent.setImageDrawable(getResources().getDrawable(R.mipmap.add));
                ivContent.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }
        });
        btnJB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetUtil.netState(WDTSActivity.this)) {
                    TipUtil.showDialogMessage(WDTSActivity.this, "网络已断开");
                    return;
                }
                // no photo chosen yet: treat as a missing file
                File file = new File(imgPath == null ? "" : imgPath);
                if (!file.exists()) {
                    TipUtil.showDialogMessage(WDTSActivity.this, "照片文件不存在");
                    return;
                }
                shop_name = etshopname.getText().toString();
                shop_address = etshopaddress.getText().toString();
                // An empty field stops the submit, but text made only of spaces passes.
                if (shop_name == null || shop_name.equals("")) {
                    TipUtil.showDialogMessage(WDTSActivity.this, "你输入商铺或实体店名称");
                    return;
                }
                if (shop_address == null || shop_address.equals("")) {
                    TipUtil.showDialogMessage(WDTSActivity.this, "你输入商铺或实体店地址");
                    return;
                }
                // The photo goes under the part name img, and the text values go under user_id,
                // shop_address and shopname.
                Map<String, File> filemap = new HashMap<>();
                filemap.put("img", file);
                Map<String, String> map = new HashMap<>();
                map.put("user_id", String.valueOf(Constant.USERID));
                map.put("shop_address", shop_address);
                map.put("shopname", shop_name);
                AppHttpRequest.getResInformPirate(WDTSActivity.this, new ResultCallback<ResBindWX>() {
                    @Override
                    public void onResponse(ResBindWX resComplaint) {
                        // Success and failure both show the server's message. Only a transport
                        // error reaches onError, which shows the exception message instead.
                        if (resComplaint.getResult() == 0)
                            TipUtil.showDialogMessage(WDTSActivity.this, resComplaint.getMessage());
                        else
                            TipUtil.showDialogMessage(WDTSActivity.this, resComplaint.getMessage());
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        super.onError(request, e);
                        TipUtil.showDialogMessage(WDTSActivity.this, e.getMessage());
                    }
                }, filemap, map);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent is ignored, which leaves the previous photo and path in place.
        if (requestCode == REQUEST_CODE && data != null) {
            final ArrayList<String> pathList = data.getStringArrayListExtra("select_result");
            ivContent.setScaleType(ImageView.ScaleType.FIT_XY);
            // Only the first path is taken, because the picker was started in single mode.
            imgPath = pathList.get(0);
            // The preview copy always goes to the same file on external storage, so the old copy
            // is deleted before it is rewritten.
            String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/1.jpg";
            File f = new File(filePath);
            if (f.exists()) {
                f.delete();
            }
            // getSmallBitmap returns null when the file cannot be decoded. In that case nothing is
            // saved, the exists check below fails, and the image view keeps its old picture.
            Bitmap small = getSmallBitmap(pathList.get(0));
            if (small != null) {
                save(small, filePath);
            }
            File file = new File(filePath);
            if (file.exists()) {
                ivContent.setImageBitmap(BitmapFactory.decodeFile(filePath));
            }
        }
    }

    /**
     * Decodes twice. The first pass, with inJustDecodeBounds set, only fills outWidth and
     * outHeight; calculateInSampleSize turns these into a subsampling factor for the real decode
     * against a 480 wide by 800 high target.
     */
    public static Bitmap getSmallBitmap(String filePath) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options, 480, 800);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * Takes the smaller of the rounded height and width ratios, so neither side drops far below
     * the target. For a photo 3000 wide and 4000 high, heightRatio is round(4000/800)=5 and
     * widthRatio is round(3000/480)=6, giving 5, which the decoder may round down to a power of
     * two, 4. An image within both limits returns 1, meaning full size.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    private Bitmap compressImage(Bitmap image) {//图片压缩
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) {
            baos.reset();//重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;//每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
        return bitmap;
    }

    /**
     * Deletes any file at filePath, then writes the bitmap as PNG; PNG is lossless, so the quality
     * value 90 has no effect. An IOException is only printed, which leaves the caller to check
     * whether the file exists, as onActivityResult does.
     */
    public void save(Bitmap bm, String filePath) {
        File f = new File(filePath);
        if (f.exists()) {
            f.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(f);
            bm.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
