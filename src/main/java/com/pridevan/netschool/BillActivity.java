/*
 * Edits invoice details and stores them in shared preferences under the file bill.xml. onCreate
 * registers with EventBus, parses a province/city/area asset into three aligned lists and looks up
 * the form fields. It pre-fills them from saved values. Saving validates name, phone, tax number
 * and email, writes all six trimmed fields, posts the String "bill" on the default EventBus and
 * closes the screen; onDestroy unregisters.
 */
package com.pridevan.netschool;

import android.app.Activity;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.view.OptionsPickerView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BillActivity extends Activity {

    //所有省
    ArrayList<String> provinceBeanList = new ArrayList<>();
    //所有城市
    ArrayList<List<String>> cityList = new ArrayList<>();
    //所有区
    ArrayList<List<List<String>>> districtList = new ArrayList<>();
    /**
     * 设置三级联动 下面3个List 用于存放数据
     **/
    ArrayList<String> cities;
    /**
     * Scratch references reassigned by parseJson for each province and city; the lists already
     * stored keep the objects they pointed to, so later reassignment does not alter them.
     */
    ArrayList<List<String>> districts;
    ArrayList<String> district;

    private OptionsPickerView pvOptions;
    String address = "";
    RelativeLayout address_layout;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so a destroyed activity no longer receives
        // posts.
        EventBus.getDefault().unregister(this);
    }

    //验证手机号码
    public static boolean isPhone(String strPhone) {
        // Accepts exactly 11 digits starting with 13, 14, 15, 17 or 18: "13812345678" matches,
        // while "12812345678" and the 10-digit "1381234567" do not.
        final Pattern p = Pattern
                .compile("^((14[0-9])|(13[0-9])|(15[0-9])|(18[0-9])|" +
                        "(17[0-9]))\\d{8}$");
        final Matcher m = p.matcher(strPhone);
        return m.matches();
    }

    //验证邮箱
    public static boolean isEmail(String strEmail) {
        String strPattern = "^[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$";
        if (TextUtils.isEmpty(strPattern)) {
            return false;
        } else {
            return strEmail.matches(strPattern);
        }
    }

    public static boolean isPhoneNumberValid(String phoneNumber) {
        boolean isValid = false;
        // The first alternative accepts 11 digits starting with 13, 15 or 18, for example
        // "13912345678".
        String expression = "((^(13|15|18)[0-9]{9}$)|(^0[1,2]{1}d{1}-?d{8}$)|(^0[3-9] {1}d{2}-?d{7,8}$)|(^0[1,2]{1}d{1}-?d{8}-(d{1,4})$)|(^0[3-9]{1}d{2}-? d{7,8}-(d{1,4})$))";
        CharSequence inputStr = phoneNumber;
        Pattern pattern = Pattern.compile(expression);
        Matcher matcher = pattern.matcher(inputStr);
        if (matcher.matches()) {
            isValid = true;
        }
        return isValid;
    }

    TextView tvSave;   //保存

    EditText etBilldetailaddress;//详细地址
    EditText etBillname;//公司或者个人名称
    EditText etBillphone;//电话号码
    EditText etBillno;//纳税人号码
    EditText etBillemail;//电子邮箱
    EditText etBillbank;//开户银行账号



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill);
        // Registering works only because the class declares the @Subscribe method UpdateAddress;
        // EventBus rejects a class with no subscriber methods.
        EventBus.getDefault().register(this);
        initJsonData();

        tvSave = (TextView) findViewById(R.id.tvSave);
        etBilldetailaddress = (EditText) findViewById(R.id.etBilldetailaddress);
        etBillname = (EditText) findViewById(R.id.etBillname);
        etBillphone = (EditText) findViewById(R.id.etBillphone);
        etBillno = (EditText) findViewById(R.id.etBillno);
        etBillemail = (EditText) findViewById(R.id.etBillemail);
        etBillbank = (EditText) findViewById(R.id.etBillbank);

        //读取发票数据

        SharedPreferencesUtils.getInstance().init(this, "bill.xml");
        String sname = SharedPreferencesUtils.getInstance().getValue("billname", "");
        String sphone = SharedPreferencesUtils.getInstance().getValue("billphone", "");
        String saddess = SharedPreferencesUtils.getInstance().getValue("billdetailaddress", "");
        String sno = SharedPreferencesUtils.getInstance().getValue("billno", "");
        String semail = SharedPreferencesUtils.getInstance().getValue("billemail", "");
        String sbank = SharedPreferencesUtils.getInstance().getValue("billbank", "");
        // The form is pre-filled when the four values required on save are non-empty. Address and
        // bank are optional and may be shown empty.
        if (sname.length() > 0 && sphone.length() > 0 && sno.length() > 0 && semail.length() > 0) {
            etBillname.setText(sname);
            etBilldetailaddress.setText(saddess);
            etBillphone.setText(sphone);
            etBillno.setText(sno);
            etBillemail.setText(semail);
            etBillbank.setText(sbank);
        }

        /*
         *点击事件
         */
        imback= (ImageView) findViewById(R.id.imback);
        imback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BillActivity.this.finish();
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure with a toast. Lengths are
                // measured before trimming, so a field of only spaces passes and is stored as an
                // empty string. A saved empty name then stops the form from being pre-filled on
                // the next launch.
                if (etBillname.getText().length() == 0) {
                    Toast.makeText(BillActivity.this, "请输入公司名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (etBillphone.getText().length() == 0) {
                    Toast.makeText(BillActivity.this, "请输入正确电话号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (etBillno.getText().length() == 0) {
                    Toast.makeText(BillActivity.this, "请输入税号", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A non-empty value must also satisfy isEmail.
                if(etBillemail.getText().length()==0||!isEmail(etBillemail.getText().toString()) ){
                    Toast.makeText(BillActivity.this, "请输入电子邮箱", Toast.LENGTH_SHORT).show();
                    return;
                }
                //存储发票数据
                SharedPreferencesUtils.getInstance().init(BillActivity.this, "bill.xml");
                // Writes use the same keys that onCreate reads back from bill.xml.
                SharedPreferencesUtils.getInstance().setValue("billname", etBillname.getText().toString().trim());
                SharedPreferencesUtils.getInstance().setValue("billphone", etBillphone.getText().toString().trim());
                SharedPreferencesUtils.getInstance().setValue("billdetailaddress", etBilldetailaddress.getText().toString().trim());
                SharedPreferencesUtils.getInstance().setValue("billno", etBillno.getText().toString().trim());
                SharedPreferencesUtils.getInstance().setValue("billemail", etBillemail.getText().toString().trim());
                SharedPreferencesUtils.getInstance().setValue("billbank", etBillbank.getText().toString().trim());
                // Delivered to every registered String subscriber, including this activity's own
                // UpdateAddress, which ignores it.
                EventBus.getDefault().post("bill");
                finish();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateAddress(String data) {
    }

    ImageView imback;

    private void initJsonData() {//解析数据
        String JsonData = getJson("province.json");//获取assets目录下的json文件数据
        parseJson(JsonData);
    }

    /**
     * Joins the asset's lines without line breaks, which JSON parsing tolerates. On IOException it
     * returns what was read so far, possibly an empty string, and the reader is closed whenever it
     * was opened.
     */
    private String getJson(String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bf = null;
        try {
            AssetManager assetManager = getAssets();
            bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return stringBuilder.toString();
    }


    /**
     * Builds three lists aligned by province index i: provinceBeanList holds its name,
     * cityList.get(i) its city names and districtList.get(i).get(j) the area names of city j. For
     * a province with two cities of three areas each, cityList.get(i).size() is 2 and
     * districtList.get(i).get(1).size() is 3.
     */
    public void parseJson(String data) {
        try {
            // Empty or malformed input throws JSONException here; it is caught below and all three
            // lists stay empty.
            JSONArray jsonArray = new JSONArray(data);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                // Any JSONException stops the whole parse, and provinces finished earlier stay. A
                // failure inside the city loop leaves provinceBeanList one entry longer than the
                // other two lists.
                String provinceName = jsonObject.getString("name");
                provinceBeanList.add(provinceName);
                // optJSONArray yields null when the key is absent, so each province needs a city
                // array and each city an area array.
                JSONArray city = jsonObject.optJSONArray("city");
                cities = new ArrayList<>();
                districts = new ArrayList<>();
                for (int j = 0; j < city.length(); j++) {
                    JSONObject cityJson = city.optJSONObject(j);
                    String cityname = cityJson.optString("name");
                    cities.add(cityname);
                    district = new ArrayList<>();
                    JSONArray districtJson = cityJson.optJSONArray("area");
                    for (int k = 0; k < districtJson.length(); k++) {
                        String districtname = districtJson.getString(k);
                        district.add(districtname);
                    }
                    districts.add(district);
                }
                // Both adds come after the city loop, at the same index as the province name added
                // above.
                districtList.add(districts);
                cityList.add(cities);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
