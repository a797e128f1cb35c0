package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import fi.iki.elonen.NanoHTTPD;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the app's backend server, which can't be had here: a small HTTP server on 127.0.0.1
 * that answers every call of rest/ApiService at its path. Its fixed data (states and districts,
 * products, rewards, notifications, QR codes) comes from seed.json beside it; users, OTPs, tokens,
 * used QR codes and transactions are kept in memory, uploaded card images in a temporary folder.
 * The SMS that would carry an OTP is a printed line. Every reply is HTTP 200 with
 * {"statusCode", "message", "data"}; the statusCode decides. Run alone: java backend.BackendServer [port].
 */
public class BackendServer extends NanoHTTPD {

    /**
     * Calls made before a session exists (sign-up lists the states and districts too); every other
     * call needs the "token" header.
     */
    private static final Set<String> OPEN_CALLS = new HashSet<>(Arrays.asList(
            "registration", "login", "resendOTP", "verifyOTP", "getStates", "getDistricts"));
    private static final String[] USER_FIELDS = {"full_name", "email", "phone_number", "gender", "address",
            "state", "district", "aadhar_number", "fcm_token", "device_type", "device_id"};
    private static final String[] PROFILE_FIELDS = {"address", "state", "district", "aadhar_number"};
    private static final String[] ATTACHMENTS = {"pancard_attachment", "aadhar_attachment"};

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject seed;
    private final File uploadDir;
    /** phone number -> the user's fields */
    private final Map<String, Map<String, String>> users = new HashMap<>();
    /** phone number -> the OTP last sent */
    private final Map<String, String> otps = new HashMap<>();
    /** token -> phone number */
    private final Map<String, String> tokens = new HashMap<>();
    private final Set<String> usedCodes = new HashSet<>();
    /** phone number -> the user's transactions, oldest first */
    private final Map<String, List<Map<String, String>>> transactions = new HashMap<>();

    public BackendServer(int port) throws IOException {
        this(port, seed());
    }

    /** A server over other fixed data, in seed.json's form. */
    public BackendServer(int port, JsonObject seed) throws IOException {
        super("127.0.0.1", port);
        this.seed = seed;
        uploadDir = Files.createTempDirectory("leopaint-uploads").toFile();
    }

    /** The data of seed.json. */
    public static JsonObject seed() {
        return new Gson().fromJson(new InputStreamReader(
                BackendServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8), JsonObject.class);
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, false);
        System.out.println("Backend stand-in listening at " + server.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getListeningPort() + "/";
    }

    /** The OTP that the last SMS to this number carried. */
    public synchronized String otpOf(String phone) {
        return otps.get(phone);
    }

    /** An uploaded file, by the path that getProfile gives. */
    public File uploaded(String path) {
        return new File(uploadDir.getParentFile(), path);
    }

