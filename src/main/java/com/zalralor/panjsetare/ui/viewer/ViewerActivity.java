/*
 * Runs a registration form that collects a name, phone number, national code, a city chosen from a
 * list built from the bundled cities.json asset, and a gender picked with two radio buttons that
 * fold into a text label once chosen. onCreate binds the views, creates the presenter and then
 * fills cityItems and the city dropdown. Submitting validates the fields in a fixed order, builds
 * a ViewerModel and passes it to the presenter. Results come back through onPostData,
 * loadingState, onNetworkConnection and onExpireToken. checkCity and indexOfCity read cityItems,
 * so the city list must be loaded before any submit.
 */
package com.zalralor.panjsetare.ui.viewer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.transition.ChangeBounds;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalralor.panjsetare.R;
import com.zalralor.panjsetare.data.model.CityModel;
import com.zalralor.panjsetare.data.model.ViewerModel;
import com.zalralor.panjsetare.utils.ActivityUtils;
import com.zalralor.panjsetare.utils.components.BaseView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ViewerActivity extends BaseView implements ViewerContract.View, View.OnClickListener {

    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_phone_number)
    EditText et_phone_number;
    @BindView(R.id.et_national_code)
    EditText et_national_code;
    @BindView(R.id.btn_back)
    Button btn_back;
    @BindView(R.id.ac_city)
    AutoCompleteTextView ac_city;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.rb_male)
    RadioButton rb_male;
    @BindView(R.id.rb_female)
    RadioButton rb_female;
    @BindView(R.id.ll_rb)
    LinearLayout ll_rb;

    /**
     * Created once in getComponents; it sends its network callbacks back to this activity.
     */
    private ViewerPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewer);
        // Binding must follow setContentView because the bindings search the window's views;
        // initGUI and getCities both touch bound fields, so they come after it.
        ButterKnife.bind(this);
        setEnterTransition();
        initGUI();
        getCities(getState());
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initGUI() {
        getComponents();
        setListener();
    }

    private void getComponents() {
        presenter = new ViewerPresenter(this, this);
    }

    // Reads a whole asset file as UTF-8 text.
    private String GetFile(String filename) {
        String jsonString = null;
        try {
            InputStream is = getAssets().open(filename);
            // The buffer is sized from available() and filled by a single read; on an IOException
            // the method logs it and returns null.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // Decoding as UTF-8 keeps the Persian city titles intact.
            jsonString = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return jsonString;
    }

    /**
     * Each array element must hold a "title" object with "en" and "fa" strings, and each element
     * yields one CityModel in file order. Any JSONException, such as a missing key, discards the
     * partial list and returns null.
     */
    public List<CityModel> getState() {
        List<CityModel> states_list = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(GetFile("cities.json"));
            for (int i = 0; i < jsonArray.length(); i++) {
                CityModel state_model = new CityModel();
                state_model.setEn(jsonArray.getJSONObject(i).getJSONObject("title").getString("en"));
                state_model.setFa(jsonArray.getJSONObject(i).getJSONObject("title").getString("fa"));
                states_list.add(state_model);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            System.out.println("e.getMessage() : " + e.getMessage());
            return null;
        }
        return states_list;
    }

    private void setListener() {
        btn_submit.setOnClickListener(this);
        tv_sex.setOnClickListener(this);
        rb_female.setOnClickListener(this);
        rb_male.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Gender is tracked through the views' selected flag, not the checked state, because
        // validation and sendProfile read isSelected. Picking one option deselects the other,
        // hides the radio row and shows the label; tapping the label brings the row back.
        switch (view.getId()) {

            case R.id.btn_submit:
                sendProfile();
                break;
            case R.id.rb_male:
                rb_male.setSelected(true);
                rb_male.setBackgroundColor(Color.TRANSPARENT);
                tv_sex.setVisibility(View.VISIBLE);
                // The label shows the chosen gender's text in place of the radio row.
                tv_sex.setText("مرد");
                ll_rb.setVisibility(View.GONE);
                rb_female.setSelected(false);
                break;
            case R.id.rb_female:
                rb_female.setSelected(true);
                rb_female.setBackgroundColor(Color.TRANSPARENT);
                tv_sex.setVisibility(View.VISIBLE);
                tv_sex.setText("زن");
                ll_rb.setVisibility(View.GONE);
                rb_male.setSelected(false);
                break;
            case R.id.tv_sex:
                tv_sex.setVisibility(View.GONE);
                ll_rb.setVisibility(View.VISIBLE);
                break;

        }
    }

    /**
     * The search starts at index 1, so a match at index 0 and no match both return 0. For example,
     * with ["A","B","C"]: "C" gives 2, "A" gives 0 and "X" gives 0.
     */
    private int indexOfCity(String mCity,String[] cities) {
        for (int i = 1; i < cities.length; i++) {
            if (cities[i]
                    .equals(mCity)) {
                return i;
            }
        }
        return 0;
    }

    private void sendProfile() {
        if (validation()) {
            ViewerModel viewer = new ViewerModel();
            // Validation has already required one gender, so this sets 1 for male or 2 for female.
            if (rb_male.isSelected())
                viewer.setGender(1);
            if (rb_female.isSelected())
                viewer.setGender(2);
            // The state id is the list position plus 2: the third city (index 2) gives 4, and the
            // first city gives 2 because indexOfCity returns 0 for it.
            viewer.setState(indexOfCity(ac_city.getText().toString(),cityItems) + 2);
            viewer.setName(et_name.getText().toString());
            // The input is trimmed, its first character is dropped and the rest is prefixed with
            // +98; for example "09121234567" becomes "+989121234567".
            viewer.setPhone("+98" + et_phone_number.getText().toString().trim().substring(1));
            viewer.setNational_code(et_national_code.getText().toString());

            presenter.postViewer(viewer);
        }
    }

    /**
     * The checks run in order: name, phone, national code, city text, gender, then city
     * membership. The first failure shows its own toast and returns false, and only passing every
     * check returns true. The empty checks compare untrimmed text, so input made only of spaces
     * counts as filled.
     */
    private boolean validation() {
        if (!et_name.getText().toString().equals("")) {
            if (!et_phone_number.getText().toString().equals("")) {
                if (!et_national_code.getText().toString().equals("")) {
                    if (!ac_city.getText().toString().equals("")) {
                        if (!rb_male.isSelected() && !rb_female.isSelected()) {
                            Toast.makeText(ViewerActivity.this, "لطفا جنسیت خود را انتخاب کنید.", Toast.LENGTH_SHORT).show();
                        } else {
                            if (checkCity(ac_city.getText().toString())) {
                                return true;
                            } else
                                Toast.makeText(ViewerActivity.this, "لطفا نام شهر را به درستی انتخاب کنید.", Toast.LENGTH_SHORT).show();
                        }
                    } else
                        Toast.makeText(ViewerActivity.this, "لطفا استان مورد نظر خود را انتخاب کنید.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ViewerActivity.this, "لطفا فیلد کدملی را کامل کنید.", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(ViewerActivity.this, "لطفا فیلد شماره همراه را کامل کنید.", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(ViewerActivity.this, "لطفا فیلد نام و نام خانوادگی را کامل کنید.", Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    /**
     * The match is exact against the Persian names, so typed text that is not identical to a list
     * entry is rejected.
     */
    private boolean checkCity(String city) {
        return Arrays.asList(cityItems)
                .contains(city);
    }

    private void setEnterTransition() {
        ChangeBounds changeBounds = new ChangeBounds();
        // The shared-element enter transition animates bounds over 400 ms.
        changeBounds.setDuration(400);
        getWindow().setSharedElementEnterTransition(changeBounds);
    }

    @Override
    public void onNetworkConnection(boolean connection) {
        // Only a lost connection shows the dialog; a true value is ignored.
        if(!connection){
            ActivityUtils.showDialogConnection(this, 0);
        }
    }

    @Override
    public void onExpireToken(boolean expireToken) {
        // The restart happens whatever value the flag carries.
        ActivityUtils.restart(this);
    }

    @Override
    public void onPostData(int status) {
        // 201 shows a success toast and recreates the activity, which resets the form; 500 shows a
        // retry toast; any other status produces no feedback.
        if(status==201){
            Toast.makeText(ViewerActivity.this, "ثبت نام با موفقیت انجام شد.", Toast.LENGTH_SHORT).show();
            recreate();
        }
        else if(status==500){
            Toast.makeText(ViewerActivity.this, "خطا ، مجددا تلاش نمائید !!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Holds the Persian names in the same order as cities.json and the adapter, so an index here
     * matches a position in the asset.
     */
    private String[] cityItems;
    private CityModel[] cityItemsModel;
    private void getCities(List<CityModel> cityModels) {
        String[] items = new String[cityModels.size()];
        for (int i = 0; i < cityModels.size(); i++) {
            items[i] = cityModels.get(i).getFa();
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, items);
        ac_city.setAdapter(adapter);
        // Any touch opens the full dropdown. Returning false lets the field still handle the touch
        // for focus and the cursor.
        ac_city.setOnTouchListener((arg0, arg1) -> {
            ac_city.showDropDown();
            return false;
        });
        // Stays null until this runs. checkCity and indexOfCity depend on it.
        cityItems = items;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onGetStates(ArrayList states) {

    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onCheckUser(boolean status) {

    }

    @Override
    public void loadingState(boolean state) {
        // true shows the shared loading dialog and false hides it.
        if (state) {
            ActivityUtils.startLoadingDialog(this);
        } else {
            ActivityUtils.hideLoadingDialog();
        }
    }

    @Override
    public void onBackPressed() {
        // Back always goes to the home screen through back(), the same path as btn_back.
        back();
    }

    @OnClick(R.id.btn_back) public void back(){
        ActivityUtils.BackToHome(this.getApplicationContext());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing on pause means the screen never survives going to the background, so typed
        // input is lost.
        finish();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to the inflated views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
