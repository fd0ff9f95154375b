/*
 * Checks two network edge cases of ApiConnection. The first test points the client at a local HTTP
 * server that answers with plain text and sends a sign-in request. It expects the listener to
 * receive a readable failure message and no request to be left in ApiConnection's static
 * disposable set. The second test calls the error callback on screens that were never attached and
 * passes as long as none of them throws.
 */
package com.zalsator.pro.mbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.sun.net.httpserver.HttpServer;
import com.zalsator.pro.mbanking.network.ApiClient;
import com.zalsator.pro.mbanking.network.ApiConnection;
import com.zalsator.pro.mbanking.network.ResponseModels.GeneralResponse;
import com.zalsator.pro.mbanking.ui.fragments.Ccash.FragmentCcash;
import com.zalsator.pro.mbanking.ui.fragments.Ecollect.FragmentECollectTransfer;
import com.zalsator.pro.mbanking.ui.fragments.Transfers.InternalTransfersFragment;
import com.zalsator.pro.mbanking.ui.fragments.Transfers.OwnTransferFragment;
import com.zalsator.pro.mbanking.ui.fragments.airtime.FragmentBuyAirtime;
import com.zalsator.pro.mbanking.ui.fragments.billsPayment.FragmentPayBills;
import com.zalsator.pro.mbanking.ui.fragments.cashWithdrawal.cashWithdrawalFragment;
import com.zalsator.pro.mbanking.ui.fragments.pin.ChangePinFragment;
import com.zalsator.pro.mbanking.ui.fragments.statements.FragmentMiniController;
import com.zalsator.pro.mbanking.ui.fragments.statements.FragmentMiniStatement;
import com.zalsator.pro.mbanking.ui.fragments.welcome.LoginFragment;
import com.zalsator.pro.mbanking.ui.fragments.welcome.RegisterFragment;
import com.zalsator.pro.mbanking.uitils.RequestEndPoints;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProtocolTest {

    @Test
    public void replyThatCannotBeDecryptedGivesTheDecrypErrorResponse() throws Exception {
        AppDriver.phoneDevice();
        // Port 0 lets the system choose a free port, which is read back below to build the base
        // URL.
        HttpServer garbage = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        garbage.createContext("/", exchange -> {
            // A body that cannot be decrypted, sent with status 200 so that only decryption fails,
            // not the HTTP call itself.
            byte[] body = "not an encrypted reply".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        garbage.start();
        // Saved so the finally block can restore it; System.setProperty rejects a null value,
        // hence the separate clear branch.
        String before = System.getProperty("mbanking.baseUrl");
        Field retrofit = ApiClient.class.getDeclaredField("retrofit");
        retrofit.setAccessible(true);
        try {
            System.setProperty("mbanking.baseUrl", "http://127.0.0.1:" + garbage.getAddress().getPort() + "/api/");
            // The static retrofit field is cleared together with the base-URL change so the
            // request goes to the local server; the finally block clears it again for later tests.
            retrofit.set(null, null);
            // A one-element array lets the callback hand its result back, since a lambda or inner
            // class can only capture an effectively final variable.
            GeneralResponse[] reply = new GeneralResponse[1];
            ApiConnection.injectListener(new ApiConnection.NetCallBacks() {
                @Override public void onSuccessResults(GeneralResponse result) { reply[0] = result; }
                // An error callback fails the test, because the unreadable reply has to come back
                // through onSuccessResults.
                @Override public void onErrorResults(Throwable e) { throw new AssertionError(e); }
            });
            HashMap<String, String> params = new HashMap<>();
            // Empty parameters are enough, since the request only has to reach the server.
            ApiConnection.apiConnection(ApplicationProvider.getApplicationContext(), params, RequestEndPoints.getSingIn());
            AppDriver.await(() -> reply[0] != null);
            // The test expects the status flag to be true together with the readable message.
            assertTrue(reply[0].getStatus());
            assertEquals("The reply could not be read. Please try again.", reply[0].getMessage());
            // A finished request no longer holds its listener.
            Field requests = ApiConnection.class.getDeclaredField("disposable");
            requests.setAccessible(true);
            assertEquals(0, ((CompositeDisposable) requests.get(null)).size());
        } finally {
            garbage.stop(0);
            retrofit.set(null, null);
            if (before == null) {
                System.clearProperty("mbanking.baseUrl");
            } else {
                System.setProperty("mbanking.baseUrl", before);
            }
        }
    }

    @Test
    public void aNetworkErrorForAScreenThatIsGoneIsIgnored() {
        // None of these fragments is added to an activity, so each callback runs with no host.
        Fragment[] gone = {new LoginFragment(), new RegisterFragment(), new ChangePinFragment(), new FragmentCcash(),
                new cashWithdrawalFragment(), new FragmentBuyAirtime(), new FragmentPayBills(), new OwnTransferFragment(),
                new InternalTransfersFragment(), new FragmentECollectTransfer(), new FragmentMiniController(), new FragmentMiniStatement()};
        // Each fragment must implement NetCallBacks, or the cast fails the test; the test passes
        // when none of them throws.
        for (Fragment screen : gone) {
            ((ApiConnection.NetCallBacks) screen).onErrorResults(new SocketTimeoutException());
        }
    }
}
