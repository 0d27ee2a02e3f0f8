package com.oi.codigital.stub.backend;

import com.google.gson.*;

import java.util.*;

import static com.oi.codigital.stub.backend.BackendStub.*;

/** Backend stand-in routes for line, device and final tests: timed jobs whose outcome comes from the BA's plant and the stock. */
final class Tests {
    private Tests() {}

    static boolean yes(String v) { return Set.of("true", "sim", "ok", "1", "resolvido", "yes").contains(v.trim().toLowerCase()); }
    static int limit(BackendStub x) { return (int) num(o(x.cfg(), "thresholds"), "testLimit"); }

    static void all(BackendStub x) {
        // line parameters
        x.on("POST", "consultParams", r -> { String ba = r.b("numBA"); x.myBa(r, ba); x.startJob("params", ba, x.timer("consult"), r.b()); return params(x, ba); });
        x.on("GET", "consultParams/status/{ba}", r -> params(x, r.p("ba")));
        x.on("POST", "consultParams/finalTestVlx", r -> { String ba = r.b("numBA"); x.myBa(r, ba); if (x.attempts(x.job("vlx", ba)) >= limit(x)) return vlx(x, ba); x.startJob("vlx", ba, x.timer("finalTest"), r.b()); return vlx(x, ba); });
        x.on("GET", "consultParams/finalTestVlx/status/{ba}/{superType}", r -> vlx(x, r.p("ba")));
        x.on("POST", "consultParams/tecVirtual/{ba}/{origin}", r -> {
            JsonObject j = x.job("vlx", r.p("ba")); if (j == null) throw bad("Teste final não iniciado.");
            o(j, "data").addProperty("tecVirtual", yes(r.b("response")) ? "ok" : "nok"); o(j, "data").addProperty("minhaOi", r.b("isMinhaOi"));
            return vlx(x, r.p("ba"));
        });
        // voice and DTH final tests: a voicer call to the client
        x.on("GET", "v2/finaltestvoz/{ba}/{origin}", r -> voicerTest(x, r, "voz", r.p("ba"), "voiceOk", "FINAL_TEST"));
        x.on("POST", "v2/finaltestvoz/tecVirtualAnswerVoz/{ba}/{origin}", r -> answer(x, r, "voz"));
        x.on("GET", "finalTestDTH/{ba}/{origin}", r -> { JsonObject d = voicerTest(x, r, "dth", r.p("ba"), "dthSignal", "finalTestDTH"); d.add("clientContats", ((JsonObject) x.routesCall("POST", "pa/request/numbers", r, obj("baNumber", r.p("ba")))).get("numbers")); return d; });
        x.on("POST", "finalTestDTH/tecVirtualAnswerDTH/{ba}/{origin}", r -> answer(x, r, "dth"));
        // FTTH final test, V2 and V3
        for (String v : new String[]{"finalTestFTTHV2", "finalTestFTTHV3"}) {
            x.on("GET", v + "/{ba}/{origin}", r -> { x.myBa(r, r.p("ba")); JsonObject j = x.job("ftth", r.p("ba")); if (j == null || !x.running(j)) x.startJob("ftth", r.p("ba"), x.timer("ftth"), null); return ftth(x, r.p("ba")); }); // each consult measures anew
            x.on("GET", v + "/status/{ba}/{origin}", r -> ftth(x, r.p("ba")));
            x.on("POST", v + "/tecVirtual/{ba}/{origin}", r -> form(x, r, "tecVirtual", yes(r.b("response")) ? 100 : 204));
            x.on("POST", v + "/auditForm/{ba}/{origin}", r -> form(x, r, "smartTv", bool(x.baRec(r.p("ba")), "ontConnectedStep") ? 4 : 5));
            x.on("POST", v + "/auditFormONTConectado/{ba}/{origin}", r -> form(x, r, "ontConnected", 5));
            x.on("POST", v + "/auditFormEquipConectadoONTCabeado/{ba}/{origin}", r -> form(x, r, "equipConnected", 6));
            x.on("POST", v + "/auditFormWIFIOrientation/{ba}/{origin}", r -> form(x, r, "wifiOrientation", 100));
            x.on(v.endsWith("V2") ? "POST" : "GET", v + "/auditFormShowPassword/{ba}/{origin}", r -> form(x, r, "showPassword", 24));
            x.on("POST", v + "/sendBirthCert/{ba}/{origin}", r -> { if (r.b("phone").isEmpty()) throw bad("Telefone obrigatório."); return form(x, r, "birthCert", 24); });
        }
        x.on("POST", "finalTestFTTHV2/updateVoicerStatusAndChangeFragment/{ba}/{origin}", r -> form(x, r, "voicer", 100));
        // EQN
        x.on("GET", "eqn/{ba}", r -> { x.myBa(r, r.p("ba")); JsonArray f = freeEqn(x); return obj("eqnDisponiveis", f, "mensagem", f.size() > 0 ? "" : "Nenhum EQN disponível", "status", f.size() > 0 ? "OK" : "NOK"); });
        x.on("POST", "eqn/troca", r -> {
            String ba = r.b("baNumber"), eqn = r.b("newEQN"); x.myBa(r, ba);
            if (!freeEqn(x).contains(new JsonPrimitive(eqn))) throw bad("EQN indisponível: " + eqn);
            x.startJob("eqn", ba, x.timer("eqn"), r.b()); return eqn(x, ba);
        });
        x.on("GET", "eqn/status/{ba}", r -> eqn(x, r.p("ba")));
        x.on("POST", "eqn/removeEqnRedis", r -> { x.st.getAsJsonObject("jobs").remove("eqn|" + r.b("baNumber")); return null; });
        x.on("GET", "v2/eqn/{ba}/{origin}", r -> { x.myBa(r, r.p("ba")); return eqn2(x, r.p("ba")); });
        x.on("GET", "v2/eqn/status/{ba}/{origin}", r -> eqn2(x, r.p("ba")));
        x.on("POST", "v2/eqn/change/{ba}/{origin}", r -> {
            String ba = r.p("ba"); if (x.attempts(x.job("eqn2", ba)) >= limit(x)) throw bad("Limite de trocas de EQN atingido.");
            x.startJob("eqn2", ba, x.timer("eqn"), r.b()); return eqn2(x, ba);
        });
        // port reset
        x.on("GET", "v2/reset/{ba}/{origin}", r -> reset(x, r.p("ba")));
        x.on("POST", "v2/reset/", r -> { String ba = r.b("ba"); x.myBa(r, ba); x.startJob("reset", ba, x.timer("reset"), obj("op", "reset")); return reset(x, ba); });
        x.on("POST", "v2/reset/verify", r -> { String ba = r.b("ba"); JsonObject p = o(plant(x.baRec(ba)), "port"); JsonObject d = reset(x, ba); if (!x.running(x.job("reset", ba)) && bool(p, "exists")) { d.addProperty("status", 2); d.addProperty("portStatus", s(p, "state").equals("ENABLED") ? 2 : 1); d.addProperty("statusPorta", d.get("portStatus").getAsInt()); } return d; });
        // Unblocking a port that is not blocked resets it.
        x.on("POST", "v2/unblock", r -> { String ba = r.b("ba"); x.myBa(r, ba); x.startJob("reset", ba, x.timer("reset"), obj("op", s(o(plant(x.baRec(ba)), "port"), "state").equals("ENABLED") ? "reset" : "unblock")); return reset(x, ba); });
        x.on("POST", "v2/reset/updateStatus", r -> { a(x.baRec(r.b("ba")), "resetStatus").add(r.body); return null; });
        // adjust profile
        x.on("POST", "adjustprofile", r -> { String ba = r.b("baNumber"); x.myBa(r, ba); x.startJob("adjust", ba, x.timer("adjust"), r.b()); return adjust(x, ba); });
        x.on("GET", "adjustprofile/{ba}", r -> adjust(x, r.p("ba")));
        // DTH pulse (legacy and decoder flow)
        x.on("POST", "dth/pulse/send", r -> { String ba = r.b("baNumber"); x.myBa(r, ba); JsonObject j = x.job("dthpulse", ba); if (x.attempts(j) < 3 && !x.running(j)) x.startJob("dthpulse", ba, x.timer("pulse"), null); return dthPulse(x, ba); });
        x.on("GET", "dth/pulse/status/{ba}", r -> dthPulse(x, r.p("ba")));
        x.on("POST", "pulsedth", r -> { String ba = r.b("baNumber"); x.myBa(r, ba); if (x.attempts(x.job("pulse", ba)) < limit(x)) x.startJob("pulse", ba, x.timer("pulse"), r.b()); return pulse(x, ba); });
        x.on("GET", "pulsedth/{ba}/{origin}", r -> pulse(x, r.p("ba")));
        // decoders
        String d = "decoder/decoderExchange/";
        x.on("GET", d + "status/{ba}/{origin}", r -> decoder(x, r.p("ba")));
        x.on("POST", d + "consultDetails/{ba}/{origin}", r -> {
            String ba = r.p("ba"); x.myBa(r, ba); JsonObject j = x.job("decoder", ba);
            if (j == null || bool(r.b(), "isResetPrevious")) j = x.startJob("decoder", ba, 0, null);
            JsonObject m = obj("result", obj("motivos", x.cfg().get("decoderReasons"), "pontos", plant(x.baRec(ba)).get("decoderPoints"))); m.add("requestBody", r.b());
            o(j, "data").add("detailsConsult", m); o(j, "data").addProperty("status", a(plant(x.baRec(ba)), "decoderPoints").size() > 0 ? 101 : 50); o(j, "data").addProperty("service", "detailsConsult"); return decoder(x, ba);
        });
        x.on("POST", d + "consultInfos/{ba}/{origin}", r -> {
            JsonObject j = decJob(x, r); o(j, "data").add("infosConsult", obj("result", x.cfg().get("decoderSettings")));
            if (!s(j, "op").equals("register")) { o(j, "data").addProperty("status", 101); o(j, "data").addProperty("service", "infosConsult"); }
            return decoder(x, r.p("ba"));
        });
        x.on("POST", d + "registerEquipment/{ba}/{origin}", r -> decOp(x, r, "register", "registerEquipment", 1));
        x.on("POST", d + "pairingEquipment/{ba}/{origin}", r -> decOp(x, r, "pair", "pairEquipment", 1));
        x.on("POST", d + "installDecoder/{ba}/{origin}", r -> decOp(x, r, "install", "installDecoder", 1));
        // pairs
        x.on("POST", "pairs/consult", r -> {
            JsonObject inv = pairsOf(x, r.b()); JsonArray l = new JsonArray();
            List<String> keys = new ArrayList<>(inv.keySet()); Collections.sort(keys);
            for (String k : keys) l.add(obj("pair", k, "status", s(inv, k)));
            return obj("bypass", bool(x.cfg(), "pairBypass"), "countInitial", keys.isEmpty() ? "" : keys.get(0), "countEnd", keys.isEmpty() ? "" : keys.get(keys.size() - 1), "list", l);
        });
        x.on("POST", "pairs/defects/list", r -> obj("defects", x.cfg().get("defects")));
        x.on("POST", "pairs/defects/change", r -> {
            JsonObject b = r.b(), inv = pairsOf(x, obj("type", s(b, "type").equalsIgnoreCase("primary") ? "PRIMARY" : "SECONDARY", "cable", s(b, "cable"), "box", s(b, "box")));
            for (JsonObject p : list(b.getAsJsonArray("listPairs"))) {
                if (!inv.has(s(p, "pair"))) throw bad("Par inexistente: " + s(p, "pair"));
                inv.addProperty(s(p, "pair"), s(p, "status").isEmpty() ? s(b, "acao") : s(p, "status"));
            }
            return null;
        });
        // CDO port change
        x.on("POST", "troca-porta-cdo/create-order", r -> {
            String id = "CDO" + (++x.seq), ba = first(r.b(), "workOrderId", "baNumber");
            for (JsonObject b : x.bas()) if (s(gen(b), "gponAccess").equals(r.b("gponId")) || s(gen(b), "secondWorkOrderID").equals(ba)) ba = s(gen(b), "number");
            x.startJob("cdo", id, x.timer("cdo"), r.b()).addProperty("ba", ba);
            return cdo(x, id);
        });
        x.on("GET", "troca-porta-cdo/status/{id}", r -> cdo(x, r.p("id")));
        // Wi-Fi speed test
        x.on("GET", "speedTestServers/{ba}/{origin}", r -> {
            String hp = r.base.substring(7, r.base.length() - 1); int c = hp.lastIndexOf(':');
            JsonArray l = new JsonArray();
            l.add(obj("name", "Stand-in local", "host", hp.substring(0, c), "port", hp.substring(c + 1), "downloadAddress", r.base + "speedtest/download?mb=4",
                    "uploadAddress", r.base + "speedtest/upload", "country", "Brasil", "cc", "BR", "sponsor", "Codigital", "lat", "-22.9", "lon", "-43.2", "distance", 0.0));
            return l;
        });
        x.on("POST", "wifiTest/audit/{ba}/{origin}/true", r -> {
            JsonObject rec = x.myBa(r, r.p("ba")), res = r.b().deepCopy();
            res.addProperty("approved", num(res, "download") >= num(plant(rec), "hiredSpeed") * num(o(x.cfg(), "thresholds"), "rateRatio"));
            a(rec, "wifiTests").add(res); return r.b();
        });
        x.on("POST", "wifiTest/audit/{ba}/{origin}/false", r -> { a(x.myBa(r, r.p("ba")), "wifiTests").add(obj("error", r.b("error"))); return new JsonObject(); });
        // network support, TUP technical pendency, NAVA
        x.on("POST", "networkSupport/createSupportRequest/{ba}/{origin}", r -> {
            String ba = r.p("ba"); x.myBa(r, ba);
            JsonObject j = x.startJob("support", ba, x.timer("support"), r.b()); o(j, "data").addProperty("eventNumber", "EVT" + (++x.seq)); o(j, "data").addProperty("requestDate", iso(x.now()));
            return support(x, ba);
        });
        x.on("POST", "networkSupport/consultStatus/{ba}/{origin}", r -> support(x, r.p("ba")));
        H tup = r -> {
            String key = "TUP:" + (r.p("ba") != null ? r.p("ba") : r.p("terminal")) + ":" + (++x.seq);
            JsonObject j = x.startJob("tup", key, x.timer("tup"), r.b()); j.addProperty("ba", first(r.b(), "baNumber").isEmpty() ? s(r.b(), "terminal") : r.b("baNumber"));
            return tupData(x, key);
        };
        x.on("POST", "tup/pendencyTechnical/ba/{ba}", tup);
        x.on("POST", "tup/pendencyTechnical/terminal/{terminal}", tup);
        x.on("GET", "tup/pendencyTechnical/key/{key}/data", r -> tupData(x, r.p("key")));
        x.on("POST", "nava/testeTriagem", r -> { String ba = r.b("baNumber"); x.myBa(r, ba); x.startJob("nava", ba, x.timer("nava"), r.b()); return nava(x, ba); });
        x.on("POST", "nava/getTestStatus", r -> nava(x, r.b("baNumber")));
    }

