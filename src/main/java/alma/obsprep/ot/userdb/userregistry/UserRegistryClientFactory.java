/*
 * Supplies a single shared user registry bean factory, built when the nested holder class is first
 * initialized. getInstance triggers that on its first call and returns the same instance
 * afterwards.
 */
package alma.obsprep.ot.userdb.userregistry;

import alma.obops.dam.userreg.utils.UserRegistryBeanFactory;

import java.util.logging.Logger;

public class UserRegistryClientFactory extends UserRegistryBeanFactory {

    private static final String LDAP_CONFIG = "config/userRegistryLdapContext.xml";
    private static final String RELATIONAL_CONFIG = "config/userRegistryRelationalContext.xml";

    /**
     * Private, so only the holder creates an instance.
     */
    private UserRegistryClientFactory() {}

    /**
     * Lazy initialisation holder for the singleton instance.
     */
    private static class SingletonHolder {
        public static final UserRegistryClientFactory INSTANCE;

        private static final Logger LOGGER = Logger.getLogger("InvestigatorDbImpl");

        static {
            String springConfig;
            String useLdap = System.getProperty("obsprep.userreg.ldap");
            // Any value of the property, even an empty one, selects the LDAP context; only an
            // unset property selects the relational one.
            if (useLdap != null) {
                springConfig = LDAP_CONFIG;
            } else {
                springConfig = RELATIONAL_CONFIG;
            }
            UserRegistryClientFactory factory = new UserRegistryClientFactory();
            // init runs only on a factory not yet initialized.
            if (!factory.isInitialized()) {
                factory.init(springConfig, LOGGER);
            }
            INSTANCE = factory;
        }
    }

    public static UserRegistryClientFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }
}
