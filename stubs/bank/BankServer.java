package bank;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the bank's server, which can't be had: a small working bank on the JDK's HTTP
 * server. It keeps customers, accounts, balances, bills and transactions in memory, seeded from
 * bank-data.json beside it, and answers POST {base}/v1/{endpoint} the way the app's ApiConnection
 * sends it: the body is AES/CBC encrypted JSON, Base64 of "Base64(cipher text):Base64(iv)", and
 * the reply {status, message, data, token} comes back encrypted the same way. A true status means
 * an error.
 * Start alone with: java -cp target/classes:... bank.BankServer [port]
 */
public class BankServer {
    static final String DATA_FILE = "stubs/bank/bank-data.json";
    static final String CIPHER = "AES/CBC/PKCS5Padding";
    static final String SEPARATOR = ":";
    static final int KEY_LENGTH = 16;

    private final HttpServer server;
    private JsonObject data;
    private final byte[] key;
    private final Map<String, String> tokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    /** Thrown by an endpoint to answer with status true and this message. */
    static class Refused extends RuntimeException {
        Refused(String message) {
            super(message);
        }
    }

    public BankServer(int port) throws IOException {
        reset();
        String tokenKey = data.get("tokenKey").getAsString();
        key = (tokenKey + "0".repeat(KEY_LENGTH)).substring(0, KEY_LENGTH).getBytes(StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/v1/", this::handle);
        server.start();
    }

    /** (Re)loads the bank's state from the data file; seeded transactions are dated back from today. */
    public synchronized void reset() throws IOException {
        data = JsonParser.parseString(Files.readString(Paths.get(DATA_FILE))).getAsJsonObject();
        for (JsonElement entry : data.getAsJsonArray("transactions")) {
            JsonObject transaction = entry.getAsJsonObject();
            transaction.addProperty("date", LocalDate.now().minusDays(transaction.remove("daysAgo").getAsInt()).toString());
        }
        tokens.clear();
    }

    /** The base URL to give the app (its mbanking.baseUrl setting). */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        BankServer bank = new BankServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Bank stand-in on " + bank.baseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String endpoint = exchange.getRequestURI().getPath().substring("/api/v1/".length());
        JsonObject reply = new JsonObject();
        try {
            JsonObject request = JsonParser.parseString(decrypt(new String(exchange.getRequestBody().readAllBytes(),
                    StandardCharsets.UTF_8))).getAsJsonObject();
            JsonObject result;
            synchronized (this) {
                result = dispatch(endpoint, request, reply);
            }
            reply.addProperty("status", false);
            reply.addProperty("message", result.remove("message").getAsString());
            reply.add("data", result);
        } catch (Refused refused) {
            reply.addProperty("status", true);
            reply.addProperty("message", refused.getMessage());
            reply.add("data", new JsonObject());
        } catch (Exception e) {
            reply.addProperty("status", true);
            reply.addProperty("message", "Bad request: " + e.getMessage());
            reply.add("data", new JsonObject());
        }
        byte[] body = encrypt(reply.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject dispatch(String endpoint, JsonObject request, JsonObject reply) {
        switch (endpoint) {
            case "signin":
                return signIn(request, reply);
            case "signup":
                return signUp(request);
            case "pinchange":
                return changePin(request);
            case "pincheck":
                checkPin(signedIn(request), request.get("pass").getAsString());
                return message("PIN accepted");
            case "balance":
                return balance(ownAccount(signedIn(request), request.get("account_from").getAsString()));
            case "ministatement":
                return miniStatement(ownAccount(signedIn(request), request.get("account_from").getAsString()));
            case "fullstatement":
                return fullStatement(signedIn(request), ownAccount(signedIn(request), request.get("account_from").getAsString()),
                        request.get("duration").getAsInt());
            case "customerdetails":
                signedIn(request);
                return customerDetails(request.get("customer_no").getAsString());
            case "fund":
                return transfer(signedIn(request), request);
            case "airtime":
                return airtime(signedIn(request), request);
            case "billpresentment":
                return billPresentment(request.get("biller_name").getAsString(), request.get("biller_ref").getAsString());
            case "billpayment":
                return billPayment(signedIn(request), request);
            case "cardless":
                return cardlessCash(signedIn(request), request);
            case "withdrawal":
                return agentWithdrawal(signedIn(request), request);
            case "mtdeposit":
                return moveBetween(signedIn(request), request, "walletAccounts", "mtAccounts", "Deposit to moving together");
            case "mtwithdrawal":
                return moveBetween(signedIn(request), request, "mtAccounts", "walletAccounts", "Withdrawal from moving together");
            default:
                throw new Refused("Unknown service: " + endpoint);
        }
    }

    // ---- customers and sessions

    /** Phones are kept with the country code; requests send them with or without it. */
    private JsonObject customer(String phone) {
        JsonObject customer = findCustomer(phone);
        if (customer == null) {
            throw new Refused("Unknown customer");
        }
        return customer;
    }

    private JsonObject findCustomer(String phone) {
        String digits = phone.replaceAll("\\D", "");
        String last9 = digits.length() > 9 ? digits.substring(digits.length() - 9) : digits;
        for (JsonElement c : data.getAsJsonArray("customers")) {
            if (last9.length() == 9 && c.getAsJsonObject().get("phone").getAsString().endsWith(last9)) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    private void checkPin(JsonObject customer, String pin) {
        if (!customer.get("pin").getAsString().equals(pin)) {
            throw new Refused("Wrong PIN");
        }
    }

    /** The customer whose sign-in token the request carries. */
    private JsonObject signedIn(JsonObject request) {
        String phone = request.has("token") ? tokens.get(request.get("token").getAsString()) : null;
        if (phone == null) {
            throw new Refused("Session expired. Please log in again");
        }
        return customer(phone);
    }

    private JsonObject signIn(JsonObject request, JsonObject reply) {
        JsonObject customer = customer(request.get("username").getAsString());
        checkPin(customer, request.get("password").getAsString());
        String token = UUID.randomUUID().toString();
        tokens.put(token, customer.get("phone").getAsString());
        reply.addProperty("token", token);
        JsonObject info = new JsonObject();
        info.addProperty("firstName", customer.get("firstName").getAsString());
        info.addProperty("secondName", customer.get("secondName").getAsString());
        info.addProperty("phonenumber", customer.get("phone").getAsString());
        info.addProperty("email", customer.get("email").getAsString());
        JsonObject result = message("Welcome " + customer.get("firstName").getAsString());
        result.add("customer_info", info);
        result.addProperty("is_first_login", String.valueOf(customer.get("firstLogin").getAsBoolean()));
        result.addProperty("is_moving_together", String.valueOf(customer.get("movingTogether").getAsBoolean()));
        result.addProperty("is_partially_registered", String.valueOf(customer.get("partiallyRegistered").getAsBoolean()));
        result.add("accounts", accountList(customer.getAsJsonArray("accounts")));
        result.add("mt_accounts", accountList(customer.getAsJsonArray("mtAccounts")));
        result.add("wallet_accounts", accountList(customer.getAsJsonArray("walletAccounts")));
        result.add("branches", data.get("branches"));
        return result;
    }

    private static JsonArray accountList(JsonArray accounts) {
        JsonArray list = new JsonArray();
        for (JsonElement a : accounts) {
            JsonObject entry = new JsonObject();
            entry.add("accountNumber", a.getAsJsonObject().get("accountNumber"));
            entry.add("accountName", a.getAsJsonObject().get("accountName"));
            list.add(entry);
        }
        return list;
    }

    private JsonObject signUp(JsonObject request) {
        String mobile = request.get("mobilenumber").getAsString();
        if (!mobile.matches("\\d{9}")) {
            throw new Refused("Invalid mobile number");
        }
        if (findCustomer(mobile) != null) {
            throw new Refused("This mobile number is already registered");
        }
        String pin = String.format("%04d", random.nextInt(10000));
        JsonObject customer = new JsonObject();
        customer.addProperty("phone", "237" + mobile);
        customer.addProperty("firstName", request.get("firstname").getAsString());
        customer.addProperty("secondName", request.get("secondname").getAsString());
        customer.addProperty("email", request.get("email").getAsString());
        customer.addProperty("idNumber", request.get("idnumber").getAsString());
        customer.addProperty("dob", request.get("dob").getAsString());
        customer.addProperty("gender", request.has("gender") ? request.get("gender").getAsString() : "");
        customer.addProperty("pin", pin);
        customer.addProperty("firstLogin", true);
        customer.addProperty("partiallyRegistered", true);
        customer.addProperty("movingTogether", false);
        JsonArray accounts = new JsonArray();
        JsonObject account = new JsonObject();
        account.addProperty("accountNumber", "1" + mobile + "01");
        account.addProperty("accountName", "Current");
        account.addProperty("balance", 0);
        accounts.add(account);
        customer.add("accounts", accounts);
        customer.add("mtAccounts", new JsonArray());
        customer.add("walletAccounts", new JsonArray());
        data.getAsJsonArray("customers").add(customer);
        return message("Registration successful. Your temporary PIN is " + pin);
    }

    private JsonObject changePin(JsonObject request) {
        JsonObject customer = customer(request.get("username").getAsString());
        checkPin(customer, request.get("old_pin").getAsString());
        String newPin = request.get("new_pin").getAsString();
        if (!newPin.matches("\\d{4}")) {
            throw new Refused("The new PIN must have 4 digits");
        }
        customer.addProperty("pin", newPin);
        customer.addProperty("firstLogin", false);
        return message("Your PIN has been changed. Please log in with the new PIN");
    }

    // ---- accounts and statements

    /** One of the customer's own accounts: current and savings, moving-together or wallet. */
    private JsonObject ownAccount(JsonObject customer, String number) {
        for (String list : new String[]{"accounts", "mtAccounts", "walletAccounts"}) {
            for (JsonElement a : customer.getAsJsonArray(list)) {
                if (a.getAsJsonObject().get("accountNumber").getAsString().equals(number)) {
                    return a.getAsJsonObject();
                }
            }
        }
        throw new Refused("Account " + number + " is not yours");
    }

    private static long balanceOf(JsonObject account) {
        return account.get("balance").getAsLong();
    }

    private static long availableOf(JsonObject account) {
        return balanceOf(account) - (account.has("held") ? account.get("held").getAsLong() : 0);
    }

    private JsonObject balance(JsonObject account) {
        JsonObject result = message("Balance of account " + account.get("accountNumber").getAsString());
        result.addProperty("actual_balance", String.valueOf(balanceOf(account)));
        result.addProperty("available_balance", String.valueOf(availableOf(account)));
        return result;
    }

    /** The account's transactions, newest first. */
    private List<JsonObject> transactions(JsonObject account) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement t : data.getAsJsonArray("transactions")) {
            if (t.getAsJsonObject().get("account").getAsString().equals(account.get("accountNumber").getAsString())) {
                list.add(t.getAsJsonObject());
            }
        }
        list.sort((a, b) -> b.get("date").getAsString().compareTo(a.get("date").getAsString()));
        return list;
    }

    private JsonObject miniStatement(JsonObject account) {
        JsonObject result = balance(account);
        result.addProperty("message", "Mini statement of account " + account.get("accountNumber").getAsString());
        JsonArray statement = new JsonArray();
        for (JsonObject t : transactions(account).subList(0, Math.min(5, transactions(account).size()))) {
            statement.add(t.deepCopy());
        }
        result.add("statement", statement);
        return result;
    }

    private JsonObject fullStatement(JsonObject customer, JsonObject account, int months) {
        String since = LocalDate.now().minusMonths(months).toString();
        long credits = 0, debits = 0;
        int count = 0;
        for (JsonObject t : transactions(account)) {
            if (t.get("date").getAsString().compareTo(since) >= 0) {
                count++;
                if (t.get("code").getAsString().equals("CR")) {
                    credits += t.get("amount").getAsLong();
                } else {
                    debits += t.get("amount").getAsLong();
                }
            }
        }
        return message("Statement of account " + account.get("accountNumber").getAsString() + " since " + since + ": "
                + count + " transactions, credits XAF " + credits + ", debits XAF " + debits
                + ". It has been sent to " + customer.get("email").getAsString());
    }

    /** Any customer's account with this number, or null. */
    private JsonObject anyAccount(String number) {
        for (JsonElement c : data.getAsJsonArray("customers")) {
            for (String list : new String[]{"accounts", "mtAccounts", "walletAccounts"}) {
                for (JsonElement a : c.getAsJsonObject().getAsJsonArray(list)) {
                    if (a.getAsJsonObject().get("accountNumber").getAsString().equals(number)) {
                        return a.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    /** The customer owning an account number, or the customer of a phone number. */
    private JsonObject owner(String accountOrPhone) {
        for (JsonElement c : data.getAsJsonArray("customers")) {
            try {
                ownAccount(c.getAsJsonObject(), accountOrPhone);
                return c.getAsJsonObject();
            } catch (Refused notTheirs) {
                // next customer
            }
        }
        return customer(accountOrPhone);
    }

    private JsonObject customerDetails(String customerNumber) {
        JsonObject customer = owner(customerNumber);
        JsonObject details = new JsonObject();
        details.addProperty("FIRSTNAME", customer.get("firstName").getAsString());
        details.addProperty("SECONDNAME", customer.get("secondName").getAsString());
        JsonObject result = message("Customer found");
        result.add("customerdetails", details);
        return result;
    }

    /** The amount of a request: a whole number above zero. */
    private static long amount(JsonObject request) {
        long amount;
        try {
            amount = Long.parseLong(request.get("amount").getAsString().trim());
        } catch (NumberFormatException e) {
            throw new Refused("Invalid amount");
        }
        if (amount <= 0) {
            throw new Refused("Invalid amount");
        }
        return amount;
    }

    /** Takes an amount out of an account, refusing what its available balance can't cover. */
    private void debit(JsonObject account, long amount, String type) {
        if (amount > availableOf(account)) {
            throw new Refused("Insufficient funds on account " + account.get("accountNumber").getAsString());
        }
        post(account, amount, type, false);
    }

    /**
     * Funds transfer from one of the customer's accounts to an account number ("acc") or to the
     * wallet of a phone number ("wallet").
     */
    private JsonObject transfer(JsonObject customer, JsonObject request) {
        JsonObject from = ownAccount(customer, request.get("account_from").getAsString());
        String to = request.get("account_to").getAsString();
        JsonObject target;
        if (request.has("recepient") && request.get("recepient").getAsString().equals("wallet") && anyAccount(to) == null) {
            JsonArray wallets = customer(to).getAsJsonArray("walletAccounts");
            if (wallets.size() == 0) {
                throw new Refused("The customer of " + to + " has no wallet account");
            }
            target = wallets.get(0).getAsJsonObject();
        } else {
            target = anyAccount(to);
        }
        if (target == null) {
            throw new Refused("Unknown account " + to);
        }
        if (target == from) {
            throw new Refused("Choose two different accounts");
        }
        long amount = amount(request);
        debit(from, amount, "Transfer to " + target.get("accountNumber").getAsString());
        post(target, amount, "Transfer from " + from.get("accountNumber").getAsString(), true);
        JsonObject result = message("Transfer of XAF " + amount + " from " + from.get("accountNumber").getAsString()
                + " to " + target.get("accountNumber").getAsString() + " done");
        result.addProperty("actual_balance", String.valueOf(balanceOf(from)));
        result.addProperty("available_balance", String.valueOf(availableOf(from)));
        return result;
    }

    private JsonObject airtime(JsonObject customer, JsonObject request) {
        JsonObject from = ownAccount(customer, request.get("account_from").getAsString());
        String phone = request.get("biller_ref").getAsString();
        String operator = request.get("biller_name").getAsString();
        if (!phone.matches("\\d{9}") || operator.isEmpty()) {
            throw new Refused("Invalid phone number or operator");
        }
        long amount = amount(request);
        debit(from, amount, operator + " airtime " + phone);
        JsonObject result = message("Airtime of XAF " + amount + " for " + phone + " (" + operator + ") bought from account "
                + from.get("accountNumber").getAsString());
        result.addProperty("actual_balance", String.valueOf(balanceOf(from)));
        result.addProperty("available_balance", String.valueOf(availableOf(from)));
        return result;
    }

    /** The unpaid bills of a biller for a reference, in the fields FragmentPayBills reads. */
    private JsonObject billPresentment(String biller, String reference) {
        JsonArray bills = new JsonArray();
        for (JsonElement b : data.getAsJsonArray("bills")) {
            JsonObject bill = b.getAsJsonObject();
            if (bill.get("biller").getAsString().equalsIgnoreCase(biller) && bill.get("ref").getAsString().equals(reference.trim())
                    && !bill.get("paid").getAsBoolean()) {
                JsonObject item = new JsonObject();
                item.add("payItemId", bill.get("paymentId"));
                item.addProperty("amountLocalCur", bill.get("amount").getAsString());
                item.add("merchant", bill.get("biller"));
                item.add("serviceNumber", bill.get("ref"));
                item.add("localCur", bill.get("currency"));
                item.add("amountType", bill.get("type"));
                bills.add(item);
            }
        }
        if (bills.size() == 0) {
            throw new Refused("No unpaid bill for reference " + reference);
        }
        JsonObject result = message(bills.size() + " unpaid bill(s)");
        result.add("billpresentment", bills);
        return result;
    }

    private JsonObject billPayment(JsonObject customer, JsonObject request) {
        JsonObject from = ownAccount(customer, request.get("account_from").getAsString());
        String paymentId = request.get("payItemId").getAsString();
        for (JsonElement b : data.getAsJsonArray("bills")) {
            JsonObject bill = b.getAsJsonObject();
            if (bill.get("paymentId").getAsString().equals(paymentId)) {
                if (bill.get("paid").getAsBoolean()) {
                    throw new Refused("Bill " + paymentId + " is already paid");
                }
                if (amount(request) != bill.get("amount").getAsLong()) {
                    throw new Refused("The amount does not match bill " + paymentId);
                }
                debit(from, bill.get("amount").getAsLong(), bill.get("biller").getAsString() + " bill " + bill.get("ref").getAsString());
                bill.addProperty("paid", true);
                return message("Bill " + paymentId + " of " + bill.get("biller").getAsString() + " paid: XAF "
                        + bill.get("amount").getAsString() + " from account " + from.get("accountNumber").getAsString());
            }
        }
        throw new Refused("Unknown bill " + paymentId);
    }

    /** C-cash: debits the account and issues a withdrawal code for the phone that collects the cash. */
    private JsonObject cardlessCash(JsonObject customer, JsonObject request) {
        JsonObject from = ownAccount(customer, request.get("account_from").getAsString());
        String phone = request.get("account_to").getAsString();
        if (!phone.matches("\\d{9}")) {
            throw new Refused("Invalid phone number");
        }
        long amount = amount(request);
        debit(from, amount, "C-cash to " + phone);
        String code = String.format("%06d", random.nextInt(1000000));
        return message("C-cash of XAF " + amount + " sent to " + phone + ". Withdrawal code: " + code);
    }

    /** Cash withdrawal at an agent: debits the account for the agent whose code is given. */
    private JsonObject agentWithdrawal(JsonObject customer, JsonObject request) {
        JsonObject from = ownAccount(customer, request.get("account_from").getAsString());
        String agentCode = request.get("account_to").getAsString();
        for (JsonElement a : data.getAsJsonArray("agents")) {
            if (a.getAsJsonObject().get("code").getAsString().equals(agentCode)) {
                long amount = amount(request);
                debit(from, amount, "Cash withdrawal at agent " + agentCode);
                return message("Cash withdrawal of XAF " + amount + " at " + a.getAsJsonObject().get("name").getAsString()
                        + " approved");
            }
        }
        throw new Refused("Unknown agent " + agentCode);
    }

    /** Moves an amount from one of the customer's accounts of one kind to one of another kind. */
    private JsonObject moveBetween(JsonObject customer, JsonObject request, String fromKind, String toKind, String type) {
        JsonObject from = ownAccount(customer, request.get("account_from").getAsString());
        JsonObject to = ownAccount(customer, request.get("account_to").getAsString());
        if (!customer.getAsJsonArray(fromKind).contains(from) || !customer.getAsJsonArray(toKind).contains(to)) {
            throw new Refused("These accounts can't be used for this service");
        }
        long amount = amount(request);
        debit(from, amount, type);
        post(to, amount, type, true);
        return message(type + " of XAF " + amount + " from " + from.get("accountNumber").getAsString() + " to "
                + to.get("accountNumber").getAsString() + " done");
    }

    /** Records a movement on an account and changes its balance. */
    private void post(JsonObject account, long amount, String type, boolean credit) {
        account.addProperty("balance", balanceOf(account) + (credit ? amount : -amount));
        JsonObject transaction = new JsonObject();
        transaction.add("account", account.get("accountNumber"));
        transaction.addProperty("date", LocalDate.now().toString());
        transaction.addProperty("ttype", type);
        transaction.addProperty("amount", amount);
        transaction.addProperty("code", credit ? "CR" : "DR");
        data.getAsJsonArray("transactions").add(transaction);
    }

    private static JsonObject message(String text) {
        JsonObject result = new JsonObject();
        result.addProperty("message", text);
        return result;
    }

    // ---- what the tests read back

    /** The customer record kept for a phone, as JSON text, or null. */
    public synchronized String customerRecord(String phone) {
        JsonObject customer = findCustomer(phone);
        return customer == null ? null : new Gson().toJson(customer);
    }

    /** The balance kept for an account number, of any customer. */
    public synchronized long balance(String accountNumber) {
        return balanceOf(anyAccount(accountNumber));
    }

    // ---- the wire encryption

    String encrypt(String plain) {
        try {
            byte[] iv = new byte[KEY_LENGTH];
            random.nextBytes(iv);
            Cipher cipher = Cipher.getInstance(CIPHER);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            String holder = Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)))
                    + SEPARATOR + Base64.getEncoder().encodeToString(iv);
            return Base64.getEncoder().encodeToString(holder.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    String decrypt(String body) throws Exception {
        String[] parts = new String(Base64.getMimeDecoder().decode(body), StandardCharsets.UTF_8).split(SEPARATOR);
        Cipher cipher = Cipher.getInstance(CIPHER);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"),
                new IvParameterSpec(Base64.getMimeDecoder().decode(parts[1])));
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(parts[0])), StandardCharsets.UTF_8);
    }
}