    static JsonObject params(BackendStub x, String ba) {
        JsonObject rec = x.baRec(ba), j = x.job("params", ba);
        JsonObject r = obj("status", !bool(gen(rec), "baHasTerminal") ? "-1" : j == null ? "0" : x.running(j) ? "1" : "11", "countDownETA", x.left(j),
                "countDownNextConsultETA", j == null ? 0 : (int) Math.max(0, num(j, "start") + x.timer("consult") * 2L - x.now()));
        if (j != null && !x.running(j)) r.add("veloxConsult", x.line(rec));
        return r;
    }

    static JsonObject vlx(BackendStub x, String ba) {
        JsonObject rec = x.baRec(ba), j = x.job("vlx", ba);
        boolean approved = false; for (JsonObject p : x.pas()) if (s(p, "ba").equals(ba) && s(p, "type").startsWith("FINAL_TEST") && Set.of("APPROVED", "BYPASSUSED").contains(s(p, "status"))) approved = true;
        int step; boolean ok = x.lineOk(rec);
        if (j == null) step = 0;
        else if (x.running(j)) step = 4;
        else if (approved) step = 12;
        else if (ok) step = 12;
        else if (s(o(j, "data"), "tecVirtual").equals("ok")) step = 12;
        else if (s(o(j, "data"), "tecVirtual").equals("nok")) step = 17;
        else if (x.attempts(j) >= limit(x)) step = 13;
        else step = 8; // parameters out of range: "Teste Velox não validado", with the release request
        JsonObject r = obj("step", step, "isParamsValid", ok, "nAttempts", x.attempts(j), "isSupervisorApproved", approved, "validation", ok ? 1 : 0,
                "effectETA", x.left(j), "enabledETA", j == null ? 0 : Math.max(0, (long) (num(j, "start") + num(j, "eta") + x.timer("consult") - x.now())),
                "requestedTime", j == null ? 0 : (long) num(j, "start") * 1000, "isOSUnica", "S".equals(s(gen(rec), "isUniqueOrder")));
        r.add("tecVirtualRecomendationResponses", x.cfg().get("tecVirtualMessages"));
        if (j != null && !x.running(j)) r.add("veloxConsult", x.line(rec));
        return r;
    }

