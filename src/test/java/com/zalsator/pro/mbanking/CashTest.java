package com.zalsator.pro.mbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** C-cash, cash withdrawal at an agent, and e-collect between the MT and wallet accounts. */
@RunWith(RobolectricTestRunner.class)
public class CashTest {
    private static final String CURRENT = "100200300010";
    private static final String MT = "900100200010";
    private static final String WALLET = "800100200010";

    /**
     * Runs before every test so that debits from an earlier test do not shift the balances another
     * test expects.
     */
    @Before
    public void freshBank() throws Exception {
        AppDriver.bank().reset();
    }

    @Test
    public void cCashDebitsTheAccountAndGivesAWithdrawalCode() {
        Activity main = AppDriver.home("670000001", "1234");
        AppDriver.click(main, R.id.cv_c_cash);
        AppDriver.type(main, R.id.phone_number_EditText, "699000333");
        AppDriver.type(main, R.id.amount_EditText, "20000");
        AppDriver.click(main, R.id.btn_submit);
        AppDriver.confirmWithPin("1234");
        String shown = AppDriver.resultScreen(main);
        assertTrue(shown, Pattern.compile("C-cash of xaf 20000 sent to 699000333\\. withdrawal code: \\d{6}").matcher(shown).find());
        assertEquals(230000, AppDriver.bank().balance(CURRENT));
    }

    @Test
    public void emptyOrInvalidPhoneOrAmountSendsNothing() {
        Activity main = AppDriver.home("670000001", "1234");
        AppDriver.click(main, R.id.cv_c_cash);
        // Kept so the end of the test can check that no confirmation dialog appeared for any
        // rejected input.
        Dialog before = ShadowDialog.getLatestDialog();
        // The amount is valid here, so each submit below fails on the phone check alone.
        AppDriver.type(main, R.id.amount_EditText, "20000");
        // An empty number and one with a space and only eight digits are both rejected with the
        // same phone error.
        for (String phone : new String[]{"", "699 00033"}) {
            AppDriver.type(main, R.id.phone_number_EditText, phone);
            AppDriver.click(main, R.id.btn_submit);
            assertEquals(main.getString(R.string.valid_phone), String.valueOf(((TextInputLayout) main.findViewById(R.id.TextInputLayout_phone)).getError()));
        }
        AppDriver.type(main, R.id.phone_number_EditText, "699000333");
        // With a good phone, both an empty amount and zero trigger the amount error.
        for (String amount : new String[]{"", "0"}) {
            AppDriver.type(main, R.id.amount_EditText, amount);
            AppDriver.click(main, R.id.btn_submit);
            assertEquals(main.getString(R.string.enter_amount), String.valueOf(((TextInputLayout) main.findViewById(R.id.TextInputLayout_amount)).getError()));
        }
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void cashWithdrawalFromTheMenuDebitsTheAccount() {
        Activity main = AppDriver.home("670000001", "1234");
        // Opens the withdrawal from the navigation menu rather than a home card. Idling the main
        // looper lets the fragment switch finish before fields are looked up.
        shadowOf(main).clickMenuItem(R.id.nav_cash_withdrawal);
        ShadowLooper.idleMainLooper();
        AppDriver.type(main, R.id.phone_number_EditText, "677000100");
        AppDriver.type(main, R.id.amount_EditText, "10000");
        // A withdrawal that fails on the way leaves the next try to start again with its PIN check.
        AppDriver.failing.add("withdrawal");
        AppDriver.click(main, R.id.btn_submit);
        AppDriver.confirmWithPin("1234");
        // Waits for the unexpected-error toast, which marks the end of the first attempt, before
        // clearing the failure so that the second submit goes through.
        AppDriver.await(() -> main.getString(R.string.unexpected_error).equals(ShadowToast.getTextOfLatestToast()));
        AppDriver.failing.clear();
        AppDriver.click(main, R.id.btn_submit);
        AppDriver.confirmWithPin("1234");
        String shown = AppDriver.resultScreen(main);
        assertTrue(shown, shown.contains("Cash withdrawal of xaf 10000 at akwa express shop approved"));
        // Only the second attempt debits: 250000 minus 10000 gives 240000.
        assertEquals(240000, AppDriver.bank().balance(CURRENT));
    }

    /**
     * Signs in, opens the e-collect card and then the given sub-card, and returns the activity for
     * the caller to fill.
     */
    private static Activity eCollect(int card) {
        Activity main = AppDriver.home("670000001", "1234");
        AppDriver.click(main, R.id.cv_e_collects);
        AppDriver.click(main, card);
        return main;
    }

    /**
     * Confirms by tapping the dialog's OK button directly, without entering a PIN.
     */
    private static void moveAndConfirm(Activity main, String amount) {
        AppDriver.type(main, R.id.amount_EditText, amount);
        AppDriver.click(main, R.id.btn_submit);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
    }

    @Test
    public void eCollectDepositAndWithdrawalMoveBetweenMtAndWallet() {
        Activity main = eCollect(R.id.cv_depo_m_to_ec);
        moveAndConfirm(main, "2000");
        String shown = AppDriver.resultScreen(main);
        assertTrue(shown, shown.contains("Deposit to moving together of xaf 2000 from " + WALLET + " to " + MT + " done"));
        // The deposit moves money from the wallet to MT: 12000 - 2000 = 10000 and 45000 + 2000 =
        // 47000. The withdrawal below goes the other way: 10000 + 5000 = 15000 and 47000 - 5000 =
        // 42000.
        assertEquals(10000, AppDriver.bank().balance(WALLET));
        assertEquals(47000, AppDriver.bank().balance(MT));

        // A second sign-in gives a new activity. Here the result text is not checked; only the
        // balances are.
        main = eCollect(R.id.cv_with_from_e_to_mov);
        moveAndConfirm(main, "5000");
        AppDriver.resultScreen(main);
        assertEquals(15000, AppDriver.bank().balance(WALLET));
        assertEquals(42000, AppDriver.bank().balance(MT));
    }

    @Test
    public void mtBalanceAndMiniStatementShowTheMtAccount() {
        Activity main = eCollect(R.id.cv_e_collects_balance);
        // The balance needs only a PIN, with no confirmation question first.
        AppDriver.click(main, R.id.btn_submit);
        AppDriver.enterPin("1234");
        assertTrue(AppDriver.resultScreen(main).contains("Balance of account " + MT.toLowerCase()));

        Activity mini = eCollect(R.id.cv_e_collects_mini);
        AppDriver.click(mini, R.id.btn_submit);
        AppDriver.enterPin("1234");
        RecyclerView list = mini.findViewById(R.id.recyclerView);
        AppDriver.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // Measuring and laying out the list makes it create its row views, so screenText can read
        // the single statement line.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        String shown = AppDriver.screenText(mini.getWindow().getDecorView());
        assertTrue(shown, shown.contains("XAF 45000") && shown.contains("Collection"));
    }
}
