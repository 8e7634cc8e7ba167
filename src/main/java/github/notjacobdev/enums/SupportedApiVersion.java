package github.notjacobdev.enums;

/**
 * The api-versions of plugin.yml, with the "major.minor" server versions each one covers.
 */
public enum SupportedApiVersion {
    ONE_THIRTEEN("1.13", "1.14", "1.15", "1.16");

    private final String[] clients;

    SupportedApiVersion(String... clients) {
        this.clients = clients;
    }

    public String[] getClients() {
        return clients;
    }
}
