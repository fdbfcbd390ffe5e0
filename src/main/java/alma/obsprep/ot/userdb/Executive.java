package alma.obsprep.ot.userdb;

/**
 * The executive a user belongs to, as the user registry names it in its executive attribute.
 */
public enum Executive {
    EU, NA, EA, CL, OTHER;

    /**
     * Case and surrounding blanks are ignored; a missing or unknown value gives OTHER.
     */
    public static Executive fromLdapAttribute(String attribute) {
        if (attribute != null) {
            for (Executive executive : values()) {
                if (executive.name().equalsIgnoreCase(attribute.trim())) {
                    return executive;
                }
            }
        }
        return OTHER;
    }
}
