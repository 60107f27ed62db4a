// Replacement for the passenger backend, which can't be had here: its state, kept in memory and
// seeded from seed.json; passengers, sign-up, areas, places, favourites, notifications, cards.
package com.sysania.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sysania.stubs.backend.BackendServer.ApiException;
import com.sysania.stubs.backend.BackendServer.Req;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import static com.sysania.stubs.backend.BackendServer.GSON;
import static com.sysania.stubs.backend.BackendServer.NO_CONTENT;

public class Backend {
    static class Area {
        String id, name, timezone = "UTC", transport_mode = "DRT", custom_color;
        boolean show_stops = true, use_custom_color;
        double[] center;
        double[][] polygon;
        JsonArray subareas = new JsonArray(), fare_types = new JsonArray();
        JsonObject service = new JsonObject(), payments = new JsonObject(), pricing = new JsonObject(),
                typeform = new JsonObject(), contact = new JsonObject(), signup;
        /** Operating hours, local time of the area, every day: "HH:mm", close "24:00" = midnight. */
        String open = "00:00", close = "24:00";
        int slot_minutes = 30;
    }

    static class Stop {
        String id, area, subarea, address;
        double lat, lng;
        boolean active = true;
    }

    static class Place {
        String id, name, description;
        double lat, lng;
    }

    /** A hybrid line: stops in order, minutes from the departure to each stop, daily departures. */
    static class Line {
        String trip_id, area;
        List<String> stops = new ArrayList<>();
        List<Integer> offsets = new ArrayList<>();
        List<String> departures = new ArrayList<>();
        int capacity = 8;
    }

    static class User {
        String id, phone, country_code, password, fullname, email, language, transport_card_code, id_number;
        boolean wheelchair, terms_accepted = true, age_verified;
        Long birthdate;
        long created_at;
        List<String> devices = new ArrayList<>();
        List<JsonObject> favorites = new ArrayList<>(), cards = new ArrayList<>(), notifications = new ArrayList<>();
        JsonObject settings;
    }

    static class Validation {
        String id, phone, country_code, sms_code;
        boolean sms_verified;
        Area area;
        JsonObject fields = new JsonObject();
    }

    static class Seed {
        JsonObject app_settings = new JsonObject(), signup = new JsonObject();
        List<Area> areas = new ArrayList<>();
        List<Stop> stops = new ArrayList<>();
        List<Place> places = new ArrayList<>();
        List<Line> lines = new ArrayList<>();
        List<User> users = new ArrayList<>();
    }

    final Seed seed;
    final Map<String, Area> areas = new LinkedHashMap<>();
    final Map<String, Stop> stops = new LinkedHashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> sessions = new HashMap<>();
    final Map<String, Validation> validations = new HashMap<>();
    final Map<String, String[]> resets = new HashMap<>(); // token -> {phone, code, verified}
    final Map<String, JsonObject> appSettings = new HashMap<>();
    /** The last SMS code sent to each phone (sign-up or password reset); also printed. */
    public final Map<String, String> smsSent = new HashMap<>();
    /** Set by PATCH /debug/app: the app's version is no longer served, and sign-in asks for the update. */
    boolean updateMandatory;
    final Rides rides = new Rides(this);
    private final SecureRandom random = new SecureRandom();
    private int sequence = 1000;

    Backend(Seed seed) {
        this.seed = seed;
        seed.areas.forEach(a -> areas.put(a.id, a));
        seed.stops.forEach(s -> stops.put(s.id, s));
        for (User u : seed.users) {
            u.phone = normalizePhone(u.phone);
            u.password = hash(u.password);
            users.put(u.id, u);
        }
    }

