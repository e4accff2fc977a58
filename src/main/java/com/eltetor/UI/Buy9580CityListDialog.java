/*
 * Shows a three-column picker of province, city and area in a window anchored to the bottom, fills
 * it from the server's city list, and returns the choice to the caller. onCreate sets the layout
 * and calls initViews, which sizes the window and then calls loadData. loadData posts to the
 * city-list URL, and both the onSuccess callback and a cached body with code 0 parse the data into
 * Buy9580InfoCity and pass it to initCityList. initCityList wires three adapters so that a
 * province tap refills the city and area columns and a city tap refills the area column. The six
 * fields carry the current selection between taps until an area tap returns it.
 */
package com.eltetor.UI;

import static com.eltetor.Buy9580CityListPort.CITY_CITYLIST;
import static com.eltetor.helper.Buy9580CityHelper.CITY_RESULT_CODE;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltetor.R;
import com.eltetor.adapter.Buy9580City1Adapter;
import com.eltetor.adapter.Buy9580City2Adapter;
import com.eltetor.adapter.Buy9580City3Adapter;
import com.eltetor.info.Buy9580InfoCity;
import com.common.Buy9580Port;
import com.common.base.Buy9580BaseActivity;
import com.common.http.HttpCallBack;
import com.common.http.ToolsHttp;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.vondear.rxtools.view.RxToast;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Buy9580CityListDialog extends Buy9580BaseActivity {

    /**
     * These name/code pairs are set by initCityList and the tap listeners. They are read only when
     * an area is tapped.
     */
    private String provinceName;
    private String cityName;
    private String areaName;
    private String provinceCode;
    private String cityCode;
    private String areaCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy9580_activity_city_dialog);
        initViews();
    }

    @Override
    protected void initViews() {
        Window window = getWindow();
        // The window spans the screen width, takes the height of its content and sits at the
        // bottom edge.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);

        loadData();
    }

    @Override
    protected void loadData() {
        String path = Buy9580Port.getPath(CITY_CITYLIST);

        // onSuccess receives the bare data string. onCacheSuccess receives the whole response body
        // and unwraps it itself.
        ToolsHttp.postCache(path, this, new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                Buy9580InfoCity buy9580InfoCity = GSON.fromJson(data, Buy9580InfoCity.class);
                initCityList(buy9580InfoCity);
            }

            @Override
            public void onCacheSuccess(Response<String> response) {
                super.onCacheSuccess(response);
                Logger.e(response.body());

                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response.body());
                    // Code 0 means the data field goes through the same onSuccess path. Any other
                    // code shows msg as an error toast and never calls initCityList, so the lists
                    // get no adapters.
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");
                    if (code == 0) {
                        onSuccess(jsonObject.optString("data"));
                    } else {
                        RxToast.error(msg);
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON only shows a toast, and the dialog stays open
                    // with empty columns.
                    RxToast.error("Json解析错误...");
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Adds nothing to the base callback's handling.
                super.onError(response);
            }
        });
    }

    /**
     * Needs at least one province whose first city exists; an empty list here throws
     * IndexOutOfBoundsException from get(0).
     */
    private void initCityList(Buy9580InfoCity buy9580InfoCity) {
        RecyclerView buy9580CityList1 = (RecyclerView) findViewById(R.id.buy9580_city_array1);
        RecyclerView buy9580CityList2 = (RecyclerView) findViewById(R.id.buy9580_city_array2);
        RecyclerView buy9580CityList3 = (RecyclerView) findViewById(R.id.buy9580_city_array3);
        buy9580CityList1.setLayoutManager(new LinearLayoutManager(this));
        buy9580CityList2.setLayoutManager(new LinearLayoutManager(this));
        buy9580CityList3.setLayoutManager(new LinearLayoutManager(this));

        List<Buy9580InfoCity.ListBean> provinceList = buy9580InfoCity.getList();
        Buy9580City1Adapter buy9580City1Adapter;
        buy9580City1Adapter = new Buy9580City1Adapter(R.layout.buy9580_item_city, provinceList);
        // Passing false makes the adapter's item animation run every time a row is bound, not only
        // on first display.
        buy9580City1Adapter.isFirstOnly(false);
        buy9580CityList1.setAdapter(buy9580City1Adapter);

        List<Buy9580InfoCity.ListBean.ProvinceBean.CityBean> cityList = provinceList.get(0).getProvince().getCity();
        Buy9580City2Adapter buy9580City2Adapter;
        buy9580City2Adapter = new Buy9580City2Adapter(R.layout.buy9580_item_city, cityList);
        buy9580City2Adapter.isFirstOnly(false);
        buy9580CityList2.setAdapter(buy9580City2Adapter);

        List<Buy9580InfoCity.ListBean.ProvinceBean.CityBean.AreaBean> areaList = cityList.get(0).getArea();
        // The columns open on the first province and its first city, so those are the choice
        // until a row is tapped.
        provinceName = provinceList.get(0).getProvince().getName();
        provinceCode = provinceList.get(0).getProvince().getCode();
        cityName = cityList.get(0).getName();
        cityCode = cityList.get(0).getCode();
        Buy9580City3Adapter buy9580City3Adapter;
        buy9580City3Adapter = new Buy9580City3Adapter(R.layout.buy9580_item_city, areaList);
        buy9580City3Adapter.isFirstOnly(false);
        buy9580CityList3.setAdapter(buy9580City3Adapter);

        buy9580City1Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<Buy9580InfoCity.ListBean> provinceList = adapter.getData();
                Buy9580InfoCity.ListBean.ProvinceBean province = provinceList.get(position).getProvince();

                List<Buy9580InfoCity.ListBean.ProvinceBean.CityBean> cityList = province.getCity();
                // setNewData replaces each dependent column's list. For example, tapping province
                // 3 shows its cities and the areas of its city 0, and a province with no cities
                // throws at get(0) below.
                buy9580City2Adapter.setNewData(cityList);
                buy9580City2Adapter.notifyDataSetChanged();

                buy9580City3Adapter.setNewData(cityList.get(0).getArea());
                buy9580City3Adapter.notifyDataSetChanged();

                // The area column now shows the first city of the new province, so that city is
                // the choice until a city row is tapped.
                provinceName = province.getName();
                provinceCode = province.getCode();
                cityName = cityList.get(0).getName();
                cityCode = cityList.get(0).getCode();
            }
        });

        buy9580City2Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The province fields stay unchanged, because a city tap only affects the city and
                // area columns.
                List<Buy9580InfoCity.ListBean.ProvinceBean.CityBean> cityList = adapter.getData();
                Buy9580InfoCity.ListBean.ProvinceBean.CityBean cityBean = cityList.get(position);

                List<Buy9580InfoCity.ListBean.ProvinceBean.CityBean.AreaBean> area = cityBean.getArea();
                buy9580City3Adapter.setNewData(area);
                buy9580City3Adapter.notifyDataSetChanged();

                cityName = cityBean.getName();
                cityCode = cityBean.getCode();
            }
        });

        buy9580City3Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<Buy9580InfoCity.ListBean.ProvinceBean.CityBean.AreaBean> areaData = adapter.getData();
                // The area tap ends the dialog; the province and city extras hold the ones whose
                // areas are shown.
                areaName = areaData.get(position).getName();
                areaCode = areaData.get(position).getCode();

                // Callers read these keys. The province code goes under "province", not
                // "provinceCode".
                Intent intent = new Intent();
                intent.putExtra("provinceName", provinceName);
                intent.putExtra("cityName", cityName);
                intent.putExtra("areaName", areaName);
                intent.putExtra("province", provinceCode);
                intent.putExtra("cityCode", cityCode);
                intent.putExtra("areaCode", areaCode);
                // The result code is CITY_RESULT_CODE rather than RESULT_OK, so callers must
                // compare against that constant. When the picker is launched through
                // Buy9580CityHelper.startCityDialog, the result arrives with CITY_REQUEST_CODE.
                setResult(CITY_RESULT_CODE, intent);
                finish();
            }
        });
    }
}
