/*
 * Drives fund transfers from a logged-in home screen, and also tests the PIN pad fragment on its
 * own. The transfer tests pick accounts and an amount, confirm with the PIN, then check both the
 * screen and the balances the bank keeps. The bank is reset before each test, so every test starts
 * from the seeded balances: 250000 on the current account, of which 5000 is held, and 80000 on
 * savings.
 */
package com.zalsator.pro.mbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zalsator.pro.mbanking.ui.fragments.FragmentAuthenticate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Transfers between own accounts and to another customer, and the PIN pad. */
@RunWith(RobolectricTestRunner.class)
public class TransferTest {
    /**
     * Both accounts belong to the customer who is logged in, so a transfer between them is an
     * own-account transfer.
     */
    private static final String CURRENT = "100200300010";
    private static final String SAVINGS = "100200300020";

    @Before
    public void freshBank() throws Exception {
        AppDriver.bank().reset();
    }

    /**
     * Logs in, opens the funds transfer section and then the given card, and returns the main
     * activity.
     */
    private static Activity transferScreen(int card) {
        Activity main = AppDriver.home("670000001", "1234");
        AppDriver.click(main, R.id.cv_funds_transfer);
        AppDriver.click(main, card);
        return main;
    }

    @Test
    public void ownTransferMovesTheAmountBetweenOwnAccounts() {
        Activity main = transferScreen(R.id.cv_trans_own_account);
        ((Spinner) main.findViewById(R.id.spinner_account_credit)).setSelection(1);
        // The credit spinner at position 1 picks the savings account, as the confirmation text
        // below shows.
        AppDriver.type(main, R.id.amount_EditText, "10000");
        AppDriver.click(main, R.id.btn_submit);
        assertEquals("Do you want to Transfer XAF 10000 from " + CURRENT + " to " + SAVINGS, AppDriver.confirmWithPin("1234"));
        String shown = AppDriver.resultScreen(main);
        assertTrue(shown, shown.contains("Transfer of xaf 10000 from " + CURRENT + " to " + SAVINGS + " done"));
        // 250000 − 10000 = 240000 on current and 80000 + 10000 = 90000 on savings; the bank debits
        // one account and credits the other in the same request.
        assertEquals(240000, AppDriver.bank().balance(CURRENT));
        assertEquals(90000, AppDriver.bank().balance(SAVINGS));
    }

