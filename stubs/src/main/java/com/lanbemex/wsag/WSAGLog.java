/*
 * Stand-in for com.lanbemex.wsag.WSAGLog, the run log of the client library of the external AG
 * (accounts and billing) web service, which neither the project nor any registry provides. It keeps
 * the lines of the current run and tells its observers each time a line is added; toString gives
 * the whole text of the run.
 */
package com.lanbemex.wsag;

import java.util.Observable;

public class WSAGLog extends Observable {

	private static final WSAGLog INSTANCE = new WSAGLog();

	private final StringBuilder texto = new StringBuilder();

	public static WSAGLog getInstance() {
		return INSTANCE;
	}

	public synchronized void clear() {
		texto.setLength(0);
	}

	public void add(String linha) {
		synchronized (this) {
			texto.append(linha).append('\n');
		}
		setChanged();
		notifyObservers(linha);
	}

	@Override
	public synchronized String toString() {
		return texto.toString();
	}
}
