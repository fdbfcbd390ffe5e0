package alma.obsprep.util;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.MissingResourceException;

public class MiscUtils {

	/**
	 * The file dir/name under the working directory, or else the classpath resource dir/name.
	 * @throws MissingResourceException when there is neither
	 */
	public static URL findResource(File dir, String name) {
		File f = new File(dir, name);
		if (f.isFile()) {
			try {
				return f.toURI().toURL();
			} catch (MalformedURLException e) {
				throw new IllegalStateException(e);
			}
		}
		String path = dir.getPath().replace(File.separatorChar, '/') + "/" + name;
		URL url = MiscUtils.class.getClassLoader().getResource(path);
		if (url == null) throw new MissingResourceException("Found neither the file nor the resource " + path, MiscUtils.class.getName(), path);
		return url;
	}
}