    /** Loads seed.json: -Dstubs.seed=FILE, else the class path, else stubs/backend/seed.json from here or a parent folder. */
    public static Backend loadSeed() {
        try {
            String given = System.getProperty("stubs.seed");
            if (given != null) return fromJson(Files.newBufferedReader(Paths.get(given), StandardCharsets.UTF_8));
            InputStream in = Backend.class.getResourceAsStream("/seed.json");
            if (in != null) return fromJson(new InputStreamReader(in, StandardCharsets.UTF_8));
            for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
                Path file = dir.resolve("stubs/backend/seed.json");
                if (Files.exists(file)) return fromJson(Files.newBufferedReader(file, StandardCharsets.UTF_8));
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException("seed.json can't be read", e);
        }
        throw new IllegalStateException("seed.json not found (set -Dstubs.seed=FILE)");
    }

    static Backend fromJson(Reader reader) {
        return new Backend(GSON.fromJson(reader, Seed.class));
    }

    // ---- helpers -----------------------------------------------------------------------------

    static JsonObject o(Object... kv) {
        JsonObject json = new JsonObject();
        for (int i = 0; i < kv.length; i += 2)
            if (kv[i + 1] != null) json.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return json;
    }

    static String str(JsonObject json, String... keys) {
        for (String key : keys) {
            JsonElement e = json == null ? null : json.get(key);
            if (e != null && e.isJsonPrimitive()) return e.getAsString();
        }
        return null;
    }

    static Boolean bool(JsonObject json, String key) {
        JsonElement e = json == null ? null : json.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsBoolean() : null;
    }

