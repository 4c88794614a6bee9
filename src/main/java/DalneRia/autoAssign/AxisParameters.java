package DalneRia.autoAssign;

import java.util.HashSet;

/**
 * Holder for one axis's assignment settings; fields are package-visible and the sets start null.
 */
class AxisParameters {
	boolean	enable;					// enable this axis or not
	double	tolerance;				// shift tolerance
	boolean	overwrite;				// overwrite the original assignment of the axis
	int		group;
	HashSet<Integer>		exclude_residues;		// exclude selected residues from assignment
	HashSet<String>			exclude_aminoacids;		// exclude selected amino acids from assignment
	HashSet<String>			atoms;					// the atom types the axis will be assigned to
}