    /** Final test confirmed by a voicer call to the client; the plant flag decides whether the tech-virtual script comes first. */
    static JsonObject voicerTest(BackendStub x, BackendStub.Req r, String kind, String ba, String flag, String source) {
        JsonObject rec = x.myBa(r, ba), j = x.job(kind, ba);
        // The call the app requested for this test is the one followed; a voice test of a client with several numbers waits (0) for the technician to choose.
        for (JsonObject p : x.pas()) if (s(p, "ba").equals(ba) && s(p, "type").equals("VOICER") && s(p, "source").equals(source) && !bool(p, "followed")) { p.addProperty("followed", true); j = x.startJob(kind, ba, 0, null); o(j, "data").addProperty("paId", s(p, "_id")); o(j, "data").remove("status"); }
        if (j == null && kind.equals("voz") && x.phones(rec).size() > 1) return obj("status", 0, "attempts", 0, "paId", "");
        int st = j == null ? -1 : status(x, j);
        if (j == null || (st == 51 && x.attempts(j) < limit(x))) {
            j = x.startJob(kind, ba, 0, null);
            if (!bool(plant(rec), flag) && x.attempts(j) == 1 && kind.equals("dth")) o(j, "data").addProperty("status", 2);
            else {
                JsonObject pa = x.createPa(r, obj("number", ba, "type", "FINAL_TEST", "source", source, "clickCode", kind.toUpperCase()), "WAITINGFORCONTACT");
                pa.addProperty("callStart", x.now()); pa.addProperty("phoneIdx", (x.attempts(j) - 1) % Math.max(1, x.phones(rec).size())); o(j, "data").addProperty("paId", s(pa, "_id")); o(j, "data").remove("status");
            }
        }
        return voicerResult(x, j);
    }
    static int status(BackendStub x, JsonObject j) {
        JsonObject d = o(j, "data");
        if (d.has("status")) return (int) num(d, "status");
        JsonObject pa = x.pa(s(d, "paId")); x.progress(pa);
        return switch (s(pa, "status")) {
            case "WAITINGFORCONTACT" -> 1;
            case "APPROVED", "BYPASSUSED" -> 11;
            case "DENIED" -> 53;
            default -> x.attempts(j) >= limit(x) ? 52 : 51;
        };
    }
    static JsonObject voicerResult(BackendStub x, JsonObject j) {
        JsonObject d = o(j, "data"), r = obj("status", status(x, j), "attempts", x.attempts(j), "paId", s(d, "paId"));
        if (!s(d, "paId").isEmpty()) r.add("voicerStatus", x.paStatus(x.pa(s(d, "paId"))));
        r.add("tecVirtualRecomendationResponses", x.cfg().get("tecVirtualMessages"));
        return r;
    }
    static JsonObject answer(BackendStub x, BackendStub.Req r, String kind) {
        JsonObject j = x.job(kind, r.p("ba")); if (j == null) throw bad("Teste final não iniciado.");
        boolean minhaOi = bool(r.b(), "isMinhaOi");
        o(j, "data").addProperty("status", yes(r.b("response")) ? 11 : (int) num(o(j, "data"), "status") == 2 || (int) num(o(j, "data"), "status") == 5 ? (minhaOi ? 7 : 4) : 53);
        a(j, "answers").add(r.body);
        return voicerResult(x, j);
    }

