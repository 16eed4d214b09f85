package com.lanbemex.ws.utileria;

/**
 * Keeps a list of observers and calls update on each of them when notifyObservers is called.
 */
public interface Subject {

	public void addObserver(Observer obs);

	/**
	 * After removal, later notifyObservers calls no longer reach obs.
	 */
	public void delObserver(Observer obs);

	public void notifyObservers();

}
