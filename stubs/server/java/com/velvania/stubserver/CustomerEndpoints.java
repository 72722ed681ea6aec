package com.velvania.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Locale;
import java.util.UUID;

/**
 * The shop's customer endpoints: the API user's token (auth/login), sign in, the registration form and
 * registering, and the signed-in customer's details with their update (KVKK approval included).
 */
final class CustomerEndpoints {
    /** Customer fields as the app names them (CustomerModel) and as the state keeps them. */
    private static final String[][] FIELDS = {{"Name", "name"}, {"Surname", "surname"}, {"Email", "email"},
            {"Mobile", "mobile"}, {"Gender", "gender"}, {"Birthdate", "birthdate"}, {"Password", "password"}};

    private CustomerEndpoints() {
    }

    static void register(ShopServer server) {
        // seed/customers.json (customers, api_users, customer_fields) is loaded by InitEndpoints.
        server.route("auth/login/([^/]*)", (s, request) -> {
            JsonElement pass = s.state.getAsJsonObject("api_users").get(request.path.get(0));
            if (pass == null || !pass.getAsString().equals(request.field("pass"))) {
                return ShopServer.fail("API kullanıcı adı veya şifresi hatalı.");
            }
            JsonObject token = new JsonObject();
            token.addProperty("token", "api-" + UUID.randomUUID());
            return ShopServer.ok(one(token), null);
        });
        server.route("customer/login", (s, request) -> {
            JsonObject customer = s.find("customers", "email", lower(request.field("Email")));
            if (customer == null || !customer.get("password").getAsString().equals(request.field("Password"))) {
                return ShopServer.fail("E-posta adresi veya şifre hatalı.");
            }
            if (customer.get("token").getAsString().isEmpty()) {
                customer.addProperty("token", "tok-" + customer.get("id").getAsString());
            }
            JsonObject data = new JsonObject();
            data.add("token", customer.get("token"));
            data.add("customerId", customer.get("id"));
            data.add("name", customer.get("name"));
            data.add("surname", customer.get("surname"));
            data.add("email", customer.get("email"));
            return ShopServer.ok(one(data), "Giriş başarılı.");
        });
        server.route("customer/getFields/([^/]+)/MobileApp", (s, request) -> {
            JsonElement fields = s.state.getAsJsonObject("customer_fields").get(request.path.get(0));
            return fields == null ? ShopServer.fail("Form bulunamadı.") : ShopServer.ok(fields.deepCopy(), null);
        });
        server.route("customer/addCustomers", (s, request) -> {
            JsonObject data = JsonParser.parseString(request.field("data")).getAsJsonArray().get(0).getAsJsonObject();
            for (JsonElement e : s.state.getAsJsonObject("customer_fields").getAsJsonArray("register")) {
                JsonObject field = e.getAsJsonObject();
                if (field.get("required").getAsBoolean() && text(data, field.get("field").getAsString()).isEmpty()) {
                    return ShopServer.fail(field.get("title").getAsString() + " alanı zorunludur.");
                }
            }
            String error = emailError(s, lower(text(data, "Email")), null);
            if (error != null) {
                return ShopServer.fail(error);
            }
            int id = 0;
            for (JsonElement e : s.list("customers")) {
                id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
            }
            JsonObject customer = new JsonObject();
            customer.addProperty("id", String.valueOf(id + 1));
            for (String[] f : FIELDS) {
                customer.addProperty(f[1], text(data, f[0]));
            }
            customer.addProperty("email", lower(text(data, "Email")));
            customer.addProperty("kvkk_approved", false);
            customer.addProperty("token", "");
            s.list("customers").add(customer);
            JsonObject added = new JsonObject();
            added.addProperty("CustomerId", String.valueOf(id + 1));
            return ShopServer.ok(one(added), "Üyeliğiniz oluşturuldu. Giriş yapabilirsiniz.");
        });
        server.route("mobile/getCustomer", (s, request) -> {
            JsonObject customer = s.customer(request);
            return customer == null ? ShopServer.fail("Oturumunuz bulunamadı, lütfen giriş yapın.") : ShopServer.ok(one(view(customer)), null);
        });
        server.route("mobile/updateCustomer", (s, request) -> {
            JsonObject customer = s.customer(request);
            if (customer == null) {
                return ShopServer.fail("Oturumunuz bulunamadı, lütfen giriş yapın.");
            }
            JsonObject data = JsonParser.parseString(request.field("data")).getAsJsonObject();
            if (data.has("Name") && text(data, "Name").isEmpty()) {
                return ShopServer.fail("Ad alanı boş bırakılamaz.");
            }
            String error = data.has("Email") ? emailError(s, lower(text(data, "Email")), customer) : null;
            if (error != null) {
                return ShopServer.fail(error);
            }
            for (String[] f : FIELDS) {
                if (data.has(f[0])) {
                    customer.addProperty(f[1], f[0].equals("Email") ? lower(text(data, f[0])) : text(data, f[0]));
                }
            }
            if (data.has("Kvkk")) {
                customer.addProperty("kvkk_approved", data.get("Kvkk").getAsInt() == 1);
                customer.addProperty("kvkk_approval_time", System.currentTimeMillis() / 1000);
            }
            return ShopServer.ok(one(view(customer)), data.has("Kvkk") && data.size() == 1
                    ? "KVKK onayınız kaydedildi." : "Bilgileriniz güncellendi.");
        });
    }

    /** The customer as mobile/getCustomer answers it (CustomerModel's names, no password). */
    private static JsonObject view(JsonObject customer) {
        JsonObject view = new JsonObject();
        for (String[] f : FIELDS) {
            if (!f[0].equals("Password")) {
                view.add(f[0], customer.get(f[1]));
            }
        }
        view.addProperty("Kvkk", customer.get("kvkk_approved").getAsBoolean() ? 1 : 0);
        return view;
    }

    /** Why an e-mail can't be used (empty, malformed or another customer's), or null. */
    private static String emailError(ShopServer s, String email, JsonObject self) {
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return "Geçerli bir e-posta adresi girin.";
        }
        JsonObject owner = s.find("customers", "email", email);
        return owner != null && owner != self ? "Bu e-posta adresiyle kayıtlı bir üyelik var." : null;
    }

    private static String text(JsonObject data, String key) {
        JsonElement value = data.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString().trim();
    }

    private static String lower(String text) {
        return text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
    }

    private static JsonArray one(JsonObject item) {
        JsonArray list = new JsonArray();
        list.add(item);
        return list;
    }
}