    static int ftthStep(BackendStub x, JsonObject j) {
        JsonObject rec = x.baRec(s(j, "key")), ont = o(plant(rec), "ont"), d = o(j, "data");
        if (x.running(j)) return 21;
        if (d.has("step")) return (int) num(d, "step");
        boolean ok = num(ont, "rxPower") >= num(o(x.cfg(), "thresholds"), "ontRxMin") && num(ont, "rxPower") <= num(o(x.cfg(), "thresholds"), "ontRxMax");
        if (!ok) return x.attempts(j) >= limit(x) ? 203 : 2;
        return bool(plant(rec), "tecVirtual") ? 102 : 3;
    }
    static JsonObject ftth(BackendStub x, String ba) {
        JsonObject rec = x.baRec(ba), j = x.job("ftth", ba), ont = o(plant(rec), "ont");
        int step = j == null ? 0 : ftthStep(x, j);
        JsonObject r = obj("status", step, "timerETA", x.left(j), "paId", j == null ? "" : s(o(j, "data"), "paId"),
                "canMakeONTConectadoStep", bool(rec, "ontConnectedStep"), "canMakeWifiOrientationStep", true, "canMakeEquipConectadoONTCabeadoStep", true,
                "hasEquipConectadoONTCabeadoPermission", true, "hasReachedCallLimit", x.attempts(j) >= limit(x), "isTrocaONT", false, "isBaMigOrInst", !s(gen(rec), "typeService").equals("REP"));
        r.add("finalTestResult", obj("isOk", step != 2 && step != 203 && step != 0 && step != 21, "translatedMessage", "Potência óptica " + s(ont, "rxPower") + " dBm",
                "parameters", "rx=" + s(ont, "rxPower") + ";tx=" + s(ont, "txPower"), "diagnosticCode", s(ont, "diagnostic"), "shouldHideVoicer", false));
        r.add("configuration", x.cfg().get("ftthConfiguration"));
        JsonArray phones = new JsonArray(); for (String p : x.phones(rec)) phones.add(obj("phoneNumber", p, "origin", "CRM", "hasWhatsapp", bool(o(x.cfg(), "whatsapp"), p), "maskedPhoneNumber", "*****" + p.substring(Math.max(0, p.length() - 4))));
        r.add("voicerContacts", phones); r.add("whatsappContacts", phones);
        return r;
    }
    static JsonObject form(BackendStub x, BackendStub.Req r, String name, int next) {
        JsonObject j = x.job("ftth", r.p("ba"));
        if (j == null || x.running(j)) throw bad("Teste final FTTH não está aguardando formulário.");
        o(o(j, "data"), "forms").add(name, r.body);
        o(j, "data").addProperty("step", next);
        return ftth(x, r.p("ba"));
    }

