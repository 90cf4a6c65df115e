/*
 * Edits the user's profile: onCreate wires three LiveData observers of ProfileViewModel to the
 * screen and hands every request to ProfileEditPresenter, which shares that view model. The
 * fetched profile fills the fields and seeds the province and city fields. A tap on the province
 * or city row asks the presenter for a list, and the matching observer shows it in a bottom sheet.
 * The sheet's pick comes back through onSingleItemClick, which looks the name up in the view
 * model's current list. Save sends the trimmed texts with those ids and names.
 */
package ir.velvarex.etc.ui.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.sgom2.ListBottomSheetFragment;
import com.google.sgom2.ProfileEditPresenter;
import com.google.sgom2.ProfileViewModel;

import ir.velvarex.etc.R;
import ir.velvarex.etc.model.setPlus.GetProfileResponseData;
import ir.velvarex.etc.model.setPlus.MacsCityData;
import ir.velvarex.etc.model.setPlus.MacsProvinceData;

import java.util.ArrayList;
import java.util.List;

/**
 * The profile screen of the home drawer: shows the profile fetched by ProfileEditPresenter
 * (getProfile), lets the user pick a province and a city from the server's lists (macsProvinces,
 * macsCities) and saves the fields (changeProfile).
 */
public final class ProfileActivity extends AppCompatActivity implements ListBottomSheetFragment.OnBottomSheetListItemClickListener {

    public static Intent createIntent(Context context) {
        return new Intent(context, ProfileActivity.class);
    }

    public ProfileEditPresenter presenter;
    public ProfileViewModel viewModel;
    /**
     * Province and city picked so far; null until the profile or a sheet sets them, and sent as
     * they are on save.
     */
    public Integer provinceId;
    public String provinceName;
    public Integer cityId;
    public String cityName;
    /**
     * Set by a row tap and cleared by the next list the observer shows. A list the view model
     * already holds is replayed to the observer when it is attached, and this flag keeps that
     * replay from opening a sheet.
     */
    private boolean provincesRequested;
    private boolean citiesRequested;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        // The view model outlives a rotation, so its LiveData values are kept and replayed to the
        // new observers.
        viewModel = new ViewModelProvider(this).get(ProfileViewModel.class);
        presenter = new ProfileEditPresenter(this, viewModel);
        viewModel.getProfileLiveData().observe(this, new Observer<GetProfileResponseData>() {
            @Override
            public void onChanged(GetProfileResponseData profile) {
                showProfile(profile);
            }
        });
        viewModel.getProvincesLiveData().observe(this, new Observer<List<MacsProvinceData>>() {
            @Override
            public void onChanged(List<MacsProvinceData> provinces) {
                if (!provincesRequested) {
                    return;
                }
                // Cleared before showing, so a later update of the same list without a new tap is
                // ignored.
                provincesRequested = false;
                ArrayList<String> names = new ArrayList<>();
                for (MacsProvinceData province : provinces) {
                    names.add(province.getName());
                }
                // The tag PROFILE_PROVINCE is what onSingleItemClick uses to tell the two sheets
                // apart.
                ListBottomSheetFragment.newInstance(names, getString(R.string.profile_province)).show(getSupportFragmentManager(), "PROFILE_PROVINCE");
            }
        });
        viewModel.getCitiesLiveData().observe(this, new Observer<List<MacsCityData>>() {
            @Override
            public void onChanged(List<MacsCityData> cities) {
                if (!citiesRequested) {
                    return;
                }
                citiesRequested = false;
                ArrayList<String> names = new ArrayList<>();
                for (MacsCityData city : cities) {
                    names.add(city.getName());
                }
                ListBottomSheetFragment.newInstance(names, getString(R.string.profile_city)).show(getSupportFragmentManager(), "PROFILE_CITY");
            }
        });
        findViewById(R.id.tvProfileProvince).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                provincesRequested = true;
                presenter.fetchProvinces();
            }
        });
        findViewById(R.id.tvProfileCity).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cities are listed for the chosen province only
                if (provinceId != null) {
                    citiesRequested = true;
                    presenter.fetchCities(provinceId);
                }
            }
        });
        findViewById(R.id.btnProfileSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields go out trimmed; ids and names may be null when nothing was picked or the
                // profile had none.
                presenter.updateProfile(text(R.id.etProfileFirstName), text(R.id.etProfileLastName), text(R.id.etProfileNationalCode),
                        text(R.id.etProfileEmail), text(R.id.etProfileGender), provinceId, provinceName, cityId, cityName);
            }
        });
        // The first fetch is made after the observers are attached, so its answer lands in
        // showProfile.
        presenter.fetchProfile();
    }

    public final String text(int id) {
        // Assumes the id names an EditText; the text is trimmed, so a field of only spaces is sent
        // as empty.
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    public final void showProfile(GetProfileResponseData profile) {
        ((TextView) findViewById(R.id.tvProfilePhone)).setText(profile.getPhoneNumber());
        ((EditText) findViewById(R.id.etProfileFirstName)).setText(profile.getFirstName());
        ((EditText) findViewById(R.id.etProfileLastName)).setText(profile.getLastName());
        ((EditText) findViewById(R.id.etProfileNationalCode)).setText(profile.getNationalCode());
        ((EditText) findViewById(R.id.etProfileEmail)).setText(profile.getEmail());
        ((EditText) findViewById(R.id.etProfileGender)).setText(profile.getGender());
        // Each new profile value overwrites any province or city picked in a sheet before it
        // arrived.
        provinceId = profile.getProvinceId();
        provinceName = profile.getProvinceName();
        cityId = profile.getCityId();
        cityName = profile.getCityName();
        ((TextView) findViewById(R.id.tvProfileProvince)).setText(provinceName);
        ((TextView) findViewById(R.id.tvProfileCity)).setText(cityName);
    }

    /**
     * Runs when a row of either sheet is tapped; both rows are redrawn at the end, and a null name
     * shows as empty text.
     */
    @Override
    public void onSingleItemClick(String fragmentTag, String clickedItem) {
        // The name is matched against the view model's current list, not the one the sheet was
        // built from. The loop does not stop at a match, so with two equal names the last one
        // wins.
        if ("PROFILE_PROVINCE".equals(fragmentTag) && viewModel.getProvincesLiveData().getValue() != null) {
            for (MacsProvinceData province : viewModel.getProvincesLiveData().getValue()) {
                // A name not found leaves both choices as they were; re-picking the same province
                // still clears the city.
                if (province.getName().equals(clickedItem)) {
                    provinceId = province.getId();
                    provinceName = province.getName();
                    // a new province clears the city chosen in the old one
                    cityId = null;
                    cityName = null;
                }
            }
        } else if ("PROFILE_CITY".equals(fragmentTag) && viewModel.getCitiesLiveData().getValue() != null) {
            for (MacsCityData city : viewModel.getCitiesLiveData().getValue()) {
                if (city.getName().equals(clickedItem)) {
                    cityId = city.getId();
                    cityName = city.getName();
                }
            }
        }
        ((TextView) findViewById(R.id.tvProfileProvince)).setText(provinceName);
        ((TextView) findViewById(R.id.tvProfileCity)).setText(cityName);
    }
}
