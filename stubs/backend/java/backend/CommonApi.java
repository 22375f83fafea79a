package backend;

import com.google.gson.JsonObject;

/** Part of the backend stand-in (see Backend): the dictionaries the screens read. */
class CommonApi {
    CommonApi(Backend b) {
        final JsonObject dict = Backend.seed("dict.json");
        b.on("/api/common/queryDictInfo", false, call -> dict);
    }
}
