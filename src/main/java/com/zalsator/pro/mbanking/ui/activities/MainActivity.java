/*
 * Runs the signed-in screens. onCreate first saves the login reply from the intent extra into
 * preferences and Constants, then takes the NavController of the nav host fragment and ties it to
 * the action bar. A menu pick either logs out through the inherited doLogout or opens the matching
 * navigation destination, and the up arrow goes back through the same controller.
 */
package com.zalsator.pro.mbanking.ui.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalsator.pro.mbanking.Models.ModelBKAccount;
import com.zalsator.pro.mbanking.R;
import com.zalsator.pro.mbanking.data.PreferencesUtils;
import com.zalsator.pro.mbanking.network.ResponseModels.CustomerInfo;
import com.zalsator.pro.mbanking.uitils.Constants;
import com.zalsator.pro.mbanking.uitils.ResponseParams;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signed-in shell: stores the sign-in data LoginFragment hands over, then hosts the main
 * navigation graph, starting at home, under the action bar and its menu.
 */
public class MainActivity extends SessionActivity {
    private static final String TAG = MainActivity.class.getSimpleName();
    private NavController navController;
    private AppBarConfiguration appBarConfiguration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so the data is stored before the layout and its nav host
        // fragment are inflated.
        storeLoginData(getIntent().getStringExtra(ResponseParams.getResData()));
        setContentView(R.layout.activity_main);
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        navController = navHostFragment.getNavController();
        // nav_home is the only top-level destination, so it shows no up arrow and other
        // destinations do.
        appBarConfiguration = new AppBarConfiguration.Builder(R.id.nav_home).build();
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
    }

    private void storeLoginData(String loginData) {
        // With no extra, nothing is stored and the logged-in flag keeps whatever value it had.
        if (loginData == null) {
            return;
        }
        try {
            JSONObject data = new JSONObject(loginData);
            String customerInfo = data.getJSONObject(ResponseParams.getCustomerInfo()).toString();
            PreferencesUtils.setCustomerInfo(this, customerInfo);
            // The first name comes from parsing the same customerInfo text back into CustomerInfo.
            PreferencesUtils.setPrefFirstName(this, new Gson().fromJson(customerInfo, CustomerInfo.class).getFirstName());
            ArrayList<ModelBKAccount> accounts = new Gson().fromJson(data.getJSONArray(ResponseParams.getAccounts()).toString(),
                    new TypeToken<ArrayList<ModelBKAccount>>() {}.getType());
            PreferencesUtils.setLinkedaccounts(this, accounts);
            Constants.setBranches(data.getJSONArray(ResponseParams.getBranches()));
            Constants.setMovingAccounts(data.getJSONArray(ResponseParams.getMtAccounts()));
            Constants.setWalletAccounts(data.getJSONArray(ResponseParams.getWalletAccounts()));
            // The flag is written last, so it becomes true only when every earlier key was found;
            // a missing key jumps to the catch and leaves the values stored before it in place.
            PreferencesUtils.setPrefLoggedIn(this, true);
        } catch (JSONException ex) {
            Log.e(TAG, "Exception  : " + ex.getMessage());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_logout) {
            doLogout();
            return true;
        }
        // Other items go to the destination whose id matches the item id; if none matches, the
        // superclass handles the item.
        return NavigationUI.onNavDestinationSelected(item, navController) || super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        return NavigationUI.navigateUp(navController, appBarConfiguration) || super.onSupportNavigateUp();
    }
}
