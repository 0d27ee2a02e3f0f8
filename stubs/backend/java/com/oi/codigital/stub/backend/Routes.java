/*
 * Registers the backend's HTTP handlers on a BackendStub; each reads and changes the shared JSON
 * state in x.st and x.cfg(), and the geocoding routes answer in the shape of a public map
 * geocoding service.
 */
package com.oi.codigital.stub.backend;

import com.google.gson.*;

import java.nio.charset.StandardCharsets;
import java.util.*;

import static com.oi.codigital.stub.backend.BackendStub.*;

/** Backend stand-in routes: session, BA, PA, team, notifications, chat, checklists, sales, docs and the non-API hosts. */
final class Routes {
    private Routes() {}

    static void session(BackendStub x) {
        x.open("GET", "auth", x::signIn);
        x.open("GET", "nidp/saml2/slo/app/logout", r -> { if (r.q("token") != null) x.st.getAsJsonObject("sessions").remove(r.q("token")); return page("Sessão encerrada", "<p>Você saiu do Codigital.</p>"); });
        x.on("POST", "auth/logout", r -> { x.st.getAsJsonObject("sessions").remove(r.token); return r.base + "nidp/saml2/slo/app/logout"; });
        x.on("POST", "authextradata", r -> { r.u.add("extraData", r.b()); return null; });
        x.on("GET", "mapsVersionConfig", r -> x.cfg().get("geocoding"));
        x.open("GET", "download/apk", r -> new Raw(200, "application/vnd.android.package-archive",
                ("codigital " + (bool(r.b(), "beta") || "true".equals(r.q("beta")) ? s(x.cfg(), "betaVersion") : s(x.cfg(), "latestVersion"))).getBytes(StandardCharsets.UTF_8), null));
        x.on("POST", "admin", r -> {
            if (!x.role(r.u).equals("ADMINISTRADOR")) throw deny("Somente administradores.");
            JsonObject t = x.mustUser(r.b("matricula"));
            String tok = x.mint(s(t, "registration"));
            x.st.getAsJsonObject("sessions").add("actingBy:" + tok, new JsonPrimitive(r.reg));
            return x.profile(t, tok);
        });
        x.on("GET", "admin/changeparameter", r -> x.cfg().get("bypassUra"));
        x.on("POST", "admin/changeparameter", r -> {
            JsonObject c = o(x.cfg(), "bypassUra");
            if (r.b("nameConfig").isEmpty() || r.b("nameConfig").equals(s(c, "bypassKey"))) c.addProperty("bypassURAEnabled", bool(r.b(), "statusConfig") || r.b("statusConfig").equals("1"));
            else throw bad("Parâmetro desconhecido: " + r.b("nameConfig"));
            return c;
        });
        x.on("GET", "admin/campaign-codes", r -> obj("campaignCodes", x.cfg().get("campaignCodes")));
        x.on("POST", "admin/test", r -> {
            JsonObject camp = null;
            for (JsonObject c : list(x.cfg().getAsJsonArray("campaignCodes"))) if (s(c, "campaignCode").equals(r.b("campaignCode"))) camp = c;
            if (camp == null) throw bad("Código de campanha inválido.");
            JsonObject pa = x.createPa(r, obj("type", "VOICER", "source", "", "clickCode", s(camp, "campaignCode")), "WAITINGFORCONTACT");
            pa.addProperty("phone", s(camp, "field")); pa.addProperty("callStart", x.now());
            return obj("register_id", s(pa, "_id"));
        });
        x.on("GET", "admin/monitor", r -> {
            int sess = 0; for (String k : x.st.getAsJsonObject("sessions").keySet()) if (!k.startsWith("actingBy:")) sess++;
            int open = 0, pend = 0; for (JsonObject b : x.bas()) if (x.open(b)) open++; for (JsonObject p : x.pas()) if (x.pending(p)) pend++;
            JsonArray items = new JsonArray();
            items.add(obj("key", "Sessões ativas", "value", "" + sess)); items.add(obj("key", "BAs abertos", "value", "" + open));
            items.add(obj("key", "Solicitações pendentes", "value", "" + pend)); items.add(obj("key", "Solicitações no total", "value", "" + x.pas().size()));
            items.add(obj("key", "Bypass URA", "value", bool(x.cfg().getAsJsonObject("bypassUra"), "bypassURAEnabled") ? "Ativo" : "Inativo"));
            return obj("monitorAdmin", obj("items", items));
        });
        x.open("POST", "stub/advance", r -> { x.advance(Long.parseLong(r.q("s"))); return obj("now", iso(x.now())); });
        x.open("POST", "stub/reset", r -> { x.reset(); return null; });
        x.on("POST", "error/front", r -> { a(x.st.getAsJsonObject("log"), "front").add(r.body); return null; });
        x.on("POST", "audit/geo", r -> { a(x.st.getAsJsonObject("log"), "geo").add(r.body); return null; });
    }

