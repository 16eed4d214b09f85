package br.com.lanbemex.classes;

import br.inf.portalfiscal.bpe.evento.TEvento;

/**
 * Carries an event on an authorized BPe on top of the common BPe settings. The seat change and
 * excess baggage beans add their own fields.
 */
public class RecepcaoEventoBean extends BPeBase {

	/**
	 * Bean tools see the property as TEvento, because getTEvento starts with two capitals.
	 */
	private TEvento tEvento;

	public TEvento getTEvento() {
		return tEvento;
	}

	public void setTEvento(TEvento tEvento) {
		this.tEvento = tEvento;
	}

}
