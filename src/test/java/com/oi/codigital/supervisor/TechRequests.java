package com.oi.codigital.supervisor;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oi.codigital.AppHost;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** The other party's app, by its backend calls: a technician sends a PA, a supervisor decides one. */
public final class TechRequests {
    private TechRequests() {}

    /** POST pa/request as the technician app sends a network pendency; returns the register_id. */
    public static String sendPa(String tech, String ba, String type, String motivo) throws Exception {
        String body = "{\"number\":\"" + ba + "\",\"type\":\"" + type + "\",\"source\":\"" + type + "\",\"origin\":\"APP\",\"clickCode\":\"RD01\",\"fields\":["
                + "{\"key\":\"motivo\",\"keyCRM\":\"MOT\",\"value\":\"" + motivo + "\",\"display\":\"Motivo\"},"
                + "{\"key\":\"acao\",\"keyCRM\":\"ACAO\",\"value\":\"Cabo rompido\",\"display\":\"Ação\"},"
                + "{\"key\":\"description\",\"keyCRM\":\"DESC\",\"value\":\"Cabo rompido no poste\",\"display\":\"Descrição\"}]}";
        return post(tech, "pa/request", body).getAsJsonObject("data").get("register_id").getAsString();
    }

    /** POST pa/request of a VOICER call to the BA's client, as the technician app asks for one; returns the register_id. */
    public static String sendVoicer(String tech, String ba) throws Exception {
        String body = "{\"number\":\"" + ba + "\",\"type\":\"VOICER\",\"source\":\"CLIENT\",\"origin\":\"APP\",\"clickCode\":\"CL01\",\"fields\":["
                + "{\"key\":\"motivo\",\"keyCRM\":\"MOT\",\"value\":\"Cliente ausente\",\"display\":\"Motivo\"},"
                + "{\"key\":\"acao\",\"keyCRM\":\"ACAO\",\"value\":\"Casa fechada\",\"display\":\"Ação\"}]}";
        return post(tech, "pa/request", body).getAsJsonObject("data").get("register_id").getAsString();
    }

    /** POST super/pa/change/status as the supervisor app decides a request. */
    public static void decide(String supervisor, String id, boolean approved, String description) throws Exception {
        post(supervisor, "super/pa/change/status", "{\"register_id\":\"" + id + "\",\"approved\":" + approved + ",\"superDescription\":\"" + description + "\",\"superReason\":\"\"}");
    }

    public static JsonObject pa(String id) {
        for (JsonElement e : AppHost.BACKEND.state().getAsJsonArray("pas")) {
            if (e.getAsJsonObject().get("_id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject post(String user, String path, String body) throws Exception {
        HttpURLConnection p = (HttpURLConnection) new URL(AppHost.BACKEND.baseUrl() + path).openConnection();
        p.setRequestMethod("POST");
        p.setDoOutput(true);
        p.setRequestProperty("Authorization", token(user));
        p.setRequestProperty("Content-Type", "application/json");
        try (OutputStream o = p.getOutputStream()) { o.write(body.getBytes(StandardCharsets.UTF_8)); }
        return JsonParser.parseString(new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Signs in on the sign-in page (another device) and returns the session token it got. */
    private static String token(String user) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppHost.BACKEND.signInUrl(user)).openConnection();
        c.setInstanceFollowRedirects(false);
        c.getHeaderField("Location");
        c.disconnect();
        String token = null;
        for (Map.Entry<String, JsonElement> e : AppHost.BACKEND.state().getAsJsonObject("sessions").entrySet()) {
            if (e.getValue().getAsString().equals(user)) token = e.getKey();
        }
        return token;
    }
}