    static void ba(BackendStub x) {
        H current = r -> {
            String n = r.b("number");
            JsonArray l = new JsonArray();
            for (JsonObject b : x.bas()) if (s(b, "tech").equals(r.reg) && x.open(b) && (n.isEmpty() || s(gen(b), "number").equals(n))) l.add(det(b));
            if (!n.isEmpty() && l.size() == 0) throw nf("BA " + n + " não encontrado para o técnico.");
            JsonObject res = obj("matricula", r.reg, "checklistAnswered", obj("healthCheck", bool(r.u, "healthCheck"), "equipmentCheck", bool(r.u, "equipmentCheck")));
            res.add("ba", l);
            return res;
        };
        x.on("POST", "ba/current", current);
        x.on("POST", "ba/facility/info", r -> det(x.myBa(r, r.b("number"))));
        x.on("POST", "ba/facility", r -> {
            JsonObject b = r.b(), rec = x.myBa(r, s(b, "number")), ni = o(det(rec), "networkInfo"), pairs = o(o(x.st, "inventory"), "pairs");
            String cable = s(b, "cable").isEmpty() ? s(ni, "cable") : s(b, "cable"), box = s(b, "box").isEmpty() ? s(ni, "box") : s(b, "box");
            JsonObject prim = pairs.getAsJsonObject(cable), sec = pairs.getAsJsonObject(cable + "|" + box);
            boolean force = bool(b, "forcaAtualizacao");
            JsonArray res = new JsonArray();
            if (!s(b, "cable").isEmpty()) res.add(obj("name", "CB", "status", prim != null ? "OK" : "NOK", "message", prim != null ? "Cabo válido" : "Cabo " + cable + " não existe"));
            if (!s(b, "box").isEmpty()) res.add(obj("name", "CX", "status", sec != null ? "OK" : "NOK", "message", sec != null ? "Caixa válida" : "Caixa " + box + " não existe no cabo " + cable));
            String[][] pp = {{"PP", "primaryPair"}, {"PS", "secondaryPair"}};
            boolean ok = prim != null && sec != null;
            for (String[] p : pp) {
                JsonObject inv = p[0].equals("PP") ? prim : sec; String v = s(b, p[1]);
                if (v.isEmpty()) continue;
                String stt = inv == null ? "" : s(inv, v);
                boolean same = v.equals(s(ni, p[1]));
                boolean good = same || stt.equals("AVAILABLE") || (force && stt.equals("OCCUPIED"));
                ok &= good;
                res.add(obj("name", p[0], "status", good ? "OK" : "NOK", "message", good ? "Par " + v + " atualizado" : stt.isEmpty() ? "Par " + v + " inexistente" : stt.equals("OCCUPIED") ? " Par ocupado " : "Par " + v + " indisponível (" + stt + ")"));
            }
            if (ok) for (String[] p : pp) {
                JsonObject inv = p[0].equals("PP") ? prim : sec; String v = s(b, p[1]);
                if (v.isEmpty() || v.equals(s(ni, p[1]))) continue;
                inv.addProperty(v, "OCCUPIED"); ni.addProperty(p[1], v);
            }
            if (ok) { ni.addProperty("cable", cable); ni.addProperty("box", box); }
            return obj("updateFacility", res);
        });
        x.on("POST", "ba/check/permission", r -> {
            JsonObject rec = x.baRec(r.b("number"));
            boolean openPa = false; for (JsonObject p : x.pas()) if (s(p, "ba").equals(r.b("number")) && (x.pending(p) || s(p, "status").equals("WAITINGFORCONTACT"))) openPa = true;
            return obj("allowed", s(rec, "tech").equals(r.reg) && x.open(rec) && !openPa);
        });
        x.on("GET", "ba/rain/status/{ba}", r -> obj("number", r.p("ba"), "statusRain", bool(plant(x.baRec(r.p("ba"))), "raining")));
        x.on("POST", "newFtth/shouldContactSup", r -> {
            JsonObject rec = x.baRec(r.b("baNumber")); int n = a(gen(rec), "repairHistory").size();
            boolean need = n >= (int) num(o(x.cfg(), "thresholds"), "relapseSup");
            return obj("needSup", need, "relapseCount", n, "message", need ? "BA reincidente (" + n + " reparos): contate o supervisor." : "");
        });
        x.on("GET", "dbmub/{ba}", r -> {
            JsonObject rec = x.baRec(r.p("ba")), g = gen(rec);
            JsonArray loc = new JsonArray(); if (!s(g, "latitude").isEmpty()) loc.add(obj("lat", num(g, "latitude"), "lng", num(g, "longitude")));
            return obj("address", s(det(rec).getAsJsonObject("clientInfo"), "address"), "locations", loc);
        });
        H mem = r -> { JsonObject m = o(o(det(x.baRec(r.p("ba"))), "configs"), "memInfo"); m.addProperty("baNumber", r.p("ba")); return m; };
        x.on("GET", "v2/memInfo/getMemInfo/{ba}", r -> { JsonObject m = ((JsonObject) mem.on(r)).deepCopy(); m.remove("photo"); return m; });
        x.on("GET", "v2/memInfo/getPhoto/{ba}/{origin}", mem);
        x.on("POST", "v2/memInfo/auditMap/{ba}", r -> { JsonObject m = (JsonObject) mem.on(r); m.addProperty("hasSeenPhoto", true); return m; });
        x.on("GET", "v2/pap/{ba}/{origin}/{isFromMap}", r -> o(o(det(x.baRec(r.p("ba"))), "configs"), "papInfos"));
        x.on("POST", "v2/pap/auditPhoto/{ba}/{origin}/{successful}", r -> {
            JsonObject p = o(o(det(x.baRec(r.p("ba"))), "configs"), "papInfos");
            p.addProperty("isPhotoVisualized", "true".equals(r.p("successful"))); a(p, "audit").add(r.body); return p;
        });
        x.on("GET", "evidence/{ba}/{origin}", r -> a(x.myBa(r, r.p("ba")), "evidences"));
        x.on("POST", "multipart/evidence/photo/{ba}/{origin}", r -> {
            JsonArray ev = a(x.myBa(r, r.p("ba")), "evidences"); String name = r.b("name"), id = x.storePhoto(r.b());
            JsonObject hit = null; for (JsonObject e : list(ev)) if (s(e, "name").equals(name)) hit = e;
            if (hit == null) { hit = obj("name", name); ev.add(hit); }
            hit.addProperty("idPhoto", id); hit.addProperty("exists", true);
            return ev;
        });
        x.on("POST", "evidence/{ba}/{origin}", r -> {
            JsonArray ev = a(x.myBa(r, r.p("ba")), "evidences"); String id = r.b("name");
            for (JsonObject e : list(ev)) if (s(e, "idPhoto").equals(id) || s(e, "name").equals(id)) { x.st.getAsJsonObject("photos").remove(s(e, "idPhoto")); e.addProperty("idPhoto", ""); e.addProperty("exists", false); }
            return ev;
        });
        x.on("GET", "pendencyItemValidation/{ba}/{origin}/cliente/{reason}", r -> {
            int n = 0; for (JsonObject p : x.pas()) if (s(p, "ba").equals(r.p("ba")) && s(p, "type").equals("CLIENT") && !s(p, "status").equals("CANCELLED")) n++;
            int lim = (int) num(r.u.has("baConfig") ? r.u.getAsJsonObject("baConfig") : x.cfg().getAsJsonObject("baConfig"), "clientPendencyLimit");
            if (n >= lim) throw bad("Limite de " + lim + " pendências de cliente atingido para o BA " + r.p("ba") + ".");
            return obj("allowed", true, "reason", r.p("reason"), "used", n, "limit", lim);
        });
        x.on("POST", "vada/changeActivityStatus", r -> {
            JsonObject g = gen(x.myBa(r, r.b("baNumber"))); String stt = r.b("status");
            List<String> flow = new ArrayList<>(); for (JsonElement e : x.cfg().getAsJsonArray("vadaFlow")) flow.add(e.getAsString());
            int i = flow.indexOf(stt);
            String next;
            if (stt.equalsIgnoreCase("Em Pausa")) { g.addProperty("pausedAt", s(g, "status")); next = s(g, "status"); }
            else if (i < 0) throw bad("Status inválido: " + stt);
            else next = i + 1 < flow.size() ? flow.get(i + 1) : stt;
            g.addProperty("status", stt); g.addProperty("nextStatus", next);
            a(x.baRec(r.b("baNumber")), "statusLog").add(r.body);
            return obj("status", stt, "nextStatus", next);
        });
        x.on("POST", "vada/getActionInfo", r -> vada(x, x.myBa(r, r.b("baNumber"))));
        x.on("POST", "vada/saveActionInfo", r -> {
            JsonObject rec = x.myBa(r, r.b("baNumber")), v = o(rec, "vada"), data = r.b().get("data") instanceof JsonObject d ? d : new JsonObject();
            String origin = r.b("origin").isEmpty() ? "data" : r.b("origin");
            for (Map.Entry<String, JsonElement> e : data.entrySet()) {
                if (e.getValue().isJsonObject()) { JsonObject sec = o(v, e.getKey()); for (Map.Entry<String, JsonElement> f : e.getValue().getAsJsonObject().entrySet()) sec.add(f.getKey(), f.getValue()); }
                else o(v, origin).add(e.getKey(), e.getValue());
            }
            // The last step of a closing or tramit sends final=true: the systemic closing starts and ends after the closing timer.
            if ((origin.equals("close") || origin.equals("tramit")) && s(data, "final").equals("true")) {
                JsonObject sec = o(v, origin); sec.addProperty("status", 1); sec.addProperty("nAttempts", (int) num(sec, "nAttempts") + 1);
                x.startJob("closing", s(gen(rec), "number"), x.timer("closing"), obj("origin", origin));
                gen(rec).addProperty("status", "Aguardando Encerramento Sistêmico");
            }
            o(v, "timers").addProperty("closingIntegrationTimer", x.timer("closing"));
            return v;
        });
        x.on("GET", "vada/getMaterialsAndEquipVadaModels/{ba}", r -> x.cfg().get("vadaModels"));
        x.on("GET", "vada/getIntegrationResult/{ba}/{origin}", r -> vada(x, x.myBa(r, r.p("ba"))));
        x.on("POST", "guidedservice/audit", r -> { a(x.baRec(r.b("baNumber")), "guidedAudit").add(r.body); return obj("baNumber", r.b("baNumber"), "fragment", r.b("fragment")); });
        x.on("PUT", "guidedservice", r -> { JsonObject rec = x.baRec(r.b("baNumber")); rec.addProperty("guidedOrigin", r.b("origin")); return obj("baNumber", r.b("baNumber"), "origin", r.b("origin")); });
        x.on("GET", "pa/ba/modemPort/{model}", r -> {
            String p = s(o(x.cfg(), "modemPorts"), r.p("model"));
            if (p.isEmpty()) throw nf("Modelo de modem sem porta cadastrada: " + r.p("model"));
            return obj("modemPort", p);
        });
    }

