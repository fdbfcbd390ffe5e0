/*
 * Builds a Swing tree whose nodes mirror a project's business objects, and keeps it in step by
 * comparison rather than by change events. childrenOf decides, for each kind of object, which
 * objects are a node's children and in what order. sync walks the tree and rebuilds only the child
 * lists that differ, reusing existing nodes so their subtrees stay. refresh and
 * findNodeRepresentingBo both sync first, so a lookup sees the current project. The parts of a
 * scheduling block hang under PartGroup nodes that are cached per block.
 */
package alma.obsprep.ot.project;

import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.obsprep.bo.SubSBCollection;
import alma.obsprep.bo.obsproject.AbstractScienceGoal;
import alma.obsprep.bo.obsproject.AbstractTargetParameters;
import alma.obsprep.bo.obsproject.ObsProgram;
import alma.obsprep.bo.obsproject.ObsProject;
import alma.obsprep.bo.obsproject.ObsUnitSet;
import alma.obsprep.bo.obsproposal.ObsProposal;
import alma.obsprep.bo.schedblock.FieldSource;
import alma.obsprep.bo.schedblock.ObservingParameters;
import alma.obsprep.bo.schedblock.SchedBlock;
import alma.obsprep.bo.schedblock.SpectralSpec;
import alma.obsprep.bo.schedblock.Target;
import alma.obsprep.guiutil.events.Event;
import alma.obsprep.guiutil.events.EventManager;
import alma.obsprep.guiutil.events.EventTypes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * The tree of a project's business objects: the proposal with its science goals and their
 * targets, and the program with its plan of ObsUnitSets and scheduling blocks, whose parts are
 * grouped by kind. Selecting a node publishes NODESELECTED with the node as source.
 */
public class ProjectTree {

	/**
	 * Parallel arrays indexed by PartGroup.kind: index 1 puts FieldSource parts under the label
	 * "Field Sources". Both arrays must keep the same length and order.
	 */
	private static final Class<?>[] PART_KINDS = { Target.class, FieldSource.class, SpectralSpec.class,
			ObservingParameters.class };
	private static final String[] PART_LABELS = { "Targets", "Field Sources", "Spectral Specs",
			"Observing Parameters" };

	/** The node grouping the parts of one kind of a scheduling block. */
	static class PartGroup extends SubSBCollection {
		final int kind;

		PartGroup(SchedBlock sb, int kind) {
			super(sb);
			this.kind = kind;
		}

		@Override
		public String toTreeString(int level, boolean withAcronym, boolean hidden) {
			return PART_LABELS[kind];
		}
	}

	private final ProjectTreeNode top;
	private final DefaultTreeModel model;
	private final JTree tree;
	/**
	 * Keyed by identity so each block keeps the same four PartGroup objects across syncs; sync
	 * matches children by identity, and new group objects each time would rebuild the block's
	 * group nodes on every refresh.
	 */
	private final Map<SchedBlock, PartGroup[]> groups = new IdentityHashMap<SchedBlock, PartGroup[]>();

	public ProjectTree(ObsProject project) {
		top = new ProjectTreeNode(project);
		model = new DefaultTreeModel(top);
		tree = new JTree(model);
		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		tree.setTransferHandler(new ProjectTreeTransferHandler(this));
		tree.addTreeSelectionListener(e -> {
			TreePath path = e.getNewLeadSelectionPath();
			// isAddedPath filters out deselections, so clearing the selection publishes nothing.
			if (path != null && e.isAddedPath())
				EventManager.publish(new Event(path.getLastPathComponent(), EventTypes.NODESELECTED));
		});
		refresh(top);
	}

	public JTree getTree() {
		return tree;
	}

	public ProjectTreeNode getTop() {
		return top;
	}

	/** Whether the user view keeps ObsUnitSet components from being deleted; it does not. */
	public boolean isOusCompProtected() {
		return false;
	}

	/** Brings the node and all below it up to date with their business objects, and shows them. */
	public void refresh(ProjectTreeNode node) {
		sync(node);
		// Labels come from ProjectTreeNode.toString, which reads live values such as a block's
		// status, so every node is marked changed even when the structure stayed the same.
		for (Enumeration<?> e = node.depthFirstEnumeration(); e.hasMoreElements();)
			model.nodeChanged((ProjectTreeNode) e.nextElement());
		// getRowCount is read again on each pass, and expanding a row adds its children as rows
		// after it, so the loop ends with every level expanded.
		for (int i = 0; i < tree.getRowCount(); i++)
			tree.expandRow(i);
	}

