/*
 * Accumulates excess-baggage quantity and total value over several extra events, together with
 * their ids, so they can be sent as one entry. add sums the values and reset clears them; isEnviar
 * reports whether anything was accumulated. The enviado flag is kept separately and reset does not
 * change it.
 */
package com.lanbemex.ventaboletos.transporte.eventoextra;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class EventoExtraExcessoBagagemBPe {
	
	private Integer qBagagem;
	private BigDecimal vTotBag;
	private List<Long> eventosextrasId;
	private boolean enviado;
	
	/**
	 * Calls reset so the counters start at 0 and an empty id list instead of null, which add
	 * relies on.
	 */
	public EventoExtraExcessoBagagemBPe() {
		reset();
	}

	public Integer getqBagagem() {
		return qBagagem;
	}

	public BigDecimal getvTotBag() {
		return vTotBag;
	}
	
	/**
	 * Each null argument is skipped on its own. Calling add(2, 10.00, 7) and then add(1, null, 8)
	 * leaves qBagagem 3, vTotBag 10.00 and ids [7, 8].
	 */
	public void add(Integer qBagagem, BigDecimal vTotBag, Long eventoextraId) {
		if (qBagagem != null) {
			this.qBagagem += qBagagem;
		}
		if (vTotBag != null) {
			this.vTotBag = this.vTotBag.add(vTotBag);
		}
		if (eventoextraId != null) {
			eventosextrasId.add(eventoextraId);	
		}
	}
	
	/**
	 * Replaces the id list with a new one instead of clearing it, so a list obtained earlier is
	 * not emptied.
	 */
	public void reset() {
		qBagagem = 0;
		vTotBag = BigDecimal.ZERO;
		eventosextrasId = new ArrayList<>(0);
	}

	public boolean isEnviado() {
		return enviado;
	}

	public void setEnviado(boolean enviado) {
		this.enviado = enviado;
	}
	
	public boolean isEnviar() {
		// True only once at least one bag has been added; a total value with no quantity does not
		// count.
		return qBagagem != null && qBagagem > 0;
	}

	public String getListEventosExtrasIds() {
		if (eventosextrasId != null) {
			// Takes the list's text form and strips everything except digits and commas, so ids
			// [12, 34] become "12,34" and an empty list becomes "".
			return eventosextrasId.toString().replaceAll("[^0-9\\,]", "");
		}
		return null;
	}

}
