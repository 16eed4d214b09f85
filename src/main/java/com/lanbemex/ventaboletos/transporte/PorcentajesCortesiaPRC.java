/*
 * Serializable wrapper holding a list of PorcentajePRC percentages. The no-arg constructor leaves
 * the list null, and the other constructor stores the given list reference.
 */
package com.lanbemex.ventaboletos.transporte;

import java.io.Serializable;
import java.util.List;

public class PorcentajesCortesiaPRC implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private List<PorcentajePRC> porcentajes;

	public PorcentajesCortesiaPRC() {
		
	}

	public PorcentajesCortesiaPRC(List<PorcentajePRC> porcentajes) {
		super();
		this.porcentajes = porcentajes;
	}

	public List<PorcentajePRC> getPorcentajes() {
		return porcentajes;
	}

	public void setPorcentajes(List<PorcentajePRC> porcentajes) {
		this.porcentajes = porcentajes;
	}	

}
