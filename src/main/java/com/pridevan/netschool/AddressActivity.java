package com.pridevan.netschool;

import android.app.Activity;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.view.OptionsPickerView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import qiu.niorgai.StatusBarCompat;

/**
 * 收货地址: receiver, phone, region picked from assets/province.json and the street address.
 * Saved in address.xml ("name", "phone", "address" = region, "detailaddress"); on save the
 * address text (region + street, as KCLBActivity / TuShuDetailActivity show it) is posted on
 * EventBus as a String and the screen closes.
 */
public class AddressActivity extends Activity {

    //所有省
    ArrayList<String> provinceList = new ArrayList<>();
    //所有城市
    ArrayList<List<String>> cityList = new ArrayList<>();
    //所有区
    ArrayList<List<List<String>>> districtList = new ArrayList<>();

    ImageView imback;
    TextView tvSave;
    TextView tvRegion;
    EditText etName;
    EditText etPhone;
    EditText etDetail;
    LinearLayout regionLayout;
    String region = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.blue));
        parseJson(getJson("province.json"));

        imback = (ImageView) findViewById(R.id.imback);
        tvSave = (TextView) findViewById(R.id.tvSave);
        tvRegion = (TextView) findViewById(R.id.tvRegion);
        etName = (EditText) findViewById(R.id.etName);
        etPhone = (EditText) findViewById(R.id.etPhone);
        etDetail = (EditText) findViewById(R.id.etDetail);
        regionLayout = (LinearLayout) findViewById(R.id.regionLayout);

        //读取地址
        SharedPreferencesUtils.getInstance().init(this, "address.xml");
        etName.setText(SharedPreferencesUtils.getInstance().getValue("name", ""));
        etPhone.setText(SharedPreferencesUtils.getInstance().getValue("phone", ""));
        region = SharedPreferencesUtils.getInstance().getValue("address", "");
        tvRegion.setText(region);
        etDetail.setText(SharedPreferencesUtils.getInstance().getValue("detailaddress", ""));

        imback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddressActivity.this.finish();
            }
        });
        regionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPicker();
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = etName.getText().toString().trim();
                String phone = etPhone.getText().toString().trim();
                String detail = etDetail.getText().toString().trim();
                if (name.length() == 0) {
                    Toast.makeText(AddressActivity.this, "请输入收货人姓名", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!BillActivity.isPhone(phone)) {
                    Toast.makeText(AddressActivity.this, "请输入正确电话号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (region.length() == 0) {
                    Toast.makeText(AddressActivity.this, "请选择所在地区", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (detail.length() == 0) {
                    Toast.makeText(AddressActivity.this, "请输入详细地址", Toast.LENGTH_SHORT).show();
                    return;
                }
                //存储地址
                SharedPreferencesUtils.getInstance().init(AddressActivity.this, "address.xml");
                SharedPreferencesUtils.getInstance().setValue("name", name);
                SharedPreferencesUtils.getInstance().setValue("phone", phone);
                SharedPreferencesUtils.getInstance().setValue("address", region);
                SharedPreferencesUtils.getInstance().setValue("detailaddress", detail);
                EventBus.getDefault().post(region + detail);
                finish();
            }
        });
    }

    /**
     * Province, city and district wheels; the picked names make the region text. A city named
     * like its province (北京市 / 北京市) is written once.
     */
    private void showPicker() {
        OptionsPickerView<String> pvOptions = new OptionsPickerView<>(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                String province = provinceList.get(options1);
                String city = cityList.get(options1).get(options2);
                String district = districtList.get(options1).get(options2).get(options3);
                region = province + (city.equals(province) ? "" : city) + district;
                tvRegion.setText(region);
            }
        });
        pvOptions.setPicker(provinceList, cityList, districtList);
        pvOptions.show();
    }

    private String getJson(String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName), "UTF-8"));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
            bf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * [{"name", "city":[{"name", "area":[names]}]}], the shape BillActivity reads too.
     */
    private void parseJson(String data) {
        try {
            JSONArray jsonArray = new JSONArray(data);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject province = jsonArray.getJSONObject(i);
                JSONArray city = province.getJSONArray("city");
                ArrayList<String> cities = new ArrayList<>();
                ArrayList<List<String>> districts = new ArrayList<>();
                for (int j = 0; j < city.length(); j++) {
                    JSONObject cityJson = city.getJSONObject(j);
                    cities.add(cityJson.getString("name"));
                    JSONArray area = cityJson.getJSONArray("area");
                    ArrayList<String> district = new ArrayList<>();
                    for (int k = 0; k < area.length(); k++) {
                        district.add(area.getString(k));
                    }
                    districts.add(district);
                }
                provinceList.add(province.getString("name"));
                cityList.add(cities);
                districtList.add(districts);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