    @Override
    public synchronized Response serve(IHTTPSession session) {
        Map<String, String> files = new HashMap<>();
        Map<String, String> in = new HashMap<>();
        try {
            Map<String, String> parsed = new HashMap<>();
            session.parseBody(parsed);
            for (Map.Entry<String, String> e : parsed.entrySet()) {
                files.put(partName(e.getKey()), e.getValue());
            }
            for (Map.Entry<String, String> e : session.getParms().entrySet()) {
                // a multipart text part comes as a temporary file (none when empty), with no value
                String name = partName(e.getKey());
                String file = e.getValue() == null ? files.remove(name) : null;
                in.put(name, e.getValue() != null ? e.getValue() : file.isEmpty() ? ""
                        : new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
            }
        } catch (IOException | ResponseException e) {
            return reply(400, "Bad request: " + e.getMessage(), null);
        }
        String call = session.getUri().substring(1);
        String phone = tokens.get(session.getHeaders().get("token"));
        if (phone == null && !OPEN_CALLS.contains(call)) {
            return reply(401, "Your session has expired, please log in again", null);
        }
        try {
            return handle(call, in, files, phone);
        } catch (IOException e) {
            return reply(500, "Server error: " + e.getMessage(), null);
        }
    }

    private Response handle(String call, Map<String, String> in, Map<String, String> files, String phone) throws IOException {
        String number = value(in, "phone_number");
        switch (call) {
            case "getStates": {
                List<Map<String, String>> states = new ArrayList<>();
                for (JsonElement state : seed.getAsJsonArray("states")) {
                    states.add(map("id", string(state, "id"), "state_name", string(state, "state_name")));
                }
                return reply(200, "States", states);
            }
            case "getDistricts": {
                JsonObject state = state(value(in, "state_id"));
                return state == null ? reply(404, "No such state", null) : reply(200, "Districts", state.get("districts"));
            }
            case "registration": {
                if (number.isEmpty()) {
                    return reply(400, "Mobile number is required", null);
                }
                if (users.containsKey(number)) {
                    return reply(409, "This mobile number is already registered, please log in", null);
                }
                Map<String, String> user = new HashMap<>();
                user.put("id", String.valueOf(users.size() + 1));
                for (String field : USER_FIELDS) {
                    user.put(field, value(in, field));
                }
                store(user, in, files);
                users.put(number, user);
                return sendOtp(number, "Registered, an OTP has been sent to your mobile number");
            }
            case "login":
            case "resendOTP": {
                Map<String, String> user = users.get(number);
                if (user == null) {
                    return reply(404, "This mobile number is not registered, please sign up first", null);
                }
                if (call.equals("login")) {
                    user.put("fcm_token", value(in, "fcm_token"));
                    user.put("device_id", value(in, "device_id"));
                    user.put("device_type", value(in, "device_type"));
                }
                return sendOtp(number, "An OTP has been sent to your mobile number");
            }
            case "verifyOTP": {
                String otp = otps.get(number);
                if (otp == null || !otp.equals(value(in, "otp"))) {
                    return reply(400, "Invalid OTP, please try again", null);
                }
                otps.remove(number);
                String token = UUID.randomUUID().toString();
                tokens.put(token, number);
                Map<String, String> user = users.get(number);
                return reply(200, "Logged in successfully", map("id", user.get("id"),
                        "full_name", user.get("full_name"), "token", token, "phone_number", number));
            }
            case "getProfile": {
                Map<String, String> user = users.get(phone);
                Map<String, String> profile = new HashMap<>(user);
                JsonObject state = state(user.get("state"));
                profile.put("state_name", state == null ? "" : string(state, "state_name"));
                profile.put("district_name", "");
                if (state != null) {
                    for (JsonElement district : state.getAsJsonArray("districts")) {
                        if (string(district, "id").equals(user.get("district"))) {
                            profile.put("district_name", string(district, "district_name"));
                        }
                    }
                }
                return reply(200, "Profile", profile);
            }
            case "editProfile": {
                Map<String, String> user = users.get(phone);
                for (String field : PROFILE_FIELDS) {
                    user.put(field, value(in, field));
                }
                store(user, in, files);
                return reply(200, "Profile updated successfully", null);
            }
            case "getProducts": {
                List<JsonElement> products = new ArrayList<>();
                seed.getAsJsonArray("products").forEach(products::add);
                return reply(200, "Products", page(products, in));
            }
            case "getTransactions":
                return reply(200, "Transactions", page(transactionsOf(phone), in));
            case "checkQRCode":
                return checkQRCode(value(in, "qr_code"), phone);
            case "getTotalPoints": {
                int earned = 0;
                int spent = 0;
                for (Map<String, String> t : transactionsOf(phone)) {
                    int points = Integer.parseInt(t.get("points"));
                    if (t.get("type").equals("earn")) {
                        earned += points;
                    } else {
                        spent += points;
                    }
                }
                return reply(200, "Points", map("total_points", String.valueOf(earned),
                        "rewardable", String.valueOf(earned - spent)));
            }
            case "getRewards":
                return reply(200, "Rewards", seed.get("rewards"));
            case "getNotifications":
                return reply(200, "Notifications", seed.get("notifications"));
            default:
                return reply(404, "Unknown call " + call, null);
        }
    }

    /** A known, unused code credits its points to the user as an "earn" transaction. */
    private Response checkQRCode(String code, String phone) {
        for (JsonElement qr : seed.getAsJsonArray("qr_codes")) {
            if (!string(qr, "code").equals(code)) {
                continue;
            }
            if (usedCodes.contains(code)) {
                return reply(409, "This QR code has already been used", null);
            }
            usedCodes.add(code);
            String points = string(qr, "points");
            transactionsOf(phone).add(map("points", points, "type", "earn", "title", string(qr, "title"),
                    "description", string(qr, "description"), "image", string(qr, "image"),
                    "date", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())));
            return reply(200, points + " points have been added to your account", null);
        }
        return reply(404, "This QR code is not valid", null);
    }

    private Response sendOtp(String number, String message) {
        String otp;
        do {
            otp = String.format("%04d", random.nextInt(10000));
        } while (otp.equals(otps.get(number)));
        otps.put(number, otp);
        System.out.println("OTP for " + number + ": " + otp);
        return reply(200, message, null);
    }

    /** Keeps the uploaded card images and puts their paths in the user's fields. */
    private void store(Map<String, String> user, Map<String, String> in, Map<String, String> files) throws IOException {
        for (String field : ATTACHMENTS) {
            if (files.containsKey(field)) {
                String name = user.get("id") + "_" + field + "_" + new File(value(in, field)).getName().replaceAll("[^\\w.-]", "_");
                Files.copy(Paths.get(files.get(field)), new File(uploadDir, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
                user.put(field, uploadDir.getName() + "/" + name);
            }
        }
    }

    /** NanoHTTPD 2.3.1 adds a count to the name of each file part after the first. */
    private static String partName(String name) {
        return name.replaceFirst("_attachment\\d+$", "_attachment");
    }

    private List<Map<String, String>> transactionsOf(String phone) {
        return transactions.computeIfAbsent(phone, k -> new ArrayList<>());
    }

    /** limit items from offset, newest first (the seed and the transactions are kept oldest first). */
    private <T> List<T> page(List<T> items, Map<String, String> in) {
        List<T> newestFirst = new ArrayList<>(items);
        Collections.reverse(newestFirst);
        int offset = Math.min(Integer.parseInt(value(in, "offset", "0")), newestFirst.size());
        int limit = Integer.parseInt(value(in, "limit", "10"));
        return newestFirst.subList(offset, Math.min(offset + limit, newestFirst.size()));
    }

    private JsonObject state(String id) {
        for (JsonElement state : seed.getAsJsonArray("states")) {
            if (string(state, "id").equals(id)) {
                return state.getAsJsonObject();
            }
        }
        return null;
    }

    private static String string(JsonElement object, String key) {
        return object.getAsJsonObject().get(key).getAsString();
    }

    private static String value(Map<String, String> in, String key) {
        return value(in, key, "");
    }

    private static String value(Map<String, String> in, String key, String otherwise) {
        String value = in.get(key);
        return value == null || value.isEmpty() ? otherwise : value;
    }

    private static Map<String, String> map(String... keysAndValues) {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private Response reply(int statusCode, String message, Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("statusCode", statusCode);
        body.put("message", message);
        body.put("data", data);
        return newFixedLengthResponse(Response.Status.OK, "application/json", gson.toJson(body));
    }
}
