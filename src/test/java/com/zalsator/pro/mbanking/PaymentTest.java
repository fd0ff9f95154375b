package com.zalsator.pro.mbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** Airtime with the contact picker, and bill presentment and payment. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    private static final String CURRENT = "100200300010";

    @Before
    public void freshBank() throws Exception {
        AppDriver.bank().reset();
    }

    /** The phone's contacts: one contact with a number written with its country code. */
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the uri, projection and selection and answers with the same single row, so any
         * contact lookup resolves to that number.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME});
            // Written with spaces and the country code, so the airtime test can check that the
            // picked number ends up as nine digits.
            cursor.addRow(new Object[]{"+237 699 000 222", "Ngozi"});
            return cursor;
        }
        /**
         * The write operations return null or 0; the tests only query.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Signs in and opens airtime for the cv_mtn card; the phone field then holds the signed-in
     * number.
     */
    private static Activity buyAirtimeScreen() {
        Activity main = AppDriver.home("670000001", "1234");
        AppDriver.click(main, R.id.cv_airtime);
        AppDriver.click(main, R.id.cv_mtn);
        return main;
    }

    @Test
    public void airtimeForAPickedContactDebitsTheAccount() {
        Activity main = buyAirtimeScreen();
        // Before any choice is made, the phone field is prefilled with the signed-in user's
        // number.
        assertEquals("670000001", ((TextView) main.findViewById(R.id.phone_EditText)).getText().toString());
        AppDriver.click(main, R.id.radio_other_number);
        AppDriver.click(main, R.id.btn_browse_phone_book);
        // Captures the contact-pick intent the app started, so the same intent can carry the
        // result back.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Registered after the pick starts but before the result arrives, which is when the app
        // queries the contacts authority.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // The returned uri names contact row 1; the provider ignores it and returns its one row.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "1")));
        // Lets the result handling posted to the main looper run before the field is read.
        ShadowLooper.idleMainLooper();
        assertEquals("699000222", ((TextView) main.findViewById(R.id.phone_EditText)).getText().toString());

        AppDriver.type(main, R.id.amount_EditText, "1000");
        AppDriver.click(main, R.id.btn_submit);
        // confirmWithPin returns the confirmation question, checked here word for word, with the
        // currency in upper case.
        assertEquals("Do you want to buy Airtime of XAF 1000 for 699000222", AppDriver.confirmWithPin("1234"));
        String shown = AppDriver.resultScreen(main);
        assertTrue(shown, shown.contains("Airtime of xaf 1000 for 699000222 (mtn) bought from account " + CURRENT));
        // 250000 - 1000 = 249000.
        assertEquals(249000, AppDriver.bank().balance(CURRENT));
    }

    @Test
    public void invalidPhoneOrAmountSendsNothingAndWrongPinEndsOnTheError() {
        Activity main = buyAirtimeScreen();
        // Kept to show that the rejected inputs never open a confirmation dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        AppDriver.click(main, R.id.radio_other_number);
        // Five digits fail the phone check.
        AppDriver.type(main, R.id.phone_EditText, "69900");
        AppDriver.type(main, R.id.amount_EditText, "1000");
        AppDriver.click(main, R.id.btn_submit);
        assertEquals(main.getString(R.string.valid_phone), String.valueOf(((TextInputLayout) main.findViewById(R.id.TextInputLayout_phone)).getError()));
        AppDriver.type(main, R.id.phone_EditText, "699000111");
        // A valid number with amount 5 fails the minimum of 10.
        AppDriver.type(main, R.id.amount_EditText, "5");
        AppDriver.click(main, R.id.btn_submit);
        assertEquals("Amount Cannot be less than 10", String.valueOf(((TextInputLayout) main.findViewById(R.id.TextInputLayout_amount)).getError()));
        assertSame(before, ShadowDialog.getLatestDialog());

        AppDriver.type(main, R.id.amount_EditText, "500");
        AppDriver.click(main, R.id.btn_submit);
        // A wrong PIN has to end on the error layout with the wrong-PIN message and leave the
        // 250000 untouched.
        AppDriver.confirmWithPin("9999");
        AppDriver.await(() -> main.findViewById(R.id.error_layout) != null && main.findViewById(R.id.error_layout).isShown());
        assertTrue(AppDriver.screenText(main.getWindow().getDecorView()).contains("Wrong pin"));
        assertEquals(250000, AppDriver.bank().balance(CURRENT));
    }

    /**
     * Signs in, opens bill payment for the cv_eneo card, enters the reference and submits the
     * look-up. Results arrive asynchronously, so callers wait for them.
     */
    private static Activity payBillsScreen(String reference) {
        Activity main = AppDriver.home("670000001", "1234");
        AppDriver.click(main, R.id.cv_bills_payment);
        AppDriver.click(main, R.id.cv_eneo);
        AppDriver.type(main, R.id.bill_ref_EditText, reference);
        AppDriver.click(main, R.id.btn_submit);
        return main;
    }

    @Test
    public void paidBillIsDebitedAndNoLongerPresented() {
        Activity main = payBillsScreen("ENEO5521");
        RecyclerView bills = main.findViewById(R.id.recyclerView);
        AppDriver.await(() -> bills.getAdapter().getItemCount() == 2);
        // The bank's reply stays out of the device log.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains("EN-1001")));
        // A wrong PIN ends on the error screen; back on the bills, a new look-up lists the same two.
        bills.measure(0, 0);
        // Layout gives the list its child views; without it, getChildAt(0) would have no row to
        // return.
        bills.layout(0, 0, 1000, 1000);
        bills.getChildAt(0).findViewById(R.id.ly_layout).performClick();
        AppDriver.confirmWithPin("9999");
        // Also waits for the close button, because it is clicked next.
        AppDriver.await(() -> main.findViewById(R.id.error_btn_close) != null && main.findViewById(R.id.error_layout).isShown());
        AppDriver.click(main, R.id.error_btn_close);
        // Submitting again repeats the look-up with the reference still in the field.
        AppDriver.click(main, R.id.btn_submit);
        // account_layout turning INVISIBLE is taken as the sign that the new look-up has finished.
        AppDriver.await(() -> main.findViewById(R.id.account_layout).getVisibility() == View.INVISIBLE);
        RecyclerView listed = main.findViewById(R.id.recyclerView);
        // There are still two bills, because the failed payment removed nothing.
        assertEquals(2, listed.getAdapter().getItemCount());

        listed.measure(0, 0);
        listed.layout(0, 0, 1000, 1000);
        listed.getChildAt(0).findViewById(R.id.ly_layout).performClick();
        String question = AppDriver.confirmWithPin("1234");
        // The first row is the 12500 bill; the question names the amount and the meter reference.
        assertTrue(question, question.contains("pay ENEO XAF 12500 for Meter number ENEO5521"));
        String shown = AppDriver.resultScreen(main);
        assertTrue(shown, shown.contains("Bill en-1001 of eneo paid: xaf 12500"));
        // 250000 - 12500 = 237500.
        assertEquals(237500, AppDriver.bank().balance(CURRENT));

        // Presented again, only the other bill is left and goes straight to confirmation.
        Activity again = payBillsScreen("ENEO5521");
        // Waits until a showing dialog has its question view, which happens only after the
        // asynchronous look-up completes.
        AppDriver.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.action_TextView) != null);
        String next = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.action_TextView)).getText().toString();
        // 9800 is the amount of the other bill.
        assertTrue(next, next.contains("9800"));
    }

    @Test
    public void unknownBillReferenceShowsTheBanksMessage() {
        Activity main = payBillsScreen("NOPE42");
        AppDriver.await(() -> main.findViewById(R.id.error_layout) != null && main.findViewById(R.id.error_layout).isShown());
        // The bank's message quotes the reference in lower case.
        assertTrue(AppDriver.screenText(main.getWindow().getDecorView()).contains("No unpaid bill for reference nope42"));
    }
}
