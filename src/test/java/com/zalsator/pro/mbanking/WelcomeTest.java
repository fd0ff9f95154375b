/*
 * Runs the welcome flows from the login screen: a field check that sends nothing, a wrong PIN and
 * then the right one, and a first login forced through a PIN change. It also covers registration
 * followed by a first login with the issued PIN, and the switch to French. The bank recognises
 * each customer from the nine-digit number typed, and its own refusal texts, such as Wrong PIN,
 * appear in the app's SweetAlert error dialogs.
 */
package com.zalsator.pro.mbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.navigation.Navigation;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.zalsator.pro.mbanking.ui.activities.MainActivity;
import com.zalsator.pro.mbanking.ui.activities.SplashActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import cn.pedant.SweetAlert.SweetAlertDialog;

/** Log in, register and change PIN, through the app from its start against the bank stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    @Test
    public void invalidPhoneShowsFieldErrorAndSendsNothing() {
        Activity welcome = AppDriver.loginScreen();
        // Four digits are too few for a phone number, so the username layout shows its error.
        AppDriver.type(welcome, R.id.phone_number_EditText, "6700");
        AppDriver.type(welcome, R.id.pin_EditText, "1234");
        AppDriver.click(welcome, R.id.btn_login);
        TextInputLayout username = welcome.findViewById(R.id.TextInputLayout_username);
        assertEquals(welcome.getString(R.string.usern_error), String.valueOf(username.getError()));
        // No dialog has been shown at all, so the login did not go ahead.
        assertNull(ShadowDialog.getLatestDialog());
        // The terms button opens the terms page.
        AppDriver.click(welcome, R.id.btn_terms);
        assertEquals(android.content.Intent.ACTION_VIEW, shadowOf(welcome).getNextStartedActivity().getAction());
    }

    @Test
    public void wrongPinShowsTheBanksMessageAndRightPinOpensMain() {
        Activity welcome = AppDriver.loginScreen();
        // The bank matches the last nine digits against stored numbers that carry the country
        // code, so the typed number finds its customer.
        AppDriver.type(welcome, R.id.phone_number_EditText, "670000003");
        AppDriver.type(welcome, R.id.pin_EditText, "0000");
        AppDriver.click(welcome, R.id.btn_login);
        // This is the bank's refusal text, passed through unchanged.
        assertEquals("Wrong PIN", AppDriver.alert(SweetAlertDialog.ERROR_TYPE).getContentText());
        assertTrue(AppDriver.logIn(welcome, "670000003", "5678") instanceof MainActivity);
        // The returning user is greeted by name and only types the PIN.
        String screen = AppDriver.screenText(AppDriver.loginScreen().getWindow().getDecorView());
        assertTrue(screen, screen.contains(" Grace!") && !screen.contains("[Phone number]"));
    }

    @Test
    public void firstLoginChangesPinThenOnlyTheNewPinWorks() {
        Activity welcome = AppDriver.loginScreen();
        // This customer is marked for a first login, so the right PIN leads to the PIN change form
        // instead of the main screen.
        AppDriver.type(welcome, R.id.phone_number_EditText, "670000002");
        AppDriver.type(welcome, R.id.pin_EditText, "4321");
        AppDriver.click(welcome, R.id.btn_login);
        AppDriver.await(() -> welcome.findViewById(R.id.old_EditText) != null);
        AppDriver.type(welcome, R.id.old_EditText, "4321");
        AppDriver.type(welcome, R.id.new_EditText, "8765");
        // The confirmation differs from the new PIN by one digit, and the form must catch this
        // itself.
        AppDriver.type(welcome, R.id.new_confirm_EditText, "8766");
        AppDriver.click(welcome, R.id.btn_submit);
        TextInputLayout confirm = welcome.findViewById(R.id.TextInputLayout_new_confirm);
        assertTrue(String.valueOf(confirm.getError()).contains("do not Match"));
        AppDriver.type(welcome, R.id.new_confirm_EditText, "8765");
        AppDriver.click(welcome, R.id.btn_submit);
        SweetAlertDialog done = AppDriver.alert(SweetAlertDialog.SUCCESS_TYPE);
        done.getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        ShadowLooper.idleMainLooper();
        // After the bank accepts the change, confirming the success alert restarts the app at its
        // splash screen.
        assertEquals(SplashActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());

        Activity again = AppDriver.loginScreen();
        // The returning customer's phone is remembered, so only the PIN is typed. The old PIN 4321
        // no longer matches because the bank replaced it.
        AppDriver.type(again, R.id.pin_EditText, "4321");
        AppDriver.click(again, R.id.btn_login);
        assertEquals("Wrong PIN", AppDriver.alert(SweetAlertDialog.ERROR_TYPE).getContentText());
        assertTrue(AppDriver.logIn(again, "670000002", "8765") instanceof MainActivity);
    }

    @Test
    public void newCustomerRegistersAndCanLogIn() {
        Activity welcome = AppDriver.loginScreen();
        AppDriver.click(welcome, R.id.btn_singUp);
        AppDriver.type(welcome, R.id.mobile_number__EditText, "699123456");
        AppDriver.type(welcome, R.id.fname_EditText, "Esther");
        AppDriver.type(welcome, R.id.second_name_EditText, "Fon");
        AppDriver.type(welcome, R.id.cni_number_EditText, "11223344");
        AppDriver.type(welcome, R.id.dob_EditText, "1990-04-12");
        AppDriver.type(welcome, R.id.email_EditText, "esther.fon@example.com");
        AppDriver.click(welcome, R.id.btn_register);
        // Registering without ticking the terms box puts the error on the checkbox and shows no
        // dialog.
        assertEquals(welcome.getString(R.string.accept_terms), String.valueOf(((TextView) welcome.findViewById(R.id.toscheckBox)).getError()));
        assertNull(ShadowDialog.getLatestDialog());
        AppDriver.click(welcome, R.id.toscheckBox);
        AppDriver.click(welcome, R.id.btn_register);
        SweetAlertDialog done = AppDriver.alert(SweetAlertDialog.SUCCESS_TYPE);
        // The bank formats the temporary PIN as four digits with leading zeros, so 427 comes out
        // as 0427 and the pattern always finds exactly four.
        Matcher pin = Pattern.compile("PIN is (\\d{4})").matcher(done.getContentText());
        assertTrue(done.getContentText(), pin.find());
        done.getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        ShadowLooper.idleMainLooper();
        // Confirming the success alert returns the welcome graph to its login destination.
        assertEquals(R.id.nav_login, Navigation.findNavController(welcome, R.id.welcome_nav_host).getCurrentDestination().getId());
        String record = AppDriver.bank().customerRecord("699123456");
        assertNotNull(record);
        // No gender was chosen in the form, yet the stored record must hold Male.
        assertTrue(record, record.contains("\"firstName\":\"Esther\"") && record.contains("\"gender\":\"Male\""));

        // A first login with the temporary PIN leads to the PIN change.
        AppDriver.type(welcome, R.id.phone_number_EditText, "699123456");
        // group(1) holds just the four digits captured after "PIN is".
        AppDriver.type(welcome, R.id.pin_EditText, pin.group(1));
        AppDriver.click(welcome, R.id.btn_login);
        AppDriver.await(() -> welcome.findViewById(R.id.old_EditText) != null);
    }

    @Test
    public void frenchTabShowsTheLoginScreenInFrench() {
        Activity welcome = AppDriver.loginScreen();
        TabLayout tabs = welcome.findViewById(R.id.tabs);
        // Tab 1 is the French tab. Idling lets the language change take effect before the login
        // screen is looked up again.
        tabs.getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        Activity french = AppDriver.loginScreen();
        String screen = AppDriver.screenText(french.getWindow().getDecorView());
        assertTrue(screen, screen.contains("Se connecter") && screen.contains("[Numéro de téléphone]"));
        assertFalse(screen.contains("Log in"));
        // The button's own context must carry the French locale, not just translated texts.
        assertEquals("fr", ((TextView) french.findViewById(R.id.btn_login)).getContext().getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
