package com.lanbemex.ws.utileria;

/**
 * Receives the notices of a Subject; the subject passes itself, so the observer can act on it.
 */
public interface Observer {

	/**
	 * This is called once for each notifyObservers of a Subject this observer was added to.
	 */
	public void update(Object obj);

}