	/** The node of bo, after bringing the tree up to date with the project; null if bo is not shown. */
	public ProjectTreeNode findNodeRepresentingBo(BusinessObject bo) {
		refresh(top);
		for (Enumeration<?> e = top.breadthFirstEnumeration(); e.hasMoreElements();) {
			ProjectTreeNode node = (ProjectTreeNode) e.nextElement();
			// Compared by identity, not equals: an equal but distinct business object is not
			// found.
			if (node.getUserObject() == bo)
				return node;
		}
		return null;
	}

	public void select(TreePath path) {
		tree.setSelectionPath(path);
		tree.scrollPathToVisible(path);
	}

	private void sync(ProjectTreeNode node) {
		List<BusinessObject> want = childrenOf(node.getBusinessObject());
		// Children match only when the same objects appear in the same order; a reorder counts as
		// a change.
		boolean same = want.size() == node.getChildCount();
		for (int i = 0; same && i < want.size(); i++)
			same = ((ProjectTreeNode) node.getChildAt(i)).getUserObject() == want.get(i);
		if (!same) {
			// Old child nodes keyed by their object, so a kept object keeps its node and the whole
			// subtree under it; only new objects get fresh nodes.
			Map<Object, ProjectTreeNode> old = new IdentityHashMap<Object, ProjectTreeNode>();
			for (int i = 0; i < node.getChildCount(); i++)
				old.put(((ProjectTreeNode) node.getChildAt(i)).getUserObject(), (ProjectTreeNode) node.getChildAt(i));
			node.removeAllChildren();
			for (BusinessObject bo : want)
				node.add(old.containsKey(bo) ? old.get(bo) : new ProjectTreeNode(bo));
			// Fired only for a node whose child list changed; other branches keep their display.
			model.nodeStructureChanged(node);
		}
		// Recurses into every child, reused ones included, since their own children may have
		// changed.
		for (int i = 0; i < node.getChildCount(); i++)
			sync((ProjectTreeNode) node.getChildAt(i));
	}

	private List<BusinessObject> childrenOf(BusinessObject bo) {
		List<BusinessObject> ret = new ArrayList<BusinessObject>();
		if (bo instanceof ObsProject) {
			// Proposal before program; add leaves out whichever is missing.
			add(ret, ((ObsProject) bo).gettrueObsProposal());
			add(ret, ((ObsProject) bo).gettrueObsProgram());
		} else if (bo instanceof ObsProposal) {
			ret.addAll(Arrays.asList(((ObsProposal) bo).getAbstractScienceGoal()));
		} else if (bo instanceof ObsProgram) {
			ret.addAll(Arrays.asList(((ObsProgram) bo).getAbstractScienceGoal()));
			add(ret, ((ObsProgram) bo).gettrueObsPlan());
		} else if (bo instanceof AbstractScienceGoal) {
			// Only composed parts that are target parameters become children of a science goal.
			for (IBusinessObject part : bo.referencedBOs(Referring.By.UmlComposition))
				if (part instanceof AbstractTargetParameters)
					ret.add((BusinessObject) part);
		} else if (bo instanceof ObsUnitSet) {
			ret.addAll(Arrays.asList(((ObsUnitSet) bo).getObsUnitSet()));
			ret.addAll(Arrays.asList(((ObsUnitSet) bo).getSchedBlock()));
		} else if (bo instanceof SchedBlock) {
			SchedBlock sb = (SchedBlock) bo;
			ret.addAll(Arrays.asList(sb.getObservingGroup()));
			// Created the first time a block is seen, one group per entry of PART_KINDS, and
			// reused afterwards.
			PartGroup[] g = groups.get(sb);
			if (g == null) {
				groups.put(sb, g = new PartGroup[PART_KINDS.length]);
				for (int i = 0; i < g.length; i++)
					g[i] = new PartGroup(sb, i);
			}
			ret.addAll(Arrays.asList(g));
		} else if (bo instanceof PartGroup) {
			PartGroup group = (PartGroup) bo;
			// Each group lists the block's composed parts of its kind; isInstance lets subclasses
			// of the kind count too.
			for (IBusinessObject part : group.getSchedBlock().referencedBOs(Referring.By.UmlComposition))
				if (PART_KINDS[group.kind].isInstance(part))
					ret.add((BusinessObject) part);
		}
		return ret;
	}

	private static void add(List<BusinessObject> list, BusinessObject bo) {
		if (bo != null)
			list.add(bo);
	}
}