    /** The VADA record of a BA; a systemic closing whose timer ran out is done (status 2). */
    static JsonObject vada(BackendStub x, JsonObject rec) {
        JsonObject v = o(rec, "vada"), j = x.job("closing", s(gen(rec), "number"));
        if (j != null && !x.running(j) && num(o(v, s(o(j, "input"), "origin")), "status") == 1) {
            String origin = s(o(j, "input"), "origin");
            o(v, origin).addProperty("status", 2);
            rec.addProperty("closed", true); gen(rec).addProperty("status", origin.equals("close") ? "Concluída" : "Tramitada");
        }
        return v;
    }

    static void pa(BackendStub x) {
        H create = r -> {
            JsonObject b = r.b();
            boolean bypass = bool(b, "bypass") && bool(o(x.cfg(), "bypassUra"), "bypassURAEnabled");
            String type = s(b, "type");
            String stt = bypass ? "BYPASSUSED" : type.equals("VOICER") ? "WAITINGFORCONTACT" : "WAITINGFORAPPROVAL";
            JsonObject pa = x.createPa(r, b, stt);
            if (stt.equals("WAITINGFORCONTACT")) pa.addProperty("callStart", x.now());
            return x.register(pa);
        };
        x.on("POST", "pa/request", create);
        x.on("POST", "multipart/paMultiPhoto", create);
        x.on("POST", "multipart/supervisorAuthorization", create);
        x.on("POST", "pa/request/pre/approved", r -> {
            JsonObject b = r.b(), parent = s(b, "parentId").isEmpty() ? null : x.pa(s(b, "parentId"));
            boolean ok = parent != null && Set.of("APPROVED", "BYPASSUSED", "URATESTSUCCESSFUL").contains(s(parent, "status"));
            JsonObject pa = x.createPa(r, b, ok ? "APPROVED" : "WAITINGFORAPPROVAL");
            if (ok) { x.act(pa, "closed"); pa.addProperty("superDescription", "Pré-aprovada pela solicitação " + s(parent, "_id")); }
            return x.register(pa);
        });
        x.on("POST", "call/restart", r -> {
            JsonObject pa = x.pa(first(r.b(), "registerId", "register_id"));
            x.progress(pa);
            pa.addProperty("attempts", (int) num(pa, "attempts") + 1);
            if ((int) num(pa, "attempts") > (int) num(o(x.cfg(), "thresholds"), "recallLimit")) throw new Err(400, 4001, "Limite de novas ligações atingido.");
            if (!r.b("type").equals("RECALL")) pa.addProperty("phoneIdx", (int) num(pa, "phoneIdx") + 1);
            pa.addProperty("status", "WAITINGFORCONTACT"); pa.addProperty("callStart", x.now()); o(pa, "actions").remove("closed");
            return x.register(pa);
        });
        x.on("POST", "call/v2/cancel", r -> {
            JsonObject pa = x.pa(r.b("paId"));
            boolean can = x.pending(pa) || s(pa, "status").equals("WAITINGFORCONTACT");
            if (can) { pa.addProperty("status", "CANCELLED"); x.act(pa, "closed"); }
            JsonObject st = x.paStatus(pa); st.addProperty("canCancel", can); return st;
        });
        x.on("POST", "pa/request/numbers", r -> {
            JsonArray l = new JsonArray(); JsonObject wa = o(x.cfg(), "whatsapp");
            for (String p : x.phones(x.baRec(r.b("baNumber"))))
                l.add(obj("phoneNumber", p, "origin", "CRM", "hasWhatsapp", bool(wa, p), "maskedPhoneNumber", p.length() > 4 ? "*".repeat(p.length() - 4) + p.substring(p.length() - 4) : p));
            return obj("numbers", l);
        });
        x.on("POST", "pa/notice", r -> {
            JsonObject pa = x.pa(r.b("register_id"));
            if (bool(r.b(), "fl_localFechado_semResposta")) { pa.addProperty("status", "HOUSECLOSEDSTATUS"); x.act(pa, "closed"); }
            a(pa, "notices").add(r.body); return null;
        });
        x.on("POST", "notice", r -> { a(r.b("baNumber").isEmpty() ? r.u : x.baRec(r.b("baNumber")), "notices").add(r.body); return null; });
        x.on("GET", "pa/status/{id}", r -> x.paStatus(x.pa(r.p("id"))));
        x.on("POST", "pa/suspend", r -> {
            JsonObject pa = x.pa(r.b("register_id"));
            if (!Set.of("APPROVED", "BYPASSUSED", "APPROVEDSELLER").contains(s(pa, "status"))) throw bad("Solicitação não aprovada: " + s(pa, "status"));
            JsonObject rec = x.baRec(s(pa, "ba")); rec.addProperty("suspended", true); gen(rec).addProperty("status", "Suspenso");
            return obj("ba", s(pa, "ba"), "superDescription", s(pa, "superDescription"), "status", "CONFIRMED");
        });
        x.on("POST", "pa/cancel/", r -> {
            JsonObject pa = x.pa(r.b("register_id"));
            if (!x.pending(pa) && !s(pa, "status").equals("WAITINGFORCONTACT")) throw bad("Solicitação já finalizada: " + s(pa, "status"));
            pa.addProperty("status", "CANCELLED"); pa.addProperty("cancelReason", r.b("reason")); x.act(pa, "closed");
            return obj("status", "CANCELLED", "ba", s(pa, "ba"));
        });
        x.on("PUT", "pa/forceApprove/{id}", r -> { JsonObject pa = x.pa(r.p("id")); pa.addProperty("status", "APPROVED"); pa.addProperty("superDescription", r.b("reason")); x.act(pa, "closed"); return x.paStatus(pa); });
        x.on("GET", "pa/client/granted/{ba}", r -> {
            int n = 0; for (JsonObject p : x.pas()) if (s(p, "ba").equals(r.p("ba")) && s(p, "type").equals("CLIENT") && !s(p, "status").equals("CANCELLED")) n++;
            int lim = (int) num(x.cfg().getAsJsonObject("baConfig"), "clientPendencyLimit");
            return obj("canProceed", n < lim, "message", n < lim ? "" : "Limite de pendências do cliente atingido.", "pendLimitExceededNotice", n < lim ? "" : "O BA já tem " + n + " pendências de cliente.");
        });
        x.on("GET", "pa/brokeThePendencyLimit/{ba}", r -> {
            int n = 0; for (JsonObject p : x.pas()) if (s(p, "ba").equals(r.p("ba")) && !s(p, "status").equals("CANCELLED")) n++;
            return obj("isPendingOfWaiting", n >= (int) num(x.cfg().getAsJsonObject("baConfig"), "clientPendencyLimit"));
        });
        // supervisor side
        x.on("GET", "super/pa", r -> {
            JsonArray l = new JsonArray();
            for (JsonObject p : x.pas()) { x.progress(p); if (x.pending(p) && s(p, "reviewer").equals(r.reg)) { x.act(p, "received"); l.add(x.baRequest(p)); } }
            return obj("RA", l);
        });
        x.on("GET", "manager/pas", r -> {
            JsonArray l = new JsonArray(); boolean admin = x.role(r.u).equals("ADMINISTRADOR");
            for (JsonObject p : x.pas()) {
                x.progress(p); JsonObject rv = x.user(s(p, "reviewer"));
                boolean mine = s(p, "reviewer").equals(r.reg) || (rv != null && (s(rv, "manager").equals(r.reg) || s(rv, "takenBy").equals(r.reg))) || (admin && s(p, "tech").equals(r.reg));
                if (mine && (x.pending(p) || admin)) { x.act(p, "received"); l.add(x.baRequest(p)); }
            }
            return obj("RA", l);
        });
        x.on("POST", "super/pa/change/read", r -> { x.act(x.pa(r.b("register_id")), "read"); return null; });
        x.on("GET", "super/ba/status/{id}", r -> { JsonObject p = x.pa(r.p("id")); return obj("status", x.pending(p) ? "Active" : "Inactive", "ba", s(p, "ba")); });
        x.on("POST", "super/pa/change/status", r -> {
            JsonObject b = r.b(), pa = x.pa(s(b, "register_id"));
            if (!x.pending(pa)) throw bad("Solicitação já decidida: " + s(pa, "status"));
            boolean ok = bool(b, "approved");
            pa.addProperty("status", ok ? "APPROVED" : "DENIED");
            for (String k : new String[]{"superReason", "superDescription", "recurrencyReason"}) pa.addProperty(k, s(b, k));
            pa.addProperty("decidedBy", r.reg); x.act(pa, "closed");
            if (!s(pa, "ba").isEmpty()) { JsonObject d = det(x.baRec(s(pa, "ba"))); if (d.get("pa") instanceof JsonObject sp) sp.addProperty("statusRequest", s(pa, "status")); }
            x.event(s(pa, "tech"), "PA", ok ? "Solicitação aprovada" : "Solicitação negada", "BA " + s(pa, "ba") + ": " + s(b, "superDescription"), obj("baNumber", List.of(s(pa, "ba"))));
            return x.register(pa);
        });
    }

