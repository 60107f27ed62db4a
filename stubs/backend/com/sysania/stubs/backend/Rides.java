// Replacement for the passenger backend's rides and for Google's Directions API, which can't be had
// here: quotes with their checks, confirm, pay, cancel, status, lists, scheduled and hybrid rides.
// Dispatching (vehicles, drivers) is not rebuilt: a ride moves on only through the app's calls and
// the debug route POST /debug/rides/{id}/status.
package com.sysania.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sysania.stubs.backend.Backend.Area;
import com.sysania.stubs.backend.Backend.Line;
import com.sysania.stubs.backend.Backend.Stop;
import com.sysania.stubs.backend.Backend.User;
import com.sysania.stubs.backend.BackendServer.ApiException;
import com.sysania.stubs.backend.BackendServer.Req;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static com.sysania.stubs.backend.Backend.blank;
import static com.sysania.stubs.backend.Backend.bool;
import static com.sysania.stubs.backend.Backend.invalid;
import static com.sysania.stubs.backend.Backend.notFound;
import static com.sysania.stubs.backend.Backend.now;
import static com.sysania.stubs.backend.Backend.o;
import static com.sysania.stubs.backend.Backend.obj;
import static com.sysania.stubs.backend.Backend.str;
import static com.sysania.stubs.backend.BackendServer.NO_CONTENT;

class Rides {
    static final double WALK_MPS = 1.3, DRIVE_MPS = 8.0, DETOUR = 1.3;
    static final List<String> ACTIVE = List.of("VEHICLE_LAUNCHED", "WAITING_VEHICLE", "PASSENGER_LAUNCHED", "ON_BOARD");
    static final List<String> ONGOING = List.of("SCHEDULED", "VEHICLE_LAUNCHED", "WAITING_VEHICLE", "PASSENGER_LAUNCHED", "ON_BOARD");
    static final List<String> CANCELLABLE = List.of("DRAFT", "SCHEDULED", "VEHICLE_LAUNCHED", "WAITING_VEHICLE", "PASSENGER_LAUNCHED");
    static final List<String> HISTORY = List.of("FINISHED", "CANCELLED_BY_SYSTEM", "CANCELLED_BY_PASSENGER",
            "CANCELLED_BY_INCIDENCE", "NO_SHOW", "EXPIRED", "REJECTED");
    /** Where the debug route moves a ride when no status is given. */
    static final Map<String, String> NEXT = Map.of("SCHEDULED", "VEHICLE_LAUNCHED", "VEHICLE_LAUNCHED", "WAITING_VEHICLE",
            "WAITING_VEHICLE", "ON_BOARD", "PASSENGER_LAUNCHED", "ON_BOARD", "ON_BOARD", "FINISHED");

    static class Ride {
        String id, code, user, type, status, area, pickupStop, dropoffStop, liveExpedition;
        double[] desiredPickup, desiredDropoff;
        String pickupAddress, dropoffAddress, paymentStatus, paymentMethod, clientSecret, reason, otherReason;
        int regular, wheelchair;
        JsonArray fares = new JsonArray();
        long petition, desiredTime, expectedPickup, expectedDropoff, deadline;
        Long effectivePickup, effectiveDropoff;
        JsonObject price; // amount in cents
    }

    private final Backend b;
    final Map<String, Ride> rides = new LinkedHashMap<>();

    Rides(Backend backend) {
        this.b = backend;
    }

    // ---- geometry ----------------------------------------------------------------------------

    static double meters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** Seconds to cover the distance on foot or by vehicle, with a detour factor on the straight line. */
    static long seconds(double meters, boolean walking) {
        return Math.round(meters * DETOUR / (walking ? WALK_MPS : DRIVE_MPS));
    }

    /** Ray casting over the area's ring of [lng, lat] pairs. */
    static boolean inside(Area a, double lat, double lng) {
        boolean in = false;
        double[][] ring = a.polygon;
        for (int i = 0, j = ring.length - 1; i < ring.length; j = i++)
            if ((ring[i][1] > lat) != (ring[j][1] > lat)
                    && lng < (ring[j][0] - ring[i][0]) * (lat - ring[i][1]) / (ring[j][1] - ring[i][1]) + ring[i][0])
                in = !in;
        return in;
    }

