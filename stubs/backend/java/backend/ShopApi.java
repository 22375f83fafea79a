package backend;

/** Part of the backend stand-in (see Backend). */
class ShopApi {
    ShopApi(Backend b) {
    }
}