    static void team(BackendStub x) {
        x.on("GET", "super/associated", r -> {
            JsonArray l = new JsonArray(); for (JsonObject t : x.techsOf(r.u)) l.add(x.fieldWorker(t, r.u));
            return obj("hierarchy", l);
        });
        x.on("GET", "super/takenAssociatedByManager", r -> {
            JsonArray l = new JsonArray();
            if (!s(r.u, "takenBy").isEmpty()) for (JsonObject t : x.users()) if (x.isTech(t) && s(t, "supervisor").equals(r.reg)) l.add(x.fieldWorker(t, r.u));
            return obj("hierarchy", l);
        });
        x.on("GET", "manager/associated", r -> {
            JsonArray l = new JsonArray();
            for (JsonObject u : x.users()) if (!x.isTech(u) && s(u, "manager").equals(r.reg)) {
                JsonObject f = x.fieldWorker(u, r.u); f.addProperty("isTaken", s(u, "takenBy").equals(r.reg) ? "true" : "false"); l.add(f);
            }
            return obj("hierarchy", l);
        });
        x.on("GET", "super/siblings/all", r -> {
            JsonArray bm = new JsonArray(), uf = new JsonArray();
            for (JsonObject u : x.users()) if (x.role(u).startsWith("SUPERVISOR") && !s(u, "registration").equals(r.reg)) {
                if (s(u, "manager").equals(s(r.u, "manager"))) bm.add(x.delegate(u));
                else if (s(u, "uf").equals(s(r.u, "uf"))) uf.add(x.delegate(u));
            }
            JsonObject d = new JsonObject(); d.add("byManager", bm); d.add("byUF", uf); return d;
        });
        x.on("POST", "super/delegate", r -> {
            JsonObject to = x.mustUser(r.b("regToDelegate"));
            r.u.addProperty("delegatedTo", s(to, "registration"));
            for (JsonObject p : x.pas()) if (x.pending(p) && s(p, "reviewer").equals(r.reg)) p.addProperty("reviewer", s(to, "registration"));
            x.event(s(to, "registration"), "DELEGATE", "Delegação recebida", s(r.u, "name") + " delegou a equipe para você.", obj("payload", List.of(obj("key", "name", "value", s(r.u, "name")), obj("key", "registration", "value", r.reg), obj("key", "active", "value", "true"))));
            return null;
        });
        x.on("POST", "super/delegate/cancel", r -> {
            String to = s(r.u, "delegatedTo");
            if (to.isEmpty()) throw bad("Não há delegação ativa.");
            r.u.remove("delegatedTo");
            for (JsonObject p : x.pas()) if (x.pending(p) && s(p, "reviewer").equals(to) && s(x.user(s(p, "tech")), "supervisor").equals(r.reg)) p.addProperty("reviewer", r.reg);
            x.event(to, "DELEGATE", "Delegação encerrada", s(r.u, "name") + " encerrou a delegação.", obj("payload", List.of(obj("key", "name", "value", s(r.u, "name")), obj("key", "registration", "value", r.reg), obj("key", "active", "value", "false"))));
            return null;
        });
        x.on("POST", "super/delegateTech", r -> {
            JsonObject t = x.mustUser(r.b("techRegistration")), to = x.mustUser(r.b("superToDelegate"));
            t.addProperty("delegatedTo", s(to, "registration"));
            x.event(s(to, "registration"), "DELEGATE_IND", "Técnico delegado", "O técnico " + s(t, "name") + " foi delegado a você.", obj("payload", List.of(obj("key", "techName", "value", s(t, "name")))));
            return null;
        });
        x.on("POST", "super/delegateTech/cancel", r -> {
            JsonObject t = x.mustUser(r.b("techRegistration")); String to = s(t, "delegatedTo");
            if (to.isEmpty()) throw bad("Técnico sem delegação individual.");
            t.remove("delegatedTo");
            x.event(to, "DELEGATE_IND", "Delegação desfeita", "O técnico " + s(t, "name") + " voltou ao supervisor.", null);
            return null;
        });
        x.on("GET", "super/tech/callSupervisor", r -> { JsonObject sup = x.reviewer(r.u); if (sup == null) throw nf("Técnico sem supervisor."); return x.delegate(sup); });
        x.on("POST", "manager/takeSuper/{reg}", r -> {
            JsonObject sup = x.mustUser(r.p("reg")); sup.addProperty("takenBy", r.reg);
            for (JsonObject p : x.pas()) if (x.pending(p) && s(p, "reviewer").equals(s(sup, "registration"))) p.addProperty("reviewer", r.reg);
            x.event(s(sup, "registration"), "MANAGER_TAKE", "Equipe assumida", s(r.u, "name") + " assumiu a sua equipe.", null);
            return null;
        });
        x.on("POST", "manager/undoTakeSuper/{reg}", r -> {
            JsonObject sup = x.mustUser(r.p("reg")); sup.remove("takenBy");
            for (JsonObject p : x.pas()) if (x.pending(p) && s(p, "reviewer").equals(r.reg) && s(x.user(s(p, "tech")), "supervisor").equals(s(sup, "registration"))) p.addProperty("reviewer", s(sup, "registration"));
            x.event(s(sup, "registration"), "MANAGER_TAKE", "Equipe devolvida", s(r.u, "name") + " devolveu a sua equipe.", null);
            return null;
        });
        H enable = r -> {
            JsonObject t = x.mustUser(r.b("registration"));
            boolean ok = bool(r.b(), "isAuthorized");
            if (r.b("supervisorDescription").isBlank() && !r.b().has("photos")) throw bad("Justificativa obrigatória.");
            t.addProperty("inapto", false);
            a(t, "unblocks").add(obj("by", r.reg, "description", r.b("supervisorDescription"), "authorized", ok, "photos", r.b().has("photos") ? r.b().getAsJsonArray("photos").size() : 0));
            return x.fieldWorker(t, r.u);
        };
        x.on("POST", "super/enableTech", enable);
        x.on("POST", "multipart/enableTechWithEvidence", enable);
        H basAndTechs = r -> {
            JsonArray l = new JsonArray(); List<String> perms = r.q.getOrDefault("permissions", List.of());
            for (JsonObject t : x.techsOf(r.u)) {
                if (!perms.isEmpty() && t.has("permissions") && perms.stream().noneMatch(p -> t.getAsJsonArray("permissions").contains(new JsonPrimitive(p)))) continue;
                l.add(techBas(x, t));
            }
            return l;
        };
        x.on("GET", "super/getBasAndTechs", basAndTechs);
        x.on("GET", "manager/getBasAndTechs", basAndTechs);
        x.on("GET", "technician/listRole/{flow}", r -> { TreeSet<String> s = new TreeSet<>(); for (JsonObject t : x.users()) if (x.isTech(t)) s.add(x.role(t)); return s; });
        x.on("GET", "technician/listByRole/{role}/{flow}", r -> { List<String> l = new ArrayList<>(); for (JsonObject t : x.users()) if (x.role(t).equals(r.p("role"))) l.add(s(t, "registration")); return l; });
        x.on("GET", "technician/searchBasOfTec/{matricula}", r -> { JsonArray l = new JsonArray(); l.add(techBas(x, x.mustUser(r.p("matricula")))); return l; });
        // notifications and chat
        x.on("GET", "notification/{tipo}/{data}", r -> {
            JsonArray l = new JsonArray(); boolean push = r.p("tipo").equals("listForPush");
            for (JsonObject n : list(x.st.getAsJsonArray("notifications"))) {
                if (!s(n, "to").equals(r.reg) || (!push && s(n, "sentDateTime").compareTo(r.p("data")) <= 0) || (push && bool(n, "pushed"))) continue;
                if (push) n.addProperty("pushed", true);
                JsonObject c = n.deepCopy(); c.remove("to"); c.remove("pushed"); l.add(c);
            }
            return obj("isPush", push, "notifications", l);
        });
        x.on("PUT", "notification", r -> {
            JsonObject b = r.b(); JsonObject hit = null;
            for (JsonObject n : list(x.st.getAsJsonArray("notifications"))) if (s(n, "to").equals(r.reg) && (s(n, "innerId").equals(s(b, "notificationInnerID")) || s(n, "messageExternalId").equals(s(b, "notificationID")))) hit = n;
            if (hit == null) throw nf("Notificação não encontrada.");
            hit.addProperty("statusStep", s(b, "status"));
            for (String k : new String[]{"anwserMotivo", "anwserSubmotivo", "anwserMotivoCode", "anwserSubmotivoCode"}) if (b.has(k)) hit.add(k, b.get(k));
            return null;
        });
        x.on("POST", "app/notification", r -> {
            JsonArray ev = a(x.st.getAsJsonObject("events"), r.reg); x.st.getAsJsonObject("events").add(r.reg, new JsonArray());
            return obj("isPush", ev.size() > 0, "notifications", ev);
        });
        x.on("GET", "message-stream/retrieve-message", r -> {
            JsonObject last = null; for (JsonObject c : list(x.st.getAsJsonArray("chats"))) if (s(c, "registration").equals(r.reg) && (last == null || !s(last, "state").equalsIgnoreCase("OPEN") || s(c, "state").equalsIgnoreCase("OPEN"))) last = c;
            if (last == null) throw nf("Nenhuma conversa.");
            return last;
        });
        x.on("GET", "message-stream/retrieve-message/{id}", r -> chat(x, r.p("id")));
        x.on("POST", "message-stream/send-message/{id}", r -> {
            JsonObject c = chat(x, r.p("id"));
            if (!s(c, "state").equalsIgnoreCase("OPEN")) throw bad("Conversa encerrada.");
            if (r.b("message").isBlank()) throw bad("Mensagem vazia.");
            a(c, "messages").add(obj("from", r.reg, "message", r.b("message"), "timestamp", iso(x.now())));
            return null;
        });
    }

