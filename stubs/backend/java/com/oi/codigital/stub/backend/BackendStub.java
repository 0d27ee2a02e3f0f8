package com.oi.codigital.stub.backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.Executors;

/**
 * Backend and sign-in page stand-in: the JDK HTTP server with Gson, state in memory seeded from seed.json,
 * serving every CodigitalApi endpoint plus the sign-in, logout, photo, geocoding and speed-test hosts.
 */
public class BackendStub {

    static final Gson G = new GsonBuilder().serializeNulls().create();
    static final String XOR_KEY = "XOR_KEY_PLACEHOLDER";
    final JsonObject seed;
    JsonObject st;
    HttpServer server;
    long offset;
    int seq = 1000;
    final List<Route> routes = new ArrayList<>();
    final Random rnd = new Random(7);

    interface H { Object on(Req r) throws Exception; }
    record Route(String m, String[] t, H h, boolean open, int lit) {}
    static final class Err extends RuntimeException {
        final int http, code;
        Err(int http, int code, String msg) { super(msg); this.http = http; this.code = code; }
    }
    static Err bad(String m) { return new Err(400, 400, m); }
    static Err nf(String m) { return new Err(404, 404, m); }
    static Err deny(String m) { return new Err(403, 403, m); }
    static final class Raw {
        final int status; final String type; final byte[] body; final String location;
        Raw(int s, String t, byte[] b, String l) { status = s; type = t; body = b; location = l; }
    }
    final class Req {
        String m, base, token, reg; Map<String, String> p = new HashMap<>(); Map<String, List<String>> q = new HashMap<>();
        JsonElement body = JsonNull.INSTANCE; JsonObject u;
        String p(String k) { return p.get(k); }
        String q(String k) { List<String> l = q.get(k); return l == null || l.isEmpty() ? null : l.get(0); }
        JsonObject b() { return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject(); }
        String b(String k) { return s(b(), k); }
    }

    public BackendStub(JsonObject seed) { this.seed = seed; reset(); routes(); }

    public static BackendStub start() { return start(0); }

