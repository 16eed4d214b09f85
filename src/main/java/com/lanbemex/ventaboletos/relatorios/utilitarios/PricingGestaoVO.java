package com.lanbemex.ventaboletos.relatorios.utilitarios;

/**
 * Fila de la grilla de gestion de pricing: el servicio y el valor de cada dia de la semana. Se
 * manda a la pantalla como JSON (Gson), con los nombres de los campos como claves.
 */
public class PricingGestaoVO {

	/**
	 * Gson writes fields by reflection, which is why no getters exist; renaming a field renames
	 * its key, and fields left null are dropped under Gson's default settings.
	 */
	private String servico;
	private String domingo;
	private String segunda;
	private String terca;
	private String quarta;
	private String quinta;
	private String sexta;
	private String sabado;

	public void setServico(String servico) {
		this.servico = servico;
	}

	public void setDomingo(String domingo) {
		this.domingo = domingo;
	}

	public void setSegunda(String segunda) {
		this.segunda = segunda;
	}

	public void setTerca(String terca) {
		this.terca = terca;
	}

	public void setQuarta(String quarta) {
		this.quarta = quarta;
	}

	public void setQuinta(String quinta) {
		this.quinta = quinta;
	}

	public void setSexta(String sexta) {
		this.sexta = sexta;
	}

	public void setSabado(String sabado) {
		this.sabado = sabado;
	}
}