    static JsonObject chat(BackendStub x, String id) { for (JsonObject c : list(x.st.getAsJsonArray("chats"))) if (s(c, "id").equals(id)) return c; throw nf("Conversa não encontrada."); }

    static JsonObject techBas(BackendStub x, JsonObject t) {
        JsonArray bas = new JsonArray();
        for (JsonObject b : x.bas()) if (s(b, "tech").equals(s(t, "registration")) && x.open(b)) {
            JsonObject g = gen(b); bas.add(obj("number", s(g, "number"), "typeService", s(g, "typeService"), "product", s(g, "product"), "address", s(det(b).getAsJsonObject("clientInfo"), "address")));
        }
        JsonObject r = obj("name", s(t, "name"), "registration", s(t, "registration"), "union", s(t, "registration") + " - " + s(t, "name")); r.add("resumedBAS", bas); return r;
    }

    static void misc(BackendStub x) {
        x.on("GET", "healthChecklist/getChecklist", r -> x.st.getAsJsonObject("checklists").get("health"));
        x.on("POST", "healthChecklist/saveChecklist", r -> {
            boolean block = false; JsonArray bad = new JsonArray();
            for (JsonObject[] qa : chosen(r.body)) if (bool(qa[1], "shouldBlock")) { block = true; bad.add(faq(qa)); }
            r.u.addProperty("healthCheck", true); r.u.addProperty("inapto", block); r.u.add("blockingAnswers", bad);
            return block ? "INAPTO" : "APTO";
        });
        x.on("GET", "healthChecklist/getBlockingAnswers/{tech}", r -> a(x.mustUser(r.p("tech")), "blockingAnswers"));
        x.on("GET", "equipmentChecklist/getQuestions", r -> x.st.getAsJsonObject("checklists").get("equipment"));
        x.on("POST", "equipmentChecklist/saveAnswers", r -> { r.u.add("equipmentAnswers", r.body); r.u.addProperty("equipmentCheck", true); return null; });
        x.on("GET", "aprChecklist/callAPR/{ba}", r -> x.apr(x.myBa(r, r.p("ba"))));
        x.on("GET", "aprChecklist/getAnswers/{ba}", r -> { JsonObject rec = x.baRec(r.p("ba")), ap = x.apr(rec); if (!o(rec, "apr").has("answers")) ap.remove("checklist");
            else { ap.add("checklist", ap.get("checklist").deepCopy()); for (JsonObject[] qa : chosen(ap.get("checklist"))) qa[0].add("answer", qa[1]); }
            return ap; });
        x.on("POST", "aprChecklist/saveAnswers/{ba}", r -> {
            JsonObject rec = x.myBa(r, r.p("ba")), ap = o(rec, "apr");
            String worst = "SEM_RISCO"; JsonObject worstA = null; JsonArray risky = new JsonArray();
            for (JsonObject[] qa : chosen(r.body)) {
                String t = s(qa[1], "typeOfRisk");
                if (!t.isEmpty() && !t.equals("SEM_RISCO")) risky.add(faq(qa));
                if (rank(t, "SEM_RISCO", "MODERADO", "IMINENTE") > rank(worst, "SEM_RISCO", "MODERADO", "IMINENTE")) { worst = t; worstA = seedAnswer(x.st.getAsJsonObject("checklists").getAsJsonArray("apr"), s(qa[1], "_id"), qa[1]); }
            }
            ap.add("answers", r.body); ap.add("riskAnswers", risky); ap.addProperty("typeOfRisk", worst);
            ap.addProperty("status", worst.equals("IMINENTE") ? 4 : worst.equals("MODERADO") ? 2 : 5);
            ap.addProperty("riskPA", worst.equals("MODERADO") ? "RISK" : "");
            ap.addProperty("pendencySource", worstA == null ? "" : first(worstA, "pendencySource").isEmpty() ? "externo" : s(worstA, "pendencySource"));
            ap.addProperty("pendencyMotive", worstA == null ? "" : first(worstA, "pendencyMotive", "value"));
            ap.addProperty("pendencyItem", worstA == null ? "" : first(worstA, "pendencyItem", "value"));
            det(rec).addProperty("isAPRCompleted", worst.equals("SEM_RISCO"));
            return x.apr(rec);
        });
        x.on("GET", "aprChecklist/getRiskAnswers/{tech}/{ba}", r -> a(o(x.baRec(r.p("ba")), "apr"), "riskAnswers"));
        x.on("GET", "inspectionChecklist/callInspection/{tech}/{ba}", r -> inspection(x, x.baRec(r.p("ba")), r.p("tech")));
        H saveInsp = r -> {
            JsonObject rec = x.baRec(r.p("ba")), in = o(o(rec, "inspections"), r.p("tech"));
            String worst = "BOASPRATICAS";
            for (JsonObject[] qa : chosen(r.body)) { String t = s(qa[1], "typeOfAction"); if (rank(t, "BOASPRATICAS", "NOTIFICACAO", "INTERDICAO") > rank(worst, "BOASPRATICAS", "NOTIFICACAO", "INTERDICAO")) worst = t; }
            String prev = s(in, "typeOfAction");
            if (rank(prev, "BOASPRATICAS", "NOTIFICACAO", "INTERDICAO") > rank(worst, "BOASPRATICAS", "NOTIFICACAO", "INTERDICAO")) worst = prev;
            in.add("answers", r.body); in.addProperty("typeOfAction", worst); in.addProperty("status", worst.equals("BOASPRATICAS") ? 4 : 3); in.addProperty("by", r.reg);
            if (worst.equals("INTERDICAO")) {
                JsonObject next = obj("nextPendencyItem", "Área de risco", "nextPendencyMotive", "Área de risco", "nextPendencySource", "externo");
                det(rec).add("inspection", next);
                JsonObject n = obj("to", r.p("tech"), "innerId", "N" + (++x.seq), "messageExternalId", "alert-sst-inspection-interdiction", "type", "EXTERNAL_PUSH", "titulo", "Atividade interditada",
                        "message", "A inspeção de segurança interditou o BA " + r.p("ba") + ".", "statusStep", "NEW", "sentDateTime", iso(x.now()), "needAnwser", false, "active", true, "origin", "PORTAL");
                n.add("baNumber", G.toJsonTree(List.of(r.p("ba")))); n.add("payload", new JsonArray());
                for (String k : next.keySet()) n.getAsJsonArray("payload").add(obj("key", k, "value", s(next, k)));
                x.st.getAsJsonArray("notifications").add(n);
            }
            return inspection(x, rec, r.p("tech"));
        };
        x.on("POST", "inspectionChecklist/saveAnswers/{tech}/{ba}", saveInsp);
        x.on("POST", "inspectionChecklist/saveExtraAnswers/{tech}/{ba}", saveInsp);
        x.on("POST", "multipart/inspectionMultiPhoto/{tech}/{ba}", r -> {
            JsonArray out = new JsonArray(); JsonObject in = o(o(x.baRec(r.p("ba")), "inspections"), r.p("tech"));
            for (JsonObject ph : list(r.b().getAsJsonArray("photos"))) { a(in, "photos").add(x.storePhoto(ph)); JsonObject c = ph.deepCopy(); c.remove("encodedPhoto"); out.add(c); }
            return out;
        });
        // sales
        x.on("POST", "salesOrder/orders", r -> {
            JsonElement pe = r.b().get("pedidos");
            JsonObject ord = pe == null ? r.b() : pe.isJsonPrimitive() ? JsonParser.parseString(pe.getAsString()).getAsJsonObject() : pe.getAsJsonObject();
            JsonArray all = a(x.st, "orders"); JsonObject hit = null;
            for (JsonObject e : list(all)) if (s(e, "seller").equals(r.reg) && ((!s(ord, "_id").isEmpty() && s(e, "_id").equals(s(ord, "_id"))) || (s(ord, "_id").isEmpty() && s(e, "androidId").equals(s(ord, "androidId"))))) hit = e;
            if (hit == null) { hit = new JsonObject(); all.add(hit); hit.addProperty("_id", "OR" + (++x.seq)); hit.addProperty("numeroPedido", "" + (900000 + x.seq)); hit.addProperty("dataCriacao", iso(x.now())); }
            for (Map.Entry<String, JsonElement> e : ord.entrySet()) if (!Set.of("_id", "numeroPedido").contains(e.getKey())) hit.add(e.getKey(), e.getValue());
            hit.addProperty("seller", r.reg); hit.addProperty("status", 0); hit.addProperty("dataFinalizacao", iso(x.now()));
            JsonArray l = new JsonArray(); JsonObject c = hit.deepCopy(); c.remove("seller"); l.add(c); return l;
        });
        x.on("GET", "salesOrder/orders/{page}/{pageSize}", r -> {
            int page = Integer.parseInt(r.p("page")), size = Math.max(1, Integer.parseInt(r.p("pageSize")));
            List<JsonObject> mine = new ArrayList<>(); for (JsonObject e : list(a(x.st, "orders"))) if (s(e, "seller").equals(r.reg)) mine.add(e);
            int from = Math.max(0, page) * size; JsonArray l = new JsonArray();
            for (int i = from; i < Math.min(mine.size(), from + size); i++) { JsonObject c = mine.get(i).deepCopy(); c.remove("seller"); l.add(c); }
            return l;
        });
        // online billing
        x.on("GET", "onlineBilling/ba/{ba}/data", r -> billing(x, r, false));
        x.on("GET", "onlineBilling/ba/{ba}/products/available", r -> billing(x, r, true));
        x.on("POST", "onlineBilling/ba/{ba}/accessCode/send", r -> {
            JsonObject bl = o(x.myBa(r, r.p("ba")), "billing");
            String phone = r.b("selectedPhoneNumber"); if (phone.isEmpty()) throw bad("Selecione um telefone.");
            String code = String.format("%06d", x.rnd.nextInt(1_000_000));
            bl.addProperty("accessCode", code); bl.addProperty("codePhone", phone); bl.addProperty("status", 14);
            if (r.b().get("customer") instanceof JsonObject c) bl.add("customer", c);
            JsonObject d = billing(x, r, false);
            if (r.b().get("selectedProducts") instanceof JsonArray sp) d.add("selectedProducts", sp);
            return d;
        });
        x.on("PUT", "onlineBilling/ba/{ba}/products", r -> {
            JsonObject bl = o(x.myBa(r, r.p("ba")), "billing");
            if (s(bl, "accessCode").isEmpty() || !s(bl, "accessCode").equals(r.b("accessCode"))) throw bad("Código de acesso inválido.");
            JsonArray sel = a(bl, "selectedProducts");
            for (JsonObject p : list(r.b().getAsJsonArray("selectedProducts"))) {
                boolean avail = false; for (JsonObject ap : list(bl.getAsJsonArray("availableProducts"))) if (s(ap, "id").equals(s(p, "id"))) avail = true;
                if (!avail) throw bad("Produto indisponível: " + s(p, "id"));
                sel.add(p);
            }
            bl.addProperty("status", 15); bl.remove("accessCode");
            return billing(x, r, false);
        });
        // faq, documents
        x.open("GET", "app/faq", r -> obj("Menu", x.st.get("faq")));
        x.on("GET", "knowledge/getSSTInformation", r -> {
            JsonArray l = new JsonArray();
            for (JsonObject d : list(x.st.getAsJsonArray("sstDocs"))) if (r.q("flowOrigin") == null || s(d, "flow").isEmpty() || s(d, "flow").equals(r.q("flowOrigin"))) { JsonObject c = d.deepCopy(); c.remove("encodedDocument"); c.remove("flow"); l.add(c); }
            return l;
        });
        x.on("GET", "knowledge/getSpecificSSTInfo", r -> { for (JsonObject d : list(x.st.getAsJsonArray("sstDocs"))) if (s(d, "_id").equals(r.q("id"))) return d; throw nf("Documento não encontrado."); });
        // non-API hosts: photos, sale facade photo, geocoding, speed test
        x.open("GET", "multipart/getPhoto/{id}/{ba}", r -> {
            JsonObject ph = x.st.getAsJsonObject("photos").getAsJsonObject(r.p("id"));
            if (ph == null) throw nf("Foto não encontrada.");
            return new Raw(200, "image/jpeg", Base64.getMimeDecoder().decode(s(ph, "data")), null);
        });
        x.open("GET", "integracao/codig/foto/{venda}/download", r -> {
            for (JsonObject b : x.bas()) if (s(o(b, "sale"), "numeroVenda").equals(r.p("venda")) && !s(o(b, "sale"), "photo").isEmpty())
                return new Raw(200, "image/png", Base64.getMimeDecoder().decode(s(o(b, "sale"), "photo")), null);
            throw nf("Venda sem foto.");
        });
        x.open("GET", "maps/api/geocode/json", r -> geo(x, r, false));
        x.open("GET", "v4/geocode/location/{latlng}", r -> geo(x, r, true));
        x.open("GET", "v4/geocode/address/{address}", r -> geo(x, r, true));
        x.open("GET", "speedtest/download", r -> { byte[] b = new byte[Math.min(64, Math.max(1, r.q("mb") == null ? 4 : Integer.parseInt(r.q("mb")))) << 20]; x.rnd.nextBytes(b); return new Raw(200, "application/octet-stream", b, null); });
        x.open("POST", "speedtest/upload", r -> new Raw(200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8), null));
    }

    /** The seed's answer of this id (the app sends back only the fields its model holds). */
    static JsonObject seedAnswer(JsonArray sections, String id, JsonObject sent) {
        for (JsonObject sec : list(sections)) for (JsonObject q : list(sec.getAsJsonArray("questions"))) for (JsonObject an : list(q.getAsJsonArray("answers"))) {
            if (s(an, "_id").equals(id)) return an;
            if (!(an.get("subQuestions") instanceof JsonArray sq)) continue;
            JsonArray one = new JsonArray(); JsonObject subSection = new JsonObject(); subSection.add("questions", sq); one.add(subSection);
            JsonObject sub = seedAnswer(one, id, null);
            if (sub != null) return sub;
        }
        return sent;
    }

    static JsonObject inspection(BackendStub x, JsonObject rec, String tech) {
        JsonObject in = o(o(rec, "inspections"), tech);
        JsonObject r = obj("status", in.has("status") ? (int) num(in, "status") : 2, "typeOfAction", in.has("typeOfAction") ? s(in, "typeOfAction") : null);
        r.add("checklist", in.has("answers") && in.get("answers").isJsonObject() ? in.getAsJsonObject("answers").get("checklist") : x.st.getAsJsonObject("checklists").get("inspection"));
        return r;
    }

    static JsonObject billing(BackendStub x, BackendStub.Req r, boolean available) {
        JsonObject bl = o(x.myBa(r, r.p("ba")), "billing");
        JsonObject d = obj("status", available && num(bl, "status") == 0 ? 11 : (int) num(bl, "status"));
        d.add("customer", bl.get("customer"));
        d.add("selectedProducts", a(bl, "selectedProducts"));
        if (available) {
            JsonArray av = new JsonArray();
            for (JsonObject p : list(bl.getAsJsonArray("availableProducts"))) if (!a(bl, "selectedProducts").contains(p)) av.add(p);
            d.add("availableProducts", av);
        }
        return d;
    }

    /** Geocoding from a gazetteer of the BA addresses: forward by address text, reverse by the nearest point. */
    static Object geo(BackendStub x, BackendStub.Req r, boolean v4) {
        // No key parameter is read, so requests without a valid key still get results here, unlike
        // Google's Geocoding API, which answers REQUEST_DENIED for a missing or invalid key.
        List<JsonObject> gz = new ArrayList<>();
        for (JsonObject b : x.bas()) { JsonObject g = gen(b), c = det(b).getAsJsonObject("clientInfo"); if (!s(g, "latitude").isEmpty()) gz.add(obj("address", s(c, "address"), "lat", num(g, "latitude"), "lng", num(g, "longitude"), "cep", s(b, "cep"), "city", s(c, "addressPointACity"), "uf", s(c, "pointAUf"))); }
        String latlng = r.p("latlng") != null ? r.p("latlng") : r.q("latlng"), addr = r.p("address") != null ? r.p("address") : r.q("address");
        List<JsonObject> hits = new ArrayList<>();
        // Reverse lookup keeps only the one nearest BA address, however far away it is, so it
        // yields ZERO_RESULTS only when no BA has coordinates; Google's reverse geocoding instead
        // returns the real addresses at that point, often several.
        if (latlng != null) {
            String[] ll = latlng.split(","); double la = Double.parseDouble(ll[0].trim()), lo = Double.parseDouble(ll[1].trim());
            gz.stream().min(Comparator.comparingDouble(g -> hav(la, lo, num(g, "lat"), num(g, "lng")))).ifPresent(hits::add);
        } else if (addr != null) {
            String n = norm(addr);
            for (JsonObject g : gz) { String ga = norm(s(g, "address")); if (!n.isEmpty() && (ga.contains(n) || n.contains(ga) || (!s(g, "cep").isEmpty() && n.contains(s(g, "cep").replace("-", ""))))) hits.add(g); }
        }
        // With neither latlng nor address, hits stays empty and the legacy route answers
        // ZERO_RESULTS, whereas Google's Geocoding API reports INVALID_REQUEST when both are
        // missing.
        JsonArray res = new JsonArray();
        for (JsonObject g : hits) {
            JsonArray comp = new JsonArray();
            String[][] parts = {{"postal_code", s(g, "cep")}, {"administrative_area_level_2", s(g, "city")}, {"administrative_area_level_1", s(g, "uf")}, {"country", "BR"}};
            for (String[] p : parts) comp.add(v4 ? obj("types", List.of(p[0]), "shortText", p[1], "longText", p[1]) : obj("types", List.of(p[0]), "short_name", p[1], "long_name", p[1]));
            JsonObject e = v4 ? obj("formattedAddress", s(g, "address"), "location", obj("latitude", num(g, "lat"), "longitude", num(g, "lng")), "postalAddress", obj("regionCode", "BR", "postalCode", s(g, "cep")))
                    : obj("formatted_address", s(g, "address"), "geometry", obj("location", obj("lat", num(g, "lat"), "lng", num(g, "lng"))));
            e.add(v4 ? "addressComponents" : "address_components", comp); res.add(e);
        }
        JsonObject out = new JsonObject(); out.add("results", res); if (!v4) out.addProperty("status", res.size() > 0 ? "OK" : "ZERO_RESULTS");
        return new Raw(200, "application/json; charset=utf-8", G.toJson(out).getBytes(StandardCharsets.UTF_8), null);
    }
    static String norm(String s) { return java.text.Normalizer.normalize(s, java.text.Normalizer.Form.NFD).replaceAll("\\p{M}", "").replaceAll("[^A-Za-z0-9]", "").toLowerCase(); }
    static double hav(double a1, double o1, double a2, double o2) {
        double dA = Math.toRadians(a2 - a1), dO = Math.toRadians(o2 - o1);
        double h = Math.pow(Math.sin(dA / 2), 2) + Math.cos(Math.toRadians(a1)) * Math.cos(Math.toRadians(a2)) * Math.pow(Math.sin(dO / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }
}
