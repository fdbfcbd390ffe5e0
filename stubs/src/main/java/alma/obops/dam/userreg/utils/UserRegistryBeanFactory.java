// Stand-in for the user registry's Spring bean factory: init loads the Spring XML context named
// by the caller (a file relative to the working directory, else a classpath resource) and takes
// its UserRegistryService bean.
package alma.obops.dam.userreg.utils;

import alma.obops.dam.userreg.UserRegistryService;

import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.context.support.FileSystemXmlApplicationContext;

import java.io.File;
import java.util.logging.Logger;

public class UserRegistryBeanFactory {

    private UserRegistryService service;

    protected UserRegistryBeanFactory() {
    }

    public boolean isInitialized() {
        return service != null;
    }

    public void init(String springConfigPath, Logger logger) {
        logger.info("Loading the user registry context " + springConfigPath);
        ConfigurableApplicationContext context = new File(springConfigPath).isFile()
                ? new FileSystemXmlApplicationContext(springConfigPath)
                : new ClassPathXmlApplicationContext(springConfigPath);
        service = context.getBean(UserRegistryService.class);
    }

    public UserRegistryService getUserRegistryService() {
        return service;
    }
}