    public static BackendStub start(int port) {
        try (InputStream in = BackendStub.class.getResourceAsStream("/seed.json")) {
            if (in == null) throw new IllegalStateException("seed.json not on the classpath");
            return new BackendStub(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()).listen(port);
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public static void main(String[] a) throws Exception {
        String seedPath = a.length > 0 ? a[0] : null;
        int port = a.length > 1 ? Integer.parseInt(a[1]) : 8089;
        BackendStub b = seedPath == null ? start(port)
                : new BackendStub(JsonParser.parseString(Files.readString(Path.of(seedPath))).getAsJsonObject()).listen(port);
        System.out.println("Backend stand-in: " + b.baseUrl() + "   (run the app with -Dcodigital.backend=" + b.baseUrl() + ")");
        System.out.println("Sign-in: " + b.signInUrl("TC100001"));
        for (JsonElement u : b.st.getAsJsonArray("users"))
            System.out.println("  user " + s(u.getAsJsonObject(), "registration") + " (" + s(u.getAsJsonObject(), "roleNDS") + ")");
    }

    BackendStub listen(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) { throw new UncheckedIOException(e); }
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "backend-stub"); t.setDaemon(true); return t; }));
        server.start();
        return this;
    }

    public String baseUrl() { return "http://127.0.0.1:" + server.getAddress().getPort() + "/"; }

    public String signInUrl(String user) { return baseUrl() + "auth?version=2.7.2&user=" + user; }

    public void stop() { server.stop(0); }

    /** Back to the seed state (for tests sharing one server). */
    public synchronized void reset() {
        st = seed.deepCopy(); offset = 0;
        for (String k : new String[]{"sessions", "jobs", "events", "photos", "log"}) st.add(k, new JsonObject());
        st.add("pas", new JsonArray());
        for (JsonObject b : bas()) {
            JsonObject d = det(b); JsonArray acts = new JsonArray();
            for (JsonElement e : a(d, "acoesBA")) {
                JsonObject g = !e.isJsonPrimitive() ? e.getAsJsonObject() : o(cfg(), "actionGroups").has(e.getAsString()) ? cfg().getAsJsonObject("actionGroups").getAsJsonObject(e.getAsString()).deepCopy() : obj("name", e.getAsString());
                JsonArray sub = new JsonArray();
                for (JsonElement se : a(g, "sub")) sub.add(se.isJsonPrimitive() ? obj("name", se.getAsString(), "maxRadius", 0) : se);
                g.add("sub", sub); acts.add(g);
            }
            d.add("acoesBA", acts);
            if (!d.has("atendimentoGuiado") && bool(b, "guided") && cfg().has("guidedService")) d.add("atendimentoGuiado", cfg().get("guidedService").deepCopy());
        }
    }

    /** Moves the clock forward, so countdowns end without sleeping. */
    public synchronized void advance(long seconds) { offset += seconds; }

    public synchronized JsonObject state() { return st; }

    /** The online-billing access code last sent for a BA (what the client receives by SMS), or null. */
    public synchronized String lastAccessCode(String ba) { return opt(o(baRec(ba), "billing"), "accessCode"); }

    long now() { return System.currentTimeMillis() / 1000 + offset; }

    static String iso(long sec) { SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"); f.setTimeZone(TimeZone.getTimeZone("UTC")); return f.format(new Date(sec * 1000)); }

    // ---------------------------------------------------------------- transport

    void handle(HttpExchange ex) throws IOException {
        Object out; int http = 200;
        try {
            Req r = new Req();
            r.m = ex.getRequestMethod();
            String host = ex.getRequestHeaders().getFirst("Host");
            r.base = "http://" + (host != null ? host : "127.0.0.1:" + server.getAddress().getPort()) + "/";
            r.token = ex.getRequestHeaders().getFirst("Authorization");
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) for (String kv : raw.split("&")) {
                int i = kv.indexOf('='); if (kv.isEmpty()) continue;
                r.q.computeIfAbsent(dec(i < 0 ? kv : kv.substring(0, i), true), k -> new ArrayList<>()).add(i < 0 ? "" : dec(kv.substring(i + 1), true));
            }
            byte[] in = ex.getRequestBody().readAllBytes();
            if (in.length > 0) try { r.body = JsonParser.parseString(new String(in, StandardCharsets.UTF_8)); } catch (JsonParseException e) { r.body = new JsonPrimitive(new String(in, StandardCharsets.UTF_8)); }
            String path = ex.getRequestURI().getRawPath().substring(1);
            String[] seg = path.split("/", -1);
            synchronized (this) { out = dispatch(r, seg); }
        } catch (Err e) {
            http = e.http; out = obj("code", e.code, "message", e.getMessage(), "name", e.getMessage());
            ex.getResponseHeaders().set("Date", httpDate());
            send(ex, http, "application/json; charset=utf-8", G.toJson(out).getBytes(StandardCharsets.UTF_8));
            return;
        } catch (Exception e) {
            e.printStackTrace();
            out = obj("code", 500, "message", "Erro no servidor: " + e, "name", "Erro no servidor");
            ex.getResponseHeaders().set("Date", httpDate());
            send(ex, 500, "application/json; charset=utf-8", G.toJson(out).getBytes(StandardCharsets.UTF_8));
            return;
        }
        ex.getResponseHeaders().set("Date", httpDate());
        if (out instanceof Raw rw) {
            if (rw.location != null) ex.getResponseHeaders().set("Location", rw.location);
            send(ex, rw.status, rw.type, rw.body);
        } else {
            JsonObject env = obj("code", 0, "message", "OK");
            env.add("data", out == null ? new JsonObject() : G.toJsonTree(out));
            send(ex, 200, "application/json; charset=utf-8", G.toJson(env).getBytes(StandardCharsets.UTF_8));
        }
    }

    static String httpDate() { SimpleDateFormat f = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US); f.setTimeZone(TimeZone.getTimeZone("GMT")); return f.format(new Date()); }

    static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        // a download (the speed test's) arrives at a link's pace, 16 KiB a millisecond, not at once
        if (b.length > 0) try (OutputStream o = ex.getResponseBody()) {
            if (!"application/octet-stream".equals(type)) o.write(b);
            else for (int i = 0; i < b.length; i += 1 << 14) { o.write(b, i, Math.min(1 << 14, b.length - i)); o.flush(); java.util.concurrent.locks.LockSupport.parkNanos(1_000_000); }
        }
        ex.close();
    }

    static String dec(String s, boolean form) { return URLDecoder.decode(form ? s : s.replace("+", "%2B"), StandardCharsets.UTF_8); }

    Object dispatch(Req r, String[] seg) throws Exception {
        Route best = null;
        for (Route rt : routes) {
            if (!rt.m.equals(r.m) || rt.t.length != seg.length) continue;
            boolean ok = true;
            for (int i = 0; i < seg.length && ok; i++) ok = rt.t[i].startsWith("{") || rt.t[i].equals(seg[i]);
            if (ok && (best == null || rt.lit > best.lit)) best = rt;
        }
        if (best == null) throw nf("Recurso não encontrado: " + r.m + " /" + String.join("/", seg));
        for (int i = 0; i < seg.length; i++) if (best.t[i].startsWith("{")) r.p.put(best.t[i].substring(1, best.t[i].length() - 1), dec(seg[i], false));
        if (!best.open) {
            String reg = r.token == null ? null : opt(st.getAsJsonObject("sessions"), r.token);
            if (reg == null) throw new Err(401, 4011, "Sessão inválida. Faça o login novamente.");
            r.reg = reg; r.u = user(reg);
        }
        return best.h.on(r);
    }

    void on(String m, String tpl, H h) { add(m, tpl, h, false); }
    void open(String m, String tpl, H h) { add(m, tpl, h, true); }
    void add(String m, String tpl, H h, boolean open) {
        String[] t = tpl.split("/", -1); int lit = 0; for (String x : t) if (!x.startsWith("{")) lit++;
        routes.add(new Route(m, t, h, open, lit));
    }

    // ---------------------------------------------------------------- json helpers

    static JsonObject obj(Object... kv) { JsonObject o = new JsonObject(); for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], G.toJsonTree(kv[i + 1])); return o; }
    static String s(JsonObject o, String k) { JsonElement e = o == null ? null : o.get(k); return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString(); }
    static String opt(JsonObject o, String k) { String v = s(o, k); return v.isEmpty() ? null : v; }
    static boolean bool(JsonObject o, String k) { JsonElement e = o == null ? null : o.get(k); return e != null && e.isJsonPrimitive() && (e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : "true".equalsIgnoreCase(e.getAsString())); }
    static double num(JsonObject o, String k) { try { return Double.parseDouble(s(o, k).replace(',', '.')); } catch (NumberFormatException e) { return 0; } }
    static JsonObject o(JsonObject o, String k) { if (!(o.get(k) instanceof JsonObject)) o.add(k, new JsonObject()); return o.getAsJsonObject(k); }
    static JsonArray a(JsonObject o, String k) { if (!(o.get(k) instanceof JsonArray)) o.add(k, new JsonArray()); return o.getAsJsonArray(k); }
    static List<JsonObject> list(JsonArray a) { List<JsonObject> l = new ArrayList<>(); if (a != null) for (JsonElement e : a) if (e.isJsonObject()) l.add(e.getAsJsonObject()); return l; }
    static String first(JsonObject o, String... keys) { for (String k : keys) { String v = s(o, k); if (!v.isEmpty()) return v; } return ""; }

    JsonObject cfg() { return st.getAsJsonObject("config"); }
    int timer(String k) { return (int) num(o(cfg(), "timers"), k); }

    // ---------------------------------------------------------------- users and hierarchy

    List<JsonObject> users() { return list(st.getAsJsonArray("users")); }
    JsonObject user(String reg) { for (JsonObject u : users()) if (s(u, "registration").equalsIgnoreCase(reg)) return u; return null; }
    JsonObject mustUser(String reg) { JsonObject u = user(reg); if (u == null) throw nf("Matrícula não encontrada: " + reg); return u; }
    String role(JsonObject u) { return s(u, "roleNDS"); }
    boolean isTech(JsonObject u) { return role(u).startsWith("TECNICO"); }

    JsonObject delegate(JsonObject u) {
        if (u == null) return null;
        JsonObject d = obj("contact", s(u, "contact"), "name", s(u, "name"), "registration", s(u, "registration"), "role", role(u),
                "isTaken", opt(u, "takenBy") != null ? "true" : "false", "isDelegated", opt(u, "delegatedTo") != null, "active", true, "isTrainingAndAsoBlocked", bool(u, "trainingBlocked"));
        if (opt(u, "delegatedTo") != null) { JsonObject t = user(s(u, "delegatedTo")); if (t != null) d.add("delegatedTo", obj("name", s(t, "name"), "registration", s(t, "registration"), "contact", s(t, "contact"), "role", role(t))); }
        return d;
    }

    /** The supervisor who reviews this technician's requests now (individual or team delegation, manager take). */
    JsonObject reviewer(JsonObject tech) {
        JsonObject sup = user(opt(tech, "delegatedTo") != null ? s(tech, "delegatedTo") : s(tech, "supervisor"));
        for (int i = 0; sup != null && i < 3 && opt(sup, "delegatedTo") != null && !isTech(sup); i++) sup = user(s(sup, "delegatedTo"));
        if (sup != null && opt(sup, "takenBy") != null) sup = user(s(sup, "takenBy"));
        return sup;
    }

    List<JsonObject> techsOf(JsonObject me) {
        List<JsonObject> l = new ArrayList<>(); String reg = s(me, "registration");
        for (JsonObject u : users()) if (isTech(u)) {
            JsonObject sup = user(s(u, "supervisor"));
            boolean mine = reg.equals(s(u, "supervisor")) || reg.equals(s(u, "delegatedTo"))
                    || (sup != null && (reg.equals(s(sup, "delegatedTo")) || reg.equals(s(sup, "takenBy")) || reg.equals(s(sup, "manager"))))
                    || role(me).equals("ADMINISTRADOR");
            if (mine) l.add(u);
        }
        return l;
    }

    JsonObject fieldWorker(JsonObject t, JsonObject me) {
        JsonObject f = obj("registration", s(t, "registration"), "name", s(t, "name"), "isTaken", opt(user(s(t, "supervisor")), "takenBy") != null ? "true" : "false",
                "isInapto", bool(t, "inapto"), "isTrainingAndAsoBlocked", bool(t, "trainingBlocked"), "online", st.getAsJsonObject("sessions").entrySet().stream().anyMatch(e -> e.getValue().getAsString().equals(s(t, "registration"))),
                "isDelegatedToMe", me != null && s(me, "registration").equals(s(t, "delegatedTo")));
        f.add("supervisor", delegate(user(s(t, "supervisor"))));
        if (opt(t, "delegatedTo") != null) { JsonObject d = delegate(user(s(t, "delegatedTo"))); d.addProperty("isIndividualDelegation", true); f.add("delegatedTo", d); }
        return f;
    }

    JsonObject profile(JsonObject u, String token) {
        JsonObject h = obj("contact", s(u, "contact"), "name", s(u, "name"), "registration", s(u, "registration"), "isTaken", opt(u, "takenBy") != null ? "true" : "false");
        h.add("supervisor", delegate(user(s(u, "supervisor"))));
        h.add("manager", delegate(user(s(u, "manager"))));
        if (opt(u, "delegatedTo") != null) h.add("delegatedTo", delegate(user(s(u, "delegatedTo"))));
        JsonArray from = new JsonArray(), assoc = new JsonArray(), coord = new JsonArray();
        for (JsonObject o : users()) if (s(o, "delegatedTo").equals(s(u, "registration"))) from.add(delegate(o));
        if (!isTech(u)) { for (JsonObject t : techsOf(u)) assoc.add(fieldWorker(t, u)); for (JsonObject o : users()) if (s(o, "manager").equals(s(u, "registration")) && !isTech(o)) coord.add(delegate(o)); }
        h.add("delegatedFrom", from); h.add("associates", assoc); h.add("coordinators", coord);
        JsonObject p = obj("roleNDS", role(u), "showTutorial", bool(u, "showTutorial"), "showBreakAlert", false,
                "newVersion", false, "betaVersion", false, "uraAdmin", bool(u, "uraAdmin"), "isMultiSkill", bool(u, "isMultiSkill"), "accessToken", token);
        p.add("hierarchy", h);
        p.add("permissions", u.has("permissions") ? u.get("permissions") : cfg().get("allPermissions"));
        p.add("geoconfig", cfg().get("geoconfig"));
        p.add("mapsVersionConfig", cfg().get("geocoding"));
        p.add("baConfig", u.has("baConfig") ? u.get("baConfig") : cfg().get("baConfig"));
        if (u.has("sellerSetting")) p.add("sellerSetting", u.get("sellerSetting"));
        if (cfg().has("pendTechTupStructure")) p.add("pendTechTupStructure", cfg().get("pendTechTupStructure"));
        return p;
    }

    String mint(String reg) { String t = "tk-" + UUID.randomUUID(); st.getAsJsonObject("sessions").addProperty(t, s(user(reg), "registration")); return t; }

    void event(String to, String type, String titulo, String message, JsonObject extra) {
        if (to == null || to.isEmpty()) return;
        JsonObject m = obj("innerId", "EV" + (++seq), "type", type, "titulo", titulo, "message", message, "statusStep", "NEW", "sentDateTime", iso(now()), "needAnwser", false, "active", true, "sender", "stand-in");
        if (extra != null) for (Map.Entry<String, JsonElement> e : extra.entrySet()) m.add(e.getKey(), e.getValue());
        a(st.getAsJsonObject("events"), to).add(m);
    }

    // ---------------------------------------------------------------- BAs and plant

    List<JsonObject> bas() { return list(st.getAsJsonArray("bas")); }
    JsonObject baRec(String number) {
        for (JsonObject b : bas()) if (s(gen(b), "number").equals(number)) return b;
        throw nf("BA não encontrado: " + number);
    }
    static JsonObject det(JsonObject rec) { return rec.getAsJsonObject("details"); }
    static JsonObject gen(JsonObject rec) { return det(rec).getAsJsonObject("general"); }
    static JsonObject plant(JsonObject rec) { return o(rec, "plant"); }
    boolean open(JsonObject rec) { return !bool(rec, "closed") && !bool(rec, "suspended"); }
    JsonObject myBa(Req r, String number) {
        JsonObject b = baRec(number);
        if (!s(b, "tech").equals(r.reg) && isTech(r.u)) throw deny("BA " + number + " não pertence ao técnico " + r.reg);
        return b;
    }

    /** Line parameters of a BA with the out-of-range ones named in invalidParams. */
    JsonObject line(JsonObject rec) {
        JsonObject l = o(plant(rec), "line").deepCopy(), th = o(cfg(), "thresholds");
        double hired = num(plant(rec), "hiredSpeed");
        l.addProperty("hiredSpeed", s(plant(rec), "hiredSpeed"));
        JsonArray bad = new JsonArray();
        if (num(l, "SNRDownstream") < num(th, "snrMin")) bad.add("SNRDownstream");
        if (num(l, "SNRUpstream") < num(th, "snrMin")) bad.add("SNRUpstream");
        if (num(l, "atenuationDownstream") > num(th, "attMax")) bad.add("atenuationDownstream");
        if (num(l, "downstreamRate") < hired * 1000 * num(th, "rateRatio")) bad.add("downstreamRate");
        l.addProperty("DSRateStatus", bad.contains(new JsonPrimitive("downstreamRate")) ? "NOK" : "OK");
        l.addProperty("translatedSpeed", (int) (num(l, "downstreamRate") / 1000) + " Mbps");
        l.add("invalidParams", bad);
        return l;
    }
    boolean lineOk(JsonObject rec) { return line(rec).getAsJsonArray("invalidParams").size() == 0; }

    // ---------------------------------------------------------------- jobs

    JsonObject job(String kind, String key) { JsonElement j = st.getAsJsonObject("jobs").get(kind + "|" + key); return j == null ? null : j.getAsJsonObject(); }
    JsonObject startJob(String kind, String key, int eta, JsonObject input) {
        JsonObject old = job(kind, key);
        JsonObject j = obj("kind", kind, "key", key, "start", now(), "eta", eta, "attempts", old == null ? 1 : (int) num(old, "attempts") + 1, "step", "run");
        if (input != null) j.add("input", input);
        if (old != null && old.has("data")) j.add("data", old.get("data"));
        st.getAsJsonObject("jobs").add(kind + "|" + key, j);
        return j;
    }
    int left(JsonObject j) { return j == null ? 0 : (int) Math.max(0, num(j, "start") + num(j, "eta") - now()); }
    boolean running(JsonObject j) { return j != null && left(j) > 0; }
    int attempts(JsonObject j) { return j == null ? 0 : (int) num(j, "attempts"); }

    // ---------------------------------------------------------------- PA requests

    List<JsonObject> pas() { return list(st.getAsJsonArray("pas")); }
    JsonObject pa(String id) { for (JsonObject p : pas()) if (s(p, "_id").equals(id)) return p; throw new Err(404, 510, "Solicitação não encontrada: " + id); }
    void act(JsonObject pa, String a) { o(pa, "actions").add(a, obj("datetime", iso(now()), "status", true)); }
    boolean pending(JsonObject pa) { return s(pa, "status").equals("WAITINGFORAPPROVAL"); }

    JsonObject createPa(Req r, JsonObject b, String status) {
        String ba = first(b, "number", "baNumber");
        JsonObject rec = ba.isEmpty() ? null : baRec(ba);
        JsonObject rv = reviewer(r.u);
        String id = "PA" + (++seq);
        JsonObject pa = obj("_id", id, "ba", ba, "type", first(b, "type"), "source", first(b, "source"), "clickCode", s(b, "clickCode"), "tech", r.reg,
                "reviewer", rv == null ? "" : s(rv, "registration"), "status", status, "attempts", 1, "phoneIdx", 0, "datecreated", iso(now()), "created", now(),
                "parentId", s(b, "parentId"), "techDescription", s(b, "techDescription"), "origin", first(b, "origin"));
        pa.add("fields", b.has("fields") ? b.get("fields") : new JsonArray());
        if (b.has("veloxConsult")) pa.add("veloxConsult", b.get("veloxConsult"));
        else if (rec != null) pa.add("veloxConsult", line(rec));
        JsonArray ids = new JsonArray();
        List<JsonObject> photos = new ArrayList<>(list(b.getAsJsonArray("photos")));
        if (b.get("photo") instanceof JsonObject ph) photos.add(0, ph);
        for (JsonObject ph : photos) ids.add(storePhoto(ph));
        pa.add("photoIdArray", ids);
        pa.addProperty("photoId", ids.size() > 0 ? ids.get(0).getAsString() : "");
        act(pa, "sent");
        st.getAsJsonArray("pas").add(pa);
        if (status.equals("WAITINGFORAPPROVAL") && rv != null)
            event(s(rv, "registration"), "PA", "Nova solicitação", "Solicitação " + s(pa, "type") + " do técnico " + s(r.u, "name") + " no BA " + ba, obj("baNumber", List.of(ba), "techName", s(r.u, "name"), "payload", List.of(obj("key", "type", "value", s(pa, "type"))), "fields", pa.get("fields")));
        if (rec != null) det(rec).add("pa", obj("_id", id, "number", ba, "clickCode", s(pa, "clickCode"), "statusRequest", status, "type", s(pa, "type"), "fields", pa.get("fields")));
        return pa;
    }

    JsonObject register(JsonObject pa) {
        JsonObject r = obj("register_id", s(pa, "_id"));
        JsonObject rec = s(pa, "ba").isEmpty() ? null : baRec(s(pa, "ba"));
        JsonObject insp = rec == null ? null : det(rec).getAsJsonObject("inspection");
        if (insp != null) for (String k : new String[]{"nextPendencyItem", "nextPendencyMotive", "nextPendencySource"}) r.addProperty(k, s(insp, k));
        return r;
    }

    List<String> phones(JsonObject rec) {
        LinkedHashSet<String> l = new LinkedHashSet<>(); JsonObject c = det(rec).getAsJsonObject("clientInfo");
        for (String k : new String[]{"phone1", "phone2", "phone3"}) if (!s(c, k).isEmpty()) l.add(s(c, k));
        for (JsonElement e : a(c, "parsedContactPhones")) l.add(e.getAsString());
        return new ArrayList<>(l);
    }

    /** Voicer calls run on state: after the timer the outcome seeded for the current phone applies; the phone the request names comes first. */
    void progress(JsonObject pa) {
        if (!s(pa, "status").equals("WAITINGFORCONTACT") || now() < num(pa, "callStart") + timer("voicer")) return;
        if (sellerCall(pa) && !s(pa, "ba").isEmpty()) { String out = first(o(cfg(), "phones"), s(o(o(baRec(s(pa, "ba")), "sale"), "seller"), "psr")); pa.addProperty("status", out.isEmpty() ? "APPROVED" : out); act(pa, "closed"); return; }
        List<String> ph = s(pa, "ba").isEmpty() ? List.of(first(pa, "phone")) : phones(baRec(s(pa, "ba")));
        for (JsonObject f : list(a(pa, "fields"))) if (s(f, "keyCRM").equals("TEL") && !s(f, "value").isEmpty()) { ph = new ArrayList<>(ph); ph.remove(s(f, "value")); ph.add(0, s(f, "value")); }
        int i = (int) num(pa, "phoneIdx");
        if (i >= ph.size()) { pa.addProperty("status", "NOMORENUMBERSTOCALL"); return; }
        String out = first(o(cfg(), "phones"), ph.get(i));
        pa.addProperty("status", out.isEmpty() ? "NOANSWER" : out);
        pa.addProperty("calledPhone", ph.get(i));
        if (s(pa, "type").equals("VOICER") && s(pa, "source").isEmpty() && out.equals("APPROVED")) pa.addProperty("status", "URATESTSUCCESSFUL");
        act(pa, "closed");
    }

    /** A voicer request carrying the CONTACTTHESELLER field: the platform calls the BA's seller (outcome seeded under the seller's psr). */
    boolean sellerCall(JsonObject pa) {
        for (JsonElement e : a(pa, "fields")) if (e.isJsonObject() && s(e.getAsJsonObject(), "key").equals("CONTACTTHESELLER")) return true;
        return false;
    }

    JsonObject paStatus(JsonObject pa) {
        progress(pa);
        JsonObject acts = o(pa, "actions"), r = obj("ba", s(pa, "ba"), "status", s(pa, "status"), "type", s(pa, "type"), "source", s(pa, "source"),
                "attempts", (int) num(pa, "attempts"), "superDescription", s(pa, "superDescription"), "reason", s(pa, "superReason"),
                "statusDescription", s(pa, "statusDescription"), "canCancel", pending(pa) || s(pa, "status").equals("WAITINGFORCONTACT"),
                "isPendingOfWaiting", false, "isContactSeller", s(pa, "status").equals("CONTACTTHESELLER") || sellerCall(pa), "byPassError", false, "canRetryCallGroup2", true);
        for (String k : new String[]{"sent", "received", "read", "closed"}) if (!acts.has(k)) acts.add(k, obj("datetime", s(pa, "datecreated"), "status", false));
        r.add("actions", acts);
        r.add("fields", pa.get("fields"));
        int left = (int) Math.max(0, num(pa, "callStart") + timer("voicer") - now());
        r.addProperty("timeRemaining", pending(pa) ? (int) Math.max(0, num(pa, "created") + timer("paDeadline") - now()) : left);
        r.addProperty("secondsUntilCallAttemptExpires", left);
        if (!s(pa, "ba").isEmpty()) {
            JsonObject rec = baRec(s(pa, "ba")); JsonObject sale = o(rec, "sale");
            r.addProperty("sellerName", s(o(sale, "seller"), "nome")); r.addProperty("sellerPsr", s(o(sale, "seller"), "psr"));
            r.addProperty("isVoicerNoContacts", phones(rec).isEmpty());
        }
        r.add("clientResponse", pa.has("clientResponse") ? pa.get("clientResponse") : new JsonObject());
        return r;
    }

    JsonObject baRequest(JsonObject pa) {
        JsonObject t = user(s(pa, "tech"));
        JsonObject r = obj("_id", s(pa, "_id"), "type", s(pa, "type"), "datecreated", s(pa, "datecreated"), "photoId", s(pa, "photoId"),
                "technician", obj("techName", s(t, "name"), "techPhone", s(t, "contact"), "techReg", s(t, "registration")));
        r.add("photoIdArray", pa.get("photoIdArray")); r.add("fields", pa.get("fields"));
        if (pa.has("veloxConsult")) r.add("veloxConsult", pa.get("veloxConsult"));
        if (!s(pa, "ba").isEmpty()) r.add("ba", det(baRec(s(pa, "ba"))));
        else r.add("ba", obj("general", obj("number", "", "activity", "Teste URA " + s(pa, "clickCode"))));
        return r;
    }

    String storePhoto(JsonObject ph) {
        String id = "PH" + (++seq);
        st.getAsJsonObject("photos").add(id, obj("name", s(ph, "name"), "data", s(ph, "encodedPhoto")));
        return id;
    }

    // ---------------------------------------------------------------- checklists

    /** Answers chosen in a submitted checklist (by selectedAnswerId(s) or selectedAnswer(s) value), with their question. */
    static List<JsonObject[]> chosen(JsonElement checklist) {
        List<JsonObject[]> out = new ArrayList<>();
        JsonArray secs = checklist instanceof JsonObject c ? c.getAsJsonArray("checklist") : checklist instanceof JsonArray ar ? ar : null;
        for (JsonObject sec : list(secs)) for (JsonObject q : list(sec.getAsJsonArray("questions"))) walk(q, out);
        return out;
    }
    static void walk(JsonObject q, List<JsonObject[]> out) {
        Set<String> sel = new HashSet<>();
        for (String k : new String[]{"selectedAnswerId", "selectedAnswer"}) if (!s(q, k).isEmpty()) sel.add(s(q, k));
        for (String k : new String[]{"selectedAnswersIds", "selectedAnswers"}) if (q.get(k) instanceof JsonArray ar) for (JsonElement e : ar) sel.add(e.isJsonPrimitive() ? e.getAsString() : s(e.getAsJsonObject(), "_id"));
        for (JsonObject an : list(q.getAsJsonArray("answers"))) if (sel.contains(s(an, "_id")) || sel.contains(s(an, "value"))) {
            out.add(new JsonObject[]{q, an});
            for (JsonObject sq : list(an.getAsJsonArray("subQuestions"))) walk(sq, out);
        }
    }
    static JsonObject faq(JsonObject[] qa) { return obj("question", s(qa[0], "title"), "answer", s(qa[1], "value")); }
    static int rank(String v, String... order) { int i = Arrays.asList(order).indexOf(v); return i; }

    JsonObject apr(JsonObject rec) {
        JsonObject ap = o(rec, "apr");
        JsonObject r = obj("baNumber", s(gen(rec), "number"), "registration", s(rec, "tech"), "status", ap.has("status") ? (int) num(ap, "status") : 1,
                "typeOfRisk", s(ap, "typeOfRisk"), "riskPA", s(ap, "riskPA"), "pendencySource", s(ap, "pendencySource"), "pendencyMotive", s(ap, "pendencyMotive"), "pendencyItem", s(ap, "pendencyItem"));
        r.add("checklist", ap.has("answers") ? ap.getAsJsonObject("answers").get("checklist") : st.getAsJsonObject("checklists").get("apr"));
        if (num(ap, "status") == 2) for (JsonObject p : pas()) if (s(p, "ba").equals(s(gen(rec), "number")) && s(p, "source").equals("APR") && s(p, "status").equals("APPROVED")) { ap.addProperty("status", 5); r.addProperty("status", 5); }
        return r;
    }

    // ---------------------------------------------------------------- sign-in

    /** Base64 of the XOR-encoded JSON, as LoginPresenter.handleLoginIntent decodes it; padded so no path segment comes out empty. */
    static String payload(String json) {
        for (int pad = 0; ; pad++) {
            String t = " ".repeat(pad) + json;
            StringBuilder x = new StringBuilder();
            for (int i = 0; i < t.length(); i++) x.append((char) (t.charAt(i) ^ XOR_KEY.charAt(i % XOR_KEY.length())));
            String b = Base64.getEncoder().encodeToString(x.toString().getBytes(StandardCharsets.UTF_8));
            if (!b.startsWith("/") && !b.endsWith("/") && !b.contains("//")) return b;
        }
    }
    static Raw redirect(String result, String json) { return new Raw(302, "text/plain", new byte[0], "codigital://auth/" + result + "/" + payload(json)); }
    static Raw page(String title, String body) { return new Raw(200, "text/html; charset=utf-8", ("<!doctype html><html><head><meta charset=utf-8><title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8), null); }

    static int cmpVersion(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }
    static int parse(String s) { try { return Integer.parseInt(s.replaceAll("\\D", "")); } catch (NumberFormatException e) { return 0; } }

    Object signIn(Req r) {
        String login = r.q("user"), version = r.q("version") == null ? "" : r.q("version");
        if (login == null || login.isEmpty())
            return page("Codigital - Entrar", "<form method=get action=auth><input type=hidden name=version value=\"" + version + "\">Matrícula: <input name=user> <button>Entrar</button></form>");
        JsonObject u = user(login.trim());
        if (u == null) return redirect("USER_NOT_FOUND", G.toJson("Usuário " + login + " não encontrado."));
        if (bool(u, "blocked")) return redirect("USER_NOT_ALLOW", G.toJson("Usuário sem permissão de acesso."));
        if (bool(u, "inapto")) return redirect("HEALTH_ERROR", G.toJson("Técnico inapto pelo checklist de saúde."));
        if (bool(u, "trainingBlocked")) return redirect("TRAINING_AND_ASO_ERROR", G.toJson("Treinamento ou ASO vencido."));
        try { Enum.valueOf(Roles.class, role(u)); } catch (IllegalArgumentException e) { return redirect("ROLE_ERROR", G.toJson("Perfil não permitido: " + role(u))); }
        if (!version.isEmpty() && cmpVersion(version, s(cfg(), "minVersion")) < 0) return redirect("REQUIRED_UPDATE", G.toJson("Versão " + version + " não é mais suportada."));
        JsonObject p = profile(u, mint(s(u, "registration")));
        if (!version.isEmpty() && cmpVersion(version, s(cfg(), "latestVersion")) < 0) p.addProperty("newVersion", true);
        return redirect("USER_AUTHORIZED", G.toJson(p));
    }
    enum Roles { SUPERVISOR, TECNICO, GERENTE, ADMINISTRADOR, SELLER, LIDEROI, TECNICO_VADA, SUPERVISOR_VADA, GERENTE_VADA, TECNICO_SST, TECNICO_SST_OI, TECNICO_SST_VTAL }

    /** Runs another route's handler in-process (same state, same caller). */
    Object routesCall(String m, String path, Req r, JsonObject body) throws Exception {
        Req c = new Req(); c.m = m; c.base = r.base; c.token = r.token; c.reg = r.reg; c.u = r.u; c.body = body;
        for (Route rt : routes) if (rt.m.equals(m) && String.join("/", rt.t).equals(path)) return rt.h.on(c);
        throw nf(path);
    }

    // ---------------------------------------------------------------- routes

    void routes() {
        Routes.session(this);
        Routes.ba(this);
        Routes.pa(this);
        Routes.team(this);
        Tests.all(this);
        Routes.misc(this);
    }
}