    static JsonArray freeEqn(BackendStub x) { return a(o(x.st, "inventory"), "eqnFree"); }
    static JsonObject eqn(BackendStub x, String ba) {
        JsonObject rec = x.baRec(ba), j = x.job("eqn", ba), ni = o(det(rec), "networkInfo");
        if (j != null && !x.running(j) && !bool(j, "applied")) {
            String nw = s(o(j, "input"), "newEQN");
            freeEqn(x).remove(new JsonPrimitive(nw)); if (!s(ni, "eqn").isEmpty()) freeEqn(x).add(s(ni, "eqn"));
            j.addProperty("old", s(ni, "eqn")); ni.addProperty("eqn", nw); j.addProperty("applied", true);
        }
        return obj("status", j == null ? 0 : x.running(j) ? 1 : 2, "statusComunicacao", "OK", "mensagem", j == null ? "" : x.running(j) ? "Troca em andamento" : "EQN alterado",
                "eqnAntiga", j == null ? s(ni, "eqn") : bool(j, "applied") ? s(j, "old") : s(ni, "eqn"), "eqnNova", j == null ? "" : s(o(j, "input"), "newEQN"),
                "timeToEnd", x.left(j), "timeToNextChange", 0, "startTimer", j == null ? 0L : (long) num(j, "start") * 1000);
    }
    static JsonObject eqn2(BackendStub x, String ba) {
        JsonObject rec = x.baRec(ba), j = x.job("eqn2", ba), ni = o(det(rec), "networkInfo");
        int status;
        if (j == null) status = 0;
        else if (x.running(j)) status = 1;
        else if (bool(j, "applied")) status = (int) num(j, "result");
        else {
            String nw = s(o(j, "input"), "eqn");
            boolean ok = freeEqn(x).contains(new JsonPrimitive(nw));
            if (ok) { freeEqn(x).remove(new JsonPrimitive(nw)); if (!s(ni, "eqn").isEmpty()) freeEqn(x).add(s(ni, "eqn")); ni.addProperty("eqn", nw); }
            j.addProperty("applied", true); j.addProperty("result", ok ? 100 : 203); status = ok ? 100 : 203;
        }
        return obj("status", status, "timerETA", x.left(j), "availableEqns", freeEqn(x), "newEqn", j == null ? "" : s(o(j, "input"), "eqn"),
                "errorMessage", status == 203 ? "EQN indisponível" : "", "hasReachedLimit", x.attempts(j) >= limit(x), "currentServiceName", s(ni, "eqn"));
    }

