/*
 * Writes a project and, when present, its proposal under one ObsProjectDocument root and reads
 * such a document back into wrapped business objects. Both directions share one Castor XMLContext,
 * built on first use by scanning the binding package on the class path and generating a mapping.
 * That mapping routes each enumeration-typed getter through EnumerationHandler as an attribute and
 * leaves every other field to Castor's introspection.
 */
package alma.obsprep.ot.persistence;

import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.util.XmlConversionException;
import alma.obsprep.bo.obsproject.ObsProject;
import alma.obsprep.bo.obsproposal.ObsProposal;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.stream.Stream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.exolab.castor.mapping.ConfigurableFieldHandler;
import org.exolab.castor.mapping.Mapping;
import org.exolab.castor.mapping.ValidityException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.XMLContext;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Writes a project and its proposal (an entity of its own) as one XML document of their binding beans, through Castor, and reads it back. Castor's
 * introspection skips the class-style enumerations of the beans, so a mapping made once for the
 * bean classes on the class path binds each of them as an attribute through toString and valueOf.
 */
public class ImpexFactory {

	/**
	 * Import rejects any document whose root element has another name.
	 */
	static final String ROOT = "ObsProjectDocument";

	private static final String BEANS = "alma/entity/xmlbinding/";

	/**
	 * Maps child element names to the binding class to unmarshal; import fails on any other
	 * element.
	 */
	private static final Map<String, Class<?>> ENTITIES = new HashMap<String, Class<?>>();
	static {
		ENTITIES.put("obs-project", alma.entity.xmlbinding.obsproject.ObsProject.class);
		ENTITIES.put("obs-proposal", alma.entity.xmlbinding.obsproposal.ObsProposal.class);
	}

	public static void exportProject(ObsProject project, OutputStream out) throws XmlConversionException {
		try {
			List<Object> beans = new ArrayList<Object>();
			beans.add(project.getCastorObject());
			if (project.getObsProposal() != null) beans.add(project.getObsProposal().getCastorObject());
			XMLContext context = context();
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element root = doc.createElement(ROOT);
			doc.appendChild(root);
			// Each bean is marshalled into the same root, project first, so the proposal follows
			// it as a sibling.
			for (Object bean : beans) {
				Marshaller m = context.createMarshaller();
				m.setNode(root);
				m.marshal(bean);
			}
			javax.xml.transform.Transformer t = TransformerFactory.newInstance().newTransformer();
			t.setOutputProperty(OutputKeys.INDENT, "yes");
			t.transform(new DOMSource(doc), new StreamResult(out));
		} catch (Exception e) {
			throw new XmlConversionException("Cannot write project " + project.getEntityID() + ": " + e.getMessage(), e);
		}
	}

