/*
 * Drives the statement section from a logged-in home screen. Each test opens a card, submits,
 * enters the PIN in a dialog and reads the result back, both from the screen and from the bank's
 * kept balances. The bank state is reset before every test, so money moved or posted in one test
 * does not carry into the next.
 */
package com.zalsator.pro.mbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Balance, mini statement and full statement, each behind the PIN dialog and a pincheck. */
@RunWith(RobolectricTestRunner.class)
public class StatementTest {

    @Before
    public void freshBank() throws Exception {
        AppDriver.bank().reset();
    }

    /**
     * Logs in with PIN 1234, opens the statement section and then the given card, and returns the
     * main activity that hosts them.
     */
    private static Activity statementScreen(int card) {
        Activity main = AppDriver.home("670000001", "1234");
        AppDriver.click(main, R.id.cv_statement);
        AppDriver.click(main, card);
        return main;
    }

    @Test
    public void balanceShowsActualAndAvailableAsTheBankHoldsThem() {
        Activity main = statementScreen(R.id.cv_balance);
        AppDriver.click(main, R.id.btn_submit);
        AppDriver.enterPin("1234");
        String shown = AppDriver.resultScreen(main);
        long actual = AppDriver.bank().balance("100200300010");
        // The available figure is the actual one less 5000 held on this account. The trailing
        // newline stops a number from matching only as the start of a longer one.
        assertTrue(shown, shown.contains(actual + "\n"));
        assertTrue(shown, shown.contains((actual - 5000) + "\n"));
    }

    @Test
    public void miniStatementListsTheLastTransactionsWithBalances() {
        // A PIN check that fails on the way closes the progress dialog and shows the error.
        Activity failed = statementScreen(R.id.cv_mini_statement);
        AppDriver.failing.add("pincheck");
        AppDriver.click(failed, R.id.btn_submit);
        AppDriver.enterPin("1234");
        AppDriver.await(() -> AppDriver.screenText(failed.getWindow().getDecorView()).contains(failed.getString(R.string.unexpected_error)));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        Activity main = statementScreen(R.id.cv_mini_statement);
        AppDriver.click(main, R.id.btn_submit);
        AppDriver.enterPin("1234");
        RecyclerView list = main.findViewById(R.id.recyclerView);
        AppDriver.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // A RecyclerView creates its row views only during layout, so without measuring and laying
        // it out the screen text would hold none of the listed transactions.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        String shown = AppDriver.screenText(main.getWindow().getDecorView());
        // Account 100200300010 is shown masked, as eight stars followed by its last four digits.
        assertTrue(shown, shown.contains("Account | ********0010"));
        assertTrue(shown, shown.contains("XAF " + AppDriver.bank().balance("100200300010")));
        // The bank returns at most the five newest transactions, so an older seeded entry such as
        // Rent must be left out.
        assertEquals(5, list.getAdapter().getItemCount());
        assertTrue(shown, shown.contains("Airtime") && shown.contains("School fees") && shown.contains("150000"));
        assertFalse(shown, shown.contains("Rent"));
    }

    @Test
    public void fullStatementGivesTheBanksAnswerForThePeriod() {
        Activity main = statementScreen(R.id.cv_full_statement);
        Spinner period = main.findViewById(R.id.spinner_period);
        period.setSelection(2);
        // Idling the main looper lets the spinner's selection reach its listener before the form
        // is submitted.
        ShadowLooper.idleMainLooper();
        AppDriver.click(main, R.id.btn_submit);
        AppDriver.enterPin("1234");
        String shown = AppDriver.resultScreen(main);
        // Six months back reaches every seeded transaction of the account but the oldest.
        assertTrue(shown, shown.contains("5 transactions, credits xaf 600000, debits xaf 180000"));
    }

    @Test
    public void wrongPinEndsOnTheErrorScreenAndShortPinSendsNothing() {
        Activity main = statementScreen(R.id.cv_balance);
        AppDriver.click(main, R.id.btn_submit);
        // A three-digit PIN is refused in the dialog itself: it stays open with a field error, and
        // no result screen appears.
        Dialog dialog = AppDriver.enterPin("123");
        assertTrue(dialog.isShowing());
        assertNotNull(((EditText) dialog.findViewById(R.id.etAgentPassword)).getError());
        assertTrue(main.findViewById(R.id.btn_close) == null);
        ((EditText) dialog.findViewById(R.id.etAgentPassword)).setText("9999");
        dialog.findViewById(R.id.okButton).performClick();
        AppDriver.await(() -> main.findViewById(R.id.error_btn_close) != null && main.findViewById(R.id.error_layout).isShown());
        String shown = AppDriver.screenText(main.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Wrong pin") && shown.contains("BALANCE"));
    }
}