    static JsonObject obj(JsonObject json, String key) {
        JsonElement e = json == null ? null : json.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    static ApiException notFound(String what) {
        return new ApiException(404, "not-found", what + " not found");
    }

    static ApiException invalid(String code, String message) {
        return new ApiException(422, code, message);
    }

    /** Epoch seconds from System.currentTimeMillis, the clock the app (and Robolectric, if it shadows it) uses too. */
    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    String newId(String prefix) {
        return prefix + (++sequence);
    }

    String secret() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static String normalizePhone(String phone) {
        return phone == null ? null : "+" + phone.replaceAll("[^0-9]", "");
    }

    static String hash(String password) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(("stub:" + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    User userBySession(String token) {
        String id = sessions.get(token);
        return id == null ? null : users.get(id);
    }

    User userByPhone(String phone) {
        String p = normalizePhone(phone);
        return users.values().stream().filter(u -> u.phone.equals(p)).findFirst().orElse(null);
    }

    Area area(String id) {
        Area a = id == null ? null : areas.get(id);
        if (a == null) throw notFound("Area");
        return a;
    }

    String sendSms(String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        smsSent.put(phone, code);
        System.out.println("[stub-backend] SMS to " + phone + ": your code is " + code);
        return code;
    }

    static JsonObject geo(double lat, double lng) {
        return o("type", "Point", "coordinates", new double[]{lng, lat});
    }

    /** Adds a notification to the inbox unless the passenger switched its kind off. */
    void notify(User u, String type, String title, String text, Rides.Ride ride) {
        String setting = Map.of("IM_HERE", "ride_related.im_here", "NO_SHOW", "ride_related.no_show",
                "RIDE_DELAYED", "ride_related.ride_delayed").get(type);
        if (setting != null) {
            String[] part = setting.split("\\.");
            if (Boolean.FALSE.equals(bool(obj(settings(u), part[0]), part[1]))) return;
        }
        u.notifications.add(0, o("id", newId("ntf"), "user_id", u.id, "type", type,
                "ride_id", ride == null ? null : ride.id, "area_name", ride == null ? null : area(ride.area).name,
                "title", title, "text", text, "lang", u.language == null ? "en" : u.language,
                "date", now(), "url", null, "read", false));
    }

    JsonObject settings(User u) {
        if (u.settings == null) u.settings = o(
                "ride_related", o("im_here", true, "no_show", true, "schedule_ride_reminder", true,
                        "schedule_ride_last_reminder", true, "ride_delayed", true),
                "alerts_and_news", o("general_and_news", true, "alerts_and_incidences", true));
        return u.settings;
    }

    // ---- routes ------------------------------------------------------------------------------

    void routes(BackendServer s) {
        s.route("GET", "/settings/passenger-apps/name/{name}", false, r -> appSettings.computeIfAbsent(r.p(0), name -> {
            JsonObject json = seed.app_settings.deepCopy();
            json.addProperty("id", "app-" + name.toLowerCase(Locale.ROOT));
            json.addProperty("name", name);
            json.addProperty("created_at", now());
            json.addProperty("last_modified", now());
            return json;
        }));
        s.route("GET", "/passengers", false, r -> {
            if (blank(r.q("phone")) || userByPhone(r.q("phone")) == null) throw notFound("Passenger");
            return NO_CONTENT;
        });
        s.route("POST", "/v2/auth/login", false, this::login);
        s.route("PUT", "/devices/{id}", true, r -> {
            if (!r.user.devices.contains(r.p(0))) r.user.devices.add(r.p(0));
            return NO_CONTENT;
        });
        s.route("POST", "/auth/logout", true, r -> {
            sessions.values().removeIf(r.user.id::equals);
            return NO_CONTENT;
        });
        s.route("POST", "/v2/auth/validations", false, r -> {
            Validation v = new Validation();
            v.id = secret();
            validations.put(v.id, v);
            return o("id", v.id);
        });
        s.route("PATCH", "/auth/validations/{id}", false, this::signupStep);
        s.route("POST", "/auth/signup", false, this::signup);
        s.route("POST", "/auth/reset-password/authorize", false, r -> {
            User u = userByPhone(str(r.body, "phone_number", "phone"));
            if (u == null) throw notFound("Passenger");
            String token = secret();
            resets.put(token, new String[]{u.phone, sendSms(u.phone), "false"});
            return o("validation_token", token);
        });
        s.route("POST", "/auth/reset-password/check", false, r -> {
            String[] reset = reset(r);
            if (!reset[1].equals(str(r.body, "sms_code", "code"))) throw invalid("invalid-sms-code", "The SMS code is not valid");
            reset[2] = "true";
            return new JsonObject();
        });
        s.route("POST", "/auth/reset-password/confirm", false, r -> {
            String[] reset = reset(r);
            if (!"true".equals(reset[2])) throw invalid("sms-not-verified", "The SMS code was not verified");
            userByPhone(reset[0]).password = hash(checkPassword(str(r.body, "password", "new_password")));
            resets.remove(str(r.body, "validation_token", "token"));
            sessions.values().removeIf(userByPhone(reset[0]).id::equals);
            return new JsonObject();
        });
        s.route("PUT", "/me", true, r -> {
            User u = r.user;
            // An empty email clears it; an empty name keeps the one there
            if (str(r.body, "email") != null) u.email = blank(str(r.body, "email")) ? null : checkEmail(str(r.body, "email"));
            if (!blank(str(r.body, "fullname"))) u.fullname = str(r.body, "fullname");
            if (bool(r.body, "wheelchair") != null) u.wheelchair = bool(r.body, "wheelchair");
            if (str(r.body, "transport_card_code") != null) u.transport_card_code = str(r.body, "transport_card_code");
            return NO_CONTENT;
        });
        s.route("DELETE", "/me", true, r -> {
            users.remove(r.user.id);
            sessions.values().removeIf(r.user.id::equals);
            return NO_CONTENT;
        });
        s.route("PUT", "/me/password", true, r -> {
            if (!hash(String.valueOf(str(r.body, "old_password"))).equals(r.user.password))
                throw new ApiException(401, "wrong-password", "PASSWORD_INVALID");
            r.user.password = hash(checkPassword(str(r.body, "new_password")));
            return NO_CONTENT;
        });
        s.route("PATCH", "/me/terms", true, r -> {
            r.user.terms_accepted = !Boolean.FALSE.equals(bool(r.body, "accepted"));
            return NO_CONTENT;
        });

        s.route("GET", "/geo/areas", false, r -> o("type", "FeatureCollection", "features",
                sortedAreas(r.qd("latitude"), r.qd("longitude")).stream().map(a -> o("type", "Feature",
                        "properties", o("id", a.id, "name", a.name, "center", a.center, "show_stops", a.show_stops,
                                "use_custom_color", a.use_custom_color, "custom_color", a.custom_color,
                                "subareas", a.subareas, "transport_mode", a.transport_mode),
                        "geometry", o("type", "Polygon", "coordinates", a.polygon))).collect(Collectors.toList())));
        s.route("GET", "/areas/{id}", false, r -> {
            Area a = area(r.p(0));
            return o("area_id", a.id, "area_name", a.name, "timezone", a.timezone, "service", a.service,
                    "payments", a.payments, "pricing", a.pricing, "typeform", a.typeform,
                    "operating_hours", o("open", a.open, "close", a.close));
        });
        s.route("GET", "/areas/{id}/bases", false, r -> {
            Area a = area(r.p(0));
            return stops.values().stream().filter(st -> st.area.equals(a.id)).map(st -> o("id", st.id, "area", st.area,
                    "subarea", st.subarea, "address", st.address, "active", st.active,
                    "loc", o("type", "Point", "latitude", st.lat, "longitude", st.lng))).collect(Collectors.toList());
        });
        s.route("GET", "/areas/{id}/subareas", false, r -> {
            Area a = area(r.p(0));
            int offset = r.qi("offset", 0), limit = r.qi("limit", 10);
            List<JsonElement> list = new ArrayList<>();
            for (int i = offset; i < a.subareas.size() && list.size() < limit; i++) list.add(a.subareas.get(i));
            return list;
        });
        s.route("GET", "/contact-info", false, r -> sortedAreas(r.qd("latitude"), r.qd("longitude")).stream()
                .map(a -> { JsonObject c = a.contact.deepCopy(); c.addProperty("area_name", a.name); return c; })
                .collect(Collectors.toList()));
        s.route("GET", "/fares/passenger-fare-types", false, r -> {
            JsonArray list = new JsonArray();
            for (Area a : areas.values())
                if (r.q("area_id") == null || a.id.equals(r.q("area_id"))) for (JsonElement f : a.fare_types) {
                    JsonObject fare = f.getAsJsonObject().deepCopy();
                    fare.addProperty("area_id", a.id);
                    fare.addProperty("currency", str(a.pricing, "currency"));
                    list.add(fare);
                }
            if (r.q("area_id") != null) area(r.q("area_id"));
            return list;
        });

        s.route("GET", "/places/autocomplete", false, r -> {
            String text = r.q("text") == null ? "" : fold(r.q("text"));
            double lat = r.qd("latitude") == null ? 0 : r.qd("latitude"), lng = r.qd("longitude") == null ? 0 : r.qd("longitude");
            List<JsonObject> found = text.isEmpty() ? List.of() : places().stream()
                    .filter(p -> fold(str(p, "name") + " " + str(p, "description")).contains(text))
                    .sorted(Comparator.comparingDouble(p -> Rides.meters(lat, lng, lat(p), lng(p))))
                    .limit(10).collect(Collectors.toList());
            return o("suggestions", found);
        });
        s.route("GET", "/places/geocode", false, r -> {
            String id = r.q("place_id"), name = r.q("place_name");
            return o("place", places().stream().filter(p -> str(p, "id").equals(id)).findFirst()
                    .or(() -> places().stream().filter(p -> !blank(name) && str(p, "name").equalsIgnoreCase(name)).findFirst())
                    .orElseThrow(() -> notFound("Place")));
        });

        s.route("GET", "/favorites", true, r -> r.user.favorites);
        s.route("POST", "/favorites", true, r -> {
            if (r.user.favorites.size() >= 5) throw invalid("too-many-favorites", "Five favourites at most");
            JsonObject fav = favorite(newId("fav"), r.body);
            r.user.favorites.add(fav);
            return o("id", str(fav, "id"));
        });
        s.route("PATCH", "/favorites/{id}", true, r -> {
            JsonObject fav = r.user.favorites.stream().filter(f -> str(f, "id").equals(r.p(0))).findFirst().orElseThrow(() -> notFound("Favorite"));
            JsonObject merged = fav.deepCopy();
            for (String key : List.of("alias", "address", "location")) if (r.body.has(key)) merged.add(key, r.body.get(key));
            r.user.favorites.set(r.user.favorites.indexOf(fav), favorite(r.p(0), merged));
            return NO_CONTENT;
        });
        s.route("DELETE", "/favorites/{id}", true, r -> {
            if (!r.user.favorites.removeIf(f -> str(f, "id").equals(r.p(0)))) throw notFound("Favorite");
            return o("id", r.p(0));
        });

        s.route("GET", "/notifications/settings", true, r -> settings(r.user));
        s.route("PUT", "/notifications/settings", true, r -> {
            JsonObject current = settings(r.user);
            for (String group : List.of("ride_related", "alerts_and_news")) {
                JsonObject given = obj(r.body, group);
                if (given != null) for (String key : obj(current, group).keySet())
                    if (bool(given, key) != null) obj(current, group).addProperty(key, bool(given, key));
            }
            return NO_CONTENT;
        });
        s.route("GET", "/notifications/push", true, r -> {
            int offset = r.qi("offset", 0), limit = r.qi("limit", 0);
            // oldest_date: the oldest notification wanted, epoch seconds or yyyy-MM-dd (UTC); empty = all
            String oldest = r.q("oldest_date");
            long from = blank(oldest) ? 0 : oldest.matches("\\d+") ? Long.parseLong(oldest)
                    : Rides.parseDate(oldest).atStartOfDay(java.time.ZoneOffset.UTC).toEpochSecond();
            return r.user.notifications.stream().filter(n -> n.get("date").getAsLong() >= from)
                    .skip(offset).limit(limit > 0 ? limit : Long.MAX_VALUE).collect(Collectors.toList());
        });
        s.route("POST", "/notifications/push/{id}/read", true, r -> {
            r.user.notifications.stream().filter(n -> str(n, "id").equals(r.p(0))).findFirst()
                    .orElseThrow(() -> notFound("Notification")).addProperty("read", true);
            return NO_CONTENT;
        });

        // The SetupIntent client secret here and the ephemeral key below are built from random
        // UUIDs, with nothing created at Stripe, so Stripe's own API would not recognise them,
        // unlike a secret or key that Stripe itself issues for a real SetupIntent or customer.
        s.route("POST", "/payments/stripe/setup-intent", true, r -> o("id", "seti_" + secret() + "_secret_" + secret()));
        s.route("POST", "/payments/stripe/ephemeral-key", true, r -> o("key", o("id", "ephkey_" + secret(),
                "object", "ephemeral_key", "secret", "ek_test_" + secret(), "created", now(), "expires", now() + 3600,
                "livemode", false, "associated_objects", List.of(o("type", "customer", "id", "cus_" + r.user.id)))));
        s.route("GET", "/payments/stripe/cards", true, r -> o("cards", r.user.cards));
        s.route("PUT", "/payments/stripe/cards/{id}", true, r -> {
            Integer month = r.body.has("exp_month") ? r.body.get("exp_month").getAsInt() : null;
            String last4 = str(r.body, "last4");
            if (month == null || month < 1 || month > 12 || last4 == null || !last4.matches("\\d{4}"))
                throw invalid("invalid-card", "INVALID_FIELD");
            r.user.cards.removeIf(c -> str(c, "id").equals(r.p(0)));
            r.user.cards.add(o("id", r.p(0), "brand", str(r.body, "brand"), "last4", last4, "exp_month", month,
                    "exp_year", r.body.has("exp_year") ? r.body.get("exp_year").getAsInt() : null));
            return NO_CONTENT;
        });
        s.route("DELETE", "/payments/stripe/cards/{id}", true, r -> {
            if (!r.user.cards.removeIf(c -> str(c, "id").equals(r.p(0)))) throw notFound("Card");
            return NO_CONTENT;
        });
        rides.routes(s);
    }

    private Object login(Req r) {
        if (updateMandatory) throw new ApiException(426, "deprecated-device-version", "This version of the app must be updated");
        User u = userByPhone(str(r.body, "phone"));
        if (u == null) throw notFound("Passenger");
        if (!hash(String.valueOf(str(r.body, "password"))).equals(u.password))
            throw new ApiException(401, "wrong-credentials", "AUTHENTICATION_ERROR");
        String session = secret();
        sessions.put(session, u.id);
        return o("session", session, "push_token", u.id, "new_version_available", false, "version_available", 0,
                "terms_accepted", u.terms_accepted, "can_accept_later_terms", true, "user_favorites", u.favorites,
                "profile", o("fullname", u.fullname, "email", u.email, "phone", u.phone, "wheelchair", u.wheelchair,
                        "payments", !u.cards.isEmpty(), "transport_card_code", u.transport_card_code));
    }

    private Object signupStep(Req r) {
        Validation v = validations.get(r.p(0));
        if (v == null) throw notFound("Validation");
        JsonObject b = r.body;
        if (str(b, "phone_number") != null) {
            // This step carries the app's SMS-retriever hash in sms_code, not a code
            String phone = normalizePhone(str(b, "phone_number"));
            if (phone.length() < 8) throw invalid("invalid-phone", "INVALID_FIELD");
            if (userByPhone(phone) != null) throw new ApiException(409, "phone-already-registered", "This phone is already registered");
            v.phone = phone;
            v.country_code = str(b, "country_code");
            v.sms_verified = false;
            v.sms_code = sendSms(phone);
        } else if (str(b, "sms_code") != null) {
            if (v.sms_code == null || !v.sms_code.equals(str(b, "sms_code"))) throw invalid("invalid-sms-code", "The SMS code is not valid");
            v.sms_verified = true;
        } else {
            if (!v.sms_verified) throw invalid("sms-not-verified", "The phone has not been verified");
            JsonObject loc = obj(b, "location");
            if (loc != null) {
                double lat = loc.get("latitude").getAsDouble(), lng = loc.get("longitude").getAsDouble();
                v.area = areas.values().stream().filter(a -> Rides.inside(a, lat, lng)).findFirst()
                        .orElse(sortedAreas(lat, lng).get(0));
            }
            String name = str(b, "fullname", "username");
            if (name != null && name.trim().length() < 2) throw invalid("invalid-username", "USERNAME_INVALID");
            if (str(b, "email") != null) checkEmail(str(b, "email"));
            if (b.has("password")) checkPassword(str(b, "password"));
            if (b.has("id_number") && blank(str(b, "id_number"))) throw invalid("invalid-id-number", "INVALID_FIELD");
            if (b.has("birthdate")) {
                int minAge = signup(v).get("min_age").getAsInt();
                java.time.LocalDate born = java.time.Instant.ofEpochSecond(b.get("birthdate").getAsLong())
                        .atZone(java.time.ZoneOffset.UTC).toLocalDate();
                if (born.plusYears(minAge).isAfter(java.time.Instant.ofEpochSecond(now()).atZone(java.time.ZoneOffset.UTC).toLocalDate()))
                    throw invalid("age-not-enough", "AGE_NOT_ENOUGHT");
            }
            b.entrySet().forEach(e -> v.fields.add(e.getKey(), e.getValue()));
        }
        JsonObject signup = signup(v);
        return o("id", v.id, "min_age", signup.get("min_age"), "views", signup.get("views"));
    }

    private JsonObject signup(Validation v) {
        return v.area != null && v.area.signup != null ? v.area.signup : seed.signup;
    }

    private Object signup(Req r) {
        Validation v = validations.get(str(r.body, "token"));
        if (v == null) throw notFound("Validation");
        if (!v.sms_verified) throw invalid("sms-not-verified", "The phone has not been verified");
        if (userByPhone(v.phone) != null) throw new ApiException(409, "phone-already-registered", "This phone is already registered");
        User u = new User();
        u.id = newId("usr");
        u.phone = v.phone;
        u.country_code = str(r.body, "country_code") != null ? str(r.body, "country_code") : v.country_code;
        u.password = hash(checkPassword(str(r.body, "password")));
        u.fullname = blank(str(r.body, "fullname")) ? str(v.fields, "fullname", "username") : str(r.body, "fullname");
        u.email = blank(str(r.body, "email")) ? str(v.fields, "email") : checkEmail(str(r.body, "email"));
        u.language = str(r.body, "language");
        u.wheelchair = Boolean.TRUE.equals(bool(r.body, "wheelchair"));
        u.age_verified = Boolean.TRUE.equals(bool(r.body, "age_verified"));
        JsonObject others = obj(r.body, "others");
        if (others != null) {
            u.transport_card_code = str(others, "transport_card_code");
            u.id_number = str(others, "id_number");
            u.birthdate = others.has("birthdate") ? others.get("birthdate").getAsLong() : null;
        }
        u.terms_accepted = true;
        u.created_at = now();
        users.put(u.id, u);
        validations.remove(v.id);
        return o("id", u.id);
    }

    private String[] reset(Req r) {
        String[] reset = resets.get(String.valueOf(str(r.body, "validation_token", "token")));
        if (reset == null) throw notFound("Validation");
        return reset;
    }

    static String checkPassword(String password) {
        if (password == null || password.length() < 4) throw invalid("invalid-password", "PASSWORD_INVALID");
        return password;
    }

    static String checkEmail(String email) {
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw invalid("invalid-email", "EMAIL_NOT_VALID");
        return email;
    }

    private JsonObject favorite(String id, JsonObject body) {
        JsonObject loc = obj(body, "location");
        if (blank(str(body, "alias")) || loc == null || !loc.has("latitude") || !loc.has("longitude"))
            throw invalid("invalid-favorite", "INVALID_FIELD");
        return o("id", id, "alias", str(body, "alias"), "address", str(body, "address"),
                "location", o("latitude", loc.get("latitude").getAsDouble(), "longitude", loc.get("longitude").getAsDouble()));
    }

    /** Areas containing the point first, then by distance of their centre; all of them without a point. */
    List<Area> sortedAreas(Double lat, Double lng) {
        List<Area> list = new ArrayList<>(areas.values());
        if (lat != null && lng != null) list.sort(Comparator.comparing((Area a) -> !Rides.inside(a, lat, lng))
                .thenComparingDouble(a -> Rides.meters(lat, lng, a.center[1], a.center[0])));
        return list;
    }

    /** The gazetteer: active stops and the seeded places, as suggestions. */
    List<JsonObject> places() {
        List<JsonObject> list = new ArrayList<>();
        for (Stop st : stops.values())
            if (st.active) list.add(o("id", st.id, "type", "stop", "name", st.address,
                    "description", st.address + ", " + areas.get(st.area).name, "geo", geo(st.lat, st.lng)));
        for (Place p : seed.places)
            list.add(o("id", p.id, "type", "place", "name", p.name, "description", p.description, "geo", geo(p.lat, p.lng)));
        return list;
    }

    static double lat(JsonObject place) {
        return obj(place, "geo").getAsJsonArray("coordinates").get(1).getAsDouble();
    }

    static double lng(JsonObject place) {
        return obj(place, "geo").getAsJsonArray("coordinates").get(0).getAsDouble();
    }

    static String fold(String s) {
        return java.text.Normalizer.normalize(s, java.text.Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT).trim();
    }
}