    /** Google's Encoded Polyline Algorithm Format. */
    static String encode(double[]... points) {
        StringBuilder sb = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            for (long v : new long[]{lat - lastLat, lng - lastLng}) {
                long e = v < 0 ? ~(v << 1) : v << 1;
                while (e >= 0x20) {
                    sb.append((char) ((0x20 | (e & 0x1f)) + 63));
                    e >>= 5;
                }
                sb.append((char) (e + 63));
            }
            lastLat = lat;
            lastLng = lng;
        }
        return sb.toString();
    }

    static double[] latLng(String text) {
        String[] part = text == null ? new String[0] : text.split(",");
        try {
            return part.length == 2 ? new double[]{Double.parseDouble(part[0].trim()), Double.parseDouble(part[1].trim())} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // ---- hours -------------------------------------------------------------------------------

    static int minutes(String hhmm) {
        String[] part = hhmm.split(":");
        return Integer.parseInt(part[0]) * 60 + Integer.parseInt(part[1]);
    }

    static boolean inHours(Area a, long epoch) {
        ZonedDateTime t = Instant.ofEpochSecond(epoch).atZone(ZoneId.of(a.timezone));
        int m = t.getHour() * 60 + t.getMinute();
        return m >= minutes(a.open) && m < minutes(a.close);
    }

    static int serviceInt(Area a, String key, int dflt) {
        return a.service.has(key) ? a.service.get(key).getAsInt() : dflt;
    }

    static boolean serviceFlag(Area a, String key) {
        return Boolean.TRUE.equals(bool(a.service, key));
    }

    static boolean payments(Area a) {
        return Boolean.TRUE.equals(bool(a.payments, "enabled"));
    }

    // ---- routes ------------------------------------------------------------------------------

    void routes(BackendServer s) {
        s.route("POST", "/rides", true, r -> json(quote(r.user, r.body, "RIDE_NOW", now()), true));
        s.route("POST", "/schedule-rides/multi", true, r -> {
            JsonArray requests = r.body.getAsJsonArray("desired_request");
            if (requests == null || requests.size() == 0) throw invalid("invalid-field", "desired_request is empty");
            List<Ride> quoted = new ArrayList<>();
            for (JsonElement e : requests) {
                long time = e.getAsJsonObject().get("desired_pickup_time").getAsLong();
                quoted.add(quote(r.user, r.body, "SCHEDULE_RIDE", time));
            }
            return quoted.stream().map(ride -> json(ride, true)).collect(Collectors.toList());
        });
        s.route("GET", "/schedule-ride-hours-selector", true, r -> o("time_ranges", timeRanges(b.area(r.q("area_id")), r.q("date"))));
        s.route("GET", "/hybrid-lines/schedules", true, r -> o("trip_schedules", tripSchedules(b.area(r.q("area_id")),
                r.q("local_date"), r.qd("pickup_lat"), r.qd("pickup_lon"), r.qd("dropoff_lat"), r.qd("dropoff_lon"))));
        s.route("POST", "/hybrid-lines", true, r -> {
            JsonArray trips = r.body.getAsJsonArray("desired_trips");
            if (trips == null || trips.size() == 0) throw invalid("invalid-field", "desired_trips is empty");
            List<JsonObject> quoted = new ArrayList<>();
            for (JsonElement e : trips) quoted.add(json(quoteTrip(r.user, e.getAsJsonObject()), true));
            return quoted;
        });
        s.route("POST", "/v2/rides/{id}/confirm", true, r -> confirm(r.user, ride(r), str(r.body, "payment_method_id")));
        s.route("POST", "/rides/{id}/pay", true, r -> pay(r.user, ride(r), Boolean.TRUE.equals(bool(r.body, "paid"))));
        s.route("POST", "/rides/{id}/payment-action-required", true, r -> {
            Ride ride = ride(r);
            if (!"REQUIRE_ACTION".equals(ride.paymentStatus) && !"UNPAID".equals(ride.paymentStatus))
                throw new ApiException(409, "forbidden-status-transaction", "The ride needs no payment action");
            ride.paymentStatus = "succeeded".equals(str(r.body, "status")) ? "PAID" : "UNPAID";
            if (!"PAID".equals(ride.paymentStatus)) b.notify(r.user, "PAYMENT_FAILED", "Payment failed", "The payment of ride " + ride.code + " failed", ride);
            return NO_CONTENT;
        });
        s.route("PATCH", "/rides/{id}/payment-method", true, r -> {
            Ride ride = ride(r);
            String method = str(r.body, "payment_method_id");
            if (method != null) card(r.user, method);
            ride.paymentMethod = method;
            if (ride.price != null && !"PAID".equals(ride.paymentStatus)) ride.paymentStatus = method == null ? "LATER" : "PENDING";
            return NO_CONTENT;
        });
        s.route("POST", "/rides/{id}/cancel", true, r -> {
            Ride ride = ride(r);
            if (!CANCELLABLE.contains(status(ride)))
                throw new ApiException(409, "forbidden-status-transaction", "The ride can't be cancelled now");
            ride.status = "CANCELLED_BY_PASSENGER";
            if ("PAID".equals(ride.paymentStatus) || "PENDING".equals(ride.paymentStatus)) ride.paymentStatus = "DELETED";
            b.notify(r.user, "RIDE_CANCELLED", "Ride cancelled", "Your ride " + ride.code + " has been cancelled", ride);
            return NO_CONTENT;
        });
        s.route("POST", "/rides/{id}/cancel-form", true, r -> {
            Ride ride = ride(r);
            if (blank(str(r.body, "reason"))) throw invalid("invalid-field", "A reason is needed");
            if (str(r.body, "other_reason") != null && str(r.body, "other_reason").length() > 250)
                throw invalid("invalid-field", "INVALID_FIELD");
            ride.reason = str(r.body, "reason");
            ride.otherReason = str(r.body, "other_reason");
            return NO_CONTENT;
        });
        s.route("GET", "/v2/rides/status/{id}", true, r -> json(ride(r), true));
        s.route("GET", "/rides/active", true, r -> o("data", o("service", mine(r.user).stream()
                .filter(x -> ACTIVE.contains(status(x)))
                .min(Comparator.comparing((Ride x) -> !"RIDE_NOW".equals(x.type)).thenComparingLong(x -> x.expectedPickup))
                .map(x -> x.id).orElse(""))));
        s.route("GET", "/rides/on-going", true, r -> mine(r.user).stream().filter(x -> ONGOING.contains(status(x)))
                .sorted(Comparator.comparingLong(x -> x.expectedPickup)).map(x -> json(x, true)).collect(Collectors.toList()));
        s.route("GET", "/rides/historic", true, r -> mine(r.user).stream().filter(x -> HISTORY.contains(status(x)))
                .sorted(Comparator.comparingLong((Ride x) -> x.expectedPickup).reversed())
                .skip(Math.max(0, r.qi("skip", 0))).limit(r.qi("limit", 10) > 0 ? r.qi("limit", 10) : Long.MAX_VALUE)
                .map(x -> json(x, false)).collect(Collectors.toList()));
        s.route("POST", "/pedestrian-travel-distances", true, r -> {
            List<JsonObject> segments = new ArrayList<>();
            for (JsonElement from : r.body.getAsJsonArray("origin_points"))
                for (JsonElement to : r.body.getAsJsonArray("destination_points")) {
                    JsonObject f = from.getAsJsonObject(), t = to.getAsJsonObject();
                    double m = meters(f.get("latitude").getAsDouble(), f.get("longitude").getAsDouble(),
                            t.get("latitude").getAsDouble(), t.get("longitude").getAsDouble());
                    segments.add(o("cost", seconds(m, true), "from", f, "to", t));
                }
            return o("segments", segments);
        });
        // The Directions route has no check on the key parameter, whereas Google answers
        // REQUEST_DENIED without a valid API key. Any mode other than "walking" is routed as
        // driving, while Google plans bicycling and transit on their own networks. Other
        // Directions parameters, such as waypoints, alternatives and language, have no effect
        // here.
        s.route("GET", "/maps/api/directions/json", false, r -> directions(latLng(r.q("origin")), latLng(r.q("destination")),
                "walking".equals(r.q("mode"))));

        // Debug routes for tests and manual runs: move a ride on, change an area (e.g. its hours)
        s.route("POST", "/debug/rides/{id}/status", false, r -> {
            Ride ride = rides.get(r.p(0));
            if (ride == null) throw notFound("Ride");
            advance(ride, str(r.body, "status") != null ? str(r.body, "status") : NEXT.get(status(ride)));
            return json(ride, true);
        });
        s.route("PATCH", "/debug/areas/{id}", false, r -> {
            Area a = b.area(r.p(0));
            if (str(r.body, "open") != null) a.open = str(r.body, "open");
            if (str(r.body, "close") != null) a.close = str(r.body, "close");
            for (String key : List.of("service", "payments"))
                if (obj(r.body, key) != null) obj(r.body, key).entrySet().forEach(e ->
                        (key.equals("service") ? a.service : a.payments).add(e.getKey(), e.getValue()));
            return o("id", a.id, "open", a.open, "close", a.close, "service", a.service, "payments", a.payments);
        });
        s.route("PATCH", "/debug/app", false, r -> o("update_mandatory", b.updateMandatory = r.body.get("update_mandatory").getAsBoolean()));
        s.route("GET", "/debug/sms", false, r -> o("phone", Backend.normalizePhone(r.q("phone")),
                "code", b.smsSent.get(Backend.normalizePhone(r.q("phone")))));
        s.route("POST", "/debug/notifications", false, r -> {
            User u = b.userByPhone(str(r.body, "phone"));
            if (u == null) throw notFound("Passenger");
            b.notify(u, "GENERAL", str(r.body, "title"), str(r.body, "text"), null);
            u.notifications.get(0).addProperty("url", str(r.body, "url"));
            return u.notifications.get(0);
        });
    }

    private Ride ride(Req r) {
        Ride ride = rides.get(r.p(0));
        if (ride == null || !ride.user.equals(r.user.id)) throw notFound("Ride");
        return ride;
    }

    private List<Ride> mine(User u) {
        return rides.values().stream().filter(x -> x.user.equals(u.id)).collect(Collectors.toList());
    }

    /** The status, with an unconfirmed quote expiring once its confirmation time (plus 15 s of grace) is over. */
    static String status(Ride ride) {
        if ("DRAFT".equals(ride.status) && now() > ride.deadline) ride.status = "EXPIRED";
        return ride.status;
    }

    // ---- quotes ------------------------------------------------------------------------------

    private Ride quote(User u, JsonObject body, String type, long desiredTime) {
        Area a = b.area(str(body, "area_id"));
        boolean now = type.equals("RIDE_NOW");
        if (!serviceFlag(a, now ? "ride_now" : "schedule_ride"))
            throw invalid(now ? "ride-now-not-available" : "schedule-ride-not-available", "This service is not offered in " + a.name);
        JsonObject pickup = obj(body, "desired_pickup_location"), dropoff = obj(body, "desired_dropoff_location");
        if (pickup == null || dropoff == null || !pickup.has("latitude") || !dropoff.has("latitude"))
            throw invalid("invalid-field", "Pickup and drop-off locations are needed");
        Ride ride = new Ride();
        ride.desiredPickup = new double[]{pickup.get("latitude").getAsDouble(), pickup.get("longitude").getAsDouble()};
        ride.desiredDropoff = new double[]{dropoff.get("latitude").getAsDouble(), dropoff.get("longitude").getAsDouble()};
        ride.pickupAddress = str(pickup, "address");
        ride.dropoffAddress = str(dropoff, "address");
        if (!inside(a, ride.desiredPickup[0], ride.desiredPickup[1]) || !inside(a, ride.desiredDropoff[0], ride.desiredDropoff[1]))
            throw invalid("out-of-area", "The pickup and the drop-off must be inside " + a.name);
        passengers(a, ride, obj(body, "passengers"));
        ride.pickupStop = stop(a, pickup, ride.desiredPickup).id;
        ride.dropoffStop = stop(a, dropoff, ride.desiredDropoff).id;
        if (ride.pickupStop.equals(ride.dropoffStop))
            throw invalid("shotl-not-possible-same-stop", "The pickup and the drop-off are at the same stop");
        if (body.has("passenger_fare_type")) ride.fares = body.getAsJsonArray("passenger_fare_type");
        long t = now();
        if (!now) {
            if (desiredTime < t) throw invalid("desired-ride-in-the-past", "The desired time has passed");
            if (desiredTime > t + 86400L * serviceInt(a, "scheduled_ride_maximum_advance_days", 15))
                throw invalid("desired-ride-too-far", "The desired time is too far ahead");
        }
        if (!inHours(a, desiredTime))
            throw invalid("desired-ride-out-of-hours", "The service runs from " + a.open + " to " + a.close);
        Stop ps = b.stops.get(ride.pickupStop), ds = b.stops.get(ride.dropoffStop);
        // The passenger walks to the stop; the vehicle leaves it at the desired time or when they get there
        long walk = seconds(meters(ride.desiredPickup[0], ride.desiredPickup[1], ps.lat, ps.lng), true);
        ride.expectedPickup = now ? t + Math.max(walk, 300) : desiredTime;
        ride.expectedDropoff = ride.expectedPickup + seconds(meters(ps.lat, ps.lng, ds.lat, ds.lng), false);
        if (!inHours(a, ride.expectedPickup) || !inHours(a, ride.expectedDropoff - 1))
            throw invalid("quoted-ride-out-of-hours", "The ride would end outside the service hours (" + a.open + "-" + a.close + ")");
        for (Ride other : mine(u)) {
            if (now && "RIDE_NOW".equals(other.type) && (ACTIVE.contains(status(other))))
                throw new ApiException(409, "passenger-concurrent-rides", "You already have a ride in progress");
            if (!now && ONGOING.contains(status(other)) && Math.abs(other.expectedPickup - ride.expectedPickup) < 1800)
                throw new ApiException(409, "too-many-same-active-rides-within-time-window", "You already have a ride booked at that time");
        }
        return create(u, a, ride, type, desiredTime, t);
    }

    private Ride create(User u, Area a, Ride ride, String type, long desiredTime, long t) {
        ride.id = b.newId("ride");
        ride.code = Integer.toString(46656 + rides.size() * 7919 % 1632959, 36).toUpperCase(); // 4 characters, one per ride
        ride.user = u.id;
        ride.type = type;
        ride.status = "DRAFT";
        ride.area = a.id;
        ride.petition = t;
        ride.desiredTime = desiredTime;
        ride.deadline = t + 15 + serviceInt(a, type.equals("RIDE_NOW") ? "ride_now_confirmation_time" : "schedule_ride_confirmation_time", 30);
        ride.price = price(a, ride);
        ride.paymentStatus = ride.price == null ? "NOT_APPLICABLE" : "PENDING";
        rides.put(ride.id, ride);
        return ride;
    }

    private void passengers(Area a, Ride ride, JsonObject passengers) {
        ride.regular = passengers != null && passengers.has("regular") ? passengers.get("regular").getAsInt() : 1;
        ride.wheelchair = passengers != null && passengers.has("wheelchair") ? passengers.get("wheelchair").getAsInt() : 0;
        int total = ride.regular + ride.wheelchair;
        if (ride.regular < 0 || ride.wheelchair < 0 || total < 1) throw invalid("invalid-passengers", "At least one passenger is needed");
        if (total > serviceInt(a, "max_passengers", 5))
            throw invalid("too-many-passengers", "At most " + serviceInt(a, "max_passengers", 5) + " passengers");
        if (ride.wheelchair > 0 && !serviceFlag(a, "wheelchair_available"))
            throw invalid("wheelchair-not-available", "No wheelchair-accessible vehicle in " + a.name);
    }

    /** The stop the app names (stop_id), else the active stop of the area nearest to the point. */
    private Stop stop(Area a, JsonObject location, double[] point) {
        Stop given = b.stops.get(String.valueOf(str(location, "stop_id")));
        if (given != null && given.area.equals(a.id) && given.active) return given;
        return b.stops.values().stream().filter(st -> st.area.equals(a.id) && st.active)
                .min(Comparator.comparingDouble(st -> meters(point[0], point[1], st.lat, st.lng)))
                .orElseThrow(() -> invalid("no-stops", "No stop in " + a.name));
    }

    /** Cents: each passenger pays its fare (or the base fare) plus the per-km part of the vehicle leg. */
    private JsonObject price(Area a, Ride ride) {
        if (!payments(a)) return null;
        Stop ps = b.stops.get(ride.pickupStop), ds = b.stops.get(ride.dropoffStop);
        long perKm = Math.round(meters(ps.lat, ps.lng, ds.lat, ds.lng) / 1000 * a.pricing.get("per_km").getAsDouble());
        List<JsonObject> items = new ArrayList<>();
        int counted = 0;
        long total = 0;
        for (JsonElement e : ride.fares) {
            JsonObject f = e.getAsJsonObject();
            String name = str(f, "fare_type", "name");
            int count = f.has("count") ? f.get("count").getAsInt() : 0;
            JsonObject fare = fare(a, name);
            long amount = count * (fare.get("price").getAsLong() + perKm);
            items.add(o("fare_type", name, "type", str(fare, "type"), "count", count, "price_amount", amount));
            counted += count;
            total += amount;
        }
        int rest = ride.regular + ride.wheelchair - counted;
        if (rest < 0) throw invalid("invalid-passengers", "More fares than passengers");
        if (rest > 0) {
            long amount = rest * (a.pricing.get("base").getAsLong() + perKm);
            items.add(o("fare_type", "REGULAR", "type", "REGULAR", "count", rest, "price_amount", amount));
            total += amount;
        }
        return o("amount", total, "currency", str(a.pricing, "currency"), "fare_type", str(a.pricing, "fare_type"),
                "breakdown", o("origin_zone", ps.subarea, "destination_zone", ds.subarea, "items", items));
    }

    private JsonObject fare(Area a, String name) {
        for (JsonElement f : a.fare_types) if (f.getAsJsonObject().get("name").getAsString().equals(name)) return f.getAsJsonObject();
        throw invalid("invalid-fare-type", "Unknown fare type " + name);
    }

    // ---- confirm, pay, status ----------------------------------------------------------------

    private Object confirm(User u, Ride ride, String paymentMethod) {
        String status = status(ride);
        if ("EXPIRED".equals(status)) throw new ApiException(409, "ride-expired", "The quote has expired");
        if (!"DRAFT".equals(status)) throw new ApiException(409, "forbidden-status-transaction", "The ride is already " + status);
        if (paymentMethod != null && ride.price != null) {
            card(u, paymentMethod);
            ride.paymentMethod = paymentMethod;
        }
        ride.status = "RIDE_NOW".equals(ride.type) ? "VEHICLE_LAUNCHED" : "SCHEDULED";
        b.notify(u, "RIDE_CONFIRMED", "Ride confirmed", "Your ride " + ride.code + " is booked", ride);
        return NO_CONTENT;
    }

    private Object pay(User u, Ride ride, boolean paid) {
        if (ride.price == null) throw invalid("payments-not-enabled", "Payments are not enabled in this area");
        if ("PAID".equals(ride.paymentStatus)) throw new ApiException(409, "already-paid", "The ride is already paid");
        if (!paid) {
            if (!Boolean.TRUE.equals(bool(b.area(ride.area).payments, "in_vehicle")))
                throw invalid("in-vehicle-payment-not-enabled", "Paying in the vehicle is not possible here");
            ride.paymentStatus = "LATER";
        } else if (ride.paymentMethod == null) {
            ride.paymentStatus = "UNPAID";
            b.notify(u, "PAYMENT_FAILED", "Payment failed", "No card for ride " + ride.code, ride);
            throw invalid("payment-unsuccessful", "PAYMENT_UNSUCCESSFUL");
        } else {
            ride.paymentStatus = "PAID";
        }
        return NO_CONTENT;
    }

    private JsonObject card(User u, String id) {
        return u.cards.stream().filter(c -> str(c, "id").equals(id)).findFirst()
                .orElseThrow(() -> invalid("invalid-payment-method", "Unknown payment method"));
    }

    private void advance(Ride ride, String next) {
        if (next == null) throw new ApiException(409, "forbidden-status-transaction", "The ride is " + status(ride));
        if (!ONGOING.contains(next) && !HISTORY.contains(next))
            throw invalid("invalid-field", "Unknown status " + next);
        long t = now();
        if (next.equals("ON_BOARD")) ride.effectivePickup = t;
        if (next.equals("FINISHED")) ride.effectiveDropoff = t;
        ride.status = next;
        User u = b.users.get(ride.user);
        if (u == null) return;
        if (next.equals("WAITING_VEHICLE")) b.notify(u, "IM_HERE", "Your vehicle is here", "Go to the stop to board ride " + ride.code, ride);
        if (next.equals("NO_SHOW")) b.notify(u, "NO_SHOW", "Missed ride", "You were not at the stop for ride " + ride.code, ride);
        if (next.equals("CANCELLED_BY_SYSTEM")) b.notify(u, "RIDE_CANCELLED", "Ride cancelled", "Ride " + ride.code + " was cancelled by the service", ride);
    }

    /** One JSON for quote, status and lists (a superset: each app class reads its part); history amounts in major units. */
    JsonObject json(Ride ride, boolean cents) {
        Area a = b.area(ride.area);
        Stop ps = b.stops.get(ride.pickupStop), ds = b.stops.get(ride.dropoffStop);
        JsonObject price = ride.price == null ? null : ride.price.deepCopy();
        if (price != null && !cents) price.addProperty("amount", price.get("amount").getAsLong() / 100.0);
        long duration = Math.max(1, Math.round((ride.expectedDropoff - ride.expectedPickup) / 60.0));
        return o("id", ride.id, "type", ride.type, "status", status(ride), "code", ride.code,
                "area_id", a.id, "area_name", a.name, "area_transport_mode", a.transport_mode, "timezone", a.timezone,
                "area", o("id", a.id, "name", a.name, "timezone", a.timezone, "transport_mode", a.transport_mode),
                "passengers", o("regular", ride.regular, "wheelchair", ride.wheelchair), "passenger_fare_type", ride.fares,
                "desired_pickup_location", o("latitude", ride.desiredPickup[0], "longitude", ride.desiredPickup[1], "address", ride.pickupAddress),
                "desired_dropoff_location", o("latitude", ride.desiredDropoff[0], "longitude", ride.desiredDropoff[1], "address", ride.dropoffAddress),
                "scheduled_pickup_place", place(ps), "scheduled_dropoff_place", place(ds),
                "petition_time", ride.petition, "desired_pickup_time", ride.desiredTime,
                "expected_pickup", ride.expectedPickup, "expected_dropoff", ride.expectedDropoff,
                "user_expected_pickup_time", ride.expectedPickup, "user_expected_dropoff_time", ride.expectedDropoff,
                "effective_pickup", ride.effectivePickup, "effective_dropoff", ride.effectiveDropoff,
                "duration", duration, "server_time", now(), "live_expedition_id", ride.liveExpedition,
                "payment_status", ride.paymentStatus, "payment_method_id", ride.paymentMethod, "client_secret", ride.clientSecret,
                "pay_later", "LATER".equals(ride.paymentStatus),
                "area_payments_configuration", o("active", payments(a), "enable_in_vehicle", Boolean.TRUE.equals(bool(a.payments, "in_vehicle"))),
                "payment", price == null ? null : o("price", price, "status", ride.paymentStatus), "price", price,
                "cancel_reason", ride.reason == null ? null : o("reason", ride.reason, "other_reason", ride.otherReason));
    }

    private static JsonObject place(Stop st) {
        return o("id", st.id, "name", st.address, "address", st.address, "latitude", st.lat, "longitude", st.lng,
                "location", o("latitude", st.lat, "longitude", st.lng));
    }

    // ---- scheduled rides ---------------------------------------------------------------------

    /** Bookable slots of a day (seconds of the local day), from now to the maximum advance. */
    private List<JsonObject> timeRanges(Area a, String date) {
        LocalDate day = parseDate(date);
        ZoneId zone = ZoneId.of(a.timezone);
        long t = now(), last = t + 86400L * serviceInt(a, "scheduled_ride_maximum_advance_days", 15);
        List<JsonObject> list = new ArrayList<>();
        if (!serviceFlag(a, "schedule_ride")) return list;
        for (int m = minutes(a.open); m < minutes(a.close); m += a.slot_minutes) {
            long start = day.atStartOfDay(zone).plusMinutes(m).toEpochSecond();
            if (start >= t + 15 * 60 && start <= last)
                list.add(o("start", m * 60, "end", Math.min(m + a.slot_minutes, minutes(a.close)) * 60));
        }
        return list;
    }

    /** Departures of the area's lines that pass the stop nearest the pickup before the one nearest the drop-off. */
    private List<JsonObject> tripSchedules(Area a, String date, Double pLat, Double pLng, Double dLat, Double dLng) {
        LocalDate day = parseDate(date);
        List<JsonObject> list = new ArrayList<>();
        if (pLat == null || pLng == null || dLat == null || dLng == null) return list;
        long t = now();
        for (Line line : b.seed.lines) {
            if (!line.area.equals(a.id)) continue;
            int pi = nearest(line, pLat, pLng), di = nearest(line, dLat, dLng);
            if (pi >= di) continue;
            for (String departure : line.departures) {
                ZonedDateTime start = day.atTime(LocalTime.parse(departure)).atZone(ZoneId.of(a.timezone));
                ZonedDateTime pickup = start.plusMinutes(line.offsets.get(pi)), dropoff = start.plusMinutes(line.offsets.get(di));
                if (pickup.toEpochSecond() < t + 5 * 60) continue;
                list.add(o("trip_id", line.trip_id, "live_expedition_id", line.trip_id + "_" + day + "_" + departure.replace(":", ""),
                        "area_id", a.id, "local_date", day.toString(),
                        "pickup", o("stop_id", line.stops.get(pi), "arrival_time", pickup.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME), "stop_sequence", pi),
                        "dropoff", o("stop_id", line.stops.get(di), "arrival_time", dropoff.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME), "stop_sequence", di)));
            }
        }
        return list;
    }

    private int nearest(Line line, double lat, double lng) {
        int best = 0;
        for (int i = 1; i < line.stops.size(); i++) {
            Stop st = b.stops.get(line.stops.get(i)), bs = b.stops.get(line.stops.get(best));
            if (meters(lat, lng, st.lat, st.lng) < meters(lat, lng, bs.lat, bs.lng)) best = i;
        }
        return best;
    }

    /** A seat on one departure of a hybrid line: the stops must follow each other on it, and seats must be left. */
    private Ride quoteTrip(User u, JsonObject trip) {
        Area a = b.area(str(trip, "area_id"));
        String expedition = String.valueOf(str(trip, "live_expedition_id"));
        Line line = b.seed.lines.stream().filter(l -> l.area.equals(a.id) && expedition.startsWith(l.trip_id + "_")).findFirst()
                .orElseThrow(() -> notFound("Expedition"));
        JsonObject pickup = obj(trip, "pickup"), dropoff = obj(trip, "dropoff");
        int pi = line.stops.indexOf(str(pickup, "stop_id")), di = line.stops.indexOf(str(dropoff, "stop_id"));
        if (pi < 0 || di < 0) throw invalid("invalid-stop", "The stops are not on this line");
        if (pi == di) throw invalid("shotl-not-possible-same-stop", "The pickup and the drop-off are at the same stop");
        if (pi > di) throw invalid("invalid-stop", "The drop-off comes before the pickup on this line");
        Ride ride = new Ride();
        passengers(a, ride, obj(trip, "passengers"));
        String[] part = expedition.substring(line.trip_id.length() + 1).split("_");
        ZonedDateTime start;
        try {
            start = LocalDate.parse(part[0]).atTime(LocalTime.parse(part[1], DateTimeFormatter.ofPattern("HHmm"))).atZone(ZoneId.of(a.timezone));
        } catch (RuntimeException e) {
            throw notFound("Expedition");
        }
        if (!line.departures.contains(start.toLocalTime().toString())) throw notFound("Expedition");
        ride.expectedPickup = start.plusMinutes(line.offsets.get(pi)).toEpochSecond();
        ride.expectedDropoff = start.plusMinutes(line.offsets.get(di)).toEpochSecond();
        if (ride.expectedPickup < now()) throw invalid("desired-ride-in-the-past", "This departure has left");
        int taken = rides.values().stream().filter(x -> expedition.equals(x.liveExpedition) && (ONGOING.contains(status(x)) || "DRAFT".equals(status(x))))
                .mapToInt(x -> x.regular + x.wheelchair).sum();
        if (taken + ride.regular + ride.wheelchair > line.capacity) throw new ApiException(409, "overbooking", "Not enough seats left on this departure");
        Stop ps = b.stops.get(line.stops.get(pi)), ds = b.stops.get(line.stops.get(di));
        ride.pickupStop = ps.id;
        ride.dropoffStop = ds.id;
        ride.desiredPickup = new double[]{ps.lat, ps.lng};
        ride.desiredDropoff = new double[]{ds.lat, ds.lng};
        ride.liveExpedition = expedition;
        return create(u, a, ride, "SCHEDULE_RIDE", ride.expectedPickup, now());
    }

    static LocalDate parseDate(String date) {
        try {
            return LocalDate.parse(String.valueOf(date));
        } catch (RuntimeException e) {
            throw invalid("invalid-field", "The date must be yyyy-MM-dd");
        }
    }

    // ---- Directions --------------------------------------------------------------------------

    /** Google Directions JSON: one route along the straight line, its length with a detour factor. */
    static JsonObject directions(double[] origin, double[] destination, boolean walking) {
        // Only "lat,lng" text is accepted. Addresses and place IDs, which Google geocodes, get
        // INVALID_REQUEST here.
        if (origin == null || destination == null)
            return o("status", "INVALID_REQUEST", "routes", List.of(), "error_message", "origin and destination must be lat,lng");
        // The distance is the great-circle line times the fixed detour factor, and the time uses a
        // constant speed. Google measures along the road or path network and can also take traffic
        // into account.
        double m = meters(origin[0], origin[1], destination[0], destination[1]) * DETOUR;
        long secs = seconds(m / DETOUR, walking);
        JsonObject point = o("lat", origin[0], "lng", origin[1]), end = o("lat", destination[0], "lng", destination[1]);
        // geocoded_waypoints is always empty, whereas Google gives one geocoder entry per
        // waypoint. There is only ever one route, and its polyline holds just the two end points.
        // The leg also lacks the steps, start_address and end_address fields that Google's legs
        // carry.
        return o("status", "OK", "geocoded_waypoints", List.of(), "routes", List.of(o(
                "summary", walking ? "walking" : "driving", "overview_polyline", o("points", encode(origin, destination)),
                "bounds", o("northeast", o("lat", Math.max(origin[0], destination[0]), "lng", Math.max(origin[1], destination[1])),
                        "southwest", o("lat", Math.min(origin[0], destination[0]), "lng", Math.min(origin[1], destination[1]))),
                "legs", List.of(o("start_location", point, "end_location", end,
                        "distance", o("value", Math.round(m), "text", String.format(java.util.Locale.ROOT, "%.1f km", m / 1000)),
                        "duration", o("value", secs, "text", Math.max(1, Math.round(secs / 60.0)) + " mins"))))));
    }
}