    static JsonObject reset(BackendStub x, String ba) {
        JsonObject rec = x.baRec(ba), j = x.job("reset", ba), p = o(plant(rec), "port");
        int status; boolean last = x.attempts(j) >= limit(x);
        if (!bool(gen(rec), "baHasTerminal")) status = -1;
        else if (j == null) status = 0;
        else if (x.running(j)) status = s(o(j, "input"), "op").equals("unblock") ? 4 : 3;
        else if (!bool(p, "exists")) status = last ? 56 : 53;
        // unblocked: a BA that asks for the final test goes through it (12, then 14 with its plan once the app has marked the reset 14), any other may be closed at once (13)
        else if (s(o(j, "input"), "op").equals("unblock")) { p.addProperty("state", "ENABLED"); boolean marked = false; for (JsonObject b : list(rec.getAsJsonArray("resetStatus"))) marked |= s(b, "status").equals("14"); status = !s(gen(rec), "finalTest").equals("1") ? 13 : marked ? 14 : 12; }
        // a reset after which the line stays unstable failed
        else status = !s(p, "state").equals("ENABLED") ? (last ? 54 : 52) : !s(o(plant(rec), "line"), "stability").equals("NOK") ? 11 : last ? 55 : 51;
        int ps = s(p, "state").equals("ENABLED") ? 2 : 1;
        return obj("status", status, "statusPorta", ps, "portStatus", ps, "timerEta", x.left(j), "timerETA", x.left(j), "code", status, "statusCode", status,
                "plan", vlx(x, ba), "account", x.job("voz", ba) == null ? null : voicerResult(x, x.job("voz", ba)), "permission", true, "resultStatus", status >= 11 && status <= 13 ? "SUCCESS" : status >= 51 ? "FAIL" : "");
    }

    static JsonObject adjust(BackendStub x, String ba) {
        JsonObject rec = x.baRec(ba), j = x.job("adjust", ba);
        double attain = num(o(plant(rec), "line"), "maxRateDownstream"), hired = num(plant(rec), "hiredSpeed") * 1000;
        // a successful adjustment reads as done before (53) once its result has been up for another adjustment's time
        String status = j == null ? "0" : x.running(j) ? "1" : attain < hired * 0.5 ? "51" : x.now() >= num(j, "start") + num(j, "eta") + x.timer("adjust") ? "53" : attain >= hired ? "11" : "13";
        JsonObject r = obj("status", status, "sendAttempts", "" + x.attempts(j), "countDefault", "" + x.timer("adjust"), "countDownETA", "" + x.left(j),
                "numberOrientation", status.equals("51") ? s(x.cfg(), "adjustOrientation") : "" + x.left(j), "startTime", j == null ? "" : iso((long) num(j, "start")), "speedReductionDue", status.equals("13"), "adjustSuccess", status.equals("11") || status.equals("13"),
                "finalTestPermission", status.equals("13"));
        if (status.equals("13")) r.add("finalTestVlx", vlx(x, ba));
        return r;
    }

    static JsonObject dthPulse(BackendStub x, String ba) {
        JsonObject rec = x.baRec(ba), j = x.job("dthpulse", ba);
        int st = j == null ? 0 : x.running(j) ? 1 : (bool(plant(rec), "dthSignal") ? 2 : 4) + (x.attempts(j) >= 3 ? 1 : 0);
        int wait = j == null ? 0 : (int) Math.max(0, num(j, "start") + num(j, "eta") + x.timer("pulse") - x.now());
        return obj("status", st, "pulseTimer", x.timer("pulse"), "pulseWaitTimer", x.timer("pulse"), "countDownETA", x.left(j), "waitTimerETA", wait);
    }

