package com.zalsator.pro.mbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.sun.net.httpserver.HttpServer;
import com.zalsator.pro.mbanking.network.ApiClient;
import com.zalsator.pro.mbanking.network.ApiConnection;
import com.zalsator.pro.mbanking.network.ResponseModels.GeneralResponse;
import com.zalsator.pro.mbanking.uitils.RequestEndPoints;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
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
        HttpServer garbage = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        garbage.createContext("/", exchange -> {
            byte[] body = "not an encrypted reply".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        garbage.start();
        String before = System.getProperty("mbanking.baseUrl");
        Field retrofit = ApiClient.class.getDeclaredField("retrofit");
        retrofit.setAccessible(true);
        try {
            System.setProperty("mbanking.baseUrl", "http://127.0.0.1:" + garbage.getAddress().getPort() + "/api/");
            retrofit.set(null, null);
            GeneralResponse[] reply = new GeneralResponse[1];
            ApiConnection.injectListener(new ApiConnection.NetCallBacks() {
                @Override public void onSuccessResults(GeneralResponse result) { reply[0] = result; }
                @Override public void onErrorResults(Throwable e) { throw new AssertionError(e); }
            });
            HashMap<String, String> params = new HashMap<>();
            ApiConnection.apiConnection(ApplicationProvider.getApplicationContext(), params, RequestEndPoints.getSingIn());
            AppDriver.await(() -> reply[0] != null);
            assertTrue(reply[0].getStatus());
            assertEquals("The reply could not be read. Please try again.", reply[0].getMessage());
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
}
