// Stand-in for the solar portal API (https://api.solar-portal.example/portal/pv/v1/): users, plants, collectors, devices,
// readings, faults and version info kept in memory from portal-data.json, answered as {"error_code","error_msg","data"}.
package com.sysato.energycc.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Year;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.ToDoubleFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Keeps users, plants, collectors, devices and faults as mutable JSON objects in lists, and serves
 * each endpoint through a lambda that the constructor stores in the api map under its path after
 * /portal/pv/v1/. Each request to a known endpoint first runs tick. Tick extends every device's
 * reading map step by step up to now, or only to the end of yesterday for a device with status 3
 * or 4, computing values from a sun curve and a per-plant daily factor rather than serving
 * measured data. Stats, series and the realdata and hisdata endpoints then sum or pick from those
 * readings. A handler's return value becomes data with error_code 0; a thrown Fail supplies its
 * own code and message, and any other RuntimeException becomes code 1000. List endpoints filter by
 * sees, which walks the parent_id chain from the owner up to the caller. Deleting a user hands its
 * children and plants to its parent, while deleting a plant also removes its faults, collectors,
 * devices and readings.
 */
public class PortalServer {
    private static final Map<String, String> MAIL_CODES = new ConcurrentHashMap<>();
    private static final ZoneId ZONE = ZoneId.systemDefault();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter DB_TIME = DateTimeFormatter.ofPattern("MMM d,yyyy hh:mm:ss a", Locale.ENGLISH);
    private static final String[] USER = {"login_name", "user_name", "user_tel", "user_email", "agency_id", "user_type"};
    private static final String[] PLANT = {"name", "size", "grid_type", "invest_type", "p_type", "p_invester", "country",
            "province", "city", "area", "s_addr", "longitude", "latitude", "img", "timezone", "orientation", "roofpitch",
            "m_company", "inv_company", "s_startdate", "grid_date", "p_profile"};
    private static final String[] LOGGER = {"sn", "sim_no", "name"};
    private static final String[] DEVICE = {"dev_type", "comm_addr", "dev_sn", "size", "manufactor", "model", "dev_name"};
    /** Variable tags of each device type, in the order of a reading's values. */
    private static final Map<String, List<String>> TAGS = new HashMap<>();

    static {
        TAGS.put("1", Arrays.asList("pac", "e_today", "e_total", "vpv1", "ipv1", "temp"));
        TAGS.put("2", Arrays.asList("p", "e_import", "e_export"));
        TAGS.put("3", Arrays.asList("irradiance", "amb_temp", "wind_speed"));
        TAGS.put("5", Arrays.asList("u", "i1", "i2"));
    }

    private static volatile String offeredVersion;

    /** Tests: the version number user/v_info offers from now on instead of the data's (null: the data's again). */
    public static void offerVersion(String vNum) {
        offeredVersion = vNum;
    }

    /** The last code user/send_mail made for this address (also printed to stdout), or null. */
    public static String mailCode(String to) {
        return MAIL_CODES.get(to);
    }

    private final String base;
    private final UploadServer upload;
    private final JsonObject data;
    private final List<JsonObject> users, plants, loggers, devices, faults;
    /** Readings by dev_id: time (epoch ms) → values in the order of TAGS; made every step from a rule, up to now. */
    private final Map<Long, TreeMap<Long, double[]>> readings = new HashMap<>();
    private final long step;
    private final Map<String, Function<Map<String, String>, Object>> api = new HashMap<>();
    private final Map<String, Long> lastIds = new HashMap<>();

    PortalServer(JsonObject data, String base, UploadServer upload) {
        this.data = data;
        this.base = base;
        this.upload = upload;
        users = list("users");
        plants = list("plants");
        loggers = list("loggers");
        devices = list("devices");
        faults = list("faults");
        step = data.get("step_minutes").getAsLong() * 60000;
        long start = LocalDate.now().minusDays(data.get("history_days").getAsLong()).atStartOfDay(ZONE).toInstant().toEpochMilli();
        for (JsonObject d : devices) d.addProperty("since", start);
        for (JsonObject f : faults)
            f.addProperty("time_t", LocalDate.now().plusDays(f.remove("day").getAsLong()) + " " + f.remove("at").getAsString());
        users();
        plants();
        loggersAndDevices();
        others();
    }

