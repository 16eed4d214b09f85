package br.com.lanbemex.auditador.interfaces;

/**
 * Contract of an audited object. clonar keeps a snapshot of the current state, getCloneObject
 * returns it (null before clonar), and getTextoInclusaoExclusao is the text recorded when the
 * object is included or excluded.
 */
public interface Auditavel<T> extends Cloneable {

	/**
	 * Call before changing the object: auditing an object against itself gives no entries.
	 */
	void clonar() throws CloneNotSupportedException;

	T getCloneObject() throws CloneNotSupportedException;

	String getTextoInclusaoExclusao();

}