    static JsonObject pulse(BackendStub x, String ba) {
        JsonObject rec = x.baRec(ba), j = x.job("pulse", ba);
        boolean mine = j != null && a(plant(rec), "decoders").contains(new JsonPrimitive(s(o(j, "input"), "numerDecoder")));
        int st = j == null ? 0 : x.running(j) ? 1 : mine ? 101 : x.attempts(j) >= limit(x) ? 202 : 201;
        return obj("status", st, "timerETA", x.left(j), "countDownETA", "" + x.left(j), "attempts", x.attempts(j), "endTime", j == null ? null : (long) (num(j, "start") + num(j, "eta")) * 1000, "isBackBlocked", x.running(j));
    }

    static JsonObject decJob(BackendStub x, BackendStub.Req r) { x.myBa(r, r.p("ba")); JsonObject j = x.job("decoder", r.p("ba")); return j != null ? j : x.startJob("decoder", r.p("ba"), 0, null); }
    static JsonObject decOp(BackendStub x, BackendStub.Req r, String op, String module, int countdown) {
        JsonObject j = decJob(x, r), d = o(j, "data");
        j.addProperty("start", x.now()); j.addProperty("eta", x.timer("decoder")); j.addProperty("op", op); j.add("input", r.b());
        d.addProperty("opAttempts", (int) num(d, "opAttempts") + 1); d.addProperty("status", countdown); d.remove("resolved"); d.addProperty("service", module);
        o(d, module).add("requestBody", r.b());
        return decoder(x, r.p("ba"));
    }
    /** Decoder exchange: a finished register/pair/install is checked against the decoder and smartcard stock. */
    static JsonObject decoder(BackendStub x, String ba) {
        JsonObject rec = x.baRec(ba), j = x.job("decoder", ba);
        if (j == null) return obj("status", 0, "attempts", 0, "timerETA", 0, "countDownETA", "0", "maintenance", false);
        JsonObject d = o(j, "data"), in = o(j, "input"), inv = o(x.st, "inventory"), dec = o(inv, "decoders"), sc = o(inv, "smartcards");
        if (!x.running(j) && !s(j, "op").isEmpty() && !bool(d, "resolved")) {
            String op = s(j, "op"); int tries = (int) num(d, "opAttempts"); int err;
            String dn = first(in, "idDecoder", "codigoDecoder", "firstCode"), cn = first(in, "idSmartcard", "codigoSmartCard", "decoderNumber");
            JsonObject dd = dec.getAsJsonObject(dn), cc = sc.getAsJsonObject(cn);
            String ds = dd == null ? "" : s(dd, "status"), cs = cc == null ? "" : s(cc, "status");
            boolean ok = switch (op) {
                case "register" -> !dn.isEmpty() && !cn.isEmpty() && (dd == null || ds.equals("FREE")) && (cc == null || cs.equals("FREE"));
                case "pair" -> dd != null && cc != null && !s(dd, "status").equals("INVALID") && !s(cc, "status").equals("INVALID");
                default -> dd != null && s(dd, "status").equals("FREE");
            };
            // odd: check the data and retry; even (3rd try): limit. Install of an unknown decoder/smartcard at the limit offers the registry.
            err = switch (op) {
                case "register" -> dn.isEmpty() || cn.isEmpty() ? 203 : ds.equals("INVALID") ? 205 : cs.equals("INVALID") ? 207 : ds.equals("IN_USE") ? 209 : 211;
                case "pair" -> tries >= 3 ? 210 : 201; // the pairing screen's codes: 201 retry, 211 limit (101 paired)
                default -> dd == null ? 211 : !cn.isEmpty() && cc == null ? 213 : 205;
            } + (tries >= 3 ? 1 : 0);
            if (ok && op.equals("install")) {
                dd.addProperty("status", "IN_USE"); dd.addProperty("ba", ba); a(plant(rec), "decoders").add(dn);
                for (JsonObject p : list(a(plant(rec), "decoderPoints"))) if (s(p, "id").equals(s(in, "pointId"))) { // the decoder at the chosen point is replaced
                    String old = s(p, "decoder"); if (!old.isEmpty() && dec.has(old)) { dec.getAsJsonObject(old).addProperty("status", "INVALID"); a(plant(rec), "decoders").remove(new JsonPrimitive(old)); }
                    p.addProperty("decoder", dn);
                }
                if (cc != null) cc.addProperty("status", "IN_USE");
            }
            if (ok && op.equals("register")) {
                String model = ""; for (JsonObject m : list(a(o(x.cfg(), "decoderSettings"), "modelodecoder"))) if (s(m, "id").equals(s(in, "modeloDecoder"))) model = s(m, "nome");
                if (dd == null) dec.add(dn, dd = obj("status", "FREE", "model", model));
                if (cc == null) sc.add(cn, cc = obj("status", "FREE"));
                dd.addProperty("registered", true); cc.addProperty("registered", true);
            }
            d.addProperty("status", ok ? (op.equals("pair") ? 101 : 102) : err); d.addProperty("resolved", true);
            if (ok) d.addProperty("opAttempts", 0);
            if (!ok && op.equals("install") && (err == 212 || err == 214)) d.addProperty("toRegistry", true);
        }
        JsonObject r = obj("status", x.running(j) ? (int) num(d, "status") : (int) num(d, "status"), "attempts", (int) num(d, "opAttempts"), "timerETA", x.left(j), "countDownETA", "" + x.left(j),
                "endTime", (long) (num(j, "start") + num(j, "eta")) * 1000, "maintenance", false, "currentServiceName", s(d, "service"));
        for (String k : new String[]{"detailsConsult", "infosConsult", "registerEquipment", "pairEquipment", "installDecoder", "sendPulse"}) if (d.has(k)) r.add(k, d.get(k));
        if (bool(d, "toRegistry")) { // the decoder must be registered first: the registry awaits its data
            d.remove("toRegistry"); d.addProperty("status", 101); d.addProperty("service", "infosConsult"); d.addProperty("opAttempts", 0);
            d.add("infosConsult", obj("result", x.cfg().get("decoderSettings")));
        }
        return r;
    }

