package backend;

/** Part of the backend stand-in (see Backend). */
class TransApi {
    TransApi(Backend b) {
    }
}
