/*
 * Shows a dialog anchored to the bottom with three wheels for province, city and district, filled
 * from an Area tree. Builder-style setters store the size, the default names and a listener.
 * show() then inflates the layout, finds the wheels, looks up the default names' positions through
 * AreaParserUtil and loads each wheel's entries. The city and district lists come from the chosen
 * province and city, so each depends on the index found for the level above.
 */
package app.widget.picker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.widget.picker.Area.City;
import app.widget.picker.Area.Province;

import com.solravo.app.R;
import com.solravo.app.widget.wheelview.WheelView;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * 省市区选择器
 */
public class AreaPickerDialog extends Dialog implements OnWheelChangedListener {


  public Context context;
  public Area areaData;

  /**
   * Defaults to ViewGroup.LayoutParams.MATCH_PARENT. setWidth replaces it with a pixel size
   * converted from dp.
   */
  public int width = ViewGroup.LayoutParams.MATCH_PARENT;
  public int height = ViewGroup.LayoutParams.WRAP_CONTENT;
  public TextView cancelView;
  public TextView confirmView;
  public String[] provinces;
  public String[] cities;
  public String[] districts;
  /**
   * Start positions from AreaParserUtil.indexesOfDefaultAddress: element 0 is the province,
   * element 1 the city and element 2 the district.
   */
  public int provinceIndex;
  public int cityIndex;
  public int districtIndex;

  public WheelView provinceWheel;
  public WheelView cityWheel;
  public WheelView districtWheel;

  public List<Province> provinceList;
  public List<City> cityList;

  public AreaPickerListener resultListener;
  /**
   * Names looked up at show time to pick each wheel's starting position; setDefaultArea replaces
   * all three at once.
   */
  public String defaultProvince = "河南省";
  public String defaultCity = "郑州市";
  public String defaultDistrict = "中原区";

  public interface AreaPickerListener {
    void onResult(String data);
  }

  public AreaPickerDialog(@NonNull Context context, Area areaData) {
    this(context, 0, areaData);
  }

  public AreaPickerDialog(@NonNull Context context, int themeResId, Area areaData) {
    // A theme id of 0 means no theme was given, so the bottom dialog style is used.
    super(context, themeResId != 0 ? themeResId : R.style.BottomDialogStyle);
    this.context = context;
    this.areaData = areaData;
    Window dialogWindow = getWindow(); //改变DIALOG的位置
    dialogWindow.setGravity(Gravity.BOTTOM); //显示在底部
    dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
    WindowManager.LayoutParams lp = dialogWindow.getAttributes(); //获取窗口属性
    lp.width = ViewGroup.LayoutParams.MATCH_PARENT; //窗口宽度为充满全屏
    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; //窗口高度为包裹内容
    dialogWindow.setAttributes(lp); //设置生效
  }

  /**
   * initView runs on every show, so the content is inflated again and each wheel returns to the
   * default positions.
   */
  @Override public void show() {
    initView();
    super.show();
  }

  private void initView() {
    View view = LayoutInflater.from(context).inflate(R.layout.item_area, null);
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
    setContentView(view, params);
    provinceWheel = view.findViewById(R.id.item_wv_1);
    cityWheel = view.findViewById(R.id.item_wv_2);
    districtWheel = view.findViewById(R.id.item_wv_3);

    // loadData must run after the wheels are found, because updateCities and updateDistricts write
    // entries into cityWheel and districtWheel; setupWheel then sets the same arrays again along
    // with the start index.
    loadData();
    setupWheel(provinceWheel, provinces, provinceIndex);
    setupWheel(cityWheel, cities, cityIndex);
    setupWheel(districtWheel, districts, districtIndex);
  }

  private void setupWheel(WheelView wheelView, String[] items, int defaultIndex) {
    wheelView.setEntries(items);
    wheelView.setVisibleItems(6);
    wheelView.setCyclic(false);
    wheelView.setCurrentIndex(defaultIndex);
    wheelView.setOnWheelChangedListener(this);
  }

  private void loadData() {
    provinces = areaData.getProvince();
    provinceList = areaData.getProvinces();
    int[] defaultIndexes =
        AreaParserUtil.indexesOfDefaultAddress(areaData, defaultProvince, defaultCity,
            defaultDistrict);
    provinceIndex = defaultIndexes[0];
    cityIndex = defaultIndexes[1];
    districtIndex = defaultIndexes[2];
    // Order matters: updateDistricts reads cityList, which updateCities fills from the chosen
    // province, so the city index applies within that province's cities.
    updateCities(provinceIndex);
    updateDistricts(cityIndex);
  }

  @Override public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
    wheel.getId();
  }

  /**
   * Takes the province at position p and keeps its city names for the wheel and its City list for
   * the district lookup that follows.
   */
  private void updateCities(int p) {
    Province province = provinceList.get(p);
    cities = province.getCitys();
    cityList = province.getCities();
    cityWheel.setEntries(cities);
  }

  private void updateDistricts(int p) {
    City city = cityList.get(p);
    districts = city.getDistricts();
    districtWheel.setEntries(districts);
  }

  /**
   * Converts dp to pixels through AreaParserUtil; it only takes effect if called before show(),
   * since initView reads width when building the layout parameters.
   */
  public AreaPickerDialog setWidth(int width) {
    this.width = AreaParserUtil.dpToPixel(context, width);
    return this;
  }

  public AreaPickerDialog setHeight(int height) {
    this.height = AreaParserUtil.dpToPixel(context, height);
    return this;
  }

  public AreaPickerDialog setDefaultArea(String province, String city, String district) {
    this.defaultProvince = province;
    this.defaultCity = city;
    this.defaultDistrict = district;
    return this;
  }

  public AreaPickerDialog setOnResultListener(AreaPickerListener resultListener) {
    this.resultListener = resultListener;
    return this;
  }
}
