/*
 * Wraps each sale-status enum constant in an object the combo box can show, so a status list comes
 * from getListStatusVenta and the choice is read back through getTipo.
 */
package com.lanbemex.ventaboletos.utilerias.gui.componentes.combo;

import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;
import com.lanbemex.ventaboletos.utilerias.idioma.IdiomaUtilerias;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StatusVenta implements DisplayItemCombobox {

	public enum TipoStatusVenta {
		/**
		 * Each constant pairs a one-letter code from getValor with a label. getTraduccion runs
		 * once, when the enum class is first initialized, so the labels keep the language active
		 * at that moment.
		 */
		TODOS("T", IdiomaUtilerias.getTraduccion("FrmConsultaCorrida.cboEstatusModel.O")),
		HABILITADO("H",IdiomaUtilerias.getTraduccion("FrmConsultaCorrida.cboEstatusModel.1")),
		FECHADO("P",IdiomaUtilerias.getTraduccion("FrmConsultaCorrida.cboEstatusModel.3")), 
		CANCELADO("C",IdiomaUtilerias.getTraduccion("FrmConsultaCorrida.cboEstatusModel.4"));
		
		private String valor;
		private String nome;
		
		TipoStatusVenta(String valor, String nome) {
			this.valor = valor;
			this.nome = nome;
		}
		
		public String getValor() {
			return valor;
		}
		public void setValor(String valor) {
			this.valor = valor;
		}
		public String getNome() {
			return nome;
		}
		public void setNome(String nome) {
			this.nome = nome;
		}
	}
	private TipoStatusVenta tipo;
	
	private StatusVenta(TipoStatusVenta tipo) {
		setTipo(tipo);
	}

	public static List<StatusVenta> getListStatusVenta() {
		List<StatusVenta> list = new ArrayList<StatusVenta>();
		for (TipoStatusVenta tipo : Arrays.asList(TipoStatusVenta.values())) {
			list.add(new StatusVenta(tipo));
		}
		
		return list;
	}
	
	@Override
	public String getDisplay() {
		return getTipo().getNome();
	}

	public TipoStatusVenta getTipo() {
		return tipo;
	}

	public void setTipo(TipoStatusVenta tipo) {
		this.tipo = tipo;
	}

}