	/** Reads a document exportProject wrote: the project joined with its proposal. */
	public static ObsProject importProject(InputStream in) throws XmlConversionException {
		try {
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
			if (!ROOT.equals(root.getNodeName())) throw new IllegalArgumentException("not a project document: <" + root.getNodeName() + ">");
			XMLContext context = context();
			ObsProject project = null;
			ObsProposal proposal = null;
			// Text children, such as the indentation that export writes, are skipped.
			for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (!(n instanceof Element)) continue;
				Class<?> c = ENTITIES.get(n.getNodeName());
				if (c == null) throw new IllegalArgumentException("unknown entity <" + n.getNodeName() + ">");
				Unmarshaller u = context.createUnmarshaller();
				u.setClass(c);
				Object bean = u.unmarshal(n);
				// A repeated element replaces the earlier one, so the last project and the last
				// proposal win.
				if (bean instanceof alma.entity.xmlbinding.obsproposal.ObsProposal) {
					proposal = BusinessObject.wrap(new ObsProposal((alma.entity.xmlbinding.obsproposal.ObsProposal) bean));
				} else {
					project = BusinessObject.wrap(new ObsProject((alma.entity.xmlbinding.obsproject.ObsProject) bean));
				}
			}
			if (project == null) throw new IllegalArgumentException("no project in the document");
			// The proposal is attached only after the loop, so its position in the document does
			// not matter.
			if (proposal != null) project.setObsProposal(proposal);
			return project;
		} catch (Exception e) {
			throw new XmlConversionException("Cannot read project: " + e.getMessage(), e);
		}
	}

	private static boolean isBean(Class<?> c) {
		return !c.isInterface() && !isEnumeration(c);
	}

	/**
	 * A class counts as an enumeration when it has a public static valueOf(String) returning its
	 * own type; Java enums pass this test too.
	 */
	private static boolean isEnumeration(Class<?> c) {
		try {
			Method m = c.getMethod("valueOf", String.class);
			return Modifier.isStatic(m.getModifiers()) && m.getReturnType() == c;
		} catch (NoSuchMethodException e) {
			return false;
		}
	}

	private static boolean isGetter(Method m) {
		// Getters inherited from Object, such as getClass, are left out.
		return m.getName().startsWith("get") && m.getParameterCount() == 0 && m.getDeclaringClass() != Object.class;
	}

	/**
	 * Built once under the lock of context() and reused by every later import and export.
	 */
	private static XMLContext context;

	/** The context for all the binding beans on the class path, made once. */
	private static synchronized XMLContext context() throws Exception {
		if (context != null) return context;
		Set<String> names = new TreeSet<String>();
		// The binding directory can lie in jars or in plain directories, and each gives its entry
		// names differently.
		for (URL url : Collections.list(ImpexFactory.class.getClassLoader().getResources(BEANS))) {
			if (url.getProtocol().equals("jar")) {
				// Every entry of the jar is collected; the name filter below keeps only the
				// binding classes.
				for (JarEntry e : Collections.list(((JarURLConnection) url.openConnection()).getJarFile().entries())) names.add(e.getName());
			} else {
				Path dir = Paths.get(url.toURI()), base = dir;
				// Climbs one level per part of BEANS, three here, so names are relative to the
				// class path root: dir /x/classes/alma/entity/xmlbinding gives base /x/classes.
				for (int i = BEANS.split("/").length; i > 0; i--) base = base.getParent();
				try (Stream<Path> files = Files.walk(dir)) {
					for (Path f : (Iterable<Path>) files::iterator) names.add(base.relativize(f).toString().replace(File.separatorChar, '/'));
				}
			}
		}
		Set<Class<?>> classes = new LinkedHashSet<Class<?>>();
		for (String n : names) {
			// Nested classes, named with $, and non-class files are dropped.
			if (!n.startsWith(BEANS) || !n.endsWith(".class") || n.contains("$")) continue;
			// Strips the six characters of .class and turns slashes into dots:
			// alma/entity/xmlbinding/obsproject/ObsProject.class becomes
			// alma.entity.xmlbinding.obsproject.ObsProject.
			Class<?> c = Class.forName(n.substring(0, n.length() - 6).replace('/', '.'));
			if (isBean(c)) classes.add(c);
		}
		StringBuilder handlers = new StringBuilder(), mapped = new StringBuilder();
		for (Class<?> c : classes) {
			StringBuilder fields = new StringBuilder();
			for (Method m : c.getMethods()) {
				if (!isGetter(m) || !isEnumeration(m.getReturnType())) continue;
				// For a getter getStatus of class C, p is Status, the handler is named C.Status
				// and the field is named status.
				String p = m.getName().substring(3), name = c.getName() + "." + p;
				handlers.append("<field-handler name='").append(name).append("' class='").append(EnumerationHandler.class.getName())
						.append("'><param name='class' value='").append(c.getName()).append("'/><param name='property' value='")
						.append(p).append("'/></field-handler>");
				fields.append("<field name='").append(Character.toLowerCase(p.charAt(0))).append(p.substring(1))
						.append("' type='string' handler='").append(name).append("'><bind-xml node='attribute'/></field>");
			}
			// Classes without enumeration properties get no class element; for mapped ones
			// auto-complete lets Castor introspect the remaining fields.
			if (fields.length() > 0)
				mapped.append("<class name='").append(c.getName()).append("' auto-complete='true'>").append(fields).append("</class>");
		}
		Mapping mapping = new Mapping();
		// Handlers come before the classes that name them in the one mapping document.
		mapping.loadMapping(new InputSource(new StringReader("<mapping>" + handlers + mapped + "</mapping>")));
		context = new XMLContext();
		context.addMapping(mapping);
		return context;
	}

	/** Binds a class-style enumeration property through its string value. */
	public static class EnumerationHandler implements ConfigurableFieldHandler<Object> {
		private Method get, set, valueOf;

		/**
		 * Reads the class and property parameters the generated mapping gives each handler and
		 * resolves the getter, the matching setter and the enumeration's valueOf; any missing
		 * class or method makes the mapping invalid.
		 */
		public void setConfiguration(Properties config) throws ValidityException {
			try {
				Class<?> c = Class.forName(config.getProperty("class"));
				get = c.getMethod("get" + config.getProperty("property"));
				set = c.getMethod("set" + config.getProperty("property"), get.getReturnType());
				valueOf = get.getReturnType().getMethod("valueOf", String.class);
			} catch (ReflectiveOperationException e) {
				throw new ValidityException(e.toString());
			}
		}

		public Object getValue(Object bean) {
			try {
				Object v = get.invoke(bean);
				// Null stays null; the round trip relies on valueOf accepting what toString gives.
				return v == null ? null : v.toString();
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}

		public void setValue(Object bean, Object value) {
			try {
				set.invoke(bean, value == null ? null : valueOf.invoke(null, value.toString()));
			} catch (ReflectiveOperationException e) {
				// The IllegalArgumentException carries what valueOf or the setter threw as its
				// cause, so a rejected string shows valueOf's own exception.
				throw new IllegalArgumentException(e.getCause() == null ? e : e.getCause());
			}
		}

		public void resetValue(Object bean) {
			setValue(bean, null);
		}

		public void checkValidity(Object bean) {
		}

		public Object newInstance(Object parent) {
			return null;
		}
	}
}
