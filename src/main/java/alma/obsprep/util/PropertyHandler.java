package alma.obsprep.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.TreeMap;

/**
 * The application properties kept in the user folder: the file almaot.properties there, when
 * there is one, is loaded into the system properties.
 */
public class PropertyHandler {
	public static final String PROPERTIES_FILE = "almaot.properties";

	/** Its text lists the system properties as they are when it is printed. */
	public final Object REPORT = new Object() {
		@Override
		public String toString() {
			StringBuilder b = new StringBuilder();
			for (java.util.Map.Entry<Object, Object> e : new TreeMap<Object, Object>(System.getProperties()).entrySet())
				b.append("  ").append(e.getKey()).append(" = ").append(e.getValue()).append('\n');
			return b.toString();
		}
	};

	private final File folder;

	public PropertyHandler(File folder) {
		this.folder = folder;
	}

	public void loadSystemProperties() throws IOException {
		File f = new File(folder, PROPERTIES_FILE);
		if (!f.isFile()) return;
		Properties p = new Properties();
		InputStream in = new FileInputStream(f);
		try {
			p.load(in);
		} finally {
			in.close();
		}
		for (String key : p.stringPropertyNames())
			System.setProperty(key, p.getProperty(key));
	}
}