    @Test
    public void transferToAnotherCustomerShowsTheNameFirst() {
        Activity main = transferScreen(R.id.cv_trans_cca_account);
        AppDriver.click(main, R.id.radio_cca_account);
        AppDriver.type(main, R.id.account_EditText, "100200400010");
        AppDriver.type(main, R.id.amount_EditText, "5000");
        AppDriver.click(main, R.id.btn_submit);
        // The bank looks the number up, and the owner's name is shown before the PIN confirmation.
        // Waiting for that dialog's OK button keeps the next step from racing the lookup.
        AppDriver.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null);
        String question = AppDriver.confirmWithPin("1234");
        assertTrue(question, question.contains("to 100200400010-Paul Ekane"));
        String shown = AppDriver.resultScreen(main);
        assertTrue(shown, shown.contains("done"));
        // The other customer's account rises from 60000 to 65000, and the sender's current account
        // falls from 250000 to 245000.
        assertEquals(65000, AppDriver.bank().balance("100200400010"));
        assertEquals(245000, AppDriver.bank().balance(CURRENT));
    }

    @Test
    public void emptyAmountSendsNothingAndTooMuchEndsOnTheBanksMessage() {
        Activity main = transferScreen(R.id.cv_trans_own_account);
        ((Spinner) main.findViewById(R.id.spinner_account_credit)).setSelection(1);
        Dialog before = ShadowDialog.getLatestDialog();
        AppDriver.click(main, R.id.btn_submit);
        // An empty amount is rejected on the field before anything is sent.
        assertEquals(main.getString(R.string.valid_amount), String.valueOf(((EditText) main.findViewById(R.id.amount_EditText)).getError()));
        AppDriver.type(main, R.id.amount_EditText, "0");
        AppDriver.click(main, R.id.btn_submit);
        // A zero amount opens no new dialog either: the latest dialog is still the one from before
        // the first click.
        assertSame(before, ShadowDialog.getLatestDialog());

        // 246000 passes the app's checks but exceeds the available balance of 250000 less 5000
        // held, which is 245000. The bank therefore refuses the debit and posts nothing.
        AppDriver.type(main, R.id.amount_EditText, "246000");
        AppDriver.click(main, R.id.btn_submit);
        AppDriver.confirmWithPin("1234");
        AppDriver.await(() -> main.findViewById(R.id.error_layout) != null && main.findViewById(R.id.error_layout).isShown());
        String shown = AppDriver.screenText(main.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Insufficient funds on account " + CURRENT));
        assertEquals(250000, AppDriver.bank().balance(CURRENT));
    }

    /** A fragment that opens the PIN pad over itself, as a caller does. */
    public static class PadCaller extends Fragment {
        /**
         * Stays null until the pad delivers a result through onActivityResult, which reads it from
         * the mConfirmPn extra.
         */
        String pin;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            pin = data.getStringExtra("mConfirmPn");
        }
    }

    @Test
    public void pinPadHandsFourDigitsToItsTargetAndRefusesFewer() {
        FragmentActivity main = (FragmentActivity) AppDriver.home("670000001", "1234");
        PadCaller caller = new PadCaller();
        // The caller is added without a view, by tag only, so the pad can name it as its target
        // with request code 7.
        main.getSupportFragmentManager().beginTransaction().add(caller, "caller").commitNow();
        FragmentAuthenticate pad = new FragmentAuthenticate();
        pad.setTargetFragment(caller, 7);
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, pad).addToBackStack("pad").commit();
        // Runs the pending commit so the pad's buttons exist before they are clicked.
        ShadowLooper.idleMainLooper();

        AppDriver.click(main, R.id.btn_number_one);
        AppDriver.click(main, R.id.btn_number_nine);
        // Each entered digit is shown masked, so after two digits the second box holds a star.
        assertEquals("*", ((TextView) main.findViewById(R.id.et_input_two)).getText().toString());
        AppDriver.click(main, R.id.pin_pad_ok);
        assertEquals("Pin Empty or too short, Must be a four digit Number", ShadowToast.getTextOfLatestToast());
        // Pressing OK with fewer than four digits shows the toast, clears the boxes and sends
        // nothing to the caller.
        assertEquals("", ((TextView) main.findViewById(R.id.et_input_one)).getText().toString());
        assertNull(caller.pin);

        // No OK press follows: the fourth digit on its own hands 2057 to the target fragment.
        for (int button : new int[]{R.id.btn_number_two, R.id.btn_number_zero, R.id.btn_number_five, R.id.btn_number_seven}) {
            AppDriver.click(main, button);
        }
        assertEquals("2057", caller.pin);

        // A pad opened for a callback hands the fourth digit's PIN to it with its request code.
        FragmentAuthenticate callbackPad = new FragmentAuthenticate();
        Bundle args = new Bundle();
        args.putString("SCHOOL", "school");
        callbackPad.setArguments(args);
        // A one-element array, so the lambda can store the result it receives.
        String[] sent = new String[1];
        callbackPad.setRequestCode(3);
        callbackPad.setOnCallbackResult((requestCode, pin) -> sent[0] = requestCode + ":" + pin);
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, callbackPad).addToBackStack("pad").commit();
        ShadowLooper.idleMainLooper();
        for (int button : new int[]{R.id.btn_number_four, R.id.btn_number_three, R.id.btn_number_two, R.id.btn_number_one}) {
            AppDriver.click(main, button);
        }
        assertEquals("3:4321", sent[0]);
    }
}
