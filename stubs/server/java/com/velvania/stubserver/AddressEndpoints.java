/*
 * Serves the address-book and region-list routes on ShopServer from its in-memory JSON state. Each
 * handler takes the server and the request. It reads the shared "addresses" list, the
 * "address_fields" rules or region maps, and answers through ShopServer.ok or ShopServer.fail.
 * Every stored address has a customer_id, and only the logged-in customer who owns an address can
 * list, change or delete it. setAddress validates the posted form against the field rules before
 * it creates or edits anything.
 */
package com.velvania.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

/**
 * The shop's address endpoints: the logged-in customer's address book and the form's field rules,
 * and the region lists (cities of a country, towns of a city, districts of a town) the form picks from.
 */
final class AddressEndpoints {
    private AddressEndpoints() {
    }

    static void register(ShopServer server) {
        server.seed("addresses");
        server.route("address/getAddresses", (s, request) -> {
            JsonObject customer = s.customer(request);
            if (customer == null) {
                return ShopServer.fail("Adreslerinizi görmek için giriş yapın.");
            }
            JsonArray addresses = new JsonArray();
            // deepCopy matters here, because removing customer_id from the stored object itself
            // would strip the owner from the shared list.
            for (JsonElement e : s.list("addresses")) {
                if (owner(e.getAsJsonObject(), customer)) {
                    JsonObject address = e.getAsJsonObject().deepCopy();
                    address.remove("customer_id");
                    addresses.add(address);
                }
            }
            return ShopServer.ok(addresses, null);
        });
        // These are the same rules that check() applies when an address is saved.
        server.route("address/getFields", (s, request) -> ShopServer.ok(s.list("address_fields"), null));
        server.route("address/setAddress", (s, request) -> {
            JsonObject customer = s.customer(request);
            if (customer == null) {
                return ShopServer.fail("Adres kaydetmek için giriş yapın.");
            }
            // The address comes as JSON text in the "data" form field. A missing field, or JSON
            // that is not an object, gets the "eksik" failure.
            String text = request.field("data");
            JsonElement parsed = text == null ? null : JsonParser.parseString(text);
            if (parsed == null || !parsed.isJsonObject()) {
                return ShopServer.fail("Adres bilgileri eksik.");
            }
            JsonObject data = parsed.getAsJsonObject();
            // Validation runs before a new address is added, so a refused form leaves the list
            // unchanged.
            String refused = check(s, data);
            if (refused != null) {
                return ShopServer.fail(refused);
            }
            // value() trims the id, so a missing, JSON-null or blank id all mean "create a new
            // address".
            String id = value(data, "id");
            JsonObject address;
            if (id.isEmpty()) {
                // The new id is one more than the largest existing id and is never below 701. For
                // ids "702" and "705" it is "706"; for an empty list it is "701".
                int last = 700;
                for (JsonElement e : s.list("addresses")) {
                    last = Math.max(last, e.getAsJsonObject().get("id").getAsInt());
                }
                address = new JsonObject();
                address.addProperty("id", String.valueOf(last + 1));
                address.add("customer_id", customer.get("id"));
                address.addProperty("status", "1");
                // The object goes into the list before its fields are filled in. Because the list
                // holds this same reference, the fields copied below still show up in the stored
                // address.
                s.list("addresses").add(address);
            } else {
                // An address owned by another customer gives the same message as an unknown id.
                address = s.find("addresses", "id", id);
                if (address == null || !owner(address, customer)) {
                    return ShopServer.fail("Adres bulunamadı.");
                }
            }
            // Every posted field is copied, including fields that have no rule, but id,
            // customer_id and status are skipped. A client therefore cannot change an address's
            // id, owner or status.
            for (Map.Entry<String, JsonElement> field : data.entrySet()) {
                if (!field.getKey().equals("id") && !field.getKey().equals("customer_id") && !field.getKey().equals("status")) {
                    address.add(field.getKey(), field.getValue());
                }
            }
            return ShopServer.ok(null, "Adresiniz kaydedildi.");
        });
        // A missing login, an unknown id and another customer's address all give the same
        // "bulunamadı" answer.
        server.route("address/deleteAddress/([^/]+)", (s, request) -> {
            JsonObject customer = s.customer(request);
            JsonObject address = s.find("addresses", "id", request.path.get(0));
            if (customer == null || address == null || !owner(address, customer)) {
                return ShopServer.fail("Adres bulunamadı.");
            }
            s.list("addresses").remove(address);
            return ShopServer.ok(null, "Adresiniz silindi.");
        });
        // Cities first check the country code against "countries", then pass a null message to
        // region. A known country with no city entry therefore gets an empty list. Towns and
        // districts have no such check, so a code missing from their map fails.
        server.route("srv/service/region/getCities/([^/]+)", (s, request) ->
                s.find("countries", "code", request.path.get(0)) == null ? ShopServer.fail("Ülke bulunamadı.")
                        : region(s, "cities", request.path.get(0), null));
        server.route("srv/service/region/getTowns/([^/]+)", (s, request) ->
                region(s, "towns", request.path.get(0), "İl bulunamadı."));
        server.route("srv/service/region/get-list/M/([^/]+)", (s, request) ->
                region(s, "districts", request.path.get(0), "İlçe bulunamadı."));
    }

    /**
     * Both ids are compared as strings, so a numeric 5 and the text "5" count as the same owner.
     */
    private static boolean owner(JsonObject address, JsonObject customer) {
        return address.get("customer_id").getAsString().equals(customer.get("id").getAsString());
    }

    /**
     * A missing or JSON-null field gives "", and trimming makes a value of only spaces count as
     * empty too.
     */
    private static String value(JsonObject data, String name) {
        JsonElement v = data.get(name);
        return v == null || v.isJsonNull() ? "" : v.getAsString().trim();
    }

    /** The list under the code, an empty one for a known code without entries; unknown: the message. */
    private static JsonObject region(ShopServer s, String key, String code, String unknown) {
        // state holds one JSON object per region kind, keyed by the parent code.
        JsonElement list = s.state.getAsJsonObject(key).get(code);
        if (list == null && unknown != null) {
            return ShopServer.fail(unknown);
        }
        return ShopServer.ok(list == null ? new JsonArray() : list, null);
    }

    /** The first rule of the address form the data breaks (required, shortest, longest), or null. */
    private static String check(ShopServer s, JsonObject data) {
        // Rules are checked in list order, and the first one broken is returned. An empty value
        // only fails when required_mobile is "1", and it skips the length checks. Lengths count
        // Java chars: with min_char_len "3", the text "ab" fails with the "en az 3" message.
        for (JsonElement e : s.list("address_fields")) {
            JsonObject field = e.getAsJsonObject();
            String text = value(data, value(field, "field_name"));
            String title = value(field, "title");
            String min = value(field, "min_char_len");
            String max = value(field, "max_char_len");
            if (text.isEmpty()) {
                if (value(field, "required_mobile").equals("1")) {
                    return title + " alanı zorunludur.";
                }
            } else if (!min.isEmpty() && text.length() < Integer.parseInt(min)) {
                return title + " en az " + min + " karakter olmalıdır.";
            } else if (!max.isEmpty() && text.length() > Integer.parseInt(max)) {
                return title + " en fazla " + max + " karakter olabilir.";
            }
        }
        return null;
    }
}