    private List<JsonObject> list(String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(key)) list.add(e.getAsJsonObject());
        return list;
    }

    void register(HttpServer server) {
        server.createContext("/portal/pv/v1/", ex -> {
            Function<Map<String, String>, Object> handler = api.get(ex.getRequestURI().getPath().substring("/portal/pv/v1/".length()));
            if (handler == null) {
                Servers.send(ex, 404, "text/plain", "no such endpoint".getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject answer = new JsonObject();
            try {
                Map<String, String> q = Servers.params(ex);
                tick();
                JsonElement result = Servers.GSON.toJsonTree(handler.apply(q));
                answer.addProperty("error_code", "0");
                answer.addProperty("error_msg", "");
                answer.add("data", result);
            } catch (Fail f) {
                answer.addProperty("error_code", f.code);
                answer.addProperty("error_msg", f.getMessage());
            } catch (RuntimeException e) {
                answer.addProperty("error_code", "1000");
                answer.addProperty("error_msg", "Parameter error: " + e.getMessage());
            }
            Servers.json(ex, 200, answer);
        });
        // The file of the version that user/v_info describes.
        server.createContext("/download/", ex -> {
            JsonObject v = null;
            for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("versions").entrySet())
                if (ex.getRequestURI().getPath().equals("/download/" + e.getValue().getAsJsonObject().get("file").getAsString()))
                    v = e.getValue().getAsJsonObject();
            if (v == null) Servers.send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
            else Servers.send(ex, 200, "application/vnd.android.package-archive", v.get("file_text").getAsString().getBytes(StandardCharsets.UTF_8));
        });
    }

    private void users() {
        api.put("user/user_login", q -> {
            JsonObject u = find(users, "login_name", req(q, "login_name"));
            if (u == null || !str(u, "user_password").equalsIgnoreCase(req(q, "user_password")))
                throw new Fail("1001", "Wrong login name or password");
            return pub(u);
        });
        api.put("user/user_register", q -> {
            JsonObject p = Servers.GSON.fromJson(req(q, "plant_info"), JsonObject.class);
            JsonArray ls = p.has("logger_list") ? p.getAsJsonArray("logger_list") : new JsonArray();
            for (JsonElement l : ls) {
                if (find(loggers, "sn", str(l.getAsJsonObject(), "sn")) != null) throw new Fail("1003", "Collector already exists");
                if (l.getAsJsonObject().has("device_list"))
                    for (JsonElement d : l.getAsJsonObject().getAsJsonArray("device_list")) devType(str(d.getAsJsonObject(), "dev_type"));
            }
            JsonObject agency = find(users, "user_id", q.getOrDefault("agency_id", ""));
            JsonObject u = addUser(q::get, agency != null && "1".equals(str(agency, "user_type")) ? id(agency, "user_id") : 0);
            p.addProperty("user_id", id(u, "user_id"));
            JsonObject plant = addPlant(p);
            for (JsonElement l : ls) {
                JsonObject logger = addLogger(id(plant, "plant_id"), l.getAsJsonObject());
                if (l.getAsJsonObject().has("device_list"))
                    for (JsonElement d : l.getAsJsonObject().getAsJsonArray("device_list")) addDevice(str(logger, "sn"), d.getAsJsonObject());
            }
            return pub(u);
        });
        api.put("user/user_add", q -> pub(addUser(q::get, id(byId(users, "user_id", req(q, "user_id")), "user_id"))));
        api.put("user/modify", q -> {
            JsonObject u = byId(users, "user_id", req(q, "user_id"));
            String login = q.getOrDefault("login_name", "");
            if (!login.isEmpty() && !login.equals(str(u, "login_name")) && find(users, "login_name", login) != null)
                throw new Fail("1003", "Login name already exists");
            if (!"0".equals(q.get("user_type")) && !"1".equals(q.get("user_type"))) q.remove("user_type");
            set(u, USER, q::get);
            return pub(u);
        });
        // A change proves the old password, a reset by mail the code mailed to the user's address; a reset by mobile
        // proves its code to the SMS service, not here.
        api.put("user/modify_pwd", q -> {
            JsonObject u = byId(users, "user_id", req(q, "user_id"));
            if (q.containsKey("old_password") && !str(u, "user_password").equalsIgnoreCase(q.get("old_password")))
                throw new Fail("1001", "The old password is wrong");
            if (q.containsKey("v_code") && !q.get("v_code").equals(MAIL_CODES.get(str(u, "user_email"))))
                throw new Fail("1001", "Wrong verification code");
            u.addProperty("user_password", req(q, "user_password"));
            return new JsonObject();
        });
        api.put("user/delete", q -> {
            JsonObject u = byId(users, "user_id", req(q, "user_id"));
            long id = id(u, "user_id"), parent = id(u, "parent_id");
            users.remove(u);
            for (JsonObject o : users) if (id(o, "parent_id") == id) o.addProperty("parent_id", parent);
            for (JsonObject p : plants) if (id(p, "user_id") == id) p.addProperty("user_id", parent);
            return new JsonObject();
        });
        // plant_id is not a filter: the owner picker lists every owner a plant could be bound to.
        api.put("user/list", q -> {
            JsonObject me = find(users, "user_id", q.getOrDefault("user_id", ""));
            return page("u_list", users.stream().filter(u -> me != null && u != me && sees(me, id(u, "user_id")))
                    .filter(u -> like(q.get("search_key"), u, "login_name", "user_name", "user_tel", "user_email"))
                    .filter(u -> is(q.get("user_type"), str(u, "user_type"))).map(this::pub).collect(Collectors.toList()), q);
        });
        api.put("user/find_pwd", q -> {
            JsonObject u = find(users, "login_name", req(q, "login_name"));
            if (u == null) throw new Fail("1002", "No such user");
            JsonObject o = new JsonObject();
            for (String k : new String[]{"user_id", "user_tel", "user_email"}) o.add(k, u.get(k));
            return o;
        });
        api.put("user/send_mail", q -> {
            String to = req(q, "to");
            if (!to.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail("1000", "Invalid email address");
            String code = String.format("%06d", new SecureRandom().nextInt(1000000));
            MAIL_CODES.put(to, code);
            System.out.println("[portal] mail to " + to + ": verification code " + code);
            return new JsonObject();
        });
    }

    private JsonObject addUser(Function<String, String> get, long parent) {
        String login = get.apply("login_name");
        if (login == null || login.isEmpty() || get.apply("user_password") == null) throw new Fail("1000", "Login name and password are required");
        if (find(users, "login_name", login) != null) throw new Fail("1003", "Login name already exists");
        JsonObject u = new JsonObject();
        u.addProperty("user_id", nextId(users, "user_id"));
        u.addProperty("user_type", "0");
        set(u, USER, get);
        u.addProperty("user_password", get.apply("user_password"));
        u.addProperty("parent_id", parent);
        users.add(u);
        return u;
    }

    private void plants() {
        api.put("plant/list", q -> {
            JsonObject me = byId(users, "user_id", req(q, "user_id"));
            return page("p_list", plants.stream().filter(p -> sees(me, id(p, "user_id")))
                    .filter(p -> like(q.get("search_key"), p, "name"))
                    .filter(p -> place(q.get("country"), p, "country") && place(q.get("province"), p, "province")
                            && place(q.get("city"), p, "city") && place(q.get("area"), p, "area"))
                    .filter(p -> sizeIn(q.get("p_size"), num(str(p, "size"))))
                    .filter(p -> is(q.get("p_status"), status(p))).map(p -> {
                        JsonObject row = p.deepCopy(), st = stats(Arrays.asList(p));
                        row.addProperty("status", status(p));
                        row.add("cur_power", st.get("cur_power"));
                        row.add("day_energy", st.get("day_e"));
                        row.add("total_energy", st.get("total_e"));
                        row.add("update_time", st.get("update_time"));
                        return row;
                    }).collect(Collectors.toList()), q);
        });
        api.put("plant/sample_list", q -> {
            JsonObject me = byId(users, "user_id", req(q, "user_id"));
            JsonObject o = new JsonObject();
            o.add("p_list", Servers.GSON.toJsonTree(plants.stream().filter(p -> sees(me, id(p, "user_id"))).map(p -> {
                JsonObject row = new JsonObject();
                for (String k : new String[]{"plant_id", "name", "latitude", "longitude"}) row.add(k, p.get(k));
                return row;
            }).collect(Collectors.toList())));
            return o;
        });
        api.put("plant/add", q -> {
            JsonObject p = new JsonObject();
            set(p, PLANT, q::get);
            p.addProperty("user_id", owner(q.get("user_id")));
            return addPlant(p);
        });
        api.put("plant/modify", q -> {
            JsonObject p = byId(plants, "plant_id", req(q, "plant_id"));
            set(p, PLANT, q::get);
            if (q.containsKey("user_id")) p.addProperty("user_id", owner(q.get("user_id")));
            return p;
        });
        api.put("plant/delete", q -> {
            JsonObject p = byId(plants, "plant_id", req(q, "plant_id"));
            plants.remove(p);
            faults.removeIf(f -> id(f, "plant_id") == id(p, "plant_id"));
            for (JsonObject l : new ArrayList<>(loggers)) if (id(l, "plant_id") == id(p, "plant_id")) deleteLogger(l);
            return new JsonObject();
        });
        api.put("plant/detail", q -> {
            JsonObject p = byId(plants, "plant_id", req(q, "plant_id")).deepCopy(), u = find(users, "user_id", str(p, "user_id"));
            p.addProperty("user_name", u == null ? "" : str(u, "user_name"));
            p.addProperty("status", status(p));
            return p;
        });
        api.put("plant/realdata", q -> stats(plantsOf(q)));
        // Energy yield, income or CO2 reduction per day (of a month), per month (of a year) or per year (of all).
        api.put("plant/stdata", q -> {
            String parameter = req(q, "parameter");
            double factor = "energy".equals(parameter) ? 1 : "income".equals(parameter) ? data.get("tariff").getAsDouble()
                    : "co2".equals(parameter) ? 0.997 : Double.NaN;
            if (Double.isNaN(factor)) throw new Fail("1000", "Unknown parameter " + parameter);
            return rows("v_list", series(devicesOf(plantsOf(q), "1"), req(q, "date"), r -> r[0] * step / 3600000 * factor), 10);
        });
        // inv_op: the plant's AC power (W) at each reading of a day; inv_y: its yield (kWh) per day, month or year.
        api.put("plant/hisdata", q -> {
            List<JsonObject> inverters = devicesOf(Arrays.asList(byId(plants, "plant_id", req(q, "plant_id"))), "1");
            String parameter = req(q, "parameter");
            if (!"inv_op".equals(parameter) && !"inv_y".equals(parameter)) throw new Fail("1000", "Unknown parameter " + parameter);
            return rows("v_list", series(inverters, req(q, "date"), "inv_op".equals(parameter) ? r -> r[0] * 1000 : r -> r[0] * step / 3600000), 19);
        });
    }

    private JsonObject addPlant(JsonObject source) {
        JsonObject p = new JsonObject();
        p.addProperty("plant_id", nextId(plants, "plant_id"));
        p.addProperty("user_id", id(source, "user_id"));
        set(p, PLANT, k -> str(source, k));
        if (str(p, "name").isEmpty() || str(p, "size").isEmpty()) throw new Fail("1000", "Plant name and size are required");
        plants.add(p);
        return p;
    }

    private void loggersAndDevices() {
        api.put("logger/list", q -> {
            JsonObject me = byId(users, "user_id", req(q, "user_id"));
            return page("logger_list", loggers.stream().filter(l -> is(q.get("plant_id"), str(l, "plant_id")))
                    .filter(l -> sees(me, id(byId(plants, "plant_id", str(l, "plant_id")), "user_id")))
                    .filter(l -> like(q.get("search_key"), l, "sn", "name")).map(this::withDevices).collect(Collectors.toList()), q);
        });
        api.put("logger/add", q -> addLogger(id(byId(plants, "plant_id", req(q, "plant_id")), "plant_id"), obj(q)));
        api.put("logger/modify", q -> {
            JsonObject l = byId(loggers, "l_id", req(q, "l_id"));
            String sn = req(q, "sn"), old = str(l, "sn");
            if (!sn.equals(old) && find(loggers, "sn", sn) != null) throw new Fail("1003", "Collector already exists");
            l.addProperty("plant_id", id(byId(plants, "plant_id", req(q, "plant_id")), "plant_id"));
            set(l, LOGGER, q::get);
            for (JsonObject d : devices) if (old.equals(str(d, "logger_sn"))) d.addProperty("logger_sn", sn);
            return l;
        });
        api.put("logger/delete", q -> {
            JsonObject l = find(loggers, "sn", req(q, "sn"));
            if (l == null) throw new Fail("1002", "No such collector");
            deleteLogger(l);
            return new JsonObject();
        });
        api.put("device/list", q -> page("dev_list", devices.stream().filter(d -> is(q.get("logger_sn"), str(d, "logger_sn")))
                .filter(d -> is(q.get("dev_type"), str(d, "dev_type")) && is(q.get("plant_id"), str(logger(d), "plant_id")))
                .map(this::device).collect(Collectors.toList()), q));
        api.put("device/detail", q -> device(byId(devices, "dev_id", req(q, "dev_id"))));
        api.put("device/add", q -> addDevice(req(q, "logger_sn"), obj(q)));
        api.put("device/modify", q -> {
            JsonObject d = byId(devices, "dev_id", req(q, "dev_id"));
            if (!devType(req(q, "dev_type")).equals(str(d, "dev_type"))) {
                readings.remove(id(d, "dev_id"));
                d.addProperty("since", next());
            }
            set(d, DEVICE, q::get);
            return device(d);
        });
        api.put("device/delete", q -> {
            JsonObject d = byId(devices, "dev_id", req(q, "dev_id"));
            devices.remove(d);
            readings.remove(id(d, "dev_id"));
            return new JsonObject();
        });
        api.put("device/realdata", q -> {
            JsonObject d = byId(devices, "dev_id", req(q, "dev_id")), row = new JsonObject(), o = new JsonObject();
            Map.Entry<Long, double[]> last = readings(d).lastEntry();
            JsonArray list = new JsonArray();
            if (last != null) {
                List<String> tags = TAGS.get(str(d, "dev_type"));
                for (int i = 0; i < tags.size(); i++) row.addProperty(tags.get(i), String.valueOf(round(last.getValue()[i])));
                row.addProperty("DBTime", DB_TIME.format(time(last.getKey())));
                list.add(row);
            }
            o.add("v_list", list);
            return o;
        });
        api.put("device/hisdata", q -> {
            JsonObject d = byId(devices, "dev_id", req(q, "dev_id"));
            int tag = TAGS.get(str(d, "dev_type")).indexOf(req(q, "tag_id"));
            if (tag < 0) throw new Fail("1000", "Unknown tag " + q.get("tag_id"));
            LocalDate day = LocalDate.parse(req(q, "q_date"));
            List<JsonObject> rows = new ArrayList<>();
            for (Map.Entry<Long, double[]> r : readings(d).subMap(millis(day), millis(day.plusDays(1))).entrySet())
                rows.add(row(TIME.format(time(r.getKey())), r.getValue()[tag]));
            return page("t_list", rows, q);
        });
        api.put("device/devset", q -> {
            JsonObject d = byId(devices, "dev_id", req(q, "dev_id")), set = new JsonObject();
            if (!d.has("settings")) d.add("settings", new JsonObject());
            for (String k : new String[]{"code", "obj_len", "bit_set", "value"}) set.addProperty(k, q.getOrDefault(k, ""));
            set.addProperty("time", TIME.format(LocalDateTime.now()));
            d.getAsJsonObject("settings").add(String.valueOf(Long.parseLong(req(q, "obj_addr"))), set);
            return set;
        });
        api.put("device/falutdata", q -> page("t_list", faults.stream().filter(f -> is(q.get("plant_id"), str(f, "plant_id")))
                .filter(f -> is(q.get("f_type"), str(f, "f_type")) && is(q.get("f_status"), str(f, "f_status")))
                .filter(f -> q.getOrDefault("stat_date", "").compareTo(str(f, "time_t").substring(0, 10)) <= 0)
                .filter(f -> q.getOrDefault("end_date", "").isEmpty() || q.get("end_date").compareTo(str(f, "time_t").substring(0, 10)) >= 0)
                .sorted(Comparator.comparing((JsonObject f) -> str(f, "time_t")).reversed()).map(f -> {
                    JsonObject row = f.deepCopy(), d = find(devices, "dev_id", str(f, "dev_id"));
                    row.addProperty("dev_name", d == null ? "" : str(d, "dev_name"));
                    return row;
                }).collect(Collectors.toList()), q));
    }

    private JsonObject addLogger(long plantId, JsonObject source) {
        String sn = str(source, "sn");
        if (sn.isEmpty()) throw new Fail("1000", "Collector SN is required");
        if (find(loggers, "sn", sn) != null) throw new Fail("1003", "Collector already exists");
        JsonObject l = new JsonObject();
        l.addProperty("l_id", nextId(loggers, "l_id"));
        l.addProperty("plant_id", plantId);
        set(l, LOGGER, k -> str(source, k));
        loggers.add(l);
        return l;
    }

    private void deleteLogger(JsonObject l) {
        loggers.remove(l);
        for (JsonObject d : new ArrayList<>(devices))
            if (str(l, "sn").equals(str(d, "logger_sn"))) {
                devices.remove(d);
                readings.remove(id(d, "dev_id"));
            }
    }

    private JsonObject addDevice(String loggerSn, JsonObject source) {
        if (find(loggers, "sn", loggerSn) == null) throw new Fail("1002", "No such collector");
        devType(str(source, "dev_type"));
        JsonObject d = new JsonObject();
        d.addProperty("dev_id", nextId(devices, "dev_id"));
        d.addProperty("logger_sn", loggerSn);
        set(d, DEVICE, k -> str(source, k));
        d.addProperty("status", "1");
        d.addProperty("since", next());
        devices.add(d);
        return device(d);
    }

    private String devType(String type) {
        if (!TAGS.containsKey(type)) throw new Fail("1000", "Unknown device type " + type);
        return type;
    }

    /** A device as the lists and the detail show it: with its collector's name and plant. */
    private JsonObject device(JsonObject d) {
        JsonObject row = d.deepCopy(), l = logger(d);
        row.remove("since");
        row.addProperty("name", str(l, "name"));
        row.add("plant_id", l.get("plant_id"));
        return row;
    }

    /** A collector as the list shows it: with its devices (device_list). */
    private JsonObject withDevices(JsonObject l) {
        JsonObject row = l.deepCopy();
        JsonArray list = new JsonArray();
        for (JsonObject d : devices) if (str(l, "sn").equals(str(d, "logger_sn"))) list.add(device(d));
        row.add("device_list", list);
        return row;
    }

    private JsonObject logger(JsonObject d) {
        JsonObject l = find(loggers, "sn", str(d, "logger_sn"));
        return l == null ? new JsonObject() : l;
    }

    private void others() {
        api.put("user/v_info", q -> {
            JsonObject v = data.getAsJsonObject("versions").getAsJsonObject(req(q, "v_flag"));
            if (v == null) throw new Fail("1002", "No version for this platform");
            JsonObject info = new JsonObject(), o = new JsonObject();
            info.addProperty("v_num", offeredVersion != null ? offeredVersion : v.get("v_num").getAsString());
            info.add("v_content", v.get("v_content"));
            info.addProperty("v_url", base + "/download/" + v.get("file").getAsString());
            o.add("v_info", info);
            return o;
        });
        api.put("qn/uploadToken", q -> {
            JsonElement bucket = data.getAsJsonObject("upload").getAsJsonObject("buckets").get(req(q, "bucketType"));
            if (bucket == null) throw new Fail("1000", "Unknown bucket type");
            JsonObject o = new JsonObject();
            o.addProperty("uploadToken", upload.token(bucket.getAsString(), req(q, "fileName")));
            return o;
        });
    }

    // ---- readings: made every step from a rule (sun curve × a per-plant, per-day weather factor) up to now

    private void tick() {
        long now = System.currentTimeMillis(), today = millis(LocalDate.now());
        for (JsonObject d : devices) {
            TreeMap<Long, double[]> rs = readings(d);
            boolean offline = "3".equals(str(d, "status")) || "4".equals(str(d, "status"));
            double size = num(str(d, "size")), plant = num(str(logger(d), "plant_id"));
            double[] prev = rs.isEmpty() ? null : rs.lastEntry().getValue();
            for (long t = rs.isEmpty() ? id(d, "since") : rs.lastKey() + step; t <= (offline ? today - 1 : now); t += step) {
                LocalDateTime at = time(t);
                boolean newDay = prev == null || at.getHour() * 60 + at.getMinute() < step / 60000;
                double h = at.getHour() + at.getMinute() / 60.0, s = h > 6 && h < 19 ? Math.sin(Math.PI * (h - 6) / 13) : 0;
                double r = Math.abs(Math.sin(at.toLocalDate().toEpochDay() * 12.9898 + plant * 78.233)) * 43758.5453, f = 0.55 + 0.45 * (r - Math.floor(r));
                double base = num(str(d, "e_base")), hours = step / 3600000.0;
                double[] v;
                switch (str(d, "dev_type")) {
                    case "1":
                        double pac = size * 0.85 * s * f, volt = s > 0 ? 520 + 80 * s : 0;
                        v = new double[]{pac, (newDay ? 0 : prev[1]) + pac * hours, (prev == null ? base : prev[2]) + pac * hours,
                                volt, volt > 0 ? pac * 1000 / volt : 0, 18 + 30 * s * f};
                        break;
                    case "2":
                        double p = size * 0.8 * s * f - 0.1 * size * (1 - s);
                        v = new double[]{p, (prev == null ? base : prev[1]) + Math.max(0, -p) * hours, (prev == null ? 0 : prev[2]) + Math.max(0, p) * hours};
                        break;
                    case "3":
                        v = new double[]{1000 * s * f, 12 + 14 * s, 1.5 + 4 * (1 - f)};
                        break;
                    default:
                        v = new double[]{s > 0 ? 600 + 50 * s : 0, 9.5 * s * f, 9.2 * s * f};
                }
                rs.put(t, prev = v);
            }
        }
    }

    private TreeMap<Long, double[]> readings(JsonObject d) {
        return readings.computeIfAbsent(id(d, "dev_id"), k -> new TreeMap<>());
    }

    /** Plant real-time data and totals over the given plants (RealDataResponse). */
    private JsonObject stats(List<JsonObject> ps) {
        LocalDate today = LocalDate.now();
        List<JsonObject> inverters = devicesOf(ps, "1"), monitors = devicesOf(ps, "3");
        long recent = System.currentTimeMillis() - 2 * step, latest = 0;
        double power = 0, total = 0, irr = 0, temp = 0, irrHours = 0, size = 0;
        for (JsonObject d : devicesOf(ps, null)) {
            Map.Entry<Long, double[]> last = readings(d).lastEntry();
            if (last == null) continue;
            latest = Math.max(latest, last.getKey());
            if ("1".equals(str(d, "dev_type"))) {
                total += last.getValue()[2];
                if (last.getKey() >= recent) power += last.getValue()[0] * 1000;
            }
        }
        for (JsonObject d : monitors) {
            Map.Entry<Long, double[]> last = readings(d).lastEntry();
            if (last != null && last.getKey() >= recent) {
                irr = last.getValue()[0];
                temp = last.getValue()[1];
            }
            for (double[] r : readings(d).tailMap(millis(today)).values()) irrHours += r[0] * step / 3600000 / 1000 / monitors.size();
        }
        for (JsonObject p : ps) size += num(str(p, "size"));
        double day = sum(series(inverters, today.toString(), r -> r[0] * step / 3600000));
        JsonObject o = new JsonObject();
        o.addProperty("size", size);
        o.addProperty("update_time", latest == 0 ? "" : TIME.format(time(latest)));
        o.addProperty("cur_power", round(power));
        o.addProperty("day_e", round(day));
        o.addProperty("month_e", round(sum(series(inverters, YearMonth.now().toString(), r -> r[0] * step / 3600000))));
        o.addProperty("year_e", round(sum(series(inverters, Year.now().toString(), r -> r[0] * step / 3600000))));
        o.addProperty("total_e", round(total));
        o.addProperty("cur_irr", round(irr));
        o.addProperty("enviro_t", round(temp));
        o.addProperty("plant_eff", irrHours > 0 && size > 0 ? round(day / (size * irrHours)) : 0);
        o.addProperty("max_irr_hour", round(13 * 2 / Math.PI));
        o.addProperty("irr_hour", round(irrHours));
        o.addProperty("total_p_count", ps.size());
        o.addProperty("total_size", size);
        return o;
    }

    /**
     * Sums f over the devices' readings of the date (yyyy-MM-dd, yyyy-MM, yyyy or "all"), grouped by the next finer unit:
     * per reading for a day, per day for a month, per month for a year, per year for all.
     */
    private TreeMap<String, Double> series(List<JsonObject> ds, String date, ToDoubleFunction<double[]> f) {
        long from = Long.MIN_VALUE, to = Long.MAX_VALUE;
        int key;
        switch (date.length()) {
            case 10: from = millis(LocalDate.parse(date)); to = millis(LocalDate.parse(date).plusDays(1)); key = 19; break;
            case 7: from = millis(YearMonth.parse(date).atDay(1)); to = millis(YearMonth.parse(date).plusMonths(1).atDay(1)); key = 10; break;
            case 4: from = millis(Year.parse(date).atDay(1)); to = millis(Year.parse(date).plusYears(1).atDay(1)); key = 7; break;
            default: if (!"all".equals(date)) throw new Fail("1000", "Bad date " + date); key = 4;
        }
        TreeMap<String, Double> sums = new TreeMap<>();
        for (JsonObject d : ds)
            for (Map.Entry<Long, double[]> r : readings(d).subMap(from, to).entrySet())
                sums.merge(TIME.format(time(r.getKey())).substring(0, key), f.applyAsDouble(r.getValue()), Double::sum);
        return sums;
    }

    /** Rows {time, value} of a series; time completed to yyyy-MM-dd HH:mm:ss and cut to length. */
    private static JsonObject rows(String name, TreeMap<String, Double> series, int length) {
        JsonArray list = new JsonArray();
        series.forEach((k, v) -> list.add(row((k + "0000-01-01 00:00:00".substring(k.length())).substring(0, length), v)));
        JsonObject o = new JsonObject();
        o.add(name, list);
        return o;
    }

    private static JsonObject row(String time, double value) {
        JsonObject r = new JsonObject();
        r.addProperty("time", time);
        r.addProperty("value", round(value));
        return r;
    }

    private static double sum(Map<String, Double> m) {
        return m.values().stream().mapToDouble(Double::doubleValue).sum();
    }

    private List<JsonObject> plantsOf(Map<String, String> q) {
        if (!q.getOrDefault("plant_id", "").isEmpty()) return Arrays.asList(byId(plants, "plant_id", q.get("plant_id")));
        JsonObject me = byId(users, "user_id", req(q, "user_id"));
        return plants.stream().filter(p -> sees(me, id(p, "user_id"))).collect(Collectors.toList());
    }

    /** The devices of the plants, of one type (null: all). */
    private List<JsonObject> devicesOf(List<JsonObject> ps, String type) {
        List<String> ids = ps.stream().map(p -> str(p, "plant_id")).collect(Collectors.toList());
        return devices.stream().filter(d -> (type == null || type.equals(str(d, "dev_type"))) && ids.contains(str(logger(d), "plant_id")))
                .collect(Collectors.toList());
    }

    /** "1" normal, "2" fault (a device in fault), "3" offline (no device, or all offline / out of contact). */
    private String status(JsonObject p) {
        List<String> st = devicesOf(Arrays.asList(p), null).stream().map(d -> str(d, "status")).collect(Collectors.toList());
        return st.contains("2") ? "2" : st.stream().allMatch(s -> s.equals("3") || s.equals("4")) ? "3" : "1";
    }

    // ---- users: an agency with no parent sees everything; others see their own and their descendants' plants and users

    private boolean sees(JsonObject me, long ownerId) {
        if ("1".equals(str(me, "user_type")) && id(me, "parent_id") == 0) return true;
        for (JsonObject u = find(users, "user_id", String.valueOf(ownerId)); u != null; u = find(users, "user_id", str(u, "parent_id")))
            if (u == me) return true;
        return false;
    }

    private long owner(String userId) {
        return userId == null || userId.isEmpty() || "0".equals(userId) ? 0 : id(byId(users, "user_id", userId), "user_id");
    }

    private JsonObject pub(JsonObject u) {
        JsonObject o = u.deepCopy();
        o.remove("user_password");
        o.remove("parent_id");
        return o;
    }

    // ---- shared helpers

    private static JsonObject page(String name, List<JsonObject> rows, Map<String, String> q) {
        int page = (int) num(q.get("page")), per = q.containsKey("perpage_count") ? (int) num(q.get("perpage_count")) : 20;
        if (per > 0) {
            int from = Math.min((Math.max(page, 1) - 1) * per, rows.size());
            rows = rows.subList(from, Math.min(from + per, rows.size()));
        }
        JsonObject o = new JsonObject();
        o.add(name, Servers.GSON.toJsonTree(rows));
        return o;
    }

    private static boolean sizeIn(String label, double size) {
        Matcher m = Pattern.compile("^\\s*(>)?\\s*([\\d.]+)\\s*(?:-\\s*([\\d.]+))?").matcher(label == null ? "" : label);
        if (!m.find()) return true;
        double low = Double.parseDouble(m.group(2));
        return m.group(1) != null ? size >= low : m.group(3) == null ? size == low : size >= low && size < Double.parseDouble(m.group(3));
    }

    private static boolean place(String filter, JsonObject o, String key) {
        return filter == null || filter.isEmpty() || Servers.samePlace(filter, str(o, key));
    }

    private static boolean is(String filter, String value) {
        return filter == null || filter.isEmpty() || filter.equals(value);
    }

    private static boolean like(String key, JsonObject o, String... fields) {
        if (key == null || key.trim().isEmpty()) return true;
        for (String f : fields) if (str(o, f).toLowerCase().contains(key.trim().toLowerCase())) return true;
        return false;
    }

    /** Copies the fields that get names (a literal "null", as the app may send, counts as absent). */
    private static void set(JsonObject o, String[] fields, Function<String, String> get) {
        for (String f : fields) {
            String v = get.apply(f);
            if (v != null && !"null".equals(v)) o.addProperty(f, v);
        }
    }

    private static JsonObject obj(Map<String, String> q) {
        JsonObject o = new JsonObject();
        q.forEach(o::addProperty);
        return o;
    }

    private static JsonObject find(List<JsonObject> list, String key, String value) {
        Predicate<JsonObject> match = o -> str(o, key).equals(value);
        if (key.endsWith("_id") && value != null && value.matches("\\d+(\\.0+)?")) match = o -> o.has(key) && str(o, key).matches("\\d+(\\.0+)?") && id(o, key) == (long) Double.parseDouble(value);
        return list.stream().filter(match).findFirst().orElse(null);
    }

    private static JsonObject byId(List<JsonObject> list, String key, String value) {
        JsonObject o = find(list, key, value);
        if (o == null) throw new Fail("1002", "No such " + key.replace("_id", "") + ": " + value);
        return o;
    }

    /** A new id, never one given before (deleted ids are not reused). */
    private long nextId(List<JsonObject> list, String key) {
        long id = Math.max(list.stream().mapToLong(o -> id(o, key)).max().orElse(0), lastIds.getOrDefault(key, 0L)) + 1;
        lastIds.put(key, id);
        return id;
    }

    private static String req(Map<String, String> q, String key) {
        String v = q.get(key);
        if (v == null || v.isEmpty()) throw new Fail("1000", "Missing parameter " + key);
        return v;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static long id(JsonObject o, String key) {
        return (long) num(str(o, key));
    }

    private static double num(String s) {
        return s == null || s.trim().isEmpty() ? 0 : Double.parseDouble(s.trim());
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static long millis(LocalDate day) {
        return day.atStartOfDay(ZONE).toInstant().toEpochMilli();
    }

    private static LocalDateTime time(long millis) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZONE);
    }

    /** The next reading time of a device added now. */
    private long next() {
        return (System.currentTimeMillis() / step + 1) * step;
    }

    private static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }
}
