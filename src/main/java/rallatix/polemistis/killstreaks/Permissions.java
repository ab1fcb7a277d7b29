package rallatix.polemistis.killstreaks;

/**
 * Plugin permissions for using commands.
 * @param ADMIN: permissions for admin
 * @param USER: permissions for user
 */
public class Permissions {
    /**
     * permissions for admin
     */
    public static final String ADMIN = "mckillstreak.admin";
    /**
     * permissions for user
     */
    public static final String USER = "mckillstreak.user";
}
