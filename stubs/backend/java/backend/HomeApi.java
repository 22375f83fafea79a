package backend;

/** Part of the backend stand-in (see Backend). */
class HomeApi {
    HomeApi(Backend b) {
    }
}
