package alma.hla.runtime.obsprep.bo;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base of all business objects. Holds the storage object (the binding bean), the parent in the
 * composition tree and the property change listeners, and runs deep copy and wrapping.
 */
public abstract class BusinessObject implements IBusinessObject {

	protected Object storageObject;

	private BusinessObject parent;

	private List<PropertyChangeListener> listeners;

	protected BusinessObject(Object storageObject) {
		this.storageObject = storageObject;
	}

	/**
	 * Wraps a tree read from storage: each object wraps its parts and attributes, its parts get it
	 * as parent and are wrapped in turn.
	 */
	public static <T extends IBusinessObject> T wrap(T root) {
		wrap(root, new ReferenceablesMap(), new ArrayList<>());
		return root;
	}

	private static void wrap(IBusinessObject bo, ReferenceablesMap map, List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
		bo.wrapObjects(map, referrers);
		int i = 0;
		for (IBusinessObject part : bo.referencedBOs(Referring.By.UmlComposition)) {
			part.addedTo(bo, Referring.By.UmlComposition, i++);
			wrap(part, map, referrers);
		}
	}

	public Object getCastorObject() {
		return storageObject;
	}

	/** Sets the defaults of a newly created object; the create methods call it, copies skip it. */
	protected void initAsNew() {
	}

	public BusinessObject getParent() {
		return parent;
	}

	/** The project this object belongs to, up the composition tree; null when there is none. */
	public alma.obsprep.bo.obsproject.ObsProject findProject() {
		for (BusinessObject bo = this; bo != null; bo = bo.getParent())
			if (bo instanceof alma.obsprep.bo.obsproject.ObsProject) return (alma.obsprep.bo.obsproject.ObsProject) bo;
		return null;
	}

	public void addedTo(IBusinessObject newParent, Referring.By by, int index) {
		if (by == Referring.By.UmlComposition) parent = (BusinessObject) newParent;
	}

	public void removedFrom(IBusinessObject oldParent, Referring.By by) {
		if (by == Referring.By.UmlComposition && parent == oldParent) parent = null;
	}

	/** The id of the entity this object belongs to: entity roots override this. */
	public String getEntityID() {
		return parent == null ? null : parent.getEntityID();
	}

	public String getName() {
		return null;
	}

	public String getNameOrDefault() {
		String name = getName();
		return name == null || name.isEmpty() ? getShortClassName() : name;
	}

	public String getShortClassName() {
		return getClass().getSimpleName();
	}

	/** The label of this object in the project tree. */
	public String toTreeString(int level, boolean withAcronym, boolean hidden) {
		String name = getName();
		return getShortClassName() + (name == null || name.isEmpty() ? "" : " (" + name + ")");
	}

	public synchronized void addPropertyChangeListener(PropertyChangeListener l) {
		if (listeners == null) listeners = new CopyOnWriteArrayList<>();
		listeners.add(l);
	}

	public synchronized void removePropertyChangeListener(PropertyChangeListener l) {
		if (listeners != null) listeners.remove(l);
	}

	protected void firePropertyChangeEvent(Object source, String propertyName, Object newValue) {
		List<PropertyChangeListener> ls = listeners;
		if (ls == null) return;
		PropertyChangeEvent event = new PropertyChangeEvent(source, propertyName, null, newValue);
		for (PropertyChangeListener l : ls) {
			l.propertyChange(event);
		}
	}

	public BusinessObject deepCopy() throws CopyException {
		return new Copier().deepCopy(this);
	}

	/**
	 * A new object of this class over a new storage object, not initialized as new. The Data
	 * classes override this with their createUnitialized method; by default the storage object's
	 * no-arg constructor and this class's constructor taking it are used.
	 */
	protected BusinessObject invokeCreateUnitialized() throws CopyException {
		try {
			Object so = storageObject.getClass().getDeclaredConstructor().newInstance();
			for (Constructor<?> c : getClass().getDeclaredConstructors()) {
				if (c.getParameterCount() == 1 && c.getParameterTypes()[0].isInstance(so)) {
					c.setAccessible(true);
					return (BusinessObject) c.newInstance(so);
				}
			}
		} catch (ReflectiveOperationException e) {
			throw new CopyException("cannot create a " + getClass().getName(), e);
		}
		throw new CopyException("no constructor " + getClass().getName() + "(" + storageObject.getClass().getName() + ")", null);
	}

	/** Copies attributes and parts from original, through the copier; subclasses call super first. */
	protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
	}

	/** Copies references from original; runs after the whole tree is copied. */
	protected void initEntityReferencesFrom(IBusinessObject original, Copier copier) throws CopyException {
	}

	public void wrapObjects(ReferenceablesMap referencedObjects, List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
	}

	public List<IBusinessObject> referencedBOs(Referring.By... bys) {
		return new ArrayList<>();
	}

	/** Adds the given objects, skipping nulls (and a null array). */
	protected void addToCollection(List<IBusinessObject> list, IBusinessObject... bos) {
		if (bos == null) return;
		for (IBusinessObject bo : bos) {
			if (bo != null) list.add(bo);
		}
	}
}