    static JsonObject pairsOf(BackendStub x, JsonObject b) {
        String key = s(b, "type").equals("PRIMARY") ? s(b, "cable") : s(b, "cable") + "|" + s(b, "box");
        JsonObject inv = o(o(x.st, "inventory"), "pairs").getAsJsonObject(key);
        if (inv == null) throw nf("Cabo/caixa não encontrados: " + key.replace('|', '/'));
        return inv;
    }

    static JsonObject cdo(BackendStub x, String id) {
        JsonObject j = x.job("cdo", id); if (j == null) throw nf("Pedido não encontrado: " + id);
        JsonObject rec = x.bas().stream().filter(b -> s(gen(b), "number").equals(s(j, "ba"))).findFirst().orElse(null);
        boolean free = rec == null || bool(plant(rec), "cdoFree");
        String st = x.running(j) ? "Pending" : free ? "Success" : "Error";
        JsonObject order = o(j, "input").deepCopy(); order.addProperty("requestId", id); order.addProperty("orderType", "TROCA_PORTA_CDO");
        order.addProperty("newPort", st.equals("Success") && rec != null ? s(plant(rec), "cdoNewPort") : "");
        return obj("message", st.equals("Pending") ? "Troca de porta em andamento" : free ? "Porta do CDO alterada" : "Sem porta livre no CDO", "status", st, "timeRemaining", x.left(j), "order", order);
    }

    static JsonObject support(BackendStub x, String ba) {
        JsonObject j = x.job("support", ba); if (j == null) throw nf("Nenhum chamado de suporte para o BA " + ba);
        boolean fixed = bool(plant(x.baRec(ba)), "networkFixable");
        return obj("requestDate", s(o(j, "data"), "requestDate"), "eventNumber", s(o(j, "data"), "eventNumber"), "clickCode", s(o(j, "input"), "requestType"),
                "timerETA", x.left(j), "status", x.running(j) ? 1 : fixed ? 2 : 3);
    }

    static JsonObject tupData(BackendStub x, String key) {
        JsonObject j = x.job("tup", key); if (j == null) throw nf("Pendência técnica não encontrada: " + key);
        JsonObject r = o(j, "input").deepCopy();
        r.addProperty("redisKey", key); r.addProperty("status", x.running(j) ? 1 : 11); r.addProperty("timerETA", x.left(j));
        return r;
    }

    static JsonObject nava(BackendStub x, String ba) {
        JsonObject rec = x.baRec(ba), v = o(rec, "vada"), j = x.job("nava", ba), n = o(v, "navaIntegration");
        boolean ok = bool(plant(rec), "navaOk");
        n.addProperty("resultNavaTriagemKey", j == null ? "" : "NAVA:" + ba + ":" + x.attempts(j));
        n.addProperty("resultNavaTriagemStatus", j == null ? "" : ok ? "CLI" : "NOK");
        // A triage answers its outcome at once; the close status of a failed one: 44 with the wait before the next try, at the test limit 45.
        if (j != null) o(v, "close").addProperty("status", ok ? 0 : x.attempts(j) >= limit(x) ? 45 : 44);
        if (j != null) { n.addProperty("PingNeighbor", ok ? "OK" : "FALHA"); n.addProperty("Login", s(o(plant(rec), "line"), "login").isEmpty() ? "OK" : s(o(plant(rec), "line"), "login")); n.addProperty("Interface", ok ? "UP" : "DOWN"); }
        o(v, "timers").addProperty("navaIntegrationTimer", x.left(j));
        return v;
    }
}
