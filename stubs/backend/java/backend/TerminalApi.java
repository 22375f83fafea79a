package backend;

/** Part of the backend stand-in (see Backend). */
class TerminalApi {
    TerminalApi(Backend b) {
    }
}
